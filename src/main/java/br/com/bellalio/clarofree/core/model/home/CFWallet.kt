/*
 * Holds a serializable wallet with an id and an integer balance, plus an optional credit list and
 * optional dates.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable
import java.util.Date

data class CFWallet(
    var walletId: String,
    var balance: Int,
    var credits: MutableList<CFCredit>? = null,
    var lastUpdate: Date? = null,
    var expirationDate: Date? = null
) : Serializable
