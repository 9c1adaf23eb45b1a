/*
 * An open, serializable error holder whose only field is a mutable description read from JSON.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

open class AAError(

    @[com.google.gson.annotations.SerializedName("description")]
    var description: String? = null
) : Serializable
