/*
 * Wraps the header image string that AALayout may carry.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

open class AALayoutHeader(

    @[com.google.gson.annotations.SerializedName("image")]
    val image: String
) : Serializable
