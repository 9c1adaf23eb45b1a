package br.com.bellalio.aa.ads.core.model.campaign

/**
 * How a date question's bound is set (AAQuestion.dateMinType / dateMaxType).
 */
enum class AADateRatingType {
    YESTERDAY,
    TOMORROW,
    NOW,
    FIXED
}
