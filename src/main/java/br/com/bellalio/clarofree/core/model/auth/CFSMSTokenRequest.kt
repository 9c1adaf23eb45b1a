/*
 * Serializable data class carrying one non-null msisdn String and nothing else.
 */
package br.com.bellalio.clarofree.core.model.auth

import java.io.Serializable

data class CFSMSTokenRequest(
    val msisdn: String
) : Serializable
