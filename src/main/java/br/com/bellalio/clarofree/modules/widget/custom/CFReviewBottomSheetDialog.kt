/*
 * Shows a bottom-sheet review prompt that first asks the user to rate the app positively or
 * negatively. A positive answer opens the store listing, and a negative one replaces the prompt
 * with a feedback form inside the same dialog. Every stage is inflated into one CoordinatorLayout,
 * so view lookups only see the stage currently shown. Form fields store their validity in their
 * view tags, and the send button is enabled only when all three tags are true. Sending posts the
 * form on a main-thread coroutine and then shows either a success layout or a retry dialog, while
 * CFReviewHelper.scheduleNextShow gets a different delay on each exit path.
 */
package br.com.bellalio.clarofree.modules.widget.custom

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import br.com.bellalio.clarofree.core.model.faq.contact.CFContactFeedbackPost
import br.com.bellalio.clarofree.core.model.feedback.CFFeedbackTopic
import br.com.bellalio.clarofree.core.model.feedback.CFReviewType
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.CFDialogUtil
import br.com.bellalio.clarofree.util.CFReviewHelper
import br.com.bellalio.clarofree.util.UserPrefs
import com.adfone.timfun.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.haroldadmin.cnradapter.NetworkResponse
import extensions.safeGreaterThan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import config.AAEventsConfigBuilder

/**
 * The hosting Activity is kept alongside the dialog context because the store intents are started
 * through it.
 */
