/*
 * Mutable feedback payload; getDefaultFeedback fills in rating 1, a fixed email and type
 * "Crítica", passing the given text, possibly null, as the message.
 */
package br.com.bellalio.clarofree.core.model.feedback

import java.io.Serializable

data class CFFeedbackRequest(
    var rating: Int,
    var email: String,
    var type: String? = null,
    var message: String? = null
) : Serializable {
    companion object {
        fun getDefaultFeedback(feedback: String?) =
            CFFeedbackRequest(1, "fakemail@feedback.example", "Crítica", feedback)
    }
}
