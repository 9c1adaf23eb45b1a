package br.com.bellalio.clarofree.core.model.faq

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * Questions default to null, so callers must treat null as well as an empty list.
 */
data class CFFaq(
    @c("questions")
    val questions: List<CFFaqItem>? = null
) : Serializable
