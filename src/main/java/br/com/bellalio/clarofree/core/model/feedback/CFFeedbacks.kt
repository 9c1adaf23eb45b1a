/*
 * Wraps the feedback list read from the JSON key "feedbacks"; the list may be null.
 */
package br.com.bellalio.clarofree.core.model.feedback

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CFFeedbacks(
    @SerializedName("feedbacks")
    val feedbacks: List<CFFeedback>?
) : Serializable
