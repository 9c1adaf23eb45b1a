package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

open class AACampaignConfig(
    @field:c("type") val type: String,
    @field:c("params") val params: List<AAKeyValue>
) : Serializable {

    /**
     * Throws NoSuchElementException when no param has the key. With duplicate keys, the first in
     * list order wins.
     */
    open fun findParamByKey(key: String): String {
        return params.first { it.key == key }.value
    }
}
