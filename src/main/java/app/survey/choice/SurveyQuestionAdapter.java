/*
 * Renders one survey question as the single row of a RecyclerView and reports whether it has been
 * answered. getItemViewType turns the question's answer type into a code from 2 to 6,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills that
 * holder from the question. Binding restores any stored answer and attaches the listener or child
 * adapter that handles input. Answered state lives in checkedStates; the adapter is handed to
 * holders as their host and to listeners as an argument, and updateCompletion pushes that state to
 * the validity listener. For dropdown, radio and checkbox questions, randomized options are
 * shuffled in the question's own list only while the spinner or option list has no adapter yet.
 */
package app.survey.choice;

import res.LayoutRes;

import dorlaza.iu.com.amlibrary.activities.SurveyActivity;
import dorlaza.iu.com.amlibrary.data.QuestionData;
import dorlaza.iu.com.amlibrary.data.Survey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.RemoteConfigHelper;

import survey.ui.AnswerTextWatcher;
import survey.ui.HeaderViewHolder;
import survey.ui.ListChoiceViewHolder;
import survey.ui.MultiChoiceViewHolder;
import survey.ui.SeekBarListener;
import survey.ui.SliderViewHolder;
import survey.ui.SpinnerSelectionListener;
import survey.ui.SpinnerTextViewHolder;
import survey.ui.TextAnswerViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed unchanged to every holder constructor in onCreateViewHolder.
     */
    public int theme;
    /**
     * Used for the spinner's ArrayAdapter, the layout managers and the child adapters; inflation
     * uses the parent's context instead.
     */
    public Context context;
    /**
     * The one question this adapter shows; binding reads it and, for randomized choices, reorders
     * its answer options in place.
     */
    public QuestionData question;
    /**
     * One slot per row, and there is one row, so index 0 is the only valid position; the dropdown
     * and free-text binds set it to true when they restore a stored answer.
     */
    public List<Boolean> checkedStates;
    /**
     * Told, through updateCompletion, whether any slot in checkedStates is true.
     */
    public SurveyActivity.SurveyValidityListener completionListener;


    public SurveyQuestionAdapter(Context context, QuestionData question, int theme, SurveyActivity.SurveyValidityListener changeListener){
        this.context = context;
        this.question = question;
        checkedStates = new ArrayList<>();
        // The list starts with exactly one false entry, so set(0, ...) works in the binds and the
        // question counts as unanswered until something marks it.
        checkedStates.add(0, false);
        this.theme = theme;
        this.completionListener = changeListener;
    }

    /**
     * Sends true when any entry is true; with one slot this is whether the question is answered.
     * It is called when a holder is created and after a restored dropdown or free-text answer.
     */
    public void updateCompletion() {
        completionListener.onValidityChanged(checkedStates.contains(true));
    }

    @Override
    public int getItemCount() {
        // A single row per adapter, so the position passed to onBindViewHolder is always 0, which
        // matches the one slot in checkedStates.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Answer types are compared case-insensitively against the enum names, so "slider" and
        // "SLIDER" both give 2. Types outside these five fall back to the base adapter's type, 0,
        // for which onCreateViewHolder has no branch.
        if (question.getAnswerType().equalsIgnoreCase(Survey.AnswerTypes.SLIDER.toString())) {
            return 2;
        } else if (question.getAnswerType().equalsIgnoreCase(Survey.AnswerTypes.DROPDOWN.toString())) {
            return 3;
        } else if (question.getAnswerType().equalsIgnoreCase(Survey.AnswerTypes.RADIOBUTTON.toString())){
            return 4;
        } else if (question.getAnswerType().equalsIgnoreCase(Survey.AnswerTypes.CHECKBOX.toString())) {
            return 5;
        } else if(question.getAnswerType().equalsIgnoreCase(Survey.AnswerTypes.FREETEXT.toString())) {
            return 6;
        }
        return super.getItemViewType(position);
    }

    /**
     *
     * @param viewType
     * Value returned by getItemViewType()
     * @return the holder for the view type, or null for an unknown type
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Runs before any layout is inflated, so the validity listener hears the current state
        // (false for a fresh adapter) each time a holder is created.
        updateCompletion();
        View view;

        // Each layout is inflated with attachToRoot false so the RecyclerView attaches the view
        // itself, and every holder gets the same theme.
        if(viewType == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.question_header, parent, false);
            return new HeaderViewHolder(view, theme);
        }
        if(viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.question_slider, parent, false);
            return new SliderViewHolder(view, theme);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.question_dropdown, parent, false);
            return new SpinnerTextViewHolder(view, theme);
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.question_radio, parent, false);
            return new ListChoiceViewHolder(view, theme);
        } else if (viewType == 5) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.question_checkbox, parent, false);
            return new MultiChoiceViewHolder(view, theme);
        } else if (viewType == 6) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.question_free_text, parent, false);
            return new TextAnswerViewHolder(view, theme);
        }
        return null;
    }


    /**
     * Binds the question to the holder matching its answer type.
     */
    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {


        // Every branch reads this one question; position only matters as the checkedStates index
        // and as the value handed to holders and listeners.
        QuestionData item = question;

        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
            holder.titleView.setText(item.getQuestion());
        } else if (viewHolder instanceof SliderViewHolder) {
            SliderViewHolder holder = (SliderViewHolder)viewHolder;
            holder.host = this;

            holder.titleView.setText(String.format(Locale.ENGLISH, "%d. %s", holder.index, item.getQuestion()));

            // valueSuffix lives on the holder across binds, so the unit is appended only if the
            // suffix does not already end with it: a suffix of "" and unit "kg" becomes " kg" once
            // and stays that way on a rebind.
            if(item.getUnit() != null && !holder.valueSuffix.endsWith(" " + item.getUnit())) {
                holder.valueSuffix = holder.valueSuffix + " " + item.getUnit();
            }

            // With no options, the container's visibility is left as it is and no seek listener is
            // attached.
            if(item.getAnswerOptions() != null && item.getAnswerOptions().size() > 0) {
                holder.container.setVisibility(View.VISIBLE);
                // For VALUES each option is one slider step, so 4 options give max 3 and progress
                // i selects option i. A stored answer is shown and sets progress to its index;
                // indexOf gives -1 when the stored text is not an option. Without a stored answer
                // the first option is shown.
                if (item.getAnswerSubType().equalsIgnoreCase(Survey.AnswerSubType.VALUES.toString())) {
                    holder.slider.setMax(item.getAnswerOptions().size()-1);
                    holder.leftLabel.setText(String.format("%s%s", item.getAnswerOptions().get(0), holder.valueSuffix));
                    holder.rightLabel.setText(String.format("%s%s", item.getAnswerOptions().get(item.getAnswerOptions().size()-1), holder.valueSuffix));

                    String currentVal;
                    if(item.getSelectedAnswers() != null && item.getSelectedAnswers().length() > 0) {
                        holder.valueView.setText(String.format("%s%s", item.getSelectedAnswers(), holder.valueSuffix));
                        holder.slider.setProgress(item.getAnswerOptions().indexOf(item.getSelectedAnswers()));
                        currentVal = item.getSelectedAnswers();
                    } else {
                        holder.valueView.setText(String.format("%s%s", item.getAnswerOptions().get(0), holder.valueSuffix));
                        currentVal = item.getAnswerOptions().get(0);
                    }
                    // The third argument is false for this default or looked-up value; the range
                    // branch passes true only when restoring a stored answer.
                    holder.applyValue(item, currentVal, false);

                } else if (item.getAnswerSubType().contains("RANGE") && item.getAnswerOptions().size() >= 3) {

                    int min;
                    int max;
                    int delta;
                    if (item.getAnswerSubType().equalsIgnoreCase(Survey.AnswerSubType.RANGE_INTEGER.toString())) {

                        // Integer.parseInt throws NumberFormatException for non-integer options,
                        // and nothing in this method catches it.
                        min = Integer.parseInt(item.getAnswerOptions().get(0));
                        max = Integer.parseInt(item.getAnswerOptions().get(1));
                        holder.leftLabel.setText(String.format(Locale.ENGLISH, "%d%s", min, holder.valueSuffix));
                        holder.rightLabel.setText(String.format(Locale.ENGLISH, "%d%s", max, holder.valueSuffix));

                        delta = Integer.parseInt(item.getAnswerOptions().get(2));
                        int progressSize = max - min;
                        // The span must be a whole number of steps. Min 0, max 10, step 2 gives
                        // max 5, but step 3 leaves 1 over and returns from the whole bind, so no
                        // value, progress or seek listener is set. A step of 0 makes the remainder
                        // throw ArithmeticException.
                        if(progressSize % delta != 0) {
                            return;
                        }
                        // This is already exact integer division, since the check above guarantees
                        // no remainder.
                        progressSize = Math.round(progressSize/delta);
                        holder.slider.setMax(progressSize);
                        Log.e("HolderSlider", "max integer: "+progressSize);
                    } else if(item.getAnswerSubType().equalsIgnoreCase(Survey.AnswerSubType.RANGE_DECIMAL.toString())) {
                        Log.e("HolderSlider", "range decimal");
                        Double minF = Double.parseDouble(item.getAnswerOptions().get(0));
                        Double maxF = Double.parseDouble(item.getAnswerOptions().get(1));
                        // The step is parsed as an int even for decimal ranges, so an option like
                        // "0.5" throws NumberFormatException.
                        int delta1 = Integer.parseInt(item.getAnswerOptions().get(2));
                        holder.leftLabel.setText(String.format("%s%s", minF, holder.valueSuffix));
                        holder.rightLabel.setText(String.format("%s%s", maxF, holder.valueSuffix));
                        Log.e("HolderSlider", "range decimal "+delta1);
                        // A delta above 1 gives round((max - min) / delta) steps, so 0.0 to 10.0
                        // with delta 4 gives 3 (2.5 rounds up). Otherwise the max is the span
                        // from min to max, truncated.
                        int progressSize = delta1 > 1 ? (int) Math.round((maxF - minF)/delta1) : (int)(maxF - minF);
                        holder.slider.setMax(progressSize);
                    }

                    if(item.getSelectedAnswers() != null && item.getSelectedAnswers().length() > 0) {
                        // The stored answer must parse as a double here, and the three options are
                        // parsed again, independent of which subtype branch ran above.
                        Double index = Double.parseDouble(item.getSelectedAnswers());

                        Double minS = Double.parseDouble(item.getAnswerOptions().get(0));
                        Double maxS = Double.parseDouble(item.getAnswerOptions().get(1));
                        int deltaS = Integer.parseInt(item.getAnswerOptions().get(2));
                        int progressSize = (int) Math.round((maxS - minS)/deltaS);
                        Log.e("HolderSlider", "current progress: "+index+"\nMax: "+maxS);
                        // Recomputes the maximum from the same three options, since a RANGE
                        // subtype other than the two above sets no maximum. With deltaS of 1 or
                        // less the max is max minus min, and the progress below is the stored
                        // value minus the minimum, truncated (7.9 gives 7 when the minimum is 0).
                        holder.slider.setMax(deltaS > 1 ? progressSize : (int)(maxS - minS));

                        // Steps are counted from the minimum until the count reaches or passes the
                        // stored value, so a value between steps rounds up. With min 0 and step 2,
                        // value 4 gives 2, value 5 gives 3, and any value at or below the minimum
                        // gives 0.
                        if(deltaS > 1) {
                            // count the steps from the minimum up to the selected value
                            double idx = 0;
                            while(minS < index) {
                                minS += deltaS;
                                idx += 1;
                            }
                            index = idx;
                        } else {
                            index = index - minS;
                        }

                        holder.slider.setProgress(index.intValue());
                        holder.applyValue(item, item.getSelectedAnswers(), true);
                        holder.valueView.setText(String.format("%s%s", item.getSelectedAnswers(), holder.valueSuffix));
                    } else {
                        // With no stored answer the first option, which in a range is the minimum,
                        // is applied and shown, and the progress is not set.
                        holder.applyValue(item, item.getAnswerOptions().get(0), false);
                        holder.valueView.setText(String.format("%s%s", item.getAnswerOptions().get(0), holder.valueSuffix));
                    }
                }

                // setOnSeekBarChangeListener replaces any listener from an earlier bind, so a
                // rebind leaves exactly one.
                holder.slider.setOnSeekBarChangeListener(new SeekBarListener(holder, item));
            }

        } else if (viewHolder instanceof SpinnerTextViewHolder) {
            SpinnerTextViewHolder holder = (SpinnerTextViewHolder)viewHolder;
            Context ctx= context;

            holder.titleView.setText(String.format(Locale.ENGLISH, "%d. %s", holder.index, item.getQuestion()));
            holder.container.setVisibility(View.VISIBLE);
            // The other option's JSON is copied onto the holder, and the randomize and restore
            // steps below read it from there.
            holder.optionJson = item.getOtherJson();
            holder.host = this;
            holder.question = item;
            holder.position = position;
            List<String> optionsList = new ArrayList<>();
            // "Select" sits at index 0, so each spinner position is one more than the option's
            // index in the question's list.
            optionsList.add("Select");
            if(item.getAnswerOptions() != null && item.getAnswerOptions().size() > 0) {
                if(item.isRandomize() && holder.optionSpinner.getAdapter() == null){
                    if(item.getNoneOfTheAboveObject() != null) {
                        try {
                            item.getAnswerOptions().remove(item.getNoneOfTheAboveObject().getString("label"));
                        } catch (JSONException ignored) {}
                    }
                    if (holder.optionJson != null) {
                        try {
                            item.getAnswerOptions().remove(holder.optionJson.getString("label"));
                        } catch (JSONException ignored) {}
                    }
                    // The none-of-the-above and other labels are removed before the shuffle and
                    // appended after it, so they stay last, in that order. The question's own list
                    // is shuffled in place, only while the spinner has no adapter, so a rebind
                    // keeps its order. A label that was not in the list is still appended.
                    Collections.shuffle(item.getAnswerOptions());
                    if(item.getNoneOfTheAboveObject() != null) {
                        try {
                            item.getAnswerOptions().add(item.getNoneOfTheAboveObject().getString("label"));
                        } catch (JSONException ignored) {}
                    }
                    if (holder.optionJson != null) {
                        try {
                            item.getAnswerOptions().add(holder.optionJson.getString("label"));
                        } catch (JSONException ignored) {}
                    }
                }
            }

            if(item.getAnswerOptions() != null) {
                optionsList.addAll(item.getAnswerOptions());
            }
            // A new adapter is built on every bind but attached only when the spinner has none, so
            // a rebind keeps the first one. The lookups below use this new adapter, whose entries
            // match as long as the question's list is unchanged.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(ctx, LayoutRes.spinner_item, optionsList);
            arrayAdapter.setDropDownViewResource(LayoutRes.spinner_item);
            if(holder.optionSpinner.getAdapter() == null)
                holder.optionSpinner.setAdapter(arrayAdapter);

            int selected = -1;
            if(item.getSelectedAnswers() != null) {
                String otherlabel = "";
                if(holder.optionJson != null) {
                    try {
                        otherlabel = holder.optionJson.getString("label");
                    } catch (JSONException ignored) {}
                }

                // A stored answer that is the other label, alone or followed by the separator,
                // counts as the other option.
                if(!RemoteConfigHelper.isBlankOrNull(item.getSelectedAnswers()) && !RemoteConfigHelper.isBlankOrNull(otherlabel) && (item.getSelectedAnswers().equals(otherlabel) || item.getSelectedAnswers().startsWith(otherlabel + " : "))) { /* if other field is existing && selected */

                    // Splitting on " : " turns "Other : blue" into "Other" and "blue", so the
                    // typed text reappears in the input; anything after a second separator is
                    // dropped.
                    String[] parts = item.getSelectedAnswers().split(" : ");

                    // Only this other-label path marks the slot during bind; position is 0 here.
                    holder.host.checkedStates.set(position, true);

                    holder.selectedOption = otherlabel;
                    holder.optionLabel = otherlabel;

                    if(parts.length > 1) {
                        holder.input.setVisibility(View.VISIBLE);
                        holder.input.setText(parts[1]);
                    }
                    // The other option is taken to be the last spinner entry, which holds when it
                    // was appended after the shuffle or is last in the options.
                    selected = arrayAdapter.getCount()-1;
                } else {
                    // ArrayAdapter.getPosition counts the "Select" placeholder and returns -1 when
                    // the stored text matches no entry.
                    selected = arrayAdapter.getPosition(item.getSelectedAnswers());
                }
                holder.optionSpinner.setSelection(selected);

                holder.host.updateCompletion();
            }

            // A non-blank getOther() turns on the extra text input; its hint and length limit come
            // from getOtherJson().
            if(!RemoteConfigHelper.isBlankOrNull(item.getOther())) { /* if have other field */
                String other = null;
                JSONObject optionJson = item.getOtherJson();
                if (optionJson != null) {
                    try {
                        // A missing hint throws here and leaves other null, so setHint(null) below
                        // clears any hint.
                        other = optionJson.getString("hint");
                    } catch (JSONException ignored) {
                    }
                    try {
                        // The limit applies when the JSON value is a number. Any other type,
                        // or a missing key, throws, is swallowed, and leaves the input without a
                        // length filter.
                        int limit = ((Number) optionJson.get("limit")).intValue();
                        holder.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
                    } catch (Exception invalid) {
                    }
                    holder.input.setHint(other);
                }
            }

            // setOnItemSelectedListener replaces any listener from an earlier bind, so a rebind
            // leaves one.
            holder.optionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(holder, ctx, this, position, item));
            // Tints the spinner's background drawable white with SRC_ATOP; getBackground() must
            // not be null.
            holder.optionSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        } else if (viewHolder instanceof ListChoiceViewHolder) {
            ListChoiceViewHolder holder = (ListChoiceViewHolder)viewHolder;
            Context ctx= context;

            holder.host = this;
            holder.question = item;

            holder.titleView.setText(String.format(Locale.ENGLISH, "%d. %s", holder.index, item.getQuestion()));

            // A one-column vertical grid lays the options out as a plain list, and with nested
            // scrolling off the inner list does not take part in the outer scroll.
            GridLayoutManager manager = new GridLayoutManager(ctx, 1, GridLayoutManager.VERTICAL, false);
            holder.optionList.setLayoutManager(manager);
            holder.optionList.setNestedScrollingEnabled(false);

            String other = "";
            if(item.getAnswerOptions() != null && item.getAnswerOptions().size() > 0) {
                if(item.isRandomize() && holder.optionList.getAdapter() == null){
                    if(item.getNoneOfTheAboveObject() != null) {
                        try {
                            item.getAnswerOptions().remove(item.getNoneOfTheAboveObject().getString("label"));
                        } catch (JSONException ignored) {}
                    }
                    if (item.getOtherJson() != null) {
                        try {
                            item.getAnswerOptions().remove(item.getOtherJson().getString("label"));
                        } catch (JSONException ignored) {}
                    }
                    Collections.shuffle(item.getAnswerOptions());
                    if(item.getNoneOfTheAboveObject() != null) {
                        try {
                            item.getAnswerOptions().add(item.getNoneOfTheAboveObject().getString("label"));
                        } catch (JSONException ignored) {}
                    }
                    if (item.getOtherJson() != null) {
                        try {
                            other = item.getOtherJson().getString("label");
                        } catch (JSONException ignored) {}
                        item.getAnswerOptions().add(other);
                    }
                }

                holder.container.setVisibility(View.VISIBLE);
                int selected = -1;
                // Indices here point into the question's option list itself, with no placeholder:
                // the other label maps to the last index, and any other answer maps through
                // indexOf, which is -1 when absent. A JSONException reading the label leaves -1.
                if(item.getSelectedAnswers() != null && !item.getSelectedAnswers().isEmpty()) {
                    try {
                        if(item.getOtherJson() != null) {
                            String otherLabel = item.getOtherJson().getString("label");
                            if(item.getSelectedAnswers().equals(otherLabel) || item.getSelectedAnswers().startsWith(otherLabel + " : ")) {
                                // This assumes the other label is the last option, which the
                                // randomized path ensures by appending it last.
                                selected = item.getAnswerOptions().size()-1;
                                String[] choices = item.getSelectedAnswers().split(" : ");
                                if(choices.length > 1) {
                                    holder.input.setText(choices[1]);
                                    holder.input.setVisibility(View.VISIBLE);
                                }
                            } else {
                                selected = item.getAnswerOptions().indexOf(item.getSelectedAnswers());
                            }
                        } else {
                            selected = item.getAnswerOptions().indexOf(item.getSelectedAnswers());
                        }

                    } catch (JSONException ignored) {}
                }

                // The initial selection and input reach the list only through this adapter. It is
                // attached only when the list has none, so on a rebind it is discarded and the
                // existing adapter stays.
                RadioAdapter radioAdapter = new RadioAdapter(ctx, item, holder, position, holder.optionList, selected, holder.input);
                if(holder.optionList.getAdapter() == null) {
                    holder.optionList.setAdapter(radioAdapter);
                }
            } else {
                // With no options the row is hidden, and the return skips the other-field setup
                // below.
                holder.container.setVisibility(View.GONE);
                return;
            }

            if(!RemoteConfigHelper.isBlankOrNull(item.getOther())) { /* if have other field */
                JSONObject optionJson = item.getOtherJson();
                if (optionJson != null) {
                    String other1 = null;
                    try {
                        other1 = optionJson.getString("hint");
                    } catch (JSONException ignored) {
                    }
                    try {
                        int limit = ((Number) optionJson.get("limit")).intValue();
                        holder.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
                    } catch (Exception invalid) {
                    }
                    // Unlike the dropdown branch, a missing hint leaves the input's current hint
                    // in place.
                    if (other1 != null)
                        holder.input.setHint(other1);
                }
            }

        } else if (viewHolder instanceof MultiChoiceViewHolder) {
            MultiChoiceViewHolder holder = (MultiChoiceViewHolder)viewHolder;

            Context ctx= context;

            holder.question = item;
            holder.host = this;

            // The number comes from holder.position, where the other branches use holder.index.
            holder.titleView.setText(String.format(Locale.ENGLISH, "%d. %s", holder.position, item.getQuestion()));

            GridLayoutManager manager = new GridLayoutManager(ctx, 1, GridLayoutManager.VERTICAL, false);
            holder.optionList.setLayoutManager(manager);
            holder.optionList.setNestedScrollingEnabled(false);

            if(item.getAnswerOptions() != null && item.getAnswerOptions().size() > 0) {
                holder.container.setVisibility(View.VISIBLE);
                // Stored checkbox answers are a JSON array of labels: ["A","C"] gives a selected
                // list of A and C. Text that is not a valid JSON array is logged and leaves the
                // list empty. The list holds labels, not indices, so the shuffle below does not
                // change it.
                String answers = item.getSelectedAnswers();
                ArrayList<String> selected = new ArrayList<>();
                if(!RemoteConfigHelper.isBlankOrNull(answers)) {
                    try {
                        JSONArray arr = new JSONArray(answers);
                        for(int i=0; i < arr.length(); i++){
                            selected.add(arr.getString(i));
                        }
                    } catch (Exception e){ e.printStackTrace();}
                }

                if(item.isRandomize() && holder.optionList.getAdapter() == null) {
                    if(item.getNoneOfTheAboveObject() != null) {
                        try {
                            item.getAnswerOptions().remove(item.getNoneOfTheAboveObject().getString("label"));
                        } catch (JSONException ignored) {}
                    }
                    if (item.getOtherJson() != null) {
                        try {
                            item.getAnswerOptions().remove(item.getOtherJson().getString("label"));
                        } catch (JSONException ignored) {}
                    }
                    Collections.shuffle(item.getAnswerOptions());
                    if(item.getNoneOfTheAboveObject() != null) {
                        try {
                            item.getAnswerOptions().add(item.getNoneOfTheAboveObject().getString("label"));
                        } catch (JSONException ignored) {}
                    }
                    if (item.getOtherJson() != null) {
                        try {
                            item.getAnswerOptions().add(item.getOtherJson().getString("label"));
                        } catch (JSONException ignored) {}
                    }
                }

                // The other label passed to CheckBoxAdapter stays null when the question has no
                // other field or its JSON has no label.
                String other = null;
                if(!RemoteConfigHelper.isBlankOrNull(item.getOther())) { /* if have other field */
                    JSONObject optionJson = item.getOtherJson();
                    if (optionJson != null) {
                        String hint = null;
                        // All reads share one try. A missing hint leaves hint null without
                        // throwing, so the label and limit are still read. getInt also accepts a
                        // number stored as a double.
                        try {
                            hint = optionJson.optString("hint", null);
                            if(optionJson.has("label"))
                                other = optionJson.getString("label");
                            int limit = optionJson.getInt("limit");
                            holder.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
                        } catch (Exception ignored) {
                        }
                        if (hint != null) {
                            holder.input.setHint(hint);
                        }
                    }
                }

                // As in the radio branch, the adapter that holds the restored selections is
                // attached only when the list has none.
                CheckBoxAdapter checkBoxAdapter = new CheckBoxAdapter(ctx, item, holder, position, selected, holder.input, other);
                if(holder.optionList.getAdapter() == null) {
                    holder.optionList.setAdapter(checkBoxAdapter);
                }
            } else {
                holder.container.setVisibility(View.GONE);
            }

        } else if(viewHolder instanceof TextAnswerViewHolder) {
            TextAnswerViewHolder holder = (TextAnswerViewHolder)viewHolder;
            holder.container.setVisibility(View.VISIBLE);
            holder.titleView.setText(String.format(Locale.ENGLISH, "%d. %s", holder.index, item.getQuestion()));

            if(item.getAnswerOptions() != null && item.getAnswerOptions().size() > 0) {

                // One option passes an empty maximum, two options pass the second option as the
                // maximum, and any other count sets no counter here. The count passed is 0 until a
                // stored answer is restored below.
                switch (item.getAnswerOptions().size()) {
                    case 1:
                        holder.updateCounter(item, "", 0);
                        break;

                    case 2: {

                        String max = item.getAnswerOptions().get(1);
                        holder.updateCounter(item, max, 0);

                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            // A stored answer is written into the input, marks the slot and refreshes the counter
            // with its length ("hello" gives 5) before the validity listener is told.
            if(item.getSelectedAnswers() != null && !item.getSelectedAnswers().isEmpty()) {
                holder.input.setText(item.getSelectedAnswers());
                checkedStates.set(position, true);

                holder.updateCounter(item, "", item.getSelectedAnswers().length());
                updateCompletion();
            } else {
                // Otherwise the input's current text, which may be left from an earlier bind of
                // this holder, becomes the question's answer.
                item.setSelectedAnswers(holder.input.getText().toString());
            }



            // The watcher is added after the stored text is set, so restoring that text above does
            // not reach the watcher added here.
            holder.input.addTextChangedListener(new AnswerTextWatcher(holder, this,  position, item));
        }
    }
}
