package app.ui.base

import android.content.DialogInterface

/**
 * What every screen offers its presenter: the shared dialogs. BaseActivity and BaseMvpFragment
 * implement them.
 */
interface BaseView {
    fun dismissDialog()

    fun showNoInternetDialog()

    fun showGenericErrorDialog()

    fun showSessionExpiredDialog()

    fun showTitledDialog(title: String, text: String, cancelListener: DialogInterface.OnCancelListener)

    fun showAlertDialog(title: String, text: String, listener: DialogInterface.OnClickListener?)

    /**
     * A dialog with a title and a message and nothing to wait for.
     */
    fun showTitledDialog(title: String, message: String) {
        showAlertDialog(title, message, null)
    }

    /**
     * The server refused the session token.
     */
    fun onAuthError() {
        showSessionExpiredDialog()
    }
}
