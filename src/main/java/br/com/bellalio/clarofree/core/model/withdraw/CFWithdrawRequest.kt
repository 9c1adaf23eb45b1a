/*
 * Serializable data class carrying a single non-null Int id and nothing else.
 */
package br.com.bellalio.clarofree.core.model.withdraw

import java.io.Serializable

data class CFWithdrawRequest(
    val id: Int
) : Serializable
