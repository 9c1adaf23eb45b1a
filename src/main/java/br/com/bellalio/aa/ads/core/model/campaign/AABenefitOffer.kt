/*
 * Describes one benefit that a campaign can carry. The quantity is kept as a string next to its
 * unit, and the class is open for subclassing.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName

open class AABenefitOffer(

    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("quantity")
    val quantity: String,
    @field:SerializedName("unit")
    val unit: String,
    @field:SerializedName("uuid")
    val uuid: String
) : Serializable
