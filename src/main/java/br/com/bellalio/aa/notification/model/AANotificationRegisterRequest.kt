package br.com.bellalio.aa.notification.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the push (NGT) register and unregister calls.
 */
data class AANotificationRegisterRequest(
    @SerializedName("appId") val appId: String,
    @SerializedName("userToken") val userToken: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("extra") val extra: String? = null
)
