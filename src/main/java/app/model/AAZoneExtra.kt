/*
 * Gson-mapped zone extras: the zone's ZoneConfig plus a page size.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AAZoneExtra(
    /**
     * @see ZoneConfig
     */
    @SerializedName("config")
    val config: ZoneConfig,

    @SerializedName("pageSize")
    val pageSize: Int
)
