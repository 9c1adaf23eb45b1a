/*
 * Holds the FAQ question list read from the JSON key "questions"; the list may be null.
 */
package br.com.bellalio.clarofree.core.model.faq

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CFFaq(
    @SerializedName("questions")
    val questions: List<CFFaqItem>? = null
) : Serializable
