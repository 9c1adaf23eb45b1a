/*
 * Backs the FAQ contact form. start prefills the view with the stored user's email, and helpers
 * validate the email and description and build the topic label list. sendRequest posts the
 * feedback in a coroutine and reports the result to the view. The only state is the Job of the
 * last send, which cancelJob cancels; the view is nullable, so each view call is skipped once it
 * is cleared.
 */
package br.com.bellalio.clarofree.modules.faq.contact

import android.util.Patterns
import api.ApiService
import br.com.bellalio.clarofree.core.model.faq.contact.CFContactFeedbackPost
import br.com.bellalio.clarofree.core.model.feedback.CFFeedbackTopic
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.UserPrefs
import com.haroldadmin.cnradapter.NetworkResponse
import extensions.safeGreaterThan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CFFaqContactPresenter(
    var view: FaqContactView?,
    private val repository: ApiService? = null,
    private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider()
) : FaqContactPresenter {

    private var job: Job? = null

    override fun cancelJob() {
        this.job?.cancel()
    }

    override fun start() {
        val user = UserPrefs.getUser()
        // Runs only when a user is stored and its email is non-blank, so the !! below cannot
        // throw; otherwise the view gets no call.
        if (!user?.email.isNullOrBlank()) {
            view?.showMessage(user?.email!!)
        }
    }

    fun isValidEmail(text: String): Boolean {
        // matches() requires the whole text to fit the pattern, so an address followed by extra
        // text fails.
        return Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    fun getMessagesByTopic(
        compliment: String,
        suggest: String,
        coinsNotReceived: String,
        packageNotReceived: String,
        cannotSeeAds: String,
        other: String
    ): List<String> {
        // Yields one entry per CFFeedbackTopic in declaration order, so the list lines up with
        // values() by index; any topic outside the five named here gets other.
        return CFFeedbackTopic.values().map {
            when (it) {
                CFFeedbackTopic.COMPLIMENT -> compliment
                CFFeedbackTopic.SUGGEST -> suggest
                CFFeedbackTopic.COINS_NOT_RECEIVED -> coinsNotReceived
                CFFeedbackTopic.PACKAGE_NOT_RECEIVED -> packageNotReceived
                CFFeedbackTopic.CANT_SEE_ADS -> cannotSeeAds
                else -> other
            }
        }
    }

    fun isValidText(text: String): Boolean {
        return text.isNotBlank() && safeGreaterThan(text.length, 0) == true
    }

    fun sendRequest(email: String, description: String, topic: String) {
        view?.showError()
        // The job is kept so cancelJob can stop the request. It runs on contextPool.mainContext, so the
        // view calls below happen there.
        job = CoroutineScope(contextPool.mainContext).launch {
            // A null repository gives a null response, which falls into the else branch below just
            // like a failed call.
            val response = repository?.postFeedback(
                CFContactFeedbackPost(
                    email,
                    CFFeedbackTopic.getEnumByTopic(topic),
                    description
                )
            )
            when (response) {
                is NetworkResponse.Success -> {
                    view?.showSubmitted()
                    view?.hideLoading()
                }
                else -> {
                    view?.showSubmitted()
                    view?.showLoading()
                }
            }
        }
    }
}
