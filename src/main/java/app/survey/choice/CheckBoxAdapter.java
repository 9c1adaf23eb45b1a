/*
 * Binds a list of answer options to checkboxes in a RecyclerView and keeps a list of selected
 * answer strings in step with what is checked. After each change the full list is reported through
 * the listener, which is cast to MultiChoiceViewHolder, so the listener passed in must be one.
 * Checkbox toggles are handled by CheckBoxChangeListener. It reads and edits this adapter's public
 * fields directly: selectedAnswers, checkBoxes, otherEditText and the two JSON objects. A
 * free-text "other" answer is stored as a "label : text" entry that is meant to stay last in
 * selectedAnswers. The text watcher set up in the constructor rewrites that entry on each edit.
 */
package app.survey.choice;

import res.IdRes;
import res.LayoutRes;

import dorlaza.iu.com.amlibrary.data.QuestionData;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.util.RemoteConfigHelper;

import survey.ui.MultiChoiceViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckBoxAdapter extends RecyclerView.Adapter {
    public final List<String> answerOptions;
    /**
     * Read with a default of false for each bound position to set the starting checked state.
     */
    public final SparseBooleanArray checkedPositions = new SparseBooleanArray();
    public final OnSelectionChangedListener listener;
    public final int questionIndex;
    /**
     * A private copy of the caller's list, shared with CheckBoxChangeListener and edited in place
     * by both classes.
     */
    public final ArrayList<String> selectedAnswers;
    /**
     * Starts as the label given to the constructor, but CheckBoxChangeListener overwrites it on
     * every toggle with otherJson's "label", or with null.
     */
    public String currentLabel;
    public final JSONObject otherJson;
    public final JSONObject noneOfTheAboveJson;
    /**
     * Every bound checkbox is appended on each bind, so a recycled view can appear more than once.
     * CheckBoxChangeListener walks this list to uncheck other rows.
     */
    public List<CheckBox> checkBoxes = new ArrayList();
    public final EditText otherEditText;

    /**
     * Caches the checkbox lookup so each bind avoids calling findViewById.
     */
    public static class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public CheckBoxViewHolder(View itemView) {
            super(itemView);
            this.checkBox = (CheckBox) itemView.findViewById(IdRes.checkbox);
        }
    }

    /**
     * Receives the whole current answer list together with the question index it belongs to.
     */
    public interface OnSelectionChangedListener {
        void updateAnswers(List<String> answers, int index);
    }

    public CheckBoxAdapter(Context context, QuestionData data, OnSelectionChangedListener listener, int questionIndex, List<String> selectedAnswers, final EditText otherEditText, final String label) {
        this.otherJson = data.getOtherJson();
        this.noneOfTheAboveJson = data.getNoneOfTheAboveObject();
        this.answerOptions = data.getAnswerOptions();
        this.listener = listener;
        this.questionIndex = questionIndex;
        this.selectedAnswers = new ArrayList();
        this.otherEditText = otherEditText;
        // Copying keeps edits made here out of the caller's list.
        this.selectedAnswers.addAll(selectedAnswers);
        this.currentLabel = label;
        // The watcher uses the constructor's label, not otherJson's label, to build and match the
        // "other" entry.
        otherEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The "other" answer is kept as the last entry, formatted as "<label> : <text>"
                if (otherEditText.getText().toString().length() == 0 || RemoteConfigHelper.isBlankOrNull(label)) {
                    // When the text is emptied or the label is blank, the last entry is dropped.
                    // An empty list is left as it is.
                    if (CheckBoxAdapter.this.selectedAnswers.size() > 0) {
                        CheckBoxAdapter.this.selectedAnswers.remove(CheckBoxAdapter.this.selectedAnswers.size() - 1);
                    }
                } else {
                    // Each keystroke replaces the last entry when it is the "other" entry. For
                    // example, label "Other" and text "abc" give "Other : abc".
                    if (CheckBoxAdapter.this.selectedAnswers.size() > 0 && CheckBoxAdapter.this.selectedAnswers.get(CheckBoxAdapter.this.selectedAnswers.size() - 1).startsWith(label + " : ")) {
                        CheckBoxAdapter.this.selectedAnswers.remove(CheckBoxAdapter.this.selectedAnswers.size() - 1);
                    }
                    // The entry is rebuilt from the whole field text on every edit, so only the
                    // latest text is kept.
                    String otherAnswer = label + " : " + otherEditText.getText().toString();
                    CheckBoxAdapter.this.selectedAnswers.add(otherAnswer);
                }
                ((MultiChoiceViewHolder) listener).updateAnswers(CheckBoxAdapter.this.selectedAnswers, questionIndex);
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
        CheckBoxViewHolder checkboxHolder = (CheckBoxViewHolder) holder;
        String answer = (String) this.answerOptions.get(position);
        checkboxHolder.checkBox.setText(answer);
        // The listener is removed before setChecked so that restoring state on a recycled view
        // does not fire the previous row's CheckBoxChangeListener and edit selectedAnswers.
        checkboxHolder.checkBox.setOnCheckedChangeListener(null);
        checkboxHolder.checkBox.setChecked(this.checkedPositions.get(position, false));
        // An option already in selectedAnswers is shown checked, and the list is reported again on
        // each such bind.
        if (this.selectedAnswers.contains(answer)) {
            checkboxHolder.checkBox.setChecked(true);
            ((MultiChoiceViewHolder) this.listener).updateAnswers(this.selectedAnswers, this.questionIndex);
        }
        try {
            if (this.otherJson != null && this.otherJson.has("label")) {
                String label = this.otherJson.getString("label");
                // The stored entry is "label : text", not the bare label. That is why each entry
                // is matched on the label followed by the separator.
                if (hasOtherAnswer(label) && answer.equals(label)) {
                    checkboxHolder.checkBox.setChecked(true);
                    // The text is taken from the last entry. For "Other : abc" the split gives
                    // ["Other", "abc"], and "abc" goes back into the field. For "Other : a : b"
                    // only "a" is restored.
                    String[] tempAnswer = ((String) this.selectedAnswers.get(this.selectedAnswers.size() - 1)).split(" : ");
                    // A bare label entry splits into one part, so the field is left unfilled and
                    // hidden.
                    if (tempAnswer.length > 1) {
                        // setText fires the text watcher from the constructor, which rewrites the
                        // last entry from the restored text.
                        this.otherEditText.setText(tempAnswer[1]);
                        this.otherEditText.setVisibility(View.VISIBLE);
                        ((MultiChoiceViewHolder) this.listener).updateAnswers(this.selectedAnswers, this.questionIndex);
                    }
                }
            }
        } catch (JSONException e) {
        }
        // A fresh listener carrying this row's answer text is attached only after the checked
        // state has been restored.
        checkboxHolder.checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(this, answer));
        this.checkBoxes.add(checkboxHolder.checkBox);
    }

    /**
     * Scans the whole list, not just the last entry. With label "Other", both "Other" and "Other :
     * x" count as a match, but "Otherwise" does not.
     */
    private boolean hasOtherAnswer(String label) {
        for (String entry : this.selectedAnswers) {
            if (entry.equals(label) || entry.startsWith(label + " : ")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view type is ignored, so every row uses the same checkbox layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new CheckBoxViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_checkbox, parent, false));
    }
}
