/*
 * Holds one history entry parsed by Gson, where JSON "description" fills title. viewType picks one
 * of the companion codes below. viewType and header have no SerializedName, so they fall back to
 * their defaults unless set in code.
 */
package br.com.bellalio.clarofree.core.model.history

import java.io.Serializable
import java.util.Date

import com.google.gson.annotations.SerializedName

data class CFHistory(
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("date") val date: Date? = null,
    @SerializedName("description") val title: String = "",
    @SerializedName("type") val type: CFHistoryType = CFHistoryType.UNKNOWN,
    val viewType: Int = VIEW_TYPE_HISTORY,
    val header: String? = null
):Serializable {

    companion object {
        const val VIEW_TYPE_HEADER = 0x00
        const val VIEW_TYPE_HISTORY = 0x01
        const val VIEW_TYPE_MORE = 0x02
    }
}
