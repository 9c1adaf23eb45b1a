package app.ui.base

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import br.com.bellalio.clarofree.modules.launch.CFLaunchScreenActivity
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.CFDialogUtil
import br.com.bellalio.clarofree.util.UserPrefs
import com.adfone.timfun.R
import com.afollestad.materialdialogs.MaterialDialog
import extensions.hide
import extensions.show

/**
 * The fragment counterpart of BaseActivity: the presenter, the contexts, the shared dialogs and the
 * loading, error and empty overlays. Showing the loading or the error overlay starts afresh: every
 * overlay shown before goes.
 */
open class BaseMvpFragment<P : BasePresenter<*>>(@LayoutRes layoutRes: Int) : Fragment(layoutRes), BaseView {

    lateinit var mContext: Context
    private var basePresenter: P? = null
    private var dialog: MaterialDialog? = null
    private var loadingOverlay: View? = null
    private var errorOverlay: View? = null
    private var emptyOverlay: View? = null

    var presenter: P?
        @JvmName("presenter") get() = basePresenter
        @JvmName("presenter") set(value) = attachPresenter(value)

    fun getPresenter(): P? = basePresenter

    fun attachPresenter(presenter: P?) {
        this.basePresenter = presenter
    }

    /**
     * The context the fragment is attached to; all four names give the same one.
     */
    val fragmentContext: Context
        get() = requireContext()

    fun appContext(): Context = requireContext()

    fun currentContext(): Context = requireContext()

    fun requireFragmentContext(): Context = requireContext()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDestroy() {
        // As in BaseActivity, the presenter is released before super.onDestroy.
        basePresenter?.onDestroy()
        basePresenter = null
        super.onDestroy()
    }

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    // region dialogs

