/*
 * Holds a configuration type and its key/value params, which callers look up by key.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName

open class AACampaignConfig(
    @field:SerializedName("type") val type: String,
    @field:SerializedName("params") val params: List<AAKeyValue>
) : Serializable {

    /**
     * Returns the value of the first param with a matching key, and throws NoSuchElementException
     * when no key matches.
     */
    open fun findParamByKey(key: String): String {
        return params.first { it.key == key }.value
    }
}
