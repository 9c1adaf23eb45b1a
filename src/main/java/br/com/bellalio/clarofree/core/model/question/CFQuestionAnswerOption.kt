/*
 * Serializable data class with only an Int id, without CFQuestionAnswer's text.
 */
package br.com.bellalio.clarofree.core.model.question

import java.io.Serializable

data class CFQuestionAnswerOption(
    val id: Int
) : Serializable
