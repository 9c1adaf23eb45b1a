/*
 * Wraps the Gson-parsed "apps" array of offers, which may be null.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CFAppInstall(
    @SerializedName("apps") val apps: List<CFApp>? = null
): Serializable
