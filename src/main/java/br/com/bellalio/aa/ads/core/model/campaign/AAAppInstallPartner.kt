package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

/**
 * As a data class, two partners are equal when both id and name match.
 */
data class AAAppInstallPartner(
    @field:c("id")
    val id: String,
    @field:c("name")
    val name: String
) : Serializable
