/*
 * Describes one campaign media item read from JSON, with its content, link, analytics, config and
 * fallback configs. It also carries campaign, request and zone ids, a success block and a count of
 * remaining media. Several fields are var, so callers can mark an item viewed or fill in ids after
 * parsing. Subclasses can override onMediaClicked to handle taps.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import android.content.Context

import androidx.fragment.app.Fragment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class AAMedia(

    @[Expose SerializedName("content")]
    var content: AAContent?,

    @[Expose SerializedName("externalUrl")]
    val externalUrl: AAExternalUrl?,

    @[Expose SerializedName("title")]
    val title: String,

    @[Expose SerializedName("type")]
    val type: String,

    @[Expose SerializedName("uuid")]
    val uuid: String,

    @[Expose SerializedName("viewed")]
    var viewed: Boolean? = false,

    @[Expose SerializedName("proxy")]
    var proxy: Boolean,

    @[Expose SerializedName("config")]
    val config: AACampaignConfig? = null,

    @[Expose SerializedName("analytics")]
    val analytics: AAAnalytics? = null,

    @[Expose SerializedName("prize")]
    var prize: String? = null,

    @[Expose SerializedName("thumbnail")]
    val thumbnail: String? = null,

    @[SerializedName("campaignId")]
    var campaignId: String,

    @[SerializedName("campaignName")]
    var campaignName: String,

    @[SerializedName("requestId")]
    var requestId: String,

    @[SerializedName("zoneId")]
    var zoneId: String,

    @[SerializedName("success")]
    var success: AASuccess,

    @[SerializedName("mediasLeft")]
    var mediasLeft: Int,

    @[SerializedName("layout")]
    var layout: AALayout? = null,

    @[SerializedName("fallbacks-config")]
    var fallbackConfigs: List<AACampaignConfig>? = null

) : Serializable {

    open fun onMediaClicked(
        context: Context,
        position: Int? = null,
        fragment: Fragment? = null
    ): Boolean {
        // The base item handles no click and ignores all arguments; only an override can return
        // true.
        return false
    }

}
