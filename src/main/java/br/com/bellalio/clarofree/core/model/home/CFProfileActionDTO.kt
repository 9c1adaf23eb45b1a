/*
 * Serializable data class pairing a CFProfileActionType with a non-null title String.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

data class CFProfileActionDTO(
    val type: CFProfileActionType,
    val title: String
) : Serializable
