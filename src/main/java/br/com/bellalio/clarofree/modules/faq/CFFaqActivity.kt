/*
 * Shows the FAQ list supplied by CFFaqPresenter, lets the user filter it through a SearchView, and
 * opens the contact and issue screens. onCreate inflates the binding, starts the presenter, and
 * then wires the listeners and the result launcher. The presenter delivers items after a delay, so
 * the adapter can still be null when the first query arrives. The view callbacks drive widgets the
 * names do not suggest: showLoading and hideLoading toggle the contact button, the empty state is
 * a loading overlay on faqView, and showError hides the list.
 */
package br.com.bellalio.clarofree.modules.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.core.model.faq.CFFaqItem
import br.com.bellalio.clarofree.modules.faq.contact.CFFaqContactActivity
import br.com.bellalio.clarofree.modules.faq.issue.CFFaqIssueActivity
import br.com.bellalio.clarofree.util.CFDialogUtil
import com.adfone.timfun.R
import ui.binding.ActivityFaqBinding
import extensions.hide
import extensions.show

class CFFaqActivity : BaseActivity<CFFaqPresenter>(), FaqView {

    private lateinit var mBinding: ActivityFaqBinding
    private lateinit var mStartActivityForResult: ActivityResultLauncher<Intent>

    /**
     * Stays null until showFaqItems runs, and each call replaces it with a new adapter built from
     * the given list.
     */
    private var faqAdapter: FaqAdapter? = null

    private fun setupListeners() {

        mBinding.button.setOnClickListener(this::openContactScreen)

        mBinding.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning false leaves submission to the SearchView's default handling, since
            // filtering already happens on every text change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // The safe calls make typing before the list arrives a no-op rather than a crash.
                faqAdapter?.filter?.filter(newText)
                return true
            }
        })
    }

    private fun openContactScreen(view: View) {
        mStartActivityForResult.launch(Intent(mContext, CFFaqContactActivity::class.java))
    }

    private fun registerResultLauncher() {
        // This runs in onCreate because AndroidX requires registerForActivityResult to be called
        // before the activity reaches the started state.
        mStartActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 2002 is the result code the contact screen returns after sending
            if (result.resultCode == 2002)
                showSuccessDialog()
        }
    }

    override fun showLoading() {
        mBinding.button.show()
    }

    /**
     * Delegates to the issue screen's own launcher using this activity's context.
     */
    fun openIssueScreen() = CFFaqIssueActivity.start(mContext)

    fun hideSearchView() {
        mBinding.searchView.show()
    }

    override fun showFaqItems(faqList: List<CFFaqItem>) {
        mBinding.faqList.show()
        faqAdapter = FaqAdapter(faqList)
        mBinding.faqList.setAdapter(faqAdapter)
    }

    override fun hideLoading() {
        mBinding.button.hide()
    }

    override fun showError() {
        mBinding.faqList.hide()
    }

    fun showSuccessDialog() {
        // The single button only dismisses the dialog.
        CFDialogUtil.showDialog(
            mContext,
            mContext.getString(R.string.faq_dialog_success_title),
            mContext.getString(R.string.faq_dialog_success_message),
            mContext.getString(com.tapjoy.sdk.R.string.ok)
        ) { dialog, _ -> dialog.dismiss() }
    }

    override fun showEmptyState() {
        showLoadingOverlay(mBinding.faqView)
    }

    override fun hideEmptyState() {
        removeLoadingOverlay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityFaqBinding.inflate(layoutInflater)

        setContentView(mBinding.root)

        setupToolbar(getString(R.string.faq_toolbar_title), mBinding.toolbar)

        presenter = CFFaqPresenter(this)

        presenter?.start()

        setupListeners()

        registerResultLauncher()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_faq, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_faq_search -> {
                // Toggles the search field: when it is visible, showSearchView hides it;
                // otherwise, hideSearchView shows it.
                when (mBinding.searchView.visibility == View.VISIBLE) {
                    true -> showSearchView()
                    else -> hideSearchView()
                }
                true
            }
            R.id.menu_faq_inbox -> {
                openIssueScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showSearchView() {
        mBinding.searchView.hide()
    }

    companion object Launcher {
        /**
         * Builds an explicit intent for this activity and starts it from the given context.
         */
        fun start(context: Context) = context.startActivity(Intent(context, CFFaqActivity::class.java))
    }
}
