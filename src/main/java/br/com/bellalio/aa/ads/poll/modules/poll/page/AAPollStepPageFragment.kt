/*
 * Shows one poll question as a page and turns the user's input into answer records for the hosting
 * poll activity. When the view is created, the fragment builds radio buttons, check boxes, a date
 * field or a text field to match the question type. It then fills the `answers` map with one
 * record per option, or a single "text" record. The input listeners update those records and call
 * `updateNextButton`, which enables the forward button only when the question's requirements and
 * the field validation both pass. Pressing forward runs `submitAnswers`, which reports a quiz
 * result to `AAPollActivity` and posts the answer event.
 */
package br.com.bellalio.aa.ads.poll.modules.poll.page

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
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
import br.com.bellalio.aa.ads.poll.R
import br.com.bellalio.aa.ads.poll.modules.poll.AAPollActivity
import br.com.bellalio.aa.ads.poll.util.AAPollEventsCallbackHelper
import br.com.bellalio.aa.ads.poll.util.CpfValidator
import br.com.bellalio.aa.ads.poll.util.DateUtils
import br.com.bellalio.aa.ads.poll.util.DigitFilter
import br.com.bellalio.aa.ads.poll.util.applyMask
import br.com.bellalio.aa.ads.poll.util.EmailValidator
import br.com.bellalio.aa.ads.poll.util.hideKeyboard
import br.com.bellalio.aa.ads.poll.util.ZeroPadding
import br.com.bellalio.aa.ads.poll.util.ZipCodeValidator

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import network.ReportClientBuilder

/**
 * The constructor carries the question and the campaign, media, zone and request ids, which are
 * copied into every answer record; `quizMode` decides whether `submitAnswers` computes a
 * wrong-answer flag.
 */
