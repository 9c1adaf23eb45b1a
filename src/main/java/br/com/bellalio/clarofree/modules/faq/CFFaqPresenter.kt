/*
 * Loads FAQ questions from remote config and pushes them to the view. The empty state appears at
 * once, followed by either the items after 500 ms or the error path immediately.
 */
package br.com.bellalio.clarofree.modules.faq

import br.com.bellalio.clarofree.core.model.faq.CFFaq
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CFFaqPresenter(var view: FaqView?) : FaqPresenter {

    /**
     * Fetched on first access in start and kept for this presenter's lifetime.
     */
    private val mFaq: CFFaq? by lazy { CFFirebaseRemoteConfigWrapper.getFaqList() }

    override fun onStop() {}

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun start() {

        view?.showEmptyState()

        val faqList = mFaq?.questions

        when {
            // A non-null but empty list still takes this branch and is passed to showFaqItems.
            faqList != null -> {
                CoroutineScope(CFCoroutineContextProvider().mainContext).launch {
                    delay(500)
                    view?.hideEmptyState()
                    view?.showFaqItems(faqList)
                    view?.showLoading()
                }
            }
            else -> {
                view?.hideEmptyState()
                view?.showError()
                view?.hideLoading()
            }
        }
    }
}
