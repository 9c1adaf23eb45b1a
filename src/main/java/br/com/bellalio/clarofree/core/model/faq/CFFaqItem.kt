/*
 * One FAQ entry, pairing a question with its answer under the JSON keys "question" and "answer".
 */
package br.com.bellalio.clarofree.core.model.faq

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CFFaqItem(
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String
) : Serializable
