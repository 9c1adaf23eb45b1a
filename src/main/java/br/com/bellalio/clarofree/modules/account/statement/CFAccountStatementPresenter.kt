/*
 * Loads an account statement from the API and hands the result to a StatementView as month-grouped
 * history entries, plus balance and expiry notices. Both start and observeBalance launch a
 * coroutine on the provider's main context, map success, empty and failure responses to view
 * calls, and group entries with groupByMonth. The home response is read from UserPrefs once, when
 * the presenter is built, and start and refreshExpiration both use that stored value.
 */
package br.com.bellalio.clarofree.modules.account.statement

import api.ApiService
import br.com.bellalio.clarofree.core.model.history.CFHistory
import br.com.bellalio.clarofree.core.model.history.CFHistoryResponse
import br.com.bellalio.clarofree.core.model.home.CFHomeResponse
import br.com.bellalio.clarofree.util.CFAccountStatementDate
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.DateUtils
import br.com.bellalio.clarofree.util.UserPrefs
import com.haroldadmin.cnradapter.NetworkResponse
import extensions.createFormatter
import extensions.formatOrdered
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CFAccountStatementPresenter(
    private var view: StatementView?,
    private val historyService: ApiService? = null,
    private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider()
): StatementPresenter {

    /**
     * Both start and observeBalance assign their launched coroutine here, so cancelJobs cancels
     * only the most recently launched one.
     */
    private var historyJob: Job? = null
    private var statementJob: Job? = null
    private val homeResponse: CFHomeResponse? = UserPrefs.getHomeResponse()

    fun getView() = view

    fun setView(view: StatementView?) {
        this.view =  view
    }

    override fun start() {
        // Sends the wallet balance as text, or "----" when any link in the chain is null, through
        // showErrorMessage.
        homeResponse?.wallet?.balance?.let {
            view?.showErrorMessage(it.toString())
        } ?: view?.showErrorMessage("----")

        view?.hideLoading()

        this.historyJob = CoroutineScope(contextPool.mainContext).launch {
            // A null service makes the when subject null, which falls to the else branch, the same
            // as a failed response.
            when(val response = historyService?.getStatement(90)) {
                is NetworkResponse.Success -> {
                    response.body.history?.let { history ->
                        if (history.isEmpty()) {
                            view?.showEmptyState()
                            view?.hideEmptyState()
                        } else {
                            view?.showEmptyState()
                            // Passes false, so the grouped list ends with a viewType 2 entry.
                            view?.appendHistory(groupByMonth(history, false))
                            refreshExpiration()
                        }
                    } ?: run {
                        view?.showEmptyState()
                        view?.hideEmptyState()
                    }
                }
                else -> {
                    view?.showEmptyState()
                    view?.showLoading()
                }
            }
        }
    }

    override fun observeBalance(onError: (() -> Unit)?) {
        this.historyJob = CoroutineScope(contextPool.mainContext).launch {
            // Requests 180 rather than 90, and passes true, so no trailing entry is added.
            when(val response = historyService?.getStatement(180)) {
                is NetworkResponse.Success -> {
                    val history = response.body.history
                    history?.let {
                        view?.showHistory(groupByMonth(it, true))
                    } ?: run {
                        view?.showRetry()
                        onError?.invoke()
                    }
                }
                else -> {
                    view?.showRetry()
                    onError?.invoke()
                }
            }
        }
    }

    override fun cancelJobs() {
        this.historyJob?.cancel()
        this.statementJob?.cancel()
    }

    private fun refreshExpiration() {
        this.homeResponse?.wallet?.expirationDate?.let { expirationDate ->
            DateUtils.daysBetween(Date(), expirationDate).let { daysUntilExp ->
                if (daysUntilExp <= 7 && daysUntilExp > -1) {
                    DateUtils.createDateFormat("dd/MM/yyyy")?.let {
                        this.getView()?.showInfoMessage(it.format(expirationDate))
                        return
                    }
                }
            }
        }
        // Reached when there is no expiry date, the date is out of range, or the formatter is
        // null.
        this.getView()?.hideWarning()
    }

    // Groups entries by month (keyed by month + year), each group preceded by a header entry;
    // a trailing entry of type 2 is appended when isBigger is false.
    private fun groupByMonth(items: List<CFHistory>, isBigger: Boolean): List<CFHistory> {
        return LinkedHashMap<Int?, ArrayList<CFHistory>>().let { result ->
            items.forEach { item ->
                val key = item.date?.createFormatter()?.calendar?.let {
                    // The key is the month index plus the year. For example, March 2023 gives 2 +
                    // 2023 = 2025. A null or unparsable date gives a null key, and those entries
                    // share one group.
                    it.get(Calendar.MONTH) + it.get(Calendar.YEAR)
                }
                // LinkedHashMap keeps groups in the order their first entry appears in items.
                result.getOrPut(key) { ArrayList() }.add(item)
            }
            val final = ArrayList<CFHistory>()
            result.values.forEach { list ->
                final.add(
                        CFHistory(
                                viewType = 0,
                                header = list.first().date?.formatOrdered(
                                        arrayOf(
                                                CFAccountStatementDate.MONTH,
                                                CFAccountStatementDate.YEAR
                                        )
                                )
                        )
                )
                final.addAll(list)
            }
            if (!isBigger) {
                // With empty input the result holds only this entry, or nothing when isBigger is
                // true.
                final.add(CFHistory(viewType = 2))
            }
            final
        }
    }
}
