/*
 * Binds answer options to radio buttons in a RecyclerView with one choice at a time, tracked in
 * selectedPosition rather than by a RadioGroup. The adapter itself is the checked-change listener
 * for every button. When a button becomes checked, it records the position and answer and reports
 * the answer through the listener, which is cast to ListChoiceViewHolder. It then posts
 * notifyDataSetChanged so that every row is rebound and only the selected one stays checked. An
 * "other" option, named by otherJson's "label", stores its answer as "label : text". The
 * constructor's text watcher rewrites that answer as the field is edited. Unchecking is ignored.
 */
package app.survey.choice;

import res.IdRes;
import res.LayoutRes;

import dorlaza.iu.com.amlibrary.data.QuestionData;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.util.RemoteConfigHelper;

import survey.ui.ListChoiceViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioAdapter extends RecyclerView.Adapter implements CompoundButton.OnCheckedChangeListener {
    public List<String> answerOptions;
    public OnRadioSelectedListener listener;
    /**
     * A value of -1 means no row is checked. The constructor overwrites it with its
     * mainParentviewId argument.
     */
    public int selectedPosition = -1;
    public int questionIndex;
    /**
     * Starts from the question data's stored answer. It holds either plain option text or a "label
     * : text" string.
     */
    public String selectedAnswer;
    /**
     * Set when the "other" option is chosen or restored. The text watcher reports edits only while
     * this is non-blank.
     */
    public String selectedLabel;
    public JSONObject otherJson;
    /**
     * Used only to post the deferred refresh after a selection.
     */
    public RecyclerView recyclerView;
    public EditText otherEditText;

    /**
     * Receives a single answer string, or null when the "other" text is emptied.
     */
    public interface OnRadioSelectedListener {
        void updateAnswer(String answer, int index);
    }

    public static class RadioViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;

        public RadioViewHolder(View itemView) {
            super(itemView);
            this.radioButton = (RadioButton) itemView.findViewById(IdRes.radio_button);
        }
    }

    public RadioAdapter(final Context context, QuestionData data, OnRadioSelectedListener listener, int questionIndex, RecyclerView recyclerView, int mainParentviewId, final EditText otherEditText) {
        this.otherJson = data.getOtherJson();
        this.answerOptions = data.getAnswerOptions();
        this.listener = listener;
        this.questionIndex = questionIndex;
        this.recyclerView = recyclerView;
        // The row at this position is shown as checked on first bind.
        this.selectedPosition = mainParentviewId;
        this.otherEditText = otherEditText;
        this.selectedAnswer = data.getSelectedAnswers();
        otherEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String str = "RBAdapter";
                Log.d(str, "writing");
                // Emptying the field clears the stored answer and reports null, whichever row is
                // checked.
                if (otherEditText.getText().toString().length() == 0) {
                    RadioAdapter.this.selectedAnswer = null;
                    ((ListChoiceViewHolder) listener).updateAnswer(null, questionIndex);
                } else if (!RemoteConfigHelper.isBlankOrNull(RadioAdapter.this.selectedLabel)) {
                    // With selectedLabel "Other" and text "abc", the answer becomes "Other : abc".
                    String otherAnswer = RadioAdapter.this.selectedLabel + " : " + otherEditText.getText().toString();
                    RadioAdapter.this.selectedAnswer = otherAnswer;
                    ((ListChoiceViewHolder) listener).updateAnswer(otherAnswer, questionIndex);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Produces one row per answer option.
     */
    public int getItemCount() {
        return this.answerOptions.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioViewHolder radioHolder = (RadioViewHolder) holder;
        String answer = (String) this.answerOptions.get(position);
        radioHolder.radioButton.setText(answer);
        // The listener is removed first so that setting the state on a recycled view does not
        // trigger a selection.
        radioHolder.radioButton.setOnCheckedChangeListener(null);
        // Only the row at selectedPosition is checked. The listener is attached just around that
        // setChecked call, so the change can pass through onCheckedChanged.
        if (position == this.selectedPosition) {
            radioHolder.radioButton.setOnCheckedChangeListener(this);
            radioHolder.radioButton.setTag(holder);
            radioHolder.radioButton.setChecked(true);
            radioHolder.radioButton.setOnCheckedChangeListener(null);
        } else {
            radioHolder.radioButton.setChecked(false);
        }
        // The tag lets onCheckedChanged find the holder and its layout position.
        radioHolder.radioButton.setTag(holder);
        radioHolder.radioButton.setOnCheckedChangeListener(this);
        try {
            if (this.otherJson != null && this.otherJson.has("label")) {
                String label = this.otherJson.getString("label");
                // This is a substring test run on every row's bind. For "Other : abc" the split
                // gives ["Other", "abc"], and "abc" is restored.
                if (!RemoteConfigHelper.isBlankOrNull(this.selectedAnswer) && this.selectedAnswer.contains(label)) {
                    String[] tempAnswer = this.selectedAnswer.split(" : ");
                    if (tempAnswer.length > 1) {
                        // selectedLabel is set before setText, so the watcher fired by setText
                        // rebuilds the same "Other : abc" answer.
                        this.selectedLabel = label;
                        this.otherEditText.setText(tempAnswer[1]);
                        this.otherEditText.setVisibility(View.VISIBLE);
                        ((ListChoiceViewHolder) this.listener).updateAnswer(this.selectedAnswer, this.questionIndex);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Only a change to checked updates the selection. An unchecked event passes the position check
     * but changes nothing.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean z = false;
        // NO_POSITION means the holder is not laid out. Such callbacks are ignored.
        if ((buttonView.getTag() instanceof RadioViewHolder) && ((RadioViewHolder) buttonView.getTag()).getLayoutPosition() != RecyclerView.NO_POSITION) {
            z = true;
        }
        if (z) {
            RadioViewHolder holder = (RadioViewHolder) buttonView.getTag();
            int clickedPos = holder.getLayoutPosition();
            // The text is read from answerOptions at the layout position and set on the button
            // again before it is compared with the "other" label.
            String radioChoiceText = (String) this.answerOptions.get(clickedPos);
            holder.radioButton.setText(radioChoiceText);
            String label = null;
            try {
                if (this.otherJson != null && this.otherJson.has("label")) {
                    label = this.otherJson.getString("label");
                }
            } catch (JSONException e) {
            }
            if (isChecked) {
                // For an ordinary option, the plain text becomes the answer and the "other" field
                // is hidden.
                if (RemoteConfigHelper.isBlankOrNull(label) || !label.equals(buttonView.getText().toString())) {
                    this.selectedPosition = clickedPos;
                    this.selectedAnswer = radioChoiceText;
                    this.otherEditText.setVisibility(View.GONE);
                } else {
                    this.selectedPosition = clickedPos;
                    this.selectedLabel = radioChoiceText;
                    // This uses the current field text, so choosing "Other" with an empty field
                    // gives "Other : ".
                    this.selectedAnswer = this.selectedLabel + " : " + this.otherEditText.getText().toString();
                    this.otherEditText.setVisibility(View.VISIBLE);
                }
                ((ListChoiceViewHolder) this.listener).updateAnswer(this.selectedAnswer, this.questionIndex);
                // The refresh is posted so it runs after this callback, which can fire inside
                // onBindViewHolder, where RecyclerView does not accept change notifications.
                // Rebinding unchecks the previously selected row.
                this.recyclerView.post(new Runnable() {
                    public void run() {
                        RadioAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * The view type is ignored, so every row uses the same radio layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new RadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_radio, parent, false));
    }
}
