/*
 * Binds a multiple-choice (checkbox) question row and receives CheckBoxAdapter selection changes.
 * host and question must be assigned before updateAnswers is called. Each change ends with
 * host.updateCompletion, so the adapter's overall completion follows the newest selection.
 */
package survey.ui;

import dorlaza.iu.com.amlibrary.data.QuestionData;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.survey.choice.CheckBoxAdapter;
import app.survey.choice.SurveyQuestionAdapter;

import java.util.List;

import org.json.JSONArray;

import res.IdRes;

/**
 * <p>CheckBox options view
 * </p>
 */
public class MultiChoiceViewHolder extends RecyclerView.ViewHolder implements CheckBoxAdapter.OnSelectionChangedListener {

    public EditText input;

    public LinearLayout container;
    public TextView titleView;
    public RecyclerView optionList;
    public QuestionData question;
    public SurveyQuestionAdapter host;
    public int position;

    public MultiChoiceViewHolder(View itemView, int position) {
        super(itemView);
        CardView card = itemView.findViewById(IdRes.card);
        titleView = itemView.findViewById(IdRes.questionTitle);
        container = itemView.findViewById(IdRes.checkboxContainer);
        optionList = itemView.findViewById(IdRes.checkboxList);
        optionList.setHasFixedSize(true);
        input = itemView.findViewById(IdRes.otherInput);
        this.position = position;
    }

    /**
     * Selections are stored as a JSON array string, e.g. ["Red","Blue"] becomes the text
     * ["Red","Blue"]. A null or empty list stores null and clears the flag. If the input is
     * visible but blank, the flag is cleared and the earlier stored answer is kept. The slot
     * written is the index argument, not the position field.
     */
    @Override
    public void updateAnswers(List<String> answers, int index) {
        if (answers != null && answers.size() > 0) {
            if (input.getVisibility() == View.VISIBLE && input.getText().toString().equals("")) {
                host.checkedStates.set(index, false);
            } else {
                host.checkedStates.set(index, true);
                question.setSelectedAnswers(new JSONArray(answers).toString());
            }
        } else {
            host.checkedStates.set(index, false);
            question.setSelectedAnswers(null);
        }
        host.updateCompletion();
    }
}
