/*
 * Wraps a view that already contains the challenge_description, challenge_list and challenge_title
 * ids, with a LinearLayout root, into typed fields. Only bind is offered, so the caller supplies a
 * view inflated or included elsewhere and this class just looks up the three children and checks
 * the root type.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;

@SuppressWarnings("unused")
public final class ListChallengeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView challengeDescription;

  /**
   * A RecyclerView whose adapter and layout manager are not set here; whoever uses the binding has
   * to configure them.
   */
  @NonNull
  public final RecyclerView challengeList;

  @NonNull
  public final AppCompatTextView challengeTitle;

  private ListChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView challengeDescription, @NonNull RecyclerView challengeList,
      @NonNull AppCompatTextView challengeTitle) {
    this.rootView = rootView;
    this.challengeDescription = challengeDescription;
    this.challengeList = challengeList;
    this.challengeTitle = challengeTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory; with no inflate overload, the view passed in must come from another source
   * and already hold all three ids.
   */
  @NonNull
  public static ListChallengeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.challenge_description;
      AppCompatTextView challengeDescription = ViewBindings.findChildViewById(rootView, id);
      if (challengeDescription == null) {
        break missingId;
      }

      id = R.id.challenge_list;
      RecyclerView challengeList = ViewBindings.findChildViewById(rootView, id);
      if (challengeList == null) {
        break missingId;
      }

      id = R.id.challenge_title;
      AppCompatTextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      // The passed view itself must be a LinearLayout; any other type makes this cast throw
      // ClassCastException.
      return new ListChallengeBinding((LinearLayout) rootView, challengeDescription, challengeList,
          challengeTitle);
    }
    // Names the first of the three ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
