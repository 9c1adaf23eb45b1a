/*
 * Holds the url and waitSeconds behind AASuccess.autoRedirectUrl; both fields are non-nullable and
 * have no defaults.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName

open class AASuccessWaitingTime(
        @field:SerializedName("url")
        var url: String,

        @field:SerializedName("waitSeconds")
        var waitSeconds: Int
) : Serializable {
}
