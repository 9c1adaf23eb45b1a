/*
 * Binds the questions screen: a ConstraintLayout root with a RecyclerView of answers, a
 * LinearLayout of indicator dots, a next button, a question text and a title. inflate builds the
 * screen, and bind resolves its five children by ID. A missing child stops binding with
 * NullPointerException naming its ID, and a root of the wrong type fails with ClassCastException.
 * The binding only stores view references; filling the list or the dots is left to its user.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.adfone.timfun.R;

public final class QuestionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to questions_answers_recyclerview; this class sets neither an adapter nor a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout dotsIndicator;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView titleText;

  private QuestionsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout dotsIndicator, @NonNull Button nextButton,
      @NonNull TextView questionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.dotsIndicator = dotsIndicator;
    this.nextButton = nextButton;
    this.questionText = questionText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller gets a standalone root from
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the View it returns is the activity_questions root and not
    // parent; bind relies on that when it casts the root.
    View root = inflater.inflate(R.layout.activity_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The RecyclerView is looked up first, so if it is missing no other child is checked and the
    // message names questions_answers_recyclerview.
    missingId: {
      id = R.id.questions_answers_recyclerview;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.questions_dots_indicator;
      LinearLayout dotsIndicator = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.questions_next_btn;
      Button nextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.questions_question;
      TextView questionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.questions_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new QuestionsBinding((ConstraintLayout) rootView, recyclerView, dotsIndicator,
          nextButton, questionText, titleText);
    }
    // Reached only by break; getResourceName turns the int ID into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
