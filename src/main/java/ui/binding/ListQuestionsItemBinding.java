/*
 * Binds a questions list item: inflate reads R.layout.list_questions_item, and bind finds the one
 * required AppCompatTextView under a ConstraintLayout root, throwing a NullPointerException naming
 * list_item_questions_answer_text when it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

public final class ListQuestionsItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView answerText;

    private ListQuestionsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView answerText) {
        this.rootView = rootView;
        this.answerText = answerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListQuestionsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as the item root; a true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.list_questions_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListQuestionsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_item_questions_answer_text;
            // findChildViewById searches below the root only, so the root itself never matches
            // this id.
            AppCompatTextView answerText = ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new ListQuestionsItemBinding((ConstraintLayout) rootView, answerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
