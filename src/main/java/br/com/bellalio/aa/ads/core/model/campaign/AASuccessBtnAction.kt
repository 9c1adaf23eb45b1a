package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * Both fields may be null; readers must handle either being absent.
 */
open class AASuccessBtnAction(

        @field:c("type")
        var type: String? = null,
        @field:c("callback")
        var callback: String? = null
) : Serializable
