package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * Unlike the other models, url and waitSeconds are non-null and have no defaults.
 */
open class AASuccessWaitingTime(
        @field:c("url")
        var url: String,

        @field:c("waitSeconds")
        var waitSeconds: Int
) : Serializable {
}