class CFReviewBottomSheetDialog(
    private val activity: Activity,
    private val reviewType: CFReviewType
) : BottomSheetDialog(activity, R.style.CFStoreBottomSheetStyle) {
    /**
     * This is the single container for every stage, and each stage's views replace the previous
     * ones.
     */
    private val rootLayout = CoordinatorLayout(context)
    private val contextProvider = CFCoroutineContextProvider()
    /**
     * Coroutines run on the main context so the response handler can update views directly.
     */
    private val coroutineScope = CoroutineScope(contextProvider.mainContext)
    private val feedbackApi = AAEventsConfigBuilder().build(context)
    /**
     * This is set only after a successful feedback post, and the cancel listener reads it to pick
     * 7 instead of 3.
     */
    private var positiveRated = false

    /**
     * Each lazy lookup resolves against whatever layout is present on first access and keeps that
     * result. They are first touched in setupReviewForm, after the reason layout has been
     * inflated.
     */
    private val emailLayout by lazy { findViewById<TextInputLayout>(R.id.review_email) }
    private val emailEditText by lazy { findViewById<TextInputEditText>(R.id.review_email_edit_text) }
    private val descriptionLayout by lazy { findViewById<TextInputLayout>(R.id.review_description) }
    private val descriptionEditText by lazy { findViewById<TextInputEditText>(R.id.review_description_edit_text) }
    private val topicDropdown by lazy { findViewById<AutoCompleteTextView>(R.id.review_auto_complete) }
    private val sendButton by lazy { findViewById<Button>(R.id.review_reason_send) }
    private val loadingView by lazy { findViewById<View>(R.id.review_reason_loading) }

    init {
        // The content view must be set before showRateOptions, because that method inflates into
        // rootLayout and then finds views through the dialog.
        setContentView(rootLayout, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        showRateOptions()
        // Cancelling, by back press or an outside tap, reschedules the prompt with 7 after a
        // successful send and with 3 otherwise.
        setOnCancelListener {
            if(positiveRated) CFReviewHelper.scheduleNextShow(7) else CFReviewHelper.scheduleNextShow(3)
        }
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    private fun buildFeedbackPost(): CFContactFeedbackPost = CFContactFeedbackPost(
        emailEditText?.text.toString(),
        CFFeedbackTopic.getEnumByTopic(topicDropdown?.text.toString()),
        descriptionEditText?.text.toString(),
    )

    /**
     * This yields one label per CFFeedbackTopic in enum order, and topics without their own case
     * share the "other" string. buildFeedbackPost maps the chosen label back to a topic through
     * getEnumByTopic.
     */
    private fun buildTopicLabels(): List<String> =
        CFFeedbackTopic.values().map { topic ->
            context.getString(
                when (topic) {
                    CFFeedbackTopic.COMPLIMENT ->           R.string.faq_contact_dropdown_compliment
                    CFFeedbackTopic.SUGGEST ->              R.string.faq_contact_dropdown_suggest
                    CFFeedbackTopic.COINS_NOT_RECEIVED ->   R.string.faq_contact_dropdown_coins_not_received
                    CFFeedbackTopic.PACKAGE_NOT_RECEIVED -> R.string.faq_contact_dropdown_package_not_received
                    CFFeedbackTopic.CANT_SEE_ADS ->         R.string.faq_contact_dropdown_cannot_see_ads
                    else ->                                 R.string.faq_contact_dropdown_other
                }
            )
        }

    // ─── Form ──────────────────────────────────────────────────────────────────

    private fun setupReviewForm() {
        // This runs before prefilling, so the button starts disabled. A prefilled email sets its
        // tag but does not re-evaluate the button until a watched field changes.
        updateSendButton()
        setupTopicAdapter()

        // The stored email is filled in only when it is non-blank. Because setText runs before the
        // watcher is attached, its validity is written to the tag here instead.
        UserPrefs.getUser()?.let { user ->
            val email = user.email
            if (email != null && email.isNotBlank()) {
                emailEditText?.setText(user.email)
                emailEditText?.tag = isEmailValid(email)
            }
        }

        // Each edit revalidates the address, shows or clears the inline error, records the result
        // in the tag and refreshes the send button.
        emailEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isEmailValid(s.toString())) {
                    emailLayout?.error = null
                    emailEditText?.tag = true
                } else {
                    emailLayout?.error = emailLayout?.context?.getString(R.string.faq_contact_email_error)
                    emailEditText?.tag = false
                }
                updateSendButton()
            }
        })

        // The keyboard's Next action opens the topic list, and returning false keeps the default
        // IME handling.
        emailEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) topicDropdown?.showDropDown()
            false
        }

        // This follows the same validate, tag and refresh pattern as the email watcher, applied to
        // the description.
        descriptionEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isDescriptionValid(s.toString())) {
                    descriptionLayout?.error = null
                    descriptionEditText?.tag = true
                } else {
                    descriptionLayout?.error = descriptionLayout?.context?.getString(R.string.faq_contact_description_error)
                    descriptionEditText?.tag = false
                }
                updateSendButton()
            }
        })

        // Any selection counts as valid, and nothing resets the tag afterwards. Focus then moves
        // to the description field.
        topicDropdown?.setOnItemClickListener { _, _, _, _ ->
            topicDropdown?.tag = true
            topicDropdown?.clearFocus()
            descriptionEditText?.requestFocus()
            updateSendButton()
        }

        sendButton?.setOnClickListener { confirmSend() }
    }

    // ─── Review actions ────────────────────────────────────────────────────────

    private fun isEmailValid(email: String): Boolean =
        android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * A string of only spaces fails isNotBlank before the length check is reached.
     */
    private fun isDescriptionValid(description: String): Boolean =
        description.isNotBlank() && safeGreaterThan(description.length, 0) == true

    /**
     * The market: scheme is tried first, and if no app handles it, the ActivityNotFoundException
     * falls back to the play_store_url resource. Either way the review is marked answered and the
     * dialog closes.
     */
    private fun openStoreRating() {
        val appPackage = context.packageName
        try {
            with(Intent.parseUri("market://details?id=$appPackage", 0)) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            with(Intent.parseUri(context.getString(R.string.play_store_url), 0)) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
            }
        }
        CFReviewHelper.markAnswered()
        dismiss()
    }

    private fun sendReview(data: CFContactFeedbackPost) {
        // The email is saved on the user before the request, so it is prefilled next time whatever
        // the outcome.
        UserPrefs.updateUser(_email = data.email)

        // The button is swapped for the loader while the request is in flight.
        sendButton?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE

        coroutineScope.launch {
            // A null API or any non-Success response, such as an HTTP or network error, takes the
            // error branch.
            val response = feedbackApi?.postFeedback(data)

            loadingView?.visibility = View.GONE
            // After success the button stays hidden, since the success layout replaces the form.
            sendButton?.visibility = if (response !is NetworkResponse.Success) View.VISIBLE else View.GONE

            if (response is NetworkResponse.Success) {
                showSuccessLayout()
                positiveRated = true
                CFReviewHelper.scheduleNextShow(7)
                // Inside launch the receiver is the coroutine's own scope, so this cancel() stops
                // only the launched job.
                cancel()
            } else {
                cancel()
                showSendError()
            }
        }
    }

    // ─── Dialog states ─────────────────────────────────────────────────────────

    private fun inflateLayout(layoutId: Int) {
        // Old views are cleared first so findViewById resolves ids from the new stage only.
        rootLayout.removeAllViews()
        layoutInflater.inflate(layoutId, rootLayout)
    }

    private fun showReasonLayout() {
        // The form setup must come after inflation, because its lookups need the reason layout's
        // views.
        inflateLayout(R.layout.dialog_review_reason)
        setupReviewForm()
    }

    private fun showRateOptions() {
        inflateLayout(R.layout.dialog_rate_options)

        // These are looked up directly rather than lazily, because this layout is inflated fresh
        // on every call.
        val title         = findViewById<TextView>(R.id.review_options_title)
        val reviewButtons = findViewById<View>(R.id.review_options_review_buttons)
        val negativeBtn   = findViewById<View>(R.id.review_options_review_negative)
        val positiveBtn   = findViewById<View>(R.id.review_options_review_positive)

        // On the positive path the buttons are hidden, the store is opened, the prompt is
        // rescheduled with 30 and a click event is logged.
        positiveBtn?.setOnClickListener {
            reviewButtons?.visibility = View.GONE

            title?.setText(R.string.review_options_title)
            openStoreRating()
            dismiss()
            CFReviewHelper.scheduleNextShow(30)
            AnalyticsLogger.logEvent(context,"rating_positive_btn_clicked")
        }
        // On the negative path the prompt is replaced by the feedback form within the same dialog.
        negativeBtn?.setOnClickListener {
            showReasonLayout()
            AnalyticsLogger.logEvent(context,"rating_negative_btn_clicked")
        }
    }

    private fun showSuccessLayout() {
        // The success layout's continue button only closes the dialog.
        inflateLayout(R.layout.dialog_review_success)

        findViewById<View>(R.id.review_success_continue)?.setOnClickListener {
            dismiss()
        }
    }

    private fun setupTopicAdapter() {
        // The labels from buildTopicLabels are shown with list_faq_contact_item as the row layout.
        topicDropdown?.setAdapter(
            ArrayAdapter<String>(context, R.layout.list_faq_contact_item, buildTopicLabels())
        )
    }

    // ─── UI guards ────────────────────────────────────────────────────────────

    private fun updateSendButton() {
        // All three tags must equal true exactly, so a field that was never validated, with a null
        // tag, keeps the button disabled.
        sendButton?.isEnabled = emailEditText?.tag == true &&
                topicDropdown?.tag == true &&
                descriptionEditText?.tag == true
    }

    private fun confirmSend() {
        // The user is asked to confirm the address, which is echoed in the message. The post is
        // built from the field values at the moment "send" is tapped.
        CFDialogUtil.showChooseOptionDialog(
            context,
            context.getString(R.string.faq_dialog_confirmation_title),
            context.getString(R.string.faq_dialog_confirmation_mail_format, emailEditText?.text.toString()),
            context.getString(R.string.send),
            { dialog, _ -> sendReview(buildFeedbackPost()); dialog?.dismiss() },
            context.getString(R.string.faq_dialog_confirmation_edit_info),
            { dialog, _ -> dialog?.dismiss() }
        )
    }

    private fun showSendError() {
        // The retry action rebuilds the post from the current field values instead of reusing the
        // failed one.
        CFDialogUtil.showChooseOptionDialog(
            context,
            context.getString(R.string.faq_dialog_error_title),
            context.getString(R.string.faq_dialog_error_message),
            context.getString(R.string.send_again),
            { dialog, _ -> sendReview(buildFeedbackPost()); dialog?.dismiss() },
            context.getString(R.string.comp_bottom_sheet_back_btn),
            { dialog, _ -> dialog?.dismiss() }
        )
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    override fun onStart() {
        super.onStart()
        // The sheet opens fully expanded instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The caller's listener is wrapped so the coroutine scope is cancelled before it is called.
     * The rating_dismiss event is logged when a listener is registered.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        AnalyticsLogger.logEvent(context, "rating_dismiss")
        super.setOnDismissListener { dialog ->
            coroutineScope.cancel()
            listener?.onDismiss(dialog)
        }
    }

    override fun show() {
        // The log entry is written before the dialog is displayed.
        Logger.log("Showing user feedback dialog")
        super.show()
    }
}
