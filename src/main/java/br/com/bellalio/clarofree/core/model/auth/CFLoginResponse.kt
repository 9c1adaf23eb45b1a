/*
 * Serializable data class holding one non-null String id; equality compares that id.
 */
package br.com.bellalio.clarofree.core.model.auth

import java.io.Serializable

data class CFLoginResponse(
    val id: String
) : Serializable