class AAPollStepPageFragment(
    private val question: AAQuestion,
    private val stepIndex: Int,
    private val requestId: String,
    private val campaignId: String,
    private val userId: String?,
    private val mediaId: String,
    private val zoneId: String,
    private val quizMode: Boolean?,
    private val layoutHeader: AALayoutHeader?

): Fragment(R.layout.poll_step_page) {

    /**
     * Holds the header download coroutine so that `onDestroy` and the back button can cancel it.
     */
    private var imageJob: Job? = null
    /**
     * Uuid of the radio option currently checked, kept so the previous option's record can be
     * unselected when the choice changes.
     */
    private var selectedRadioTag: String? = null


    /**
     * Set only for DATE and TEXT questions; stays null for radio and check questions, so every use
     * goes through a safe call.
     */
    private var inputField: EditText? = null
    /**
     * Keyed by option uuid for RADIO and CHECK questions, or by the single key "text" for DATE and
     * TEXT questions; every listener and `submitAnswers` look records up by these keys.
     */
    private val answers = HashMap<String, AAPollAnswer>()


    /**
     * Each lazy view lookup calls `requireView()`, so it must not be touched before
     * `onViewCreated`; the first lookup is cached for the life of the fragment instance.
     */
    private val answersContainer by lazy {
        requireView().findViewById<LinearLayoutCompat>(R.id.answers_container)
    }

    private val titleLabel by lazy {
        requireView().findViewById<TextView>(R.id.title_label)
    }

    private val leftButton by lazy {
        requireView().findViewById<Button>(R.id.left_button)
    }

    private val rightButton by lazy {
        requireView().findViewById<Button>(R.id.right_button)
    }

    private val headerImageView by lazy {
        requireView().findViewById<AppCompatImageView>(R.id.header_image)
    }

    /**
     * The cast throws if the fragment is hosted by any activity other than `AAPollActivity`.
     */
    private val pollActivity by lazy {
        activity as AAPollActivity
    }

    private fun hideKeyboard() {
        val imm = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        answersContainer.hideKeyboard(imm)
    }


    /**
     * Runs after the option views are created; that order works because the listeners read
     * `answers` only when the user acts. Unsupported question types get no records, and the
     * activity is told at once through `onAnswerSelected(false, stepIndex)`.
     */
    private fun buildAnswers() {
        when (question.questionType) {
            AAQuestionType.RADIO, AAQuestionType.CHECK -> {
                question.options?.forEach { option ->

                    option?.uuid?.let { uuid ->
                        answers[uuid] = AAPollAnswer(
                            campaignUuid = campaignId,
                            userId = userId ?: "null",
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
                            questionOptionName = option.description
                        )
                    }
                }
            }

            // DATE and TEXT share one record under "text"; its answer is kept current by the text
            // watcher and written again in `submitAnswers`.
            AAQuestionType.DATE, AAQuestionType.TEXT -> {
                answers["text"] = AAPollAnswer(
                    campaignUuid = campaignId,
                    userId = userId ?: "null",
                    mediaUuid = mediaId,
                    zoneUuid = zoneId,
                    requestId = requestId,
                    questionName = question.title,
                    questionUuid = question.uuid,
                    answer = "",
                    questionType = question.questionType,
                    questionFieldType = question.questionFieldType,
                )
            }

            else -> {
                pollActivity.onAnswerSelected(false, stepIndex)
            }
        }
    }

    /**
     * The result is true only in quiz mode, and only when at least one selected option has
     * `questionOptionIsAnswer == false`. For example, if options A (correct) and B (wrong) are
     * both checked, the result is true; if only A is checked, it is false. Text-based questions
     * always report false.
     */
    private fun submitAnswers() {
        val isTextBased = question.questionType == AAQuestionType.TEXT ||
                question.questionType == AAQuestionType.DATE

        // In quiz mode, reports whether any wrong option was selected
        val result = if (isTextBased) {
            answers["text"]?.apply {
                // Copies the field's current text in case the watcher's last value differs;
                // `toString()` on a null field gives "null".
                answer = inputField?.text.toString()
            }
            false
        } else if (quizMode == true && answers.isNullOrEmpty().not()) {
            answers.any { it.value.questionOptionSelected == true && it.value.questionOptionIsAnswer == false }
        } else {
            false
        }

        // The activity is notified before the event is posted, and the whole `answers` collection
        // is sent, including unselected options.
        pollActivity.onAnswerSelected(result, stepIndex)
        AAPollEventsCallbackHelper(requireContext()).postAnswerEvent(
            campaignId = campaignId,
            userId = userId,
            trackingId = requestId,
            mediaId = mediaId,
            answers = answers.values.toList(),
        )
    }


    /**
     * Launches on the Main dispatcher and keeps the Job in `imageJob`. A failed response or any
     * exception leaves `bitmap` null, and the header is then hidden. The image view is changed
     * only if the fragment is still visible when the download finishes.
     */
    private fun loadHeaderImage(imageUrl: String) {
        var bitmap: Bitmap? = null
        val scope = CoroutineScope(Dispatchers.Main).launch {
            Log.v("MCareAds", "Iniciando chamada do header")
            try {
                val client = ReportClientBuilder().build(
                    context = requireContext(),
                    withLogs = true
                )
                val response = client.downloadFile(imageUrl)

                if (response.isSuccessful) {
                    Log.v("MCareAds", "Loading bitmap header isSuccessful")
                    // `use` closes the response body after decoding; `decodeStream` returns null
                    // for data it cannot decode, which takes the hide branch below.
                    response.body()?.use { body ->
                        bitmap = BitmapFactory.decodeStream(body.byteStream())
                    }
                } else {
                    Log.v("MCareAds", "Loading bitmap header has failed")
                }
            } catch (e: Exception) {
                Log.v("MCareAds", "Error loading image ${e.localizedMessage}", e)
            }

            if (isVisible) {
                if (bitmap != null) {
                    headerImageView?.setImageBitmap(bitmap)
                    headerImageView?.visibility = View.VISIBLE
                } else {
                    headerImageView?.visibility = View.GONE
                }

            }
        }
        imageJob = scope
    }

    /**
     * Attached to whichever field was created, so DATE fields are validated and update the record
     * on every change, including text set by the pickers.
     */
    private fun setupTextWatcher() {
        inputField?.let { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Stores the text before validation, so `updateNextButton` sees the new value
                    // when it checks whether the answer is non-empty.
                    answers["text"]?.answer = s.toString()

                    // `count` is passed through so the mask helpers can tell how many characters
                    // were just inserted.
                    val isValid = validateInput(editText, s, count)
                    updateNextButton(isValid)
                }
                override fun afterTextChanged(s: Editable) {}
            })
        }
    }


    /**
     * Opens on today's date. On confirm, it writes the formatted date and then either chains to
     * the time picker or enables the forward button; on cancel, it clears the field.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val fragmentInstance = this

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, selectedYear, selectedMonth, selectedDay ->

                val format = (question.dateFormat?.takeIf { it.isNotEmpty() } ?: "dd/MM/yyyy")
                    .lowercase(Locale.getDefault())

                val dateString = format
                    .replace("dd", ZeroPadding.twoDigits(selectedDay))
                    .replace("mm", ZeroPadding.twoDigits(selectedMonth + 1))
                    .replace("yyyy", selectedYear.toString())

                inputField?.setText(dateString)
                inputField?.clearFocus()

                if (question.acceptHour) {
                    fragmentInstance.showTimePicker()
                } else {
                    fragmentInstance.updateNextButton(true)
                }
            },
            year,
            month,
            day
        )
        datePickerDialog.setOnCancelListener { _ ->
            inputField?.setText(null)
            inputField?.clearFocus()
        }

        // Bounds are applied only when the type string is non-empty and
        // `DateUtils.getDateForRating` returns a date; otherwise the picker stays unbounded on
        // that side.
        if (question.dateMinType?.isNotEmpty() == true) {
            DateUtils.getDateForRating(question.getDateType(question.dateMinType!!), question.dateMin)?.let {
                datePickerDialog.datePicker.minDate = it.time
            }
        }

        if (question.dateMaxType?.isNotEmpty() == true) {
            DateUtils.getDateForRating(question.getDateType(question.dateMaxType!!), question.dateMax)?.let {
                datePickerDialog.datePicker.maxDate = it.time
            }
        }

        datePickerDialog.show()
    }

    /**
     * Reached only after a date was chosen. It appends a space and the hour and minute to the date
     * text already in the field. Cancelling here clears the whole field, date included.
     */
    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val fragmentInstance = this

        val timePickerDialog = TimePickerDialog(
            requireContext(),
            { _, selectedHour, selectedMinute ->
                val formattedTime =
                    " ${ZeroPadding.twoDigits(selectedHour)}:${
                        ZeroPadding.twoDigits(selectedMinute)
                    }"
                inputField?.let { editText ->
                    editText.setText("${editText.text}$formattedTime")
                }
                inputField?.clearFocus()
                fragmentInstance.updateNextButton(true)
            },
            hour,
            minute,
            android.text.format.DateFormat.is24HourFormat(requireActivity()),
        )
        timePickerDialog.setOnCancelListener { _ ->
            inputField?.setText(null)
            inputField?.clearFocus()
        }

        timePickerDialog.show()
    }


    /**
     * Requirements are checked only for required questions: RADIO and CHECK need at least one
     * selected record, and TEXT and DATE need a non-empty answer. Callers other than the text
     * watcher pass true, so field validation affects the button only through typing.
     */
    private fun updateNextButton(isInputValid: Boolean) {
        var requirementsMet = true

        if (question.required == true) {
            when (question.questionType) {
                AAQuestionType.RADIO, AAQuestionType.CHECK -> {
                    requirementsMet = answers.values.any { it.questionOptionSelected == true }
                }

                AAQuestionType.TEXT, AAQuestionType.DATE -> {
                    requirementsMet = answers.values.any { it.answer?.isNotEmpty() == true }
                }

                else -> {}
            }
        }

        rightButton.isEnabled = requirementsMet && isInputValid
    }

    /**
     * Blank text counts as valid, so an empty optional field does not block the button; an empty
     * required field is blocked by the requirement check instead.
     */
    private fun validateInput(editText: EditText, text: CharSequence, count: Int): Boolean {
        if (text.isBlank()) return true

        return when (question.questionFieldType) {
            AAQuestionFieldType.TEXT -> {
                // When `validateMin` or `validateMax` is set, the matching `min` or `max` must be
                // non-null or the `!!` throws. For example, with min 3 and max 10, text "ab" fails
                // and "abc" passes.
                val lengthValid = (!question.validateMin || text.length >= question.min!!) &&
                        (!question.validateMax || text.length <= question.max!!)
                lengthValid
            }

            AAQuestionFieldType.EMAIL -> {
                // All three checks must pass: the platform email pattern plus both
                // `EmailValidator` checks.
                Patterns.EMAIL_ADDRESS.matcher(text).matches()
                        && EmailValidator.isValidEmail(text.toString())
                        && EmailValidator.validateEmailField(editText)
            }
            AAQuestionFieldType.CPF -> {
                // The mask is applied to the field before the text captured by this watcher call
                // is checked.
                applyMask("###.###.###-##", editText, count)
                CpfValidator.isValidCpf(text.toString())
            }

            AAQuestionFieldType.PHONE -> {
                applyMask("## #####-####", editText, count)
                // Valid only when exactly 11 digits remain after `DigitFilter` strips other
                // characters, which matches the "## #####-####" mask's digit count.
                DigitFilter.INSTANCE.digitsOnly(text.toString()).length == 11
            }

            AAQuestionFieldType.CEP -> ZipCodeValidator.validateZipcodeField(editText)
            else -> true
        }
    }

    /**
     * Each check box carries its option uuid as its tag; toggling it flips that record's
     * `questionOptionSelected`, so any number of options can be selected.
     */
    private fun createCheckBoxes() {
        val inflater = LayoutInflater.from(requireContext())
        val linearLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
        }
        question.options?.forEach { option ->
            val checkBox = inflater.inflate(
                R.layout.checkbox_item,
                answersContainer,
                false
            ) as MaterialCheckBox
            checkBox.id = View.generateViewId()
            checkBox.text = option?.description
            checkBox.tag = option?.uuid
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                val tag = buttonView.tag
                val uuid = tag as? String
                val answer = uuid?.let { answers[it] }
                answer?.questionOptionSelected = isChecked
                updateNextButton(true)
            }

            linearLayout.addView(checkBox)
        }
        this.answersContainer.addView(linearLayout)
    }

    /**
     * Used for DATE questions. Tapping the field opens the date picker, and the watcher then
     * validates what the picker writes.
     */
    private fun createTextInput() {
        val inflater = LayoutInflater.from(requireContext())
        val textView = inflater.inflate(
            R.layout.text_input_item,
            answersContainer,
            false
        ) as? LinearLayout
        inputField = textView?.findViewById<TextInputEditText>(R.id.text_input)


        setupTextWatcher()
        inputField?.let { editText ->
            editText.setOnClickListener { showDatePicker() }
            editText.requestFocus()
        }
        answersContainer.addView(textView)
    }


    /**
     * The group allows one checked button at a time, and `selectedRadioTag` mirrors that in the
     * records by clearing the previous record's flag before setting the new one.
     */
    private fun createRadioButtons() {

        val radioGroup = RadioGroup(requireContext())

        question.options?.forEach { option ->
            val radioButton = LayoutInflater.from(requireContext())
                .inflate(R.layout.radio_item, answersContainer, false) as? MaterialRadioButton
            radioButton?.id = View.generateViewId()
            radioButton?.tag = option?.uuid
            radioButton?.text = option?.description

            radioGroup.addView(radioButton)


            // The listener is set again on each loop pass; the last assignment replaces the
            // earlier ones, and all of them behave the same.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val selectedTag = group.findViewById<RadioButton>(checkedId).tag as? String

                if (selectedTag != null) {

                    selectedRadioTag?.let { previousTag ->
                        answers[previousTag]?.questionOptionSelected = false
                    }

                    answers[selectedTag]?.questionOptionSelected = true

                    selectedRadioTag = selectedTag

                }

                updateNextButton(true)
            }
        }
        this.answersContainer.addView(radioGroup)
    }

    /**
     * Used for TEXT questions; the keyboard type follows the field type, with a number pad for
     * CPF, phone and CEP.
     */
    private fun createTextField() {
        val textField = LayoutInflater.from(requireContext())
            .inflate(
                R.layout.text_field_item,
                answersContainer,
                false
            ) as LinearLayoutCompat
        inputField = textField.findViewById(R.id.text_field)
        setupTextWatcher()
        inputField?.let { editText ->
            when (question.questionFieldType) {
                AAQuestionFieldType.TEXT -> editText.inputType = InputType.TYPE_CLASS_TEXT
                AAQuestionFieldType.EMAIL -> editText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

                AAQuestionFieldType.CPF, AAQuestionFieldType.PHONE, AAQuestionFieldType.CEP -> {
                    editText.inputType = InputType.TYPE_CLASS_NUMBER
                }

                else -> {}
            }

            // The Done action clicks forward only when the button is already enabled. The listener
            // returns true for every action, so the field consumes all editor actions.
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && rightButton.isEnabled) {
                    rightButton.performClick()
                }
                true
            }
        }
        this.answersContainer.addView(textField)
    }

    /**
     * Cancels any pending header download so that it cannot touch views after the fragment is
     * gone.
     */
    override fun onDestroy() {
        imageJob?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The label is refreshed on every resume, because `isLastPage` depends on the activity's
        // current state.
        rightButton.text = if (pollActivity.isLastPage) {
            this.context?.getString(R.string.finish)
        } else {
            this.context?.getString(R.string.next)
        }

        // Only TEXT questions take focus; a DATE field is not focused here, and the keyboard is
        // hidden so it is not left open from a previous page.
        if (question.questionType == AAQuestionType.TEXT) {
            inputField?.requestFocus()
        } else {
            hideKeyboard()
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads the header only when the layout header has a non-empty image URL.
        if (layoutHeader?.image?.isNullOrEmpty() == false){
            loadHeaderImage(layoutHeader.image!!)
        }

        when (question.questionType) {
            AAQuestionType.RADIO -> createRadioButtons()
            AAQuestionType.CHECK -> createCheckBoxes()
            AAQuestionType.DATE -> createTextInput()
            AAQuestionType.TEXT -> createTextField()
            else -> { }
        }

        titleLabel.text = question.title

        leftButton.setOnClickListener {
            // Stops the header download before the activity moves back a page.
            imageJob?.cancel()
            pollActivity.goToPreviousPage()
        }

        // After submitting, the back button's visibility is recomputed, because the activity may
        // allow going back only after an answer.
        rightButton.setOnClickListener {
            submitAnswers()
            inputField?.clearFocus()
            leftButton.visibility = if (pollActivity.isBackAllowed()) View.VISIBLE else View.GONE
        }

        // Records are built after the views, and the button's initial state is computed after
        // that, so the required check sees the records.
        buildAnswers()
        updateNextButton(true) // estado inicial

        // Estado do botão voltar
        leftButton.visibility = if (pollActivity.isBackAllowed()) View.VISIBLE else View.GONE


    }

}
