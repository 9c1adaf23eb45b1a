/*
 * Reacts to spinner choices on a single-choice question in which one labelled option needs extra
 * text. Each selection records the option on the holder and refreshes optionLabel from the
 * holder's optionJson. It then takes one of three paths: the "Select" placeholder clears the
 * answer and hides the input; the labelled option stores "option : text" and shows the input; any
 * other option stores the option alone. Afterwards it recomputes completion and recolours the
 * shown item.
 */
package survey.ui;

import dorlaza.iu.com.amlibrary.data.QuestionData;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.json.JSONException;

import app.survey.choice.SurveyQuestionAdapter;
import app.util.RemoteConfigHelper;

import res.ColorRes;

/**
 * Spinner selection listener.
 */
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final SpinnerTextViewHolder holder;
    public final int questionIndex;
    public final Context context;
    public final SurveyQuestionAdapter host;
    public final int selectedColor;
    public final QuestionData question;

    public SpinnerSelectionListener(SpinnerTextViewHolder holder,
                                    Context context,
                                    SurveyQuestionAdapter host,
                                    int index,
                                    QuestionData data) {
        this.holder = holder;
        this.context = context;
        this.host = host;
        questionIndex = index;
        question = data;
        // Resolved once here so every selection callback reuses the same colour.
        selectedColor = androidx.core.content.ContextCompat.getColor(context, ColorRes.spinnerText);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        holder.selectedOption = (String) parent.getItemAtPosition(position);
        if (holder.optionJson != null) {
            try {
                // If the "label" key is missing, optionLabel keeps its previous value, which
                // starts as null on the holder.
                holder.optionLabel = holder.optionJson.getString("label");
            } catch (JSONException ignored) {
                // the label stays unchanged
            }
        }
        // Compared case-insensitively, so "select" or "SELECT" also count as no choice.
        if (holder.selectedOption.equalsIgnoreCase("Select")) {
            host.checkedStates.set(questionIndex, false);
            question.setSelectedAnswers(null);
            holder.input.setVisibility(View.GONE);
        } else if (!RemoteConfigHelper.isBlankOrNull(holder.optionLabel)
                && holder.selectedOption.equalsIgnoreCase(holder.optionLabel)) {
            // Complete only once the input holds text. Picking the labelled option "A" with an
            // empty input stores "A : " and leaves the slot false.
            host.checkedStates.set(questionIndex, !holder.input.getText().toString().isEmpty());
            question.setSelectedAnswers(holder.selectedOption + " : "
                    + holder.input.getText().toString());
            holder.input.setVisibility(View.VISIBLE);
        } else {
            host.checkedStates.set(questionIndex, true);
            question.setSelectedAnswers(holder.selectedOption);
            holder.input.setVisibility(View.GONE);
        }
        host.updateCompletion();
        ((TextView) parent.getChildAt(0)).setTextColor(selectedColor);
    }

    /**
     * The child at index 0 must be a TextView, or the cast throws.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        ((TextView) parent.getChildAt(0)).setTextColor(selectedColor);
    }
}
