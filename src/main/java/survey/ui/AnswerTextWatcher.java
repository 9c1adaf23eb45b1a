/*
 * Keeps a free-text question's stored answer and the adapter's completion flag in step with what
 * the user types. Non-empty text marks this question's slot in host.checkedStates, stores the text
 * as the selected answer and refreshes the holder's counter. Empty text clears the flag and resets
 * the counter but leaves the last stored answer in place. Android calls both onTextChanged and
 * afterTextChanged for an edit, and both run the same logic, so each edit calls updateCompletion
 * twice.
 */
package survey.ui;

import dorlaza.iu.com.amlibrary.data.QuestionData;

import android.text.Editable;
import android.text.TextWatcher;

import app.survey.choice.SurveyQuestionAdapter;

/**
 * Text-Watcher for a free-text answer.
 */
public class AnswerTextWatcher implements TextWatcher {

    /**
     * Slot in host.checkedStates that this watcher sets and clears.
     */
    public final int index;
    public final TextAnswerViewHolder holder;
    public final SurveyQuestionAdapter host;
    public final QuestionData question;

    public AnswerTextWatcher(TextAnswerViewHolder holder,
                             SurveyQuestionAdapter host,
                             int i,
                             QuestionData data) {
        this.holder = holder;
        this.host = host;
        this.index = i;
        question = data;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String answer = s.toString();
        if (answer.length() > 0) {
            host.checkedStates.set(index, true);
            question.setSelectedAnswers(answer);
            holder.updateCounter(question, "", answer.length());
        } else {
            // Only the flag and counter reset here; the question keeps the text it held before the
            // field was emptied.
            host.checkedStates.set(index, false);
            holder.updateCounter(question, "", 0);
        }
        host.updateCompletion();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            host.checkedStates.set(index, true);
            question.setSelectedAnswers(s.toString());
            holder.updateCounter(question, "", s.toString().length());
        } else {
            host.checkedStates.set(index, false);
            holder.updateCounter(question, "", 0);
        }
        host.updateCompletion();
    }
}
