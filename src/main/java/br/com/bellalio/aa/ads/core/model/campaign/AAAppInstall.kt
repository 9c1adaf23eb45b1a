package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

/**
 * Title and link must always be given; description and thumbnail may be null.
 */
data class AAAppInstall(

    @field:c("partner")
    val partner: AAAppInstallPartner,
    @field:c("title")
    val title: String,
    @field:c("description")
    val description: String?,
    @field:c("link")
    val link: String,
    @field:c("thumbnail")
    val thumbnail: String?
) : Serializable
