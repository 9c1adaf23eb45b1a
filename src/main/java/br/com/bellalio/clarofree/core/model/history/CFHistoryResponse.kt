package br.com.bellalio.clarofree.core.model.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * history defaults to null, so callers must handle null separately from empty.
 */
data class CFHistoryResponse(@c("history") val history: List<CFHistory>? = null): Serializable
