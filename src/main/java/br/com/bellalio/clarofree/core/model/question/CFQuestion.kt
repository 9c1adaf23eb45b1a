/*
 * Serializable data class joining a value String with its CFQuestionAnswer options.
 */
package br.com.bellalio.clarofree.core.model.question

import java.io.Serializable

data class CFQuestion(
    val value: String,
    val options: List<CFQuestionAnswer>
) : Serializable
