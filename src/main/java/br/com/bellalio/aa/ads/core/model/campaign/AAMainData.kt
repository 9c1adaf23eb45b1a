/*
 * Top-level campaign payload tying one layout, the media list and the success content to an
 * optional type string.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

/**
 * There is no no-arg constructor here, so Gson fills fields without running Kotlin's null checks;
 * a missing key can leave a non-null field holding null.
 */
open class AAMainData(
    @[com.google.gson.annotations.SerializedName("layout")]
    val layout: AALayout,

    @[com.google.gson.annotations.SerializedName("media")]
    val media: List<AAMedia>,

    @[com.google.gson.annotations.SerializedName("success")]
    val success: AASuccess,

    @[com.google.gson.annotations.SerializedName("type")]
    val type: String?
) : Serializable
