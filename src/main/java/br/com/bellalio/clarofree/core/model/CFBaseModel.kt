/*
 * Serializable message model whose title defaults to a Portuguese warning heading.
 */
package br.com.bellalio.clarofree.core.model

import java.io.Serializable

data class CFBaseModel(
        val title: String = "Atenção",
        val message: String? = null,
        val code: String? = null
) : Serializable
