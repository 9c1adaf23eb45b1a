/*
 * Serializable data class carrying one non-null code String and nothing else.
 */
package br.com.bellalio.clarofree.core.model.mgm

import java.io.Serializable

data class CFMGMRequest(
    val code: String
) : Serializable
