/*
 * Maps a button action's JSON keys "type" and "callback" through Gson; both stay nullable.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName

open class AASuccessBtnAction(

        @field:SerializedName("type")
        var type: String? = null,
        @field:SerializedName("callback")
        var callback: String? = null
) : Serializable
