/*
 * Turns a seek bar's integer progress into the text answer of a slider question and pushes it to
 * the holder. The answer sub-type picks the mapping: VALUES indexes straight into the answer
 * options, while RANGE_INTEGER and RANGE_DECIMAL read min, max and step from the first three
 * options as strings. Other sub-types, or range types with fewer than three options, leave the
 * value as an empty string. Every change stores the value through holder.applyValue and shows it
 * with the holder's suffix.
 */
package survey.ui;

import dorlaza.iu.com.amlibrary.data.QuestionData;
import dorlaza.iu.com.amlibrary.data.Survey;

import android.util.Log;
import android.widget.SeekBar;

import java.util.Locale;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SliderViewHolder holder;
    public final QuestionData question;

    public SeekBarListener(SliderViewHolder holder, QuestionData data) {
        this.holder = holder;
        question = data;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String value = "";

        if (question.getAnswerSubType().equalsIgnoreCase(Survey.AnswerSubType.VALUES.toString())) {
            // Progress is used as a list index, so the seek bar max must stay below the option
            // count or get() throws.
            value = (String) question.getAnswerOptions().get(progress);
        } else if (question.getAnswerSubType().contains("RANGE") && question.getAnswerOptions().size() >= 3) {

            //Checking integer range AnswerSubType
            if (question.getAnswerSubType().equalsIgnoreCase(Survey.AnswerSubType.RANGE_INTEGER.toString())) {
                //Getting min and step for seek bar
                int min = Integer.parseInt((String) question.getAnswerOptions().get(0));
                // The max option is not read for integers. With options ["10","50","5"] and
                // progress 3, the result is 10 + 3*5 = 25.
                int step = Integer.parseInt((String) question.getAnswerOptions().get(2));

                //Setting value for progress
                int result = min + (progress * step);
                value = String.valueOf(result);
                Log.e("onProgressChanged", "range integer");

            }

            //Checking decimal range AnswerSubType
            else if (question.getAnswerSubType().equalsIgnoreCase(Survey.AnswerSubType.RANGE_DECIMAL.toString())) {
                //Getting min, max, step for seek bar
                double min = Double.parseDouble((String) question.getAnswerOptions().get(0));
                double max = Double.parseDouble((String) question.getAnswerOptions().get(1));
                int step = Integer.parseInt((String) question.getAnswerOptions().get(2));
                double result;

                // When step is not 1 and progress is not 0, range / (range / step) reduces to
                // step. With min 0, max 10, step 2 and progress 3, rangeIncrease is 5.0 and the
                // result is 0 + 3*2.0 = 6.0. Step must parse as an int, so "0.5" throws
                // NumberFormatException.
                double range = max - min;
                //Setting value for progress
                if (step != 1 && progress != 0) {
                    double rangeIncrease = range / step;
                    result = min + (progress * (range / rangeIncrease));
                } else if (progress == 0) {
                    result = Double.parseDouble((String) question.getAnswerOptions().get(0));
                } else {
                    result = min + progress;
                }
                // Locale.ENGLISH keeps a dot as the decimal separator, and two places are always
                // shown, e.g. 6.0 becomes "6.00".
                value = String.format(Locale.ENGLISH, "%.2f", result);
                Log.e("onProgressChanged", "range decimal");

            }
        }
        Log.e("onProgressChanged", "final value: " + value);

        // complete is always true, so any movement, including back to 0, marks the question
        // answered.
        holder.applyValue(question, value, true);
        holder.valueView.setText(String.format("%s%s", value, holder.valueSuffix));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
