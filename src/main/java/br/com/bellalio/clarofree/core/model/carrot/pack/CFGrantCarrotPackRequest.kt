/*
 * Serializable data class with a single eventId Long that may be null.
 */
package br.com.bellalio.clarofree.core.model.carrot.pack

import java.io.Serializable

data class CFGrantCarrotPackRequest(
    val eventId: Long?
) : Serializable
