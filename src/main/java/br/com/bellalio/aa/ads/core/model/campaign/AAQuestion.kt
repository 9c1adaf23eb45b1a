package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

data class AAQuestion(
    @c("options") val options: List<AAOptionsItem>? = null,
    @c("rightAnswerRequired") val rightAnswerRequired: Boolean,
    @c("title") val title: String,
    @c("type") val type: String,
    @c("uuid") val uuid: String,
    @c("required") val required: Boolean,
    @c("dateMax") val dateMax: String? = null,
    @c("dateMin") val dateMin: String? = null,
    @c("acceptHour") val acceptHour: Boolean,
    @c("dateFormat") val dateFormat: String?,
    @c("dateMaxType") val dateMaxType: String? = null,
    @c("dateMinType") val dateMinType: String? = null,
    @c("validateMax") val validateMax: Boolean,
    @c("validateMin") val validateMin: Boolean,
    @c("min") val min: Int? = null,
    @c("max") val max: Int? = null,
    @c("fieldType") val fieldType: String? = null
) : Serializable {

    /**
     * Recomputed from type on each access. It has no backing field, so it is not part of equals,
     * hashCode or the Serializable form.
     */
    val questionType: AAQuestionType?
        get() {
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
            // Matching is exact and case-sensitive. A null fieldType or any unlisted value, such
            // as "CPF", gives null.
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
     * Reads only its argument, not this question's fields; any string other than the four listed
     * returns null.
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
