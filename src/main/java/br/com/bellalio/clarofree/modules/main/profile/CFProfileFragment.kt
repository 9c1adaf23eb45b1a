/*
 * Profile screen fragment that acts as the MVP view for a ProfilePresenter. When the view is
 * created it attaches the presenter, passes it the string-array of action labels, asks it to load
 * user data and wires the email and name fields. Each keystroke in either field re-validates both
 * through the presenter, and save sends the current text to saveUser. The presenter drives the
 * screen back through the ProfileView overrides, which fill fields, open documents, show dialogs
 * or replace the action list. The binding exists only between onCreateView and onDestroyView, and
 * getBinding throws outside that window.
 */
package br.com.bellalio.clarofree.modules.main.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.hide
import app.profile.ProfileContract
import app.profile.ProfilePresenter
import app.profile.ProfileView
import app.ui.base.BaseMvpFragment
import br.com.bellalio.clarofree.core.model.home.CFProfileActionDTO
import br.com.bellalio.clarofree.core.model.home.CFProfileActionType
import br.com.bellalio.clarofree.modules.launch.CFLaunchScreenActivity
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.CFDialogUtil
import br.com.bellalio.clarofree.utils.PdfLinkOpener
import com.adfone.timfun.R
import ui.binding.FragmentProfileBinding

class CFProfileFragment : BaseMvpFragment<ProfileContract>(R.layout.fragment_profile), ProfileView {

    /**
     * Held only while the view exists; nulled in onDestroyView so the fragment does not keep the
     * destroyed view hierarchy alive.
     */
    private var binding: FragmentProfileBinding? = null

    /**
     * Non-null accessor used by every method below; it throws a RuntimeException if called before
     * onCreateView or after onDestroyView.
     */
    private fun getBinding(): FragmentProfileBinding {
        return binding
            ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the getPresenter()?. calls that follow, which silently do nothing
        // whenever it yields null.
        attachPresenter(ProfilePresenter(this))
        getPresenter()?.showProfileActions(mContext.resources.getStringArray(R.array.actions))
        getPresenter()?.loadUserData()
        setupListeners()

        getBinding().versionText.text = getString(
            R.string.about_activity_version_text,
            "2.1.0.0"
        )
    }

    private fun setupListeners() {
        getBinding().apply {
            // Both watchers act only in onTextChanged, so any change to either field recomputes
            // the save button state, including setText from setEmail or setName.
            emailEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    updateSubmitButton()
                }

            })

            nameEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    updateSubmitButton()
                }
            })

            saveButton.setOnClickListener { onSubmitClicked() }
        }
    }

    /**
     * Comparing with == true makes a missing presenter count as invalid. For example, emailValid
     * true and nameValid false gives false, so the button stays disabled.
     */
    private fun updateSubmitButton() {
        val emailValid =
            getPresenter()?.isValidEmail(getBinding().emailEdit.text.toString()) == true
        val nameValid = getPresenter()?.isValidText(getBinding().nameEdit.text.toString()) == true
        getBinding().saveButton.isEnabled = emailValid && nameValid
    }

    /**
     * Sends the raw field text and does not validate again; it relies on the button being enabled
     * only after updateSubmitButton passed.
     */
    private fun onSubmitClicked() {
        getPresenter()?.saveUser(
            getBinding().emailEdit.text.toString(),
            getBinding().nameEdit.text.toString()
        )
    }

    override fun showLoggedInOptions() {
        CFLaunchScreenActivity.start(mContext, false)
    }

    override fun setEmail(email: String) {
        getBinding().emailEdit.setText(email)
    }

    override fun setName(name: String) {
        getBinding().nameEdit.setText(name)
    }

    override fun openHelp() {
        PdfLinkOpener.openAboutTerms(requireView())
    }

    override fun openLogin() {
        PdfLinkOpener.openBonusMais(requireView())
    }

    override fun performLogout() {
        // Confirming hands off to the presenter's onResume, while the negative button only
        // dismisses the dialog.
        CFDialogUtil.showChooseOptionDialog(
            mContext,
            getString(R.string.logout_dialog_title),
            getString(R.string.logout_dialog_text),
            getString(R.string.logout_dialog_positive_btn),
            { _, _ ->
                getPresenter()?.onResume()
            },
            getString(R.string.logout_dialog_negative_btn),
            { dialog, _ -> dialog.dismiss() }
        )
    }

    override fun onUserSaved() {
        CFDialogUtil.showDialog(
            mContext,
            mContext.getString(R.string.faq_dialog_success_title),
            mContext.getString(R.string.profile_user_created),
            mContext.getString(com.tapjoy.sdk.R.string.ok),
            { dialog, _ ->
                getBinding().emailEdit.clearFocus()
                getBinding().nameLayout.clearFocus()
                // The button is disabled and hidden. Later typing re-enables it through
                // updateSubmitButton, but nothing shown here makes it visible again.
                getBinding().saveButton.apply {
                    isEnabled = false
                    hide()
                }
                dialog?.dismiss()
            }
        )
    }

    override fun refreshView() {
        AdsSessionHelper(mContext).refreshFcmToken()
    }

    override fun goBack() {
        PdfLinkOpener.openPrivacyPolicy(requireView())
    }

    override fun setProfileActions(actionsDTO: List<CFProfileActionDTO>) {
        // Each call installs a new adapter. Taps are routed by item.type to the matching presenter
        // handler, and types other than these four are ignored.
        getBinding().actionsList.adapter = ProfileAdapter(
            actionsDTO,
            object : ProfileAdapter.ActionListener {
                override fun onActionClick(item: CFProfileActionDTO) {
                    when (item.type) {
                        CFProfileActionType.TERMS -> {
                            getPresenter()?.onHelpClick()
                        }

                        CFProfileActionType.PRIVACY -> {
                            getPresenter()?.onBackClick()
                        }

                        CFProfileActionType.BONUS_MAIS -> {
                            getPresenter()?.onLoginClick()
                        }

                        CFProfileActionType.LOGOUT -> {
                            getPresenter()?.onLogoutClick()
                        }

                        else -> {
                        }
                    }
                }
            }
        )
    }
}
