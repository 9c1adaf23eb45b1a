/*
 * Provides a base screen that keeps one presenter, lays full-screen loading, error and empty
 * overlays over a given view group, shows dialogs and forwards pause and resume to IronSource.
 * Loading and error overlays share the loadingOverlay field, so showing either one first detaches
 * the previous one and only one of them is on screen at a time. The empty overlay has its own
 * field and can sit alongside them. mContext is only set in onCreate, so the dialog methods must
 * not run before it.
 */
package app.ui.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import extensions.hide
import extensions.show
import br.com.bellalio.clarofree.modules.launch.CFLaunchScreenActivity
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.CFDialogUtil
import br.com.bellalio.clarofree.util.UserPrefs
import com.adfone.timfun.R
import com.afollestad.materialdialogs.MaterialDialog
import com.ironsource.mediationsdk.IronSource

/**
 * T is expected to be a BasePresenter type, because the presenter setter casts the value to
 * BasePresenter and fails with ClassCastException otherwise.
 */
open class BaseActivity<T> : AppCompatActivity(), BaseView {

    lateinit var mContext: Context
    /**
     * Holds only the dialog from showTitledDialog, so dismissDialog closes that one and not the
     * error dialogs shown through CFDialogUtil.
     */
    private var dialog: MaterialDialog? = null
    /**
     * Holds the loading overlay or the error overlay, whichever was shown last.
     */
    var loadingOverlay: View? = null
    var emptyOverlay: View? = null
    private var basePresenter: BasePresenter<out BaseView>? = null

    /**
     * The screen itself, for the code that needs a Context.
     */
    val context: Context
        get() = this

    /**
     * Both accessors share one JVM name, and their signatures still differ because the setter
     * takes an argument. The getter casts back to T without a check.
     */
    var presenter: T?
        @JvmName("presenter") get() = getPresenter()
        @JvmName("presenter") set(value) = setPresenter(value as BasePresenter<out BaseView>?)

    fun getPresenter(): T? {
        return basePresenter as T
    }

    fun setPresenter(presenter: BasePresenter<out BaseView>?) {
        this.basePresenter = presenter
    }

    /**
     * Returns early when there is no group or no overlay. Otherwise it removes the overlay from
     * the given group and clears the field, so callers pass the group that holds it.
     */
    fun hideErrorOverlay(rootView: ViewGroup? = window.decorView.rootView as? ViewGroup) {
        if (rootView == null || loadingOverlay == null) return

        rootView.let {
            it.removeView(loadingOverlay)
            loadingOverlay = null
        }
    }

    fun showEmptyOverlay(
        rootView: View? = null,
        emptyTitle: String? = null,
        emptyText: String? = null,
        btnText: String? = null,
        listener: View.OnClickListener? = null
    ) {

        if (emptyOverlay != null) {
            (emptyOverlay?.parent as? ViewGroup)?.removeView(emptyOverlay)
            emptyOverlay = null
        }

        (rootView as? ViewGroup)?.let {
            // The view is inflated with no parent, so the layout root's own layout parameters are
            // dropped and addView gives it the group's default ones.
            emptyOverlay = layoutInflater.inflate(R.layout.comp_empty, null)

            emptyTitle?.let {
                emptyOverlay?.findViewById<AppCompatTextView>(R.id.comp_empty_text)?.text = it
            }

            emptyText?.let {
                emptyOverlay?.findViewById<AppCompatTextView>(R.id.comp_empty_description)?.text = it
            }

            btnText?.let {
                emptyOverlay?.findViewById<Button>(R.id.comp_empty_btn)?.text = btnText
            }

            // The button shows only when a listener is given and is hidden otherwise. Text set
            // from btnText therefore shows only if a listener is also passed.
            listener?.let {
                emptyOverlay?.findViewById<Button>(R.id.comp_empty_btn)?.apply {
                    setOnClickListener(listener)
                    show()
                }
            } ?: run {
                emptyOverlay?.findViewById<Button>(R.id.comp_empty_btn)?.apply {
                    hide()
                }
            }

            // Adding at childCount puts the overlay last, so it draws above the group's other
            // children.
            it.addView(emptyOverlay, it.childCount)
        }
    }

