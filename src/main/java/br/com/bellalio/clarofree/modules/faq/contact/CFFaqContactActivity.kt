/*
 * Runs a contact form with an email field, a subject dropdown and a description field, validating
 * input as the user types and handing submissions to a presenter. Each field's validity is kept as
 * a Boolean in that view's tag, and updateSubmitState reads all three tags to decide whether the
 * send button is enabled. The send button opens a confirmation dialog, and confirming saves the
 * email to UserPrefs and passes the three texts to presenter.sendRequest. The presenter calls back
 * through the view methods below to show dialogs, fill the email field or close the screen.
 */
package br.com.bellalio.clarofree.modules.faq.contact

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.util.CFDialogUtil
import br.com.bellalio.clarofree.util.CustomDialogBuilder
import br.com.bellalio.clarofree.util.UserPrefs
import com.adfone.timfun.R
import com.afollestad.materialdialogs.MaterialDialog
import ui.binding.FaqContactBinding
import config.AAEventsConfigBuilder

class CFFaqContactActivity : BaseActivity<CFFaqContactPresenter>(), FaqContactView {

    companion object {

        fun start(packageContext: Context) {
            val intent = Intent(packageContext, CFFaqContactActivity::class.java)
            packageContext.startActivity(intent)
        }
    }

    private lateinit var binding: FaqContactBinding

    private var loadingDialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FaqContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val aaConfig = AAEventsConfigBuilder().build(mContext)
        // The presenter must exist before populateDropdown runs, because that method only builds
        // the adapter when presenter is non-null.
        presenter = CFFaqContactPresenter(this, aaConfig)
        setupToolbar(mContext.getString(R.string.faq_contact_title), binding.toolbar)
        populateDropdown()
        setupDropdownEditorAction()
        bindListeners()
        // No tag is set yet at this point, so all three count as false and the send button starts
        // disabled.
        updateSubmitState()
        // The text watchers are attached before this call, so an email set through showMessage is
        // validated right away.
        presenter?.start()
    }

    private fun bindListeners() {
        binding.emailEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With no presenter, the email is treated as invalid.
                val isValid = presenter?.isValidEmail(s.toString()) ?: false
                if (isValid) {
                    binding.email.error = null
                    // The tag holds this field's validity flag, which updateSubmitState reads.
                    binding.emailEditText.tag = true
                } else {
                    binding.email.error = mContext.getString(R.string.faq_contact_email_error)
                    binding.emailEditText.tag = false
                }
                updateSubmitState()
            }
        })
        binding.descriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isValid = presenter?.isValidText(s.toString()) ?: false
                if (isValid) {
                    binding.description.error = null
                    binding.descriptionEditText.tag = true
                } else {
                    binding.description.error =
                        mContext.getString(R.string.faq_contact_description_error)
                    binding.descriptionEditText.tag = false
                }
                updateSubmitState()
            }
        })

        binding.emailEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.autoComplete.showDropDown()
            }
            // Returning false leaves the keyboard's default handling of the action in place.
            false
        }

        binding.autoComplete.setOnItemClickListener { _, _, _, _ ->
            binding.autoComplete.tag = true
            binding.autoComplete.clearFocus()
            binding.descriptionEditText.requestFocus()
            updateSubmitState()
        }

        binding.sendButton.setOnClickListener {
            showConfirmationDialog()
        }
    }

    private fun setupDropdownEditorAction() {
        binding.autoComplete.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                binding.autoComplete.performClick()
            }
            // Returning true consumes every editor action on the dropdown, not only IME_ACTION_GO.
            true
        }
    }


    private fun updateSubmitState() {
        // The as? Boolean cast treats a missing or non-Boolean tag as false, so the button is
        // enabled only when all three flags are true.
        val validEmail = (binding.emailEditText.tag as? Boolean) ?: false
        val validSubject = (binding.autoComplete.tag as? Boolean) ?: false
        val validText = (binding.descriptionEditText.tag as? Boolean) ?: false
        binding.sendButton.isEnabled = validEmail && validSubject && validText
    }

    /**
     * The six topic labels come from string resources, and the presenter turns them into the list
     * shown in the dropdown.
     */
    fun populateDropdown() {
        val compliment =
            presenter?.getMessagesByTopic(
                mContext.getString(R.string.faq_contact_dropdown_compliment),
                mContext.getString(R.string.faq_contact_dropdown_suggest),
                mContext.getString(R.string.faq_contact_dropdown_coins_not_received),
                mContext.getString(R.string.faq_contact_dropdown_package_not_received),
                mContext.getString(R.string.faq_contact_dropdown_cannot_see_ads),
                mContext.getString(R.string.faq_contact_dropdown_other),
            )
        if (compliment != null) {
            val adapter = ArrayAdapter(
                mContext,
                R.layout.list_faq_contact_item,
                compliment
            )
            binding.autoComplete.setAdapter(adapter)
        }
    }

    override fun showMessage(email: String) {
        binding.emailEditText.setText(email)
    }

    override fun showError() {
        // The dialog is kept in loadingDialog so that showSubmitted can dismiss it later.
        // Cancelling it also cancels the presenter's job.
        loadingDialog = CFDialogUtil.showLoadingDialog(mContext,
            mContext.getString(R.string.faq_dialog_loading_title),
            mContext.getString(R.string.faq_dialog_loading_message),
            DialogInterface.OnCancelListener {
                it?.dismiss()
                presenter?.cancelJob()
            })
    }

    override fun showLoading() {
        // Offers a retry that calls sendRequest again with the fields' current values, or a back
        // button that only closes the dialog.
        CFDialogUtil.showChooseOptionDialog(
            mContext,
            mContext.getString(R.string.faq_dialog_error_title),
            mContext.getString(R.string.faq_dialog_error_message),
            mContext.getString(R.string.send_again),
            { dialog, _ ->
                presenter?.sendRequest(binding.emailEditText.text.toString(),
                    binding.descriptionEditText.text.toString(),
                    binding.autoComplete.text.toString())
                dialog?.dismiss()
            },
            mContext.getString(R.string.comp_bottom_sheet_back_btn),
            { dialog, _ -> dialog?.dismiss() }
        )

    }

    override fun hideLoading() {
        // Sets result code 2002 for the calling activity and then closes this screen.
        setResult(2002)
        finish()
    }


    fun showConfirmationDialog() {
        val customDialogBuilder = CustomDialogBuilder(mContext)

        // The email is shown in the banner so the user can check it before sending. The edit
        // button only dismisses the dialog and leaves the form as it is.
        customDialogBuilder.show(
            title = mContext.getString(R.string.faq_dialog_confirmation_title),
            description = "",
            bannerDescription = binding.emailEditText.text.toString(),
            primaryText = mContext.getString(R.string.send),
            onPrimaryClick = {
                UserPrefs.updateUser(_email = binding.emailEditText.text.toString())
                presenter?.sendRequest(
                    binding.emailEditText.text.toString(),
                    binding.descriptionEditText.text.toString(),
                    binding.autoComplete.text.toString()
                )
                it.dismiss()
            },
            secondaryText = mContext.getString(R.string.faq_dialog_confirmation_edit_info),
            onSecondaryClick = {
                it.dismiss()
            }
        ).show()
    }

    override fun showSubmitted() {
        // If no loading dialog was shown, the safe call makes this do nothing.
        loadingDialog?.dismiss()
    }
}
