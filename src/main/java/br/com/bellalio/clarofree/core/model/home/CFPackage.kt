/*
 * Models a package and its offers, and renders the offers as one plain line or as a multi-line
 * styled text block.
 */
package br.com.bellalio.clarofree.core.model.home

import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.text.toSpannable
import java.io.Serializable

data class CFPackage(
    var id: Int,
    var type: CFPackageType,
    var name: String,
    var description: String,
    val price: Int? = null,
    val fullPrice: Int? = null,
    val discount: Int? = null,
    val validity: Int? = null,
    var offers: List<CFValue>
): Serializable {
    /**
     * Joins offers with " + " as value, space, unit; e.g. offers (1, GB) and (50, min) give "1 GB
     * + 50 min", and no offers give an empty string.
     */
    fun getPackageRedemptionText(): String {
        val text = StringBuilder()

        for ((index, item) in offers.withIndex()) {
            if (index != 0) {
                text.append(" + ")
            }

            // A null value still appends the space that follows, so the text starts with a blank
            // before the unit.
            text.append(item.value ?: "")
            text.append(" ")
            text.append(item.unit)
        }

        return text.toString()
    }

    /**
     * Builds one block per offer; e.g. (1, GB, d1) and (50, min, d2) give "1 GB\nd1\n\n+ 50
     * min\nd2".
     */
    fun getPrizesSpannableStringBuilder(): SpannableStringBuilder {
        val text = SpannableStringBuilder()

        for ((index, item) in offers.withIndex()) {
            if (index != 0) {
                text.append(SpannableString("\n+ "))
            }

            // Only a non-null value goes through CFPackageKt.bigText; a null value adds nothing
            // here.
            val spannable = item.value?.toSpannable()?.apply {
                CFPackageKt.bigText(this)
            }
            if (spannable != null) {
                text.append(spannable)
            }

            text.append(" ")
            text.append(item.unit.toSpannable())
            // A null detail still adds this newline, leaving an empty detail line.
            text.append("\n" + (item.detail ?: ""))

            // No separator newline follows the last block.
            if (index != offers.size - 1) {
                text.append("\n")
            }
        }

        return text
    }
}
