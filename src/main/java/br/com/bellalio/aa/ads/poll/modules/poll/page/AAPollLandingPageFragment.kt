/*
 * Builds one poll page from a list of questions, records the user's answers and hands them to the
 * hosting poll activity. `onViewCreated` first renders each question as a title plus an input view
 * inside `answersContainer`, then seeds the `answers` map with one blank entry per text or date
 * question and one per option of radio or check questions. Text watchers, picker callbacks and
 * option listeners write into that shared map, and each change calls `setNextEnabled`, which
 * re-checks every stored answer to decide whether the right button may be pressed. Pressing it
 * posts all answers as an event and asks the activity to record the page, while a header image, if
 * configured, loads in a coroutine that is cancelled on destroy or on going back.
 */
package br.com.bellalio.aa.ads.poll.modules.poll.page

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import br.com.bellalio.aa.ads.core.model.campaign.AALayoutHeader
import br.com.bellalio.aa.ads.core.model.campaign.AAPollAnswer
import br.com.bellalio.aa.ads.core.model.campaign.AAQuestion
import br.com.bellalio.aa.ads.core.model.campaign.AAQuestionFieldType
import br.com.bellalio.aa.ads.core.model.campaign.AAQuestionType
import br.com.bellalio.aa.ads.poll.modules.poll.AAPollActivity
import br.com.bellalio.aa.ads.poll.util.AAPollEventsCallbackHelper
import br.com.bellalio.aa.ads.poll.util.CpfValidator
import br.com.bellalio.aa.ads.poll.util.DateUtils
import br.com.bellalio.aa.ads.poll.util.DigitFilter
import br.com.bellalio.aa.ads.poll.util.applyMask
import br.com.bellalio.aa.ads.poll.util.EmailValidator
import br.com.bellalio.aa.ads.poll.util.ZipCodeValidator
import br.com.bellalio.aa.ads.poll.util.ZeroPadding
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.ReportClientBuilder
import resources.Layouts
import resources.ViewIds
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class AAPollLandingPageFragment(
    private val questions: List<AAQuestion>,
    private val requestId: String,
    private val campaignId: String,
    private val pollId: String?,
    private val mediaId: String,
    private val zoneId: String,
    private val layoutHeader: AALayoutHeader?,
) : Fragment(Layouts.landingPageFragment) {

    /**
     * Resolved on first use by casting the host activity, so the fragment must be hosted by
     * `AAPollActivity`; any other host makes the cast throw.
     */
    private val pollActivity: AAPollActivity by lazy {
        activity as AAPollActivity
    }
    /**
     * These lazy view lookups call `requireView()`, so they may only be read once the view exists,
     * that is from `onViewCreated` onward.
     */
    private val answersContainer: LinearLayoutCompat by lazy { requireView().findViewById(ViewIds.answersContainer) }
    private val leftButton: Button by lazy { requireView().findViewById(ViewIds.leftButton) }
    private val rightButton: Button by lazy { requireView().findViewById(ViewIds.rightButton) }
    private val headerImage: AppCompatImageView? by lazy {
        requireView().findViewById<AppCompatImageView>(ViewIds.headerImage)
    }
    /**
     * Shared answer state, keyed by option UUID for radio and check questions and by question UUID
     * for text and date questions; a repeated UUID overwrites the earlier entry.
     */
    private val answers = HashMap<String?, AAPollAnswer>()
    /**
     * Computed once from the constructor list and used only to set the initial enabled state of
     * the right button.
     */
    private var requiredQuestions: List<AAQuestion> = questions.filter { it.required }
    /**
     * Holds the header image coroutine, which `onDestroy` and the left button cancel.
     */
    private var submitJob: Job? = null

    /**
     * Seeds `answers` with blank entries so that listeners can later update them in place with
     * `answers[key]?.` calls, which do nothing for a key with no entry.
     */
    private fun collectAnswers(questions: List<AAQuestion>) {
        questions.forEach { question ->
            when (question.questionType) {
                // Every option gets its own unselected entry carrying whether it is a correct
                // answer, so selection state and correctness can later be read per option.
                AAQuestionType.RADIO, AAQuestionType.CHECK -> {
                    question.options?.forEach { option ->
                        option?.uuid?.let { uuid ->
                            answers[uuid] = AAPollAnswer(
                                campaignUuid = campaignId,
                                userId = pollId.toString(),
                                mediaUuid = mediaId,
                                zoneUuid = zoneId,
                                requestId = requestId,
                                questionName = question.title,
                                questionUuid = question.uuid,
                                answer = "",
                                questionType = question.questionType,
                                questionOptionSelected = false,
                                questionOptionUuid = uuid,
                                questionOptionIsAnswer = option.isAnswer,
                                questionOptionName = option.description,
                                isRequired = question.required,
                            )
                        }
                    }
                }

                // Text and date questions share one entry per question whose `answer` text is
                // filled in by the text watcher.
                AAQuestionType.TEXT, AAQuestionType.DATE -> {
                    answers[question.uuid] = AAPollAnswer(
                        campaignUuid = campaignId,
                        userId = pollId.toString(),
                        mediaUuid = mediaId,
                        zoneUuid = zoneId,
                        requestId = requestId,
                        questionName = question.title,
                        questionUuid = question.uuid,
                        answer = "",
                        questionType = question.questionType,
                        questionFieldType = question.questionFieldType,
                        isRequired = question.required,
                    )
                }

                else -> {
                    // nothing to do here...
                }
            }
        }
    }

    /**
     * Reports all answers, then tells the activity whether a question that requires the right
     * answer was answered with a wrong option.
     */
    private fun submitAnswers() {
        // This holds `(true, index)` for the last question with `rightAnswerRequired` at which any
        // stored answer of that question has a selected option not marked as an answer. It stays
        // null when none does.
        var pollAnswer: Pair<Boolean, Int>? = null
        questions.forEachIndexed { index, question ->
            if (question.rightAnswerRequired) {
                // True when some stored option of this question is selected and not marked as an
                // answer; a later such question replaces the index set by an earlier one.
                val hasOneValid =
                    answers.values.any {
                        it.questionUuid == question.uuid && !it.questionOptionIsAnswer && it.questionOptionSelected
                    }
                if (hasOneValid) {
                    pollAnswer = Pair(true, index)
                }
            }
        }
        // Every entry is posted, including unselected options, so the receiver sees each option
        // with its selection flag.
        AAPollEventsCallbackHelper(requireContext()).postAnswerEvent(
            campaignId,
            pollId,
            requestId,
            mediaId,
            answers.values.toList(),
        )
        // Without a wrong pick the plain `recordAnswer()` overload is used; otherwise the flag and
        // question index go to the two-argument overload.
        if (pollAnswer == null) {
            pollActivity.recordAnswer()
        } else {
            pollActivity.recordAnswer(pollAnswer!!.first, pollAnswer!!.second)
        }
    }

    /**
     * Downloads the header image on the main dispatcher and shows it, or hides the header view
     * when nothing could be decoded.
     */
    private fun loadHeaderImage(imageUrl: String) {
        val scope = CoroutineScope(Dispatchers.Main)
        submitJob = scope.launch {
            var bitmap: Bitmap? = null
            try {
                val reportClient = ReportClientBuilder().build(
                    requireContext(),
                    true,
                )
                val response = reportClient.downloadFile(imageUrl)
                if (response.isSuccessful) {
                    Log.v("MCareAds", "Loading bitmap header isSuccessful")
                    // `use` closes the response body after decoding; a body that is null or cannot
                    // be decoded leaves `bitmap` null.
                    response.body()?.use { bitmap = BitmapFactory.decodeStream(it.byteStream()) }
                } else {
                    Log.v("MCareAds", "Loading bitmap header has failed")
                }
            } catch (ex: Exception) {
                // Any exception is only logged, so a failed download falls through to hiding the
                // header rather than crashing the page.
                Log.v("MCareAds", "Error loading image ${ex.localizedMessage}", ex)
            }
            // The view is touched only while the fragment is visible, so a result arriving after
            // the page has left the screen is dropped.
            if (this@AAPollLandingPageFragment.isVisible) {
                if (bitmap != null) {
                    headerImage?.setImageBitmap(bitmap)
                    headerImage?.visibility = View.VISIBLE
                } else {
                    headerImage?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Links an edit text to its question's stored answer and to the right button's enabled state.
     */
    private fun addTextWatcher(question: AAQuestion, editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Stores the full current text on every change; nothing is stored for a question
                // without a seeded entry.
                answers[question.uuid]?.answer = s.toString()
                // `count` is the number of characters just inserted and is passed on for masking
                // in `validateInput`.
                setNextEnabled(validateInput(question, editText, s, count))
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Opens a date picker preset to today, bounded by the question's optional minimum and maximum
     * dates.
     */
    private fun showDatePicker(question: AAQuestion, editText: EditText?) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(
            requireContext(),
            { _, yearValue, monthValue, dayOfMonth ->
                onDateSet(question, editText, yearValue, monthValue, dayOfMonth)
            },
            year,
            month,
            day,
        ).apply {
            // Cancelling the picker clears the field, so no partial date is kept.
            setOnCancelListener { onDatePickerCancel(editText, it) }
            // A bound is applied only when its type string is non-empty and `DateUtils` returns a
            // date; otherwise the picker stays unbounded on that side.
            if (!question.dateMinType.isNullOrEmpty()) {
                val minDate: Date? = DateUtils.getDateForRating(
                    dateRatingType = question.getDateType(question.dateMinType!!),
                    fixedDate = question.dateMin,
                )
                if (minDate != null) {
                    datePicker.minDate = minDate.time
                }
            }
            if (!question.dateMaxType.isNullOrEmpty()) {
                val maxDate = DateUtils.getDateForRating(
                    dateRatingType = question.getDateType(question.dateMaxType!!),
                    fixedDate = question.dateMax,
                )
                if (maxDate != null) {
                    datePicker.maxDate = maxDate.time
                }
            }
            show()
        }
    }

    /**
     * Writes the chosen date into the field using the question's format, then either asks for a
     * time or updates the right button.
     */
    private fun onDateSet(
        question: AAQuestion,
        editText: EditText?,
        yearValue: Int,
        monthValue: Int,
        dayOfMonth: Int,
    ) {
        // The format is lowercased so `MM` becomes `mm` and matches the replacements below;
        // without a format the fallback `dd/MM/yyyy` becomes `dd/mm/yyyy`.
        val format = if (!question.dateFormat.isNullOrEmpty()) {
            question.dateFormat!!.lowercase(Locale.getDefault())
        } else {
            "dd/MM/yyyy".lowercase(Locale.getDefault())
        }
        // `monthValue` is zero-based, hence the `+ 1`; for example day 5 and `monthValue` 2 give
        // `05/03/` followed by the four-digit year, assuming two-digit padding.
        val selectedDate = format.replace("dd", ZeroPadding.twoDigits(dayOfMonth))
            .replace("mm", ZeroPadding.twoDigits(monthValue + 1))
            .replace("yyyy", yearValue.toString())
        editText?.setText(selectedDate)
        editText?.clearFocus()
        // With `acceptHour` the right button is left alone here and updated in `onTimeSet` once a
        // time is chosen.
        if (question.acceptHour) {
            showTimePicker(editText)
        } else {
            setNextEnabled("${editText?.text}".isNotEmpty())
        }
    }

    /**
     * Shared cancel handling for the date picker: the field is emptied and unfocused.
     */
    private fun onDatePickerCancel(
        editText: EditText?,
        it: DialogInterface?,
    ) {
        editText?.setText(null)
        editText?.clearFocus()
    }

    /**
     * Opens a time picker preset to the current hour and minute, in 24-hour mode when the device
     * setting asks for it.
     */
    private fun showTimePicker(editText: EditText?) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        TimePickerDialog(
            requireContext(),
            { _, hourOfDay, selectedMinute ->
                onTimeSet(selectedMinute, editText, hourOfDay)
            },
            hour,
            minute,
            DateFormat.is24HourFormat(requireActivity()),
        ).apply {
            setOnCancelListener { onTimePickerCancel(editText, it) }
            show()
        }
    }

    /**
     * Appends the chosen time after a space to the date already in the field, for example hour 9
     * and minute 7 add ` 09:07`.
     */
    private fun onTimeSet(minute: Int, editText: EditText?, hourOfDay: Int) {
        val formattedTime =
            "${ZeroPadding.twoDigits(hourOfDay)}:${ZeroPadding.twoDigits(minute)}"
        editText?.setText("${editText?.text ?: "null"} $formattedTime")
        editText?.clearFocus()
        setNextEnabled("${editText?.text}".isNotEmpty())
    }

    /**
     * Cancelling the time picker clears the whole field, including the date chosen just before.
     */
    private fun onTimePickerCancel(editText: EditText?, dialog: DialogInterface?) {
        editText?.setText(null)
        editText?.clearFocus()
    }

    /**
     * The caller's own check for the edited field is combined with a full check of every stored
     * answer, so one invalid field elsewhere keeps the button disabled.
     */
    private fun setNextEnabled(isEnabled: Boolean) {
        rightButton.isEnabled = isEnabled && allAnswersValid()
    }

    /**
     * Checks one text field while it is being typed into, masking CPF and phone input as a side
     * effect.
     */
    private fun validateInput(
        question: AAQuestion,
        editText: EditText?,
        s: CharSequence,
        count: Int,
    ): Boolean {
        // An empty or blank field counts as valid here; whether a required field may stay empty is
        // decided by `allAnswersValid`.
        if (s.isBlank()) {
            return true
        }
        return when (question.questionFieldType) {
            AAQuestionFieldType.CPF -> {
                // Mask and check run on each change; the validator receives the text as it was
                // before masking was applied in this call.
                applyMask("###.###.###-##", editText!!, count)
                CpfValidator.isValidCpf(s.toString())
            }

            AAQuestionFieldType.PHONE -> {
                applyMask("## #####-####", editText!!, count)
                // A phone number is valid only with exactly 11 digits after non-digits are
                // stripped.
                DigitFilter.INSTANCE.digitsOnly(s.toString()).length == 11
            }

            // The zip code check reads the edit text itself rather than `s`.
            AAQuestionFieldType.CEP -> ZipCodeValidator.validateZipcodeField(editText!!)
            AAQuestionFieldType.EMAIL -> {
                // All three email checks must pass, the last again reading the field directly.
                Patterns.EMAIL_ADDRESS.matcher(s).matches() &&
                        EmailValidator.isValidEmail(s.toString()) &&
                        EmailValidator.validateEmailField(editText)
            }

            AAQuestionFieldType.TEXT -> {
                // Length limits apply only when the matching `validateMin` or `validateMax` flag
                // is set, and then `min` or `max` must be non-null.
                if (question.validateMin && s.length < question.min!!) {
                    return false
                }
                if (question.validateMax && s.length > question.max!!) {
                    return false
                }
                true
            }

            else -> {
                true
            }
        }
    }

    /**
     * Adds one checkbox per option in a vertical layout at position `index` of the container.
     */
    private fun addCheckOptions(question: AAQuestion, index: Int) {
        val inflater = LayoutInflater.from(requireContext())
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        question.options?.forEach {
            val checkbox = inflater.inflate(Layouts.checkboxOption, answersContainer, false) as MaterialCheckBox
            checkbox.id = View.generateViewId()
            checkbox.text = it?.description
            // The option UUID in the tag is the key that `onCheckChanged` uses to find the
            // option's entry in `answers`.
            checkbox.tag = it?.uuid
            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                onCheckChanged(buttonView, isChecked)
            }
            layout.addView(checkbox)
        }
        answersContainer.addView(layout, index)
    }

    /**
     * Stores the new checked state for the tapped option, then re-evaluates the right button.
     */
    private fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val uuid = buttonView.tag as? String
        answers[uuid]?.questionOptionSelected = isChecked
        // The field counts as filled while any option of this checkbox's question is selected.
        val questionUuid = answers[uuid]?.questionUuid
        setNextEnabled(answers.values.any { it.questionUuid == questionUuid && it.questionOptionSelected })
    }

    /**
     * Despite its name, this builds the date field: the input opens a date picker when clicked and
     * is focused when added.
     */
    private fun addTextField(question: AAQuestion, index: Int) {
        val layout = LayoutInflater.from(requireContext())
            .inflate(Layouts.dateField, answersContainer, false) as? LinearLayout
        val editText: EditText? = layout?.findViewById<TextInputEditText>(ViewIds.dateInput)
        editText?.let {
            addTextWatcher(question, editText)
            it.setOnClickListener { showDatePicker(question, editText) }
            it.requestFocus()
        }
        answersContainer.addView(layout, index)
    }

    /**
     * Adds one radio button per option in a `RadioGroup` at position `index`; the group lets only
     * one button be checked on screen.
     */
    private fun addRadioOptions(question: AAQuestion, index: Int) {
        val container = RadioGroup(requireContext())
        question.options?.forEach {
            val radio = LayoutInflater.from(requireContext())
                .inflate(Layouts.radioOption, answersContainer, false) as? MaterialRadioButton
            radio?.id = View.generateViewId()
            radio?.tag = it?.uuid
            radio?.text = it?.description
            container.addView(radio)
            // The listener is set again for every option, but each call installs the same handler
            // on the same group.
            container.setOnCheckedChangeListener { group, checkedId ->
                onRadioChecked(container, group, checkedId)
            }
        }
        answersContainer.addView(container, index)
    }

    /**
     * Moves the selected flag in `answers` from the previously checked option to the newly checked
     * one.
     */
    private fun onRadioChecked(
        container: RadioGroup,
        group: RadioGroup,
        checkedId: Int,
    ) {
        val radio = group.findViewById<RadioButton>(checkedId)
        val uuid = radio?.tag as? String
        // The group's tag remembers the option UUID last marked selected, because the map itself
        // does not know which option to unset.
        val oldUuid = container.tag as? String
        if (uuid != null) {
            if (oldUuid != null) {
                answers[oldUuid]?.questionOptionSelected = false
                container.tag = null
            }
            answers[uuid]?.questionOptionSelected = true
            container.tag = uuid
        }
        // The new option's selection flag is passed as the field's own validity check.
        setNextEnabled(answers[uuid]?.questionOptionSelected!!)
    }

    /**
     * Lays out the page as alternating rows: each question takes two container positions, title at
     * an even index and input at the next odd one.
     */
    private fun renderQuestions() {
        // For example three questions give six positions, with the second question's title at 2
        // and its input at 3.
        val views = questions.size * 2
        var questionIndex = 0
        for (i in 0 until views)
            if (i % 2 == 0) {
                addTitle(questions[questionIndex].title, i)
            } else {
                when (questions[questionIndex].questionType) {
                    AAQuestionType.TEXT -> addEditField(questions[questionIndex], i)
                    AAQuestionType.RADIO -> addRadioOptions(questions[questionIndex], i)
                    AAQuestionType.CHECK -> addCheckOptions(questions[questionIndex], i)
                    AAQuestionType.DATE -> addTextField(questions[questionIndex], i)
                    else -> {
                        // nothing to do here...
                    }
                }
                // The question index advances only after the input row, so each question supplies
                // one title and one input.
                questionIndex++
            }
        // Before any input, the button is enabled only when no question is required.
        rightButton.isEnabled = requiredQuestions.isEmpty()
    }

    /**
     * Builds a text question's input, choosing the keyboard from the field type and wiring the
     * watcher.
     */
    private fun addEditField(question: AAQuestion, i: Int) {
        val layout = LayoutInflater.from(requireContext())
            .inflate(Layouts.textField, answersContainer, false) as? LinearLayoutCompat
        val editText: EditText? = layout?.findViewById<TextInputEditText>(ViewIds.textInput)
        addTextWatcher(question, editText)
        editText?.let {
            val inputType =
                when (question.questionFieldType ?: AAQuestionFieldType.TEXT) {
                    AAQuestionFieldType.CPF, AAQuestionFieldType.PHONE, AAQuestionFieldType.CEP -> {
                        InputType.TYPE_CLASS_NUMBER
                    }

                    AAQuestionFieldType.EMAIL -> {
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }

                    else -> {
                        InputType.TYPE_CLASS_TEXT
                    }
                }
            it.inputType = inputType
            // The keyboard's done action submits the page only when the right button is already
            // enabled; returning `true` consumes every editor action.
            it.setOnEditorActionListener { view, actionId, event ->
                if ((actionId == EditorInfo.IME_ACTION_DONE) && rightButton.isEnabled) {
                    rightButton.performClick()
                }
                true
            }
        }
        answersContainer.addView(layout, i)
    }

    /**
     * Adds a question title row at the given container position.
     */
    private fun addTitle(text: String, index: Int) {
        val view = TextView(requireContext())
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT))
        // `setPadding` takes raw pixels, so the spacing is 24 pixels on every side regardless of
        // screen density.
        view.setPadding(24, 24, 24, 24)
        view.textSize = 16F
        view.text = text
        view.id = View.generateViewId()
        answersContainer.addView(view, index)
    }

    /**
     * Every entry in `answers` must pass for the page to be complete; an empty map passes, which
     * is the state before `collectAnswers` runs.
     */
    private fun allAnswersValid(): Boolean {
        return answers.all { entry ->
            val key = entry.key
            val value = entry.value
            when (value.questionType) {
                AAQuestionType.TEXT -> {
                    // A missing `questionFieldType` counts as plain text, and every answer read
                    // here must be non-null, or the `!!` throws.
                    when (value.questionFieldType ?: AAQuestionFieldType.TEXT) {
                        AAQuestionFieldType.CPF -> CpfValidator.isValidCpf(value.answer!!)
                        AAQuestionFieldType.PHONE -> DigitFilter.INSTANCE.digitsOnly(value.answer!!).length == 11
                        AAQuestionFieldType.CEP -> ZipCodeValidator.isValidZipcode(value.answer!!)
                        AAQuestionFieldType.EMAIL -> {
                            Patterns.EMAIL_ADDRESS.matcher(value.answer!!)
                                .matches() && EmailValidator.isValidEmail(value.answer!!)
                        }

                        AAQuestionFieldType.TEXT -> {
                            // The entry's key is a question UUID for text questions, so the
                            // matching question is found to read its length limits; `first` throws
                            // if none matches.
                            val question = questions.first { key == it.uuid }
                            val length = value.answer?.length ?: 0
                            when {
                                question.validateMin && length < question.min!! -> false
                                question.validateMax && length > question.max!! -> false
                                else -> value.answer!!.isNotEmpty() || value.isRequired != true
                            }
                        }

                        else -> {
                            true
                        }
                    }
                }

                // An option entry passes when it is not required or when any option of the same
                // question is selected.
                AAQuestionType.RADIO, AAQuestionType.CHECK -> {
                    value.questionOptionUuid == null || value.isRequired != true ||
                            answers.values.any { it.questionUuid == value.questionUuid && it.questionOptionSelected }
                }

                AAQuestionType.DATE -> {
                    // A date passes when filled in or when the question is not required.
                    value.answer!!.isNotEmpty() || value.isRequired != true
                }

                else -> true
            }
        }
    }

    /**
     * Stops the header image coroutine so it does not run after the fragment is gone.
     */
    override fun onDestroy() {
        submitJob?.cancel()
        super.onDestroy()
    }

    /**
     * Order matters: views are rendered before `collectAnswers` seeds the map, and the listeners
     * only update entries that exist by the time the user interacts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        renderQuestions()
        layoutHeader?.image?.let {
            if (it.isNotEmpty()) {
                loadHeaderImage(it)
            }
        }
        // Going back first cancels the header image load.
        leftButton.setOnClickListener {
            submitJob?.cancel()
            pollActivity.goToPreviousPage()
        }
        rightButton.setOnClickListener {
            submitAnswers()
            // Back visibility is refreshed after submitting, since the activity may have changed
            // whether going back is allowed.
            leftButton.visibility = if (pollActivity.isBackAllowed()) View.VISIBLE else View.GONE
        }
        collectAnswers(questions)
        leftButton.visibility = if (pollActivity.isBackAllowed()) View.VISIBLE else View.GONE
    }
}
