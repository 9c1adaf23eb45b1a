/*
 * Runs the account statement screen: it inflates the view binding, hands itself to a
 * CFAccountStatementPresenter as the StatementView, and starts that presenter. From then on every
 * visible change comes through the override methods below. The list is built in two steps:
 * appendHistory installs a CFAccountStatementAdapter, and showHistory later swaps that adapter's
 * data, so appendHistory must run first. A tap on the adapter's load-more row calls the
 * presenter's observeBalance, and the error overlay's action restarts the presenter through start.
 */
package br.com.bellalio.clarofree.modules.account.statement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import config.AAEventsConfigBuilder
import app.ui.base.BaseActivity
import ui.binding.ActivityAccountStatementBinding
import br.com.bellalio.clarofree.core.model.history.CFHistory
import br.com.bellalio.clarofree.modules.main.CFMainActivity
import com.adfone.timfun.R
import com.google.android.material.snackbar.Snackbar
import extensions.hide
import extensions.show

class CFAccountStatementActivity : BaseActivity<StatementPresenter>(), StatementView {

    private lateinit var mBinding: ActivityAccountStatementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAccountStatementBinding.inflate(layoutInflater)
        // The presenter field is set before start is called at the end of onCreate, because the
        // adapter listener and overlay actions reach the presenter only through this field.
        presenter = CFAccountStatementPresenter(this, AAEventsConfigBuilder().build(mContext))

        setContentView(mBinding.root)
        setupToolbar(mContext.getString(R.string.account_statement_toolbar_title), mBinding.toolbar)

        presenter?.start()
    }

    /**
     * Reveals the toolbar coin icon and text, and writes the given balance string into that text.
     */
    override fun showErrorMessage(balance: String) {
        mBinding.coinToolbarImage.show()
        mBinding.coinsToolbarText.show()
        mBinding.coinsToolbarText.text = balance
    }

    /**
     * Shows the warning banner with the given text. hideWarning hides it again.
     */
    override fun showInfoMessage(date: String) {
        mBinding.warningContainer.show()
        mBinding.warningText.text = date
    }

    override fun hideWarning() {
        mBinding.warningContainer.hide()
    }

    override fun showHistory(historyList: MutableList<CFHistory>) {
        // Assumes appendHistory already installed the adapter. If the adapter is still null, this
        // cast throws.
        val adapter = mBinding.statementList.adapter as CFAccountStatementAdapter

        adapter.updateList(historyList)
    }

    override fun appendHistory(historyList: MutableList<CFHistory>) {
        mBinding.statementList.adapter = CFAccountStatementAdapter(historyList,
                object : CFAccountStatementAdapter.OnUpdateHistoryListener {
                    // onError is the adapter's callback that restores the load-more row. It runs
                    // only inside the block handed to observeBalance and is skipped when null.
                    override fun onUpdateHistoryListener(onError: (() -> Unit)?) {
                        presenter?.observeBalance {
                            onError?.invoke()
                        }
                    }
                })
    }

    override fun showLoading() {
        // Shows the error overlay on statementView. Its action clears that overlay and runs the
        // presenter from start again.
        showErrorOverlay(listener = {
            clearOverlay()

            presenter?.start()
        }, rootView = mBinding.statementView)
    }

    override fun hideLoading() {
        // Covers statementView with the loading overlay.
        showLoadingOverlay(mBinding.statementView)
    }

    override fun showEmptyState() {
        // Removes the loading overlay.
        removeLoadingOverlay()
    }

    override fun hideEmptyState() {
        // Shows the empty overlay with the empty description. Its action opens CFMainActivity.
        showEmptyOverlay(mBinding.statementView, emptyText = mContext.getString(R.string.account_statement_empty_description)) {
            CFMainActivity.start(mContext)
        }
    }

    override fun showRetry() {
        // Long snackbar on the root view with a fixed message.
        Snackbar.make(mBinding.root, "Não foi possível atualizar seu histórico, neste momento :(", Snackbar.LENGTH_LONG).show()
    }

    fun clearOverlay() {
        hideErrorOverlay(mBinding.statementView)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, CFAccountStatementActivity::class.java)
            context.startActivity(intent)
        }
    }
}
