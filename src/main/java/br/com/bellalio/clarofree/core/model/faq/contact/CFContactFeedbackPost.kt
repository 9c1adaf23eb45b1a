package br.com.bellalio.clarofree.core.model.faq.contact

import br.com.bellalio.clarofree.core.model.feedback.CFFeedbackTopic

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * Topic holds the enum constant rather than its display text; all fields required.
 */
data class CFContactFeedbackPost(
    @c("email")
    val email: String,
    @c("topic")
    val topic: CFFeedbackTopic,
    @c("description")
    val description: String
): Serializable
