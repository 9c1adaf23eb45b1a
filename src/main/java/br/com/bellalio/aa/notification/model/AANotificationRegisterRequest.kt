package br.com.bellalio.aa.notification.model

import com.google.gson.annotations.SerializedName as c

/**
 * Body of the push (NGT) register and unregister calls.
 */
data class AANotificationRegisterRequest(
    @c("appId") val appId: String,
    @c("userToken") val userToken: String,
    @c("userId") val userId: String,
    @c("deviceId") val deviceId: String,
    @c("extra") val extra: String? = null
)
