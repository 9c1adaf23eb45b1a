/*
 * Wraps the Gson-parsed "history" array, which may be null.
 */
package br.com.bellalio.clarofree.core.model.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CFHistoryResponse(@SerializedName("history") val history: List<CFHistory>? = null): Serializable
