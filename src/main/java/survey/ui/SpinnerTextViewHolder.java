/*
 * Holds the views and selection state for a spinner question with a follow-up text input.
 * SpinnerSelectionListener writes selectedOption, optionJson and optionLabel. The watcher added in
 * the constructor reads selectedOption to rebuild the answer whenever the input changes. host,
 * question and position must be assigned before the user types, because the watcher dereferences
 * them.
 */
package survey.ui;

import dorlaza.iu.com.amlibrary.data.QuestionData;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import app.survey.choice.SurveyQuestionAdapter;

import res.IdRes;

/**
 * <p> Single choice view using a spinner, with a text input for the labelled option.
 * </p>
 */
public class SpinnerTextViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public final EditText input;

    public LinearLayout container;
    public Spinner optionSpinner;
    public SurveyQuestionAdapter host;

    /**
     * position, not index, is the slot that the input watcher writes in host.checkedStates.
     */
    public int index, position;
    public QuestionData question;

    public String selectedOption;
    public JSONObject optionJson;
    public String optionLabel = null;

    public SpinnerTextViewHolder(View itemView, int index) {
        super(itemView);
        CardView card = itemView.findViewById(IdRes.card);
        input = itemView.findViewById(IdRes.otherInput);
        titleView = itemView.findViewById(IdRes.questionTitle);
        container = itemView.findViewById(IdRes.spinnerContainer);
        optionSpinner = itemView.findViewById(IdRes.optionSpinner);
        this.index = index;

        // The watcher reads the holder's fields at each change, so it follows whatever question,
        // option and position were bound last.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String total;
                // Non-empty text stores "selectedOption : text", so option "A" with text "blue"
                // gives "A : blue". Emptying the input stores null and clears the flag.
                if (!input.getText().toString().isEmpty()) {
                    host.checkedStates.set(position, true);
                    total = selectedOption + " : " + input.getText().toString();
                } else {
                    host.checkedStates.set(position, false);
                    total = null;
                }
                question.setSelectedAnswers(total);
                host.updateCompletion();
            }
        });
    }
}
