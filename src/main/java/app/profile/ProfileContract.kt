package app.profile

import app.ui.base.BasePresenter

/**
 * The profile screen's presenter: the user's name and e-mail kept on the device, the checks of
 * both, and the actions of the list (terms, privacy, bonus rules, logout).
 */
interface ProfileContract : BasePresenter<ProfileView> {
    fun saveUser(email: String, name: String)

    fun isValidEmail(text: String): Boolean

    fun isValidText(text: String): Boolean

    fun loadUserData()

    fun showProfileActions(profileActions: Array<String>)

    fun onHelpClick()

    fun onBackClick()

    fun onLoginClick()

    fun onLogoutClick()
}
