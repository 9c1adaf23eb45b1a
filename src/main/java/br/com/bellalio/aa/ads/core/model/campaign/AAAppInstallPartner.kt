/*
 * Identifies an app-install partner by its required id and name strings.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AAAppInstallPartner(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("name")
    val name: String
) : Serializable
