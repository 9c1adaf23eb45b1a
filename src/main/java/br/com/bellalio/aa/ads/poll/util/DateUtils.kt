package br.com.bellalio.aa.ads.poll.util

import br.com.bellalio.aa.ads.core.model.campaign.AADateRatingType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * The pt-BR locale is used for every format and parse here.
     */
    private val locale = Locale("pt", "BR")

    fun parseDate(date: String, dateFormat: String? = null): Date? {
        // The pattern is lowercased and then every m becomes M, so "DD/MM/YYYY" turns into
        // "dd/MM/yyyy" and no pattern can express minutes. A null or empty pattern falls back to
        // "dd/MM/yyyy".
        val sdf = SimpleDateFormat(dateFormat?.takeIf { it.isNotEmpty() }
            ?.lowercase(locale)?.replace("m", "M") ?: "dd/MM/yyyy", locale)
        // Non-lenient, so "31/02/2024" yields null instead of rolling over into March.
        sdf.isLenient = false
        return try { sdf.parse(date) } catch (e: Exception) { null }
    }

    /**
     * Gets today's date, moved one day back for [AADateRatingType.YESTERDAY] or one day forward for
     * [AADateRatingType.TOMORROW], passed through the given format.
     *
     * @param dateRatingType selects the shift applied to the current date
     * @param dateFormat specifies the format to use when formatting and parsing the date
     * @return A new [Date] instance with the shifted date, or null if it cannot be parsed
     */
    private fun getShiftedDate(dateRatingType: AADateRatingType, dateFormat: String? = null): Date? {
        val sdf = SimpleDateFormat(dateFormat?.takeIf { it.isNotEmpty() }
            ?.lowercase(locale)?.replace("m", "M") ?: "dd/MM/yyyy", locale)
        sdf.isLenient = false
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        try {
            val date = when (dateRatingType) {
                AADateRatingType.YESTERDAY -> { calendar.add(Calendar.DAY_OF_MONTH, -1); calendar.time }
                AADateRatingType.TOMORROW -> { calendar.add(Calendar.DAY_OF_MONTH, 1); calendar.time }
                else -> calendar.time
            }
            // Formatting and then parsing drops whatever the pattern omits. With the default
            // pattern this gives local midnight.
            return sdf.parse(sdf.format(date))
        } catch (e: Exception) { return null }
    }

    /**
     * FIXED parses with the default pattern. A null type, or any type not listed, returns null.
     */
    fun getDateForRating(dateRatingType: AADateRatingType?, fixedDate: String?): Date? {
        return when (dateRatingType) {
            AADateRatingType.YESTERDAY -> getShiftedDate(AADateRatingType.YESTERDAY)
            AADateRatingType.TOMORROW -> getShiftedDate(AADateRatingType.TOMORROW)
            AADateRatingType.FIXED -> fixedDate?.let { parseDate(it) }
            AADateRatingType.NOW -> getShiftedDate(AADateRatingType.NOW)
            else -> null
        }
    }

}
