package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * Java serialization of this object fails at runtime unless the media, the result and any error
 * are themselves Serializable.
 */
data class AAAdWatchResult(
    @field:c("media") val media: AAMedia,
    @field:c("result") val result: AAMediaPlayResult,
    @field:c("error") var error: AAError? = null
) : Serializable
