/*
 * Bundles a nullable wallet, the terms-accepted flag and an optional credits list.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

data class CFHomeResponse(
    var wallet: CFWallet?,
    var termsAccepted: Boolean,
    var credits: List<CFCredit>? = null
) : Serializable
