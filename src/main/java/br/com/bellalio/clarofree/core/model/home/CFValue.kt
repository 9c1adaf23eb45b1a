/*
 * Describes one offer item: unit is required, while a null value or detail renders as empty text.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

data class CFValue(
    var description: String? = null,
    var detail: String? = null,
    var value: String? = null,
    var unit: String
): Serializable
