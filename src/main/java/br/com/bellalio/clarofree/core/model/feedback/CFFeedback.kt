package br.com.bellalio.clarofree.core.model.feedback

import java.io.Serializable
import java.util.Date

import com.google.gson.annotations.SerializedName as c

/**
 * Only topic is non-null; it becomes OTHER when a constructor call omits it.
 */
data class CFFeedback(
    @c("createdAt")
    val createdAt: Date?,
    @c("description")
    val description: String?,
    @c("email")
    val email: String?,
    @c("id")
    val id: Int?,
    @c("tenantId")
    val tenantId: String?,
    @c("topic")
    val topic: CFFeedbackTopic = CFFeedbackTopic.OTHER,
    @c("updatedAt")
    val updatedAt: Date?,
    @c("userId")
    val userId: String?
): Serializable
