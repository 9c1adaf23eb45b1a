/*
 * Serializable data class with two non-null Int amounts: invited and promoted.
 */
package br.com.bellalio.clarofree.core.model.mgm

import java.io.Serializable

data class CFMGMResponse(
    val profitAmountInvited: Int,
    val profitAmountPromoted: Int
) : Serializable
