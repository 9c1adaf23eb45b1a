/*
 * Drives the share screen: it reads the stored user and remote-config text and tells the view what
 * to show. Each handler calls view methods through a nullable reference, so nothing happens once
 * setView(null) clears it.
 */
package br.com.bellalio.clarofree.modules.mgm.share

import br.com.bellalio.clarofree.util.CFDynamicLinkHelper
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.UserPrefs

class CFMGMSharePresenter(
    private var view: MgmShareScreen?,
    private val mDynamicLinkHelper: CFDynamicLinkHelper
) : MgmSharePresenter {

    //
    // Interface methods.
    //

    override fun onInviteClicked() {
        view?.hideProgress()

        // The view is read when the callback fires, so if the view was cleared by then, no share
        // intent is shown.
        mDynamicLinkHelper.createMgmDynamicLink {
            view?.showShareIntent(it)
        }
    }

    override fun onLinkCopied() {
        // With no stored user, no copy happens and no message is shown.
        UserPrefs.getUser()?.let {
            view?.showMessage(it.id)
        }
    }

    override fun onSendMessage() {
        view?.showEmptyState()
    }

    override fun onDismiss() {
        // The dot is escaped, so a match must end in a literal period; for example "30  moedas."
        // matches, but "30 moedas" does not.
        val regex = Regex("\\d+\\s+moedas\\.")
        val text = CFFirebaseRemoteConfigWrapper.getMgmShareDescription()
        view?.showMaskedText(
            regex,
            text
        )
    }

    fun setView(view: MgmShareScreen?) {
        this.view = view
    }

    override fun onPause() {}

    override fun start() {
        UserPrefs.getUser()?.let {
            view?.showLink(it.id)
        }
    }
}
