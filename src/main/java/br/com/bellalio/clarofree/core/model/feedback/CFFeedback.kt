/*
 * One feedback record mapped from JSON, with creation and update timestamps, owner ids, text and
 * topic; every field except topic is nullable, so readers must handle missing values.
 */
package br.com.bellalio.clarofree.core.model.feedback

import java.io.Serializable
import java.util.Date

import com.google.gson.annotations.SerializedName

data class CFFeedback(
    @SerializedName("createdAt")
    val createdAt: Date?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("tenantId")
    val tenantId: String?,
    @SerializedName("topic")
    val topic: CFFeedbackTopic = CFFeedbackTopic.OTHER,
    @SerializedName("updatedAt")
    val updatedAt: Date?,
    @SerializedName("userId")
    val userId: String?
): Serializable
