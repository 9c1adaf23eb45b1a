/*
 * Binds a single-choice (radio) question row and receives RadioAdapter selections. The constructor
 * looks up the title, container, option list and free-text input. host and question are public
 * fields that must be assigned before updateAnswer runs, because it dereferences both. Each
 * selection either stores the answer and marks the row complete, or clears the flag, and then
 * host.updateCompletion recomputes the overall state.
 */
package survey.ui;

import dorlaza.iu.com.amlibrary.data.QuestionData;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.survey.choice.RadioAdapter;
import app.survey.choice.SurveyQuestionAdapter;

import res.IdRes;

/**
 * <p>Radio options view
 * </p>
 */
public class ListChoiceViewHolder extends RecyclerView.ViewHolder implements RadioAdapter.OnRadioSelectedListener {

    public LinearLayout container;
    public TextView titleView;
    public RecyclerView optionList;
    public EditText input;
    public QuestionData question;
    public SurveyQuestionAdapter host;
    public int index;

    public ListChoiceViewHolder(View itemView, int index) {
        super(itemView);
        CardView card = itemView.findViewById(IdRes.card);
        titleView = itemView.findViewById(IdRes.questionTitle);
        container = itemView.findViewById(IdRes.radioContainer);
        optionList = itemView.findViewById(IdRes.radioList);
        optionList.setHasFixedSize(true);
        input = itemView.findViewById(IdRes.otherInput);
        this.index = index;
    }

    /**
     * Writes to the slot given by the index argument, not the field. While the input is visible
     * but blank the row counts as unanswered and the choice is not stored. A null answer clears
     * the flag without clearing any stored answer.
     */
    @Override
    public void updateAnswer(String answer, int index) {
        if (answer != null) {
            if (input.getVisibility() == View.VISIBLE && input.getText().toString().equals("")) {
                host.checkedStates.set(index, false);
            } else {
                question.setSelectedAnswers(answer);
                host.checkedStates.set(index, true);
            }
        } else {
            host.checkedStates.set(index, false);
        }
        host.updateCompletion();
    }
}
