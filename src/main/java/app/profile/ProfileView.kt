/*
 * Lists what the profile screen shows and does at its presenter's call: name, e-mail, actions,
 * navigation, logout and refresh.
 */
package app.profile

import app.ui.base.BaseView
import br.com.bellalio.clarofree.core.model.home.CFProfileActionDTO

interface ProfileView : BaseView {
    fun setName(name: String)

    fun setEmail(email: String)

    fun setProfileActions(actions: List<CFProfileActionDTO>)

    fun onUserSaved()

    fun openHelp()

    fun goBack()

    fun openLogin()

    fun performLogout()

    fun refreshView()

    fun showLoggedInOptions()
}
