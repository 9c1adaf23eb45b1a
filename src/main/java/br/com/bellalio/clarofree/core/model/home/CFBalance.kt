/*
 * Holds an integer balance and its availableIn text, both mutable.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

data class CFBalance(
    var balance: Int,
    var availableIn: String
) : Serializable {
}
