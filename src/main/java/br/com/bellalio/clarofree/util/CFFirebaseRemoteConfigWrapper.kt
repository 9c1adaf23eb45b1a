/*
 * Exposes typed reads of Firebase Remote Config values through one lazily obtained instance. Plain
 * keys return strings, longs or booleans directly, while keys holding JSON are parsed with Gson
 * into ad-control, FAQ or challenge-text objects, with a disabled or empty object where parsing
 * yields null. fetchRemoteConfig must run for server values to appear: it registers the XML
 * defaults, fetches, and activates on completion, and until then every getter reads defaults or
 * the last activated values.
 */
package br.com.bellalio.clarofree.util

import br.com.bellalio.clarofree.core.model.ads.CFAppOpenAdControllerDTO
import br.com.bellalio.clarofree.core.model.ads.CFChallengeDetailNativeAdControllerDTO
import br.com.bellalio.clarofree.core.model.ads.CFMissionNativeAdControllerDTO
import br.com.bellalio.clarofree.core.model.ads.CFPackagePurchaseAdControllerDTO
import br.com.bellalio.clarofree.core.model.ads.CFSurveyAdControllerDTO
import br.com.bellalio.clarofree.core.model.challenge.CFChallengeText
import br.com.bellalio.clarofree.core.model.faq.CFFaq

import com.adfone.timfun.R
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

import logging.Logger

object CFFirebaseRemoteConfigWrapper {

    /**
     * Resolved on first use, so neither the getters nor the fetch touch Firebase before this
     * object is first accessed.
     */
    private val mRemoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    fun getChallengeDetailNativeAdControl(): CFChallengeDetailNativeAdControllerDTO =
        mRemoteConfig.getString("challenge_detail_native_ad_control")?.let {
            Gson().fromJson(it, CFChallengeDetailNativeAdControllerDTO::class.java)
        } ?: CFChallengeDetailNativeAdControllerDTO(false)

    fun getAppOpenAdControl(): CFAppOpenAdControllerDTO =
        mRemoteConfig.getString("app_open_ad_control")?.let {
            Gson().fromJson(it, CFAppOpenAdControllerDTO::class.java)
        } ?: CFAppOpenAdControllerDTO(false)

    fun getChallengesRedemptionDays(): Long =
        mRemoteConfig.getLong("challenges_redemption_days")

    fun getChallengesPollZoneId(): String =
        mRemoteConfig.getString("challenges_poll_zone_id")

    fun getChallengesZoneId(): String =
        mRemoteConfig.getString("challenges_zone_id")

    fun getMgmInputDescription(): String =
        mRemoteConfig.getString("mgm_input_description")

    fun getMgmShareDescription(): String =
        mRemoteConfig.getString("mgm_share_description")

    fun getMgmShareText(): String =
        mRemoteConfig.getString("mgm_share_text")

    fun getActivateCarrotPackageMillis(): Long =
        mRemoteConfig.getValue("activate_carrot_package_millis").asLong()

    fun getMissionsNativeAdControl(): CFMissionNativeAdControllerDTO =
        mRemoteConfig.getString("missions_native_ad_control")?.let {
            Gson().fromJson(it, CFMissionNativeAdControllerDTO::class.java)
        } ?: CFMissionNativeAdControllerDTO(false)

    fun getPackageListNativeAdControl(): CFPackagePurchaseAdControllerDTO =
        mRemoteConfig.getString("package_list_native_ad_control")?.let {
            Gson().fromJson(it, CFPackagePurchaseAdControllerDTO::class.java)
        } ?: CFPackagePurchaseAdControllerDTO(false)

    fun getSurveyZoneId(): String =
        mRemoteConfig.getString("survey_zone_id")

    fun getSurveysNativeAdControl(): CFSurveyAdControllerDTO =
        mRemoteConfig.getString("surveys_native_ad_control")?.let {
            Gson().fromJson(it, CFSurveyAdControllerDTO::class.java)
        } ?: CFSurveyAdControllerDTO(false)

    fun getGamesNativeAdControl(): CFMissionNativeAdControllerDTO =
        mRemoteConfig.getString("games_native_ad_control")?.let {
            Gson().fromJson(it, CFMissionNativeAdControllerDTO::class.java)
        } ?: CFMissionNativeAdControllerDTO(false)

    fun getFallbackCampaignId(): String =
        mRemoteConfig.getString("fallback_campaign_id")

    fun getBrowserDefaultUrl(): String =
        mRemoteConfig.getString("browser_default_url")

    fun getFaqList(): CFFaq =
        (mRemoteConfig.getString("faq_list") as? String)?.let { Gson().fromJson(it, CFFaq::class.java) } ?: CFFaq()

    fun getChallengeText(): CFChallengeText =
        mRemoteConfig.getString("challenges_text")
            .let {
                Gson().fromJson(it, CFChallengeText::class.java)
            }

    fun shouldSendVwCampaignEvent(): Boolean = mRemoteConfig.getBoolean("send_vw_campaign_event")

    fun fetchRemoteConfig() {
        // Defaults are registered before fetching so keys missing from the server still resolve to
        // the XML values.
        mRemoteConfig.setDefaultsAsync(R.xml.default_config)
        // Fetched values are not visible to getters until activate runs in the completion handler.
        mRemoteConfig.fetch()
            .addOnCompleteListener { task: Task<Void> -> onFetchComplete(task) }
            .addOnFailureListener { exception: Exception -> onFetchFailed(exception) }
    }

    /**
     * Completion fires after both successful and failed fetches, so activate is attempted either
     * way; after a failure it applies only values fetched earlier, if any.
     */
    private fun onFetchComplete(task: Task<Void>) {
        Logger.e("Firebase remote config fetched sucessfully")
        mRemoteConfig.activate()
    }

    private fun onFetchFailed(it: Exception) {
        Logger.e("Firebase remote config fetch failed")
    }
}
