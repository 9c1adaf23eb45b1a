/*
 * Groups a campaign's look as read from JSON: icon, two colours, title text and an optional header
 * image. AAMainData and AAMedia both refer to it.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also makes a no-arg constructor; Gson can use it, and
 * fields missing from the JSON stay null.
 */
open class AALayout(

    @[com.google.gson.annotations.SerializedName("icon")]
    val icon: String? = null,

    @[com.google.gson.annotations.SerializedName("primaryColor")]
    val primaryColor: String? = null,

    @[com.google.gson.annotations.SerializedName("primaryInformation")]
    val primaryInformation: String? = null,

    @[com.google.gson.annotations.SerializedName("secondaryColor")]
    val secondaryColor: String? = null,

    @[com.google.gson.annotations.SerializedName("title")]
    val title: String? = null,

    @[com.google.gson.annotations.SerializedName("header")]
    val header: AALayoutHeader? = null
) : Serializable
