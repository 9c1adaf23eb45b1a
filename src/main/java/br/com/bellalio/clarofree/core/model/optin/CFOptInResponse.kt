/*
 * Serializable data class with one Boolean accept, shaped like CFOptInRequest.
 */
package br.com.bellalio.clarofree.core.model.optin

import java.io.Serializable

data class CFOptInResponse(
    val accept: Boolean
) : Serializable
