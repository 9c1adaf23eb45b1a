/*
 * Holds packages read from the "packages" key plus optional terms text.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CFPackages(
    @SerializedName("packages")
    val packages: List<CFPackage>? = null,
    var terms: String? = null
): Serializable
