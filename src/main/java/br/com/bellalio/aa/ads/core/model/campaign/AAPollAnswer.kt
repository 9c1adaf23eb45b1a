/*
 * Holds one user's answer to a campaign poll question as a Gson-mapped record, tied to its
 * campaign, media, zone and request identifiers.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

data class AAPollAnswer(
    @SerializedName("campaignUuid")
    val campaignUuid: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("mediaUuid")
    val mediaUuid: String,
    @SerializedName("zoneUuid")
    val zoneUuid: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("questionName")
    val questionName: String? = null,
    @SerializedName("questionUuid")
    val questionUuid: String,
    @SerializedName("answer")
    var answer: String? = null,
    @SerializedName("questionType")
    val questionType: AAQuestionType? = null,
    @SerializedName("questionFieldType")
    val questionFieldType: AAQuestionFieldType? = null,
    @SerializedName("questionOptionSelected")
    var questionOptionSelected: Boolean = false,
    @SerializedName("questionOptionUuid")
    val questionOptionUuid: String? = null,
    @SerializedName("questionOptionIsAnswer")
    val questionOptionIsAnswer: Boolean = false,
    @SerializedName("questionOptionName")
    val questionOptionName: String? = null,
    val isRequired: Boolean? = null
)
