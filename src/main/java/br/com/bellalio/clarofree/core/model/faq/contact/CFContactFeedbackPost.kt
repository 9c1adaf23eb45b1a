/*
 * Serializable body for a contact message that pairs the sender's email and free-text description
 * with one CFFeedbackTopic value under the JSON key "topic".
 */
package br.com.bellalio.clarofree.core.model.faq.contact

import br.com.bellalio.clarofree.core.model.feedback.CFFeedbackTopic

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CFContactFeedbackPost(
    @SerializedName("email")
    val email: String,
    @SerializedName("topic")
    val topic: CFFeedbackTopic,
    @SerializedName("description")
    val description: String
): Serializable
