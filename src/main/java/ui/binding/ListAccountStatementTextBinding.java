/*
 * Holds the progress bar and text view of an account statement text row, found under the inflated
 * ConstraintLayout root; bind throws if either is missing, so both fields are non-null once
 * constructed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

public final class ListAccountStatementTextBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar loading;

  public final TextView text;

  private ListAccountStatementTextBinding(ConstraintLayout rootView,
      ProgressBar loading, TextView text) {
    this.rootView = rootView;
    this.loading = loading;
    this.text = text;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListAccountStatementTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches manually only when requested, so
    // the root passed to bind is the row itself.
    View root = inflater.inflate(R.layout.list_account_statement_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListAccountStatementTextBinding bind(View rootView) {
    int id;
    // Two checks in order: a missing progress bar is reported even if the text view is also
    // missing, since id is updated before each lookup.
    missingId: {
      id = R.id.list_account_statement_loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.list_account_statement_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ListAccountStatementTextBinding((ConstraintLayout) rootView, loading, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
