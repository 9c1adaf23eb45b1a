/*
 * Pairs a numeric profile id with its CFCreditType.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

data class CFProfile(
    var profileType: CFCreditType,
    var id: Int
): Serializable
