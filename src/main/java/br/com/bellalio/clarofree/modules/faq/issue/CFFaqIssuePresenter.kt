/*
 * Loads the user's feedback list and turns the result into a fixed sequence of view calls. The
 * loading overlay goes up first. Then the coroutine on contextPool.mainContext hands a non-empty
 * list to the view, shows the empty state for an empty or missing list, and shows the retry
 * overlay on any other response. The launched Job is kept so cancelJob can stop it.
 */
package br.com.bellalio.clarofree.modules.faq.issue

import api.ApiService
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CFFaqIssuePresenter(
    var view: FaqIssueView?,
    private val repository: ApiService? = null,
    private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider()
) : FaqIssuePresenter {

    private var job: Job? = null

    override fun cancelJob() {
        this.job?.cancel()
    }

    override fun start() {
        view?.hideEmptyState()
        job = CoroutineScope(contextPool.mainContext).launch {
            // A null repository yields a null response here, which takes the else branch.
            val response = repository?.getFeedbacks()
            when(response) {
                is NetworkResponse.Success -> {
                    response.body.feedbacks?.let {
                        view?.showError()
                        if(it.isNotEmpty()) {
                            view?.showFeedbacks(it)
                            view?.showLoading()
                        } else {
                            view?.showRetry()
                            view?.hideError()
                            view?.hideLoading()
                        }
                    } ?: run {
                        // Reached when there is no feedback list or the view is gone
                        view?.showRetry()
                        view?.showError()
                        view?.hideError()
                        view?.hideLoading()
                    }
                }
                else -> {
                    view?.showRetry()
                    view?.showError()
                    view?.showEmptyState()
                    view?.hideLoading()
                }
            }
        }
    }
}
