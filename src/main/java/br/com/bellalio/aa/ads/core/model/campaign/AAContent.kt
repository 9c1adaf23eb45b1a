package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * appInstall has no default, so it must be passed explicitly even when null.
 */
data class AAContent(
  @field:c("url") val url: String? = null,
  @field:c("dataSearch") val dataSearch: AADataSearch? = null,
  @field:c("appInstall") val appInstall: AAAppInstall?
) : Serializable
