/*
 * Handles a checkbox toggle for one answer option of a CheckBoxAdapter by editing the adapter's
 * shared selectedAnswers list, then reporting that list through the adapter's listener cast to
 * MultiChoiceViewHolder. The checkbox text is compared with the labels in the adapter's JSON to
 * sort options into three kinds. A "none of the above" option clears every other choice. An
 * "other" option adds a "label : text" entry and shows the edit field. Any other option is an
 * ordinary choice. A new instance is made on each bind and carries that row's answer text.
 */
package app.survey.choice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.util.RemoteConfigHelper;

import survey.ui.MultiChoiceViewHolder;

import org.json.JSONException;

public class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBoxAdapter adapter;
    public final String answer;

    public CheckBoxChangeListener(CheckBoxAdapter adapter, String answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reset and refilled from otherJson on every call, which replaces whatever label the
        // adapter's constructor stored.
        this.adapter.currentLabel = null;
        try {
            if (this.adapter.otherJson != null && this.adapter.otherJson.has("label")) {
                this.adapter.currentLabel = this.adapter.otherJson.getString("label");
            }
        } catch (JSONException e) {
        }
        // If noneOfTheAboveJson has no "label" key, the error is printed and the label stays null,
        // so no checkbox is treated as "none of the above".
        String noneOfTheAboveLabel = null;
        if (this.adapter.noneOfTheAboveJson != null) {
            try {
                noneOfTheAboveLabel = this.adapter.noneOfTheAboveJson.getString("label");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        if (isChecked) {
            if (!RemoteConfigHelper.isBlankOrNull(noneOfTheAboveLabel) && noneOfTheAboveLabel.equals(buttonView.getText().toString())) {
                // Unchecking the other rows from inside this callback fires their own listeners
                // with isChecked false, which remove their answers one by one.
                for (int i = 0; i < this.adapter.checkBoxes.size(); i++) {
                    if (!((CheckBox) this.adapter.checkBoxes.get(i)).getText().toString().equals(noneOfTheAboveLabel)) {
                        ((CheckBox) this.adapter.checkBoxes.get(i)).setChecked(false);
                    }
                }
                // Removing the list from itself empties it before the single "none" answer is
                // added.
                this.adapter.selectedAnswers.removeAll(this.adapter.selectedAnswers);
                this.adapter.selectedAnswers.add(this.answer);
                this.adapter.otherEditText.setVisibility(View.GONE);
            } else if ((RemoteConfigHelper.isBlankOrNull(noneOfTheAboveLabel) || !noneOfTheAboveLabel.equals(buttonView.getText().toString())) && (RemoteConfigHelper.isBlankOrNull(this.adapter.currentLabel) || !this.adapter.currentLabel.equals(buttonView.getText().toString()))) {
                // Choosing an ordinary option cancels an earlier "none" choice. When there is no
                // "none" label, contains(null) finds nothing.
                if (this.adapter.selectedAnswers.contains(noneOfTheAboveLabel)) {
                    this.adapter.selectedAnswers.remove(noneOfTheAboveLabel);
                    int i2 = 0;
                    while (true) {
                        if (i2 >= this.adapter.checkBoxes.size()) {
                            break;
                        } else if (((CheckBox) this.adapter.checkBoxes.get(i2)).getText().toString().equals(noneOfTheAboveLabel)) {
                            ((CheckBox) this.adapter.checkBoxes.get(i2)).setChecked(false);
                            break;
                        } else {
                            i2++;
                        }
                    }
                }
                // If the last entry is the "other" entry, the new answer goes before it so it stays
                // last. For example, ["B", "Other : x"] plus "A" gives ["B", "A", "Other : x"].
                int last = this.adapter.selectedAnswers.size() - 1;
                // The answer is simply appended when the list is empty, when there is no "other"
                // label, or when the last entry is not an "other" entry.
                if (last < 0 || RemoteConfigHelper.isBlankOrNull(this.adapter.currentLabel) || !this.adapter.selectedAnswers.get(last).startsWith(this.adapter.currentLabel + " : ")) {
                    this.adapter.selectedAnswers.add(this.answer);
                } else {
                    this.adapter.selectedAnswers.add(this.adapter.selectedAnswers.size() - 1, this.answer);
                }
            } else if (!RemoteConfigHelper.isBlankOrNull(this.adapter.currentLabel) && this.adapter.currentLabel.equals(buttonView.getText().toString())) {
                // The entry uses the current field text. With an empty field this gives "Other :
                // ".
                String otherAnswer = this.adapter.currentLabel + " : " + this.adapter.otherEditText.getText().toString();
                this.adapter.selectedAnswers.add(otherAnswer);
                this.adapter.otherEditText.setVisibility(View.VISIBLE);
            }
        } else {
            // Removal matches the exact text. The "other" entry is stored as "label : text", so it
            // is removed separately by rebuilding that string from the current field text.
            this.adapter.selectedAnswers.remove(this.answer);
            if (!RemoteConfigHelper.isBlankOrNull(this.adapter.currentLabel) && this.adapter.currentLabel.equals(buttonView.getText().toString())) {
                String otherAnswer2 = this.adapter.currentLabel + " : " + this.adapter.otherEditText.getText().toString();
                this.adapter.selectedAnswers.remove(otherAnswer2);
                this.adapter.otherEditText.setVisibility(View.GONE);
            }
        }
        ((MultiChoiceViewHolder) this.adapter.listener).updateAnswers(this.adapter.selectedAnswers, this.adapter.questionIndex);
    }
}
