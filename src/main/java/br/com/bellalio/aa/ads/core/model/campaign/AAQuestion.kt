/*
 * Describes a poll question mapped from JSON by Gson, with its options, required flags and
 * optional date and numeric bounds. Computed getters turn the raw type and fieldType strings into
 * enums, and getDateType does the same for date bound types; any string not listed gives null.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class AAQuestion(
    @SerializedName("options") val options: List<AAOptionsItem>? = null,
    @SerializedName("rightAnswerRequired") val rightAnswerRequired: Boolean,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("required") val required: Boolean,
    @SerializedName("dateMax") val dateMax: String? = null,
    @SerializedName("dateMin") val dateMin: String? = null,
    @SerializedName("acceptHour") val acceptHour: Boolean,
    @SerializedName("dateFormat") val dateFormat: String?,
    @SerializedName("dateMaxType") val dateMaxType: String? = null,
    @SerializedName("dateMinType") val dateMinType: String? = null,
    @SerializedName("validateMax") val validateMax: Boolean,
    @SerializedName("validateMin") val validateMin: Boolean,
    @SerializedName("min") val min: Int? = null,
    @SerializedName("max") val max: Int? = null,
    @SerializedName("fieldType") val fieldType: String? = null
) : Serializable {

    /**
     * Has only a getter and no backing field, so it is recomputed from type on each access and
     * Gson does not serialize it.
     */
    val questionType: AAQuestionType?
        get() {
            // Matching is exact and case-sensitive, so "Date" or "checkbox" give null and callers
            // must handle that.
            return when (type) {
                "date" -> AAQuestionType.DATE
                "text" -> AAQuestionType.TEXT
                "check" -> AAQuestionType.CHECK
                "radio" -> AAQuestionType.RADIO
                else -> null
            }
        }

    val questionFieldType: AAQuestionFieldType?
        get() {
            return when (fieldType) {
                "cep" -> AAQuestionFieldType.CEP
                "cpf" -> AAQuestionFieldType.CPF
                "date" -> AAQuestionFieldType.DATE
                "text" -> AAQuestionFieldType.TEXT
                "email" -> AAQuestionFieldType.EMAIL
                "phone" -> AAQuestionFieldType.PHONE
                else -> null
            }
        }

    /**
     * The string is passed in rather than read from a field, so one mapping serves both
     * dateMaxType and dateMinType; for example "now" gives NOW.
     */
    fun getDateType(type: String): AADateRatingType? {
        when (type) {
            "yesterday" -> return AADateRatingType.YESTERDAY
            "tomorrow" -> return AADateRatingType.TOMORROW
            "now" -> return AADateRatingType.NOW
            "fixed" -> return AADateRatingType.FIXED
        }
        return null
    }
}
