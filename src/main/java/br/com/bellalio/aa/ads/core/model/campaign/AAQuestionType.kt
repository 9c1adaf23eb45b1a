package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

/**
 * Kind of a poll question (AAQuestion.type).
 */
enum class AAQuestionType {
    @SerializedName("date") DATE,
    @SerializedName("text") TEXT,
    @SerializedName("check") CHECK,
    @SerializedName("radio") RADIO
}
