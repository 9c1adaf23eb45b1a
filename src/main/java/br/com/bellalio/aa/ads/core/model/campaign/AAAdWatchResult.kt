/*
 * Pairs a played media item with its play result and an optional error that can be set after
 * construction.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class AAAdWatchResult(
    @field:SerializedName("media") val media: AAMedia,
    @field:SerializedName("result") val result: AAMediaPlayResult,
    @field:SerializedName("error") var error: AAError? = null
) : Serializable
