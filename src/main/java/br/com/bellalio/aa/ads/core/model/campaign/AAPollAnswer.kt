package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName as c

/**
 * Only answer and questionOptionSelected are var, so only they can change after construction.
 * isRequired has no annotation, unlike every other field.
 */
data class AAPollAnswer(
    @c("campaignUuid")
    val campaignUuid: String,
    @c("userId")
    val userId: String,
    @c("mediaUuid")
    val mediaUuid: String,
    @c("zoneUuid")
    val zoneUuid: String,
    @c("requestId")
    val requestId: String,
    @c("questionName")
    val questionName: String? = null,
    @c("questionUuid")
    val questionUuid: String,
    @c("answer")
    var answer: String? = null,
    @c("questionType")
    val questionType: AAQuestionType? = null,
    @c("questionFieldType")
    val questionFieldType: AAQuestionFieldType? = null,
    @c("questionOptionSelected")
    var questionOptionSelected: Boolean = false,
    @c("questionOptionUuid")
    val questionOptionUuid: String? = null,
    @c("questionOptionIsAnswer")
    val questionOptionIsAnswer: Boolean = false,
    @c("questionOptionName")
    val questionOptionName: String? = null,
    val isRequired: Boolean? = null
)