    /**
     * Dismisses the loading dialog. The screens override dismissDialog for their own use, so the
     * helpers below call this one.
     */
    private fun closeDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
    }

    override fun dismissDialog() = closeDialog()

    override fun showTitledDialog(title: String, text: String, cancelListener: DialogInterface.OnCancelListener) {
        closeDialog()
        // Only this loading dialog is kept, so the hide helpers close it and nothing else.
        dialog = CFDialogUtil.showLoadingDialog(mContext, title, text, cancelListener)
    }

    fun showDialog(title: String, message: String, onCancel: DialogInterface.OnCancelListener) =
        showTitledDialog(title, message, onCancel)

    fun showProgressDialog(title: String, message: String, onCancel: DialogInterface.OnCancelListener) =
        showTitledDialog(title, message, onCancel)

    fun showAlert(title: String, message: String, onCancel: DialogInterface.OnCancelListener) =
        showTitledDialog(title, message, onCancel)

    /**
     * A loading dialog with the plain texts; cancelling it only closes it.
     */
    fun showProgressDialog() =
        showTitledDialog(getString(R.string.base_loading_dialog_title), getString(R.string.base_loading_dialog_text)) { it.dismiss() }

    fun hideTitledDialog() = closeDialog()

    fun hideDialog() = closeDialog()

    fun hideProgressDialog() = closeDialog()

    fun hideAlert() = closeDialog()

    fun hideLoadingDialog() = closeDialog()

    /**
     * A dialog that tells of the failed request; its button runs onRetry. It is kept as the
     * screen's dialog, so a later retry dialog or the next load closes it.
     */
    fun showRetryDialog(onRetry: () -> Unit) {
        closeDialog()
        dialog = CFDialogUtil.showDialog(
            mContext,
            getString(R.string.error_title),
            getString(R.string.no_internet_connection),
            getString(R.string.comp_error_btn)
        ) { _, _ -> onRetry() }
    }

    override fun showNoInternetDialog() {
        closeDialog()
        CFDialogUtil.showErrorDialog(mContext, getString(R.string.error_title), getString(R.string.no_internet_connection))
    }

    override fun showGenericErrorDialog() {
        closeDialog()
        CFDialogUtil.showErrorDialog(mContext, getString(R.string.error_title), getString(R.string.generic_error))
    }

    override fun showSessionExpiredDialog() {
        val title = getString(R.string.session_expired_dialog_title)
        val message = getString(R.string.session_expired_dialog_text)
        // Confirming ends the session and relaunches the app into the login, as in BaseActivity.
        CFDialogUtil.showErrorDialog(mContext, title, message, { _, _ ->
            AdsSessionHelper(mContext).refreshFcmToken()
            if (UserPrefs.shouldRelaunch()) CFLaunchScreenActivity.start(mContext)
        })
    }

    override fun showAlertDialog(title: String, text: String, listener: DialogInterface.OnClickListener?) {
        CFDialogUtil.showErrorDialog(mContext, title, text, listener)
    }

    // endregion

    // region overlays

    private fun addOverlay(@LayoutRes layout: Int, rootView: View?): View? {
        val root = rootView as? ViewGroup ?: return null
        val overlay = layoutInflater.inflate(layout, root, false)
        // Added last, so it is drawn above the existing children.
        root.addView(overlay, root.childCount)
        return overlay
    }

    private fun removeOverlay(overlay: View?) {
        (overlay?.parent as? ViewGroup)?.removeView(overlay)
    }

    private fun removeLoadingOverlay() {
        removeOverlay(loadingOverlay)
        loadingOverlay = null
    }

    private fun removeErrorOverlay() {
        removeOverlay(errorOverlay)
        errorOverlay = null
    }

    private fun removeEmptyOverlay() {
        removeOverlay(emptyOverlay)
        emptyOverlay = null
    }

    private fun removeOverlays() {
        removeLoadingOverlay()
        removeErrorOverlay()
        removeEmptyOverlay()
    }

    fun showLoadingOverlay(rootView: View? = view) {
        removeOverlays()
        loadingOverlay = addOverlay(R.layout.comp_loading, rootView)
    }

    fun showLoadingView() = showLoadingOverlay()

    fun showProgress(rootView: View) = showLoadingOverlay(rootView)

    /**
     * The error overlay with its retry button.
     */
    private fun showErrorOverlay(rootView: View?, onRetry: (View) -> Unit) {
        removeOverlays()
        errorOverlay = addOverlay(R.layout.comp_error, rootView)
        errorOverlay?.findViewById<Button>(R.id.comp_error_btn)?.setOnClickListener { onRetry(it) }
    }

    fun showErrorWithRetry(listener: (View) -> Unit) = showErrorOverlay(view, listener)

    fun showErrorView(onRetryClick: () -> Unit) = showErrorOverlay(view) { onRetryClick() }

    fun showRetry(rootView: View, action: () -> Unit) = showErrorOverlay(rootView) { action() }

    /**
     * The empty overlay with its title; it has no button.
     */
    fun showEmptyView(rootView: View, title: String? = null) {
        removeEmptyOverlay()
        emptyOverlay = addOverlay(R.layout.comp_empty, rootView)
        title?.let { emptyOverlay?.findViewById<TextView>(R.id.comp_empty_text)?.text = it }
        emptyOverlay?.findViewById<Button>(R.id.comp_empty_btn)?.hide()
    }

    fun showMessage(rootView: View, title: String) = showEmptyView(rootView, title)

    fun hideEmptyView() = removeEmptyOverlay()

    fun hideLoading2() = removeEmptyOverlay()

    open fun hideError() = removeErrorOverlay()

    /**
     * The load ended: the loading overlay goes.
     */
    fun reloadContent() = removeLoadingOverlay()

    fun showEmptyState2() = removeLoadingOverlay()

    fun hideProgress() {
        closeDialog()
        removeLoadingOverlay()
    }

    fun dismissLoading() = hideProgress()

    /**
     * Every overlay goes from the screen, whichever root it was put in.
     */
    @Suppress("UNUSED_PARAMETER")
    fun hideOverlay(rootView: View) = removeOverlays()

    /**
     * Shows the content again: the loading dialog and every overlay go.
     */
    open fun showDialog() {
        closeDialog()
        removeOverlays()
    }

    // endregion
}
