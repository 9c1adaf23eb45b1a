/*
 * Holds an app-install offer from a partner: a required title and link, plus an optional
 * description and thumbnail, mapped to JSON by Gson.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AAAppInstall(

    @field:SerializedName("partner")
    val partner: AAAppInstallPartner,
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("description")
    val description: String?,
    @field:SerializedName("link")
    val link: String,
    @field:SerializedName("thumbnail")
    val thumbnail: String?
) : Serializable
