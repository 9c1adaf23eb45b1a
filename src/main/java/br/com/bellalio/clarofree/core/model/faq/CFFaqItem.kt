package br.com.bellalio.clarofree.core.model.faq

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * Question and answer are non-null, so every item carries both texts.
 */
data class CFFaqItem(
    @c("question")
    val question: String,
    @c("answer")
    val answer: String
) : Serializable
