package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName as c

/**
 * Kind of a poll question (AAQuestion.type).
 */
enum class AAQuestionType {
    @c("date") DATE,
    @c("text") TEXT,
    @c("check") CHECK,
    @c("radio") RADIO
}
