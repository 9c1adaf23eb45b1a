/*
 * Data class with nullable months and amount; both default to null.
 */
package br.com.bellalio.clarofree.core.model.linx

data class CFLinxResponseInstallment(
    val months: Int? = null,
    val amount: CFLinxResponseValue? = null
)
