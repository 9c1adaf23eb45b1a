/*
 * Serializable data class pairing an Int id with a value String.
 */
package br.com.bellalio.clarofree.core.model.question

import java.io.Serializable

data class CFQuestionAnswer(
    val id: Int,
    val value: String
) : Serializable
