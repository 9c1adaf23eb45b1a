/*
 * One answer choice in a question, with its text, a uuid and a flag marking the right answer. As a
 * data class, two options are equal only when all three fields match.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

data class AAOptionsItem(
    @[com.google.gson.annotations.SerializedName("description")]
    val description: String,

    @[com.google.gson.annotations.SerializedName("uuid")]
    val uuid: String,

    @[com.google.gson.annotations.SerializedName("isAnswer")]
    val isAnswer: Boolean
) : Serializable
