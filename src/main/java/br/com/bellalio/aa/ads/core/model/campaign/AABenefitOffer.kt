package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * Quantity is kept as text, not a number. Being a plain open class, offers compare by identity.
 */
open class AABenefitOffer(

    @field:c("description")
    val description: String,
    @field:c("name")
    val name: String,
    @field:c("quantity")
    val quantity: String,
    @field:c("unit")
    val unit: String,
    @field:c("uuid")
    val uuid: String
) : Serializable
