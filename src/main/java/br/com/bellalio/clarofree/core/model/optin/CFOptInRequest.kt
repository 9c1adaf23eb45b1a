/*
 * Serializable data class with one Boolean accept, shaped like CFOptInResponse.
 */
package br.com.bellalio.clarofree.core.model.optin

import java.io.Serializable

data class CFOptInRequest(
    val accept: Boolean
) : Serializable
