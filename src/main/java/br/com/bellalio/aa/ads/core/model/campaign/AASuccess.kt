package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * All fields are nullable with defaults, so a payload missing any key still builds an instance.
 */
open class AASuccess(

        @field:c("description")
        var description: String? = null,
        @field:c("title")
        var title: String? = null,
        @field:c("type")
        var type: String? = null,

        @field:c("url")
        var url: String? = null,

        @field:c("buttons")
        var buttons: List<AASuccessBtn>? = null,

        @field:c("autoRedirectUrl")
        var autoRedirectUrl: AASuccessWaitingTime? = null
) : Serializable {
}
