/*
 * Holds the search or question settings of a campaign as read from JSON by Gson. The question
 * list, the term text and the term position travel with it, and isLandingPage tells the caller
 * which layout to draw.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

data class AADataSearch(
    @[com.google.gson.annotations.SerializedName("rightAnswerRequired")]
    val rightAnswerRequired: Boolean? = null,

    @[com.google.gson.annotations.SerializedName("confirmationTerm")]
    val confirmationTerm: String? = null,

    @[com.google.gson.annotations.SerializedName("termPosition")]
    val termPosition: String? = null,

    @[com.google.gson.annotations.SerializedName("questions")]
    val questions: List<AAQuestion>? = null,

    @[com.google.gson.annotations.SerializedName("layout")]
    val layout: String?
) : Serializable {

    /**
     * The match is exact and case-sensitive, so "Landing-Page" gives false; a null layout also
     * gives false, since Kotlin's nullable equals only returns true for two nulls.
     */
    fun isLandingPage(): Boolean {
        return this.layout.equals("landing-page", ignoreCase = false)
    }

}
