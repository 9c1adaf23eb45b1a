/*
 * Holds success content that Gson reads from JSON keys matching each field name. The class is
 * Serializable, so the whole object, including its buttons and redirect data, can be passed on.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a JSON key that is absent leaves its field null.
 * autoRedirectUrl holds an object, not a string.
 */
open class AASuccess(

        @field:SerializedName("description")
        var description: String? = null,
        @field:SerializedName("title")
        var title: String? = null,
        @field:SerializedName("type")
        var type: String? = null,

        @field:SerializedName("url")
        var url: String? = null,

        @field:SerializedName("buttons")
        var buttons: List<AASuccessBtn>? = null,

        @field:SerializedName("autoRedirectUrl")
        var autoRedirectUrl: AASuccessWaitingTime? = null
) : Serializable {
}
