/*
 * Serializable data class wrapping a list of CFQuestionAnswerOption ids only.
 */
package br.com.bellalio.clarofree.core.model.question

import java.io.Serializable

data class CFQuestionAnswerRequest(
    val options: List<CFQuestionAnswerOption>
) : Serializable