    /**
     * If rootView is not a ViewGroup, nothing is added and the field stays null after the old
     * overlay is removed.
     */
    fun showLoadingOverlay(rootView: View?) {

        if (loadingOverlay != null) {
            // This removes the previous overlay from the parent that actually holds it.
            hideErrorOverlay(loadingOverlay?.parent as? ViewGroup)
        }

        (rootView as? ViewGroup)?.let {
            loadingOverlay = layoutInflater.inflate(R.layout.comp_loading, null)
            it.addView(loadingOverlay, it.childCount)
        }
    }

    /**
     * The root defaults to the window's decor root, so with no argument the error covers the whole
     * window.
     */
    fun showErrorOverlay(
        title: String? = null,
        text: String? = null,
        listener: View.OnClickListener? = null,
        rootView: ViewGroup? = window.decorView.rootView as? ViewGroup
    ) {

        // The loading and error overlays share one field, so the previous one is detached from
        // the parent that holds it before the field is overwritten.
        if (loadingOverlay != null) hideErrorOverlay(loadingOverlay?.parent as? ViewGroup)

        rootView?.let {
            loadingOverlay = layoutInflater.inflate(R.layout.comp_error, null)

            title?.let {
                loadingOverlay?.findViewById<TextView>(R.id.comp_error_text)?.text = it
            }

            text?.let {
                loadingOverlay?.findViewById<Button>(R.id.comp_error_btn)?.text = it
            }

            listener?.let {
                loadingOverlay?.findViewById<Button>(R.id.comp_error_btn)?.setOnClickListener(it)
            }

            it.addView(loadingOverlay, it.childCount)
        }
    }

    /**
     * The null-safe check makes this a no-op when no titled dialog exists or it is already closed.
     */
    override fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a fresh unattached View stands in so the call still gets a token
        // argument.
        inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    override fun showNoInternetDialog() {
        dismissDialog()

        val title = getString(R.string.error_title)
        val message = getString(R.string.no_internet_connection)

        CFDialogUtil.showErrorDialog(mContext, title, message)
    }

    override fun showGenericErrorDialog() {
        dismissDialog()

        val title = getString(R.string.error_title)
        val message = getString(R.string.generic_error)

        CFDialogUtil.showErrorDialog(mContext, title, message)
    }

    override fun showSessionExpiredDialog() {
        val title = getString(R.string.session_expired_dialog_title)
        val message = getString(R.string.session_expired_dialog_text)
        // The relaunch logic runs only when the user presses the dialog's button.
        CFDialogUtil.showErrorDialog(mContext, title, message, DialogInterface.OnClickListener { _, _ -> onSessionExpiredConfirmed() })
    }

    private fun onSessionExpiredConfirmed() {
        val helper = AdsSessionHelper(mContext)
        helper.refreshFcmToken()
        // The launch screen is started only when UserPrefs allows it; otherwise only the token
        // refresh happens.
        if (UserPrefs.shouldRelaunch()) CFLaunchScreenActivity.start(mContext)
    }

    /**
     * An overlay with no parent is left untouched, and the field keeps pointing at it.
     */
    fun removeLoadingOverlay() {
        // The overlay is removed from whichever parent holds it
        (loadingOverlay?.parent as? ViewGroup)?.let {
            if (loadingOverlay != null) {
                it.removeView(loadingOverlay)
                loadingOverlay = null
            }
        }
    }

    override fun showTitledDialog(title: String, text: String, cancelListener: DialogInterface.OnCancelListener) {
        this.dialog = CFDialogUtil.showLoadingDialog(mContext, title, text, cancelListener)
    }

    open fun setupToolbar(title: String, toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = title
    }

    override fun showAlertDialog(title: String, text: String, listener: DialogInterface.OnClickListener?) {
        CFDialogUtil.showErrorDialog(mContext, title, text, listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so dialog calls made earlier would throw
        // UninitializedPropertyAccessException.
        mContext = this
    }

    override fun onDestroy() {
        // The presenter is released before super.onDestroy, so it can still reach the screen while
        // it shuts down.
        basePresenter?.onDestroy()
        basePresenter = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow from setupToolbar arrives as android.R.id.home and is handled as
        // a back press.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // IronSource is told about each pause and resume so it follows this screen's lifecycle.
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

}
