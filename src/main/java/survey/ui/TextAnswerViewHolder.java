/*
 * Holds the views of a free-text question and sizes the input from the question's first answer
 * option, read as a character limit. AnswerTextWatcher calls updateCounter on each edit to set the
 * line count and hint and to show a "typed/limit characters" counter.
 */
package survey.ui;

import dorlaza.iu.com.amlibrary.data.QuestionData;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import res.IdRes;

/**
 * <p>Free-text answer view with a character counter.
 * </p>
 */
public class TextAnswerViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public EditText input;
    public TextView counterView;

    public LinearLayout container;
    public int index;

    public TextAnswerViewHolder(View itemView, int index) {
        super(itemView);
        CardView card = itemView.findViewById(IdRes.card);
        titleView = itemView.findViewById(IdRes.questionTitle);
        container = itemView.findViewById(IdRes.textContainer);
        input = itemView.findViewById(IdRes.answerInput);
        counterView = itemView.findViewById(IdRes.characterCounter);
        this.index = index;
    }

    public final void updateCounter(QuestionData question, String prompt, int total) {
        // the first answer option holds the maximum character count
        String answerOption = (String) question.getAnswerOptions().get(0);
        int lines;
        try {
            // Integer division happens before Math.round, so a limit of 200 gives 200/35 = 5 lines
            // and a limit of 30 gives 0. A non-numeric option falls back to 4 lines.
            lines = Math.round(Integer.parseInt(answerOption) / 35);
        } catch (NumberFormatException ex) {
            lines = 4;
        }
        input.setLines(lines);
        input.setHint(prompt);
        // Set formatted text for text-label
        String format = "%d/%s characters";
        // The raw option string is shown as the limit, e.g. 12 typed against "200" reads "12/200
        // characters".
        counterView.setText(String.format(Locale.ENGLISH, format, total, answerOption));
    }
}
