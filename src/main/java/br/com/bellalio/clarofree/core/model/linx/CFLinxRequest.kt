/*
 * Serializable request with a required userId and a nullable client IP and user agent.
 */
package br.com.bellalio.clarofree.core.model.linx

import java.io.Serializable

data class CFLinxRequest(
    val clientIp: String?,
    val userAgent: String?,
    val userId: String
) : Serializable
