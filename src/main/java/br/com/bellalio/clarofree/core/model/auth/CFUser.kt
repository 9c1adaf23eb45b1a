package br.com.bellalio.clarofree.core.model.auth

import java.io.Serializable

/**
 * The signed-in user as kept in the preferences; only the id is known right after the login.
 */
data class CFUser(
    val id: String,
    var name: String? = null,
    var email: String? = null,
    var termsAccepted: Boolean = false
) : Serializable
