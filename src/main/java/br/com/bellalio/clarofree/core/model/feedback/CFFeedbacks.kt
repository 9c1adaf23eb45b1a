package br.com.bellalio.clarofree.core.model.feedback

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * The list is nullable with no default, so null must be handled apart from empty.
 */
data class CFFeedbacks(
    @c("feedbacks")
    val feedbacks: List<CFFeedback>?
) : Serializable
