/*
 * Holds the views of a range-input question row: title, seek bar, current value text and the two
 * end labels. SeekBarListener computes the value, calls applyValue and appends valueSuffix to the
 * shown text. host must be set before the first change.
 */
package survey.ui;

import dorlaza.iu.com.amlibrary.data.QuestionData;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.survey.choice.SurveyQuestionAdapter;

import res.IdRes;

/**
 * Slider input field option view - Range Input.
 */

public class SliderViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public LinearLayout container;
    public SeekBar slider;
    public TextView valueView;
    public TextView leftLabel;
    public TextView rightLabel;

    /**
     * Empty by default, so the shown value carries no suffix unless binding code sets one.
     */
    public String valueSuffix = "";
    public SurveyQuestionAdapter host;

    public int index;

    public SliderViewHolder(View itemView, int index) {
        super(itemView);
        CardView card = itemView.findViewById(IdRes.card);
        titleView = itemView.findViewById(IdRes.questionTitle);
        container = itemView.findViewById(IdRes.sliderContainer);
        slider = itemView.findViewById(IdRes.slider);
        valueView = itemView.findViewById(IdRes.sliderValue);
        leftLabel = itemView.findViewById(IdRes.sliderLeftLabel);
        rightLabel = itemView.findViewById(IdRes.sliderRightLabel);
        this.index = index;
    }

    /**
     * Stores the value as the question's answer, writes complete to slot 0 of host.checkedStates
     * rather than to this holder's index, then asks host to recompute completion.
     */
    public final void applyValue(QuestionData question, String value, boolean complete) {
        question.setSelectedAnswers(value);
        host.checkedStates.set(0, complete);
        host.updateCompletion();
    }
}
