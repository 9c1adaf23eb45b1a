/*
 * Holds optional content variants: a URL, a data search and an app-install offer. appInstall has
 * no default, so Kotlin callers must pass it, even as null.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class AAContent(
  @field:SerializedName("url") val url: String? = null,
  @field:SerializedName("dataSearch") val dataSearch: AADataSearch? = null,
  @field:SerializedName("appInstall") val appInstall: AAAppInstall?
) : Serializable
