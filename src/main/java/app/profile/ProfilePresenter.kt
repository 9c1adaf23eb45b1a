/*
 * Connects the profile view to stored user preferences: it saves and loads name and email through
 * UserPrefs, validates input, maps profile action strings for display and forwards clicks to the
 * view. A null view makes every view call a no-op.
 */
package app.profile

import android.util.Patterns
import extensions.safeGreaterThan
import br.com.bellalio.clarofree.core.model.home.CFProfileAction
import br.com.bellalio.clarofree.util.UserPrefs

class ProfilePresenter(private var view: ProfileView?) : ProfileContract {

    override fun onStart() {

    }

    override fun saveUser(email: String, name: String) {

        // Arguments go name first, then email, the reverse of this method's parameters.
        UserPrefs.updateUser(name,email)

        view?.onUserSaved()
    }

    override fun isValidEmail(text: String): Boolean {

        return Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    override fun onLoginClick() {

        view?.openLogin()
    }

    override fun onLogoutClick() {

        view?.performLogout()
    }

    override fun loadUserData() {

        val user = UserPrefs.getUser()

        // A null user or null field leaves the view untouched; an empty field sets an empty
        // string.
        user?.run {

            name?.run {
                if (length > 0) {
                    view?.setName(this)
                } else {
                    view?.setName("")
                }
            }
        }

        user?.run {

            email?.run {
                if (length > 0) {
                    view?.setEmail(this)
                } else {
                    view?.setEmail("")
                }
            }
        }
    }

    override fun showProfileActions(profileActions: Array<String>) {

        CFProfileAction(profileActions.toList()).toDTOType().run {

            // Actions are pushed only when the mapped result is non-empty; otherwise the view is
            // not called.
            if (!isNullOrEmpty()) {
                view?.setProfileActions(this)
            }
        }
    }

    /**
     * safeGreaterThan is compared to true, so a null result counts as invalid.
     */
    override fun isValidText(text: String) =
        text.isNotBlank() && safeGreaterThan(text.length, 0) == true

    override fun onHelpClick() {
        view?.openHelp()
    }

    fun setView(view: ProfileView?) {
        this.view = view
    }

    override fun onBackClick() {

        view?.goBack()
    }

    override fun onResume() {
        view?.refreshView()

        // Logout: the stored session ends, and the app relaunches into the login when there was one.
        if (UserPrefs.shouldRelaunch()) {
            view?.showLoggedInOptions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
