/*
 * Holds one CFCreditType credit's used, usable and total amounts in unit, with availability and an
 * optional errorMessage.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

data class CFCredit(
    var type: CFCreditType,
    var used: Float,
    var usable: Float,
    var total: Float,
    var unit: String,
    var errorMessage: String? = null,
    var available: Boolean

) : Serializable {

}
