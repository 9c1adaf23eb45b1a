/*
 * Builds display strings for a date from an ordered list of date parts. For each part,
 * formatOrdered calls createFormatter, which formats the date once so that the formatter's
 * calendar holds the date's fields, and then reads the needed field from that calendar.
 */
package extensions

import br.com.bellalio.clarofree.MainApplication
import br.com.bellalio.clarofree.util.CFAccountStatementDate
import br.com.bellalio.aa.ads.poll.util.ZeroPadding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * @param order define a ordem dos formatos de datas
 *
 * @method formatOrdered formata a data de acordo com a ordem definida para exibi-las
 */
fun Date.formatOrdered(order: Array<CFAccountStatementDate>, separator: String = " "): String {
    // The parts are appended in the order given by order, so the same date can be shown as
    // day-month-year or hour-minute.
    val dateBuilder = StringBuilder()
    for ((index, item: CFAccountStatementDate) in order.withIndex()) {
        when (item) {
            // Each branch builds a new formatter and reads one field from its calendar; day, hour
            // and minute go through ZeroPadding.twoDigits, and the year is appended as read.
            CFAccountStatementDate.DAY -> dateBuilder.append(this.createFormatter()?.calendar?.get(
                Calendar.DATE)?.let { ZeroPadding.twoDigits(it) })
            // The month is the short name from the Portuguese (Brazil) locale.
            CFAccountStatementDate.MONTH -> dateBuilder.append(this.createFormatter()?.calendar?.getDisplayName(
                Calendar.MONTH,
                Calendar.SHORT,
                MainApplication.getPortugueseBrazilLocale()))
            CFAccountStatementDate.YEAR -> dateBuilder.append(this.createFormatter()?.calendar?.get(
                Calendar.YEAR))
            CFAccountStatementDate.HOUR_OF_DAY -> dateBuilder.append(this.createFormatter()?.calendar?.get(
                Calendar.HOUR_OF_DAY)?.let { ZeroPadding.twoDigits(it) })
            CFAccountStatementDate.MINUTE_OF_HOUR -> dateBuilder.append(this.createFormatter()?.calendar?.get(
                Calendar.MINUTE)?.let { ZeroPadding.twoDigits(it) })
        }
        // The separator goes only between parts, never after the last one, so three parts produce
        // two separators.
        if (index != order.size - 1) dateBuilder.append(separator)
    }
    // Any period in the joined text, such as one in a short month name, becomes a space, and the
    // whole result is uppercased.
    return dateBuilder.toString().replace(".", " ").uppercase()
}

fun Date.createFormatter(): SimpleDateFormat? {
    return try {
        // The pattern's output is thrown away; format is called only so that it sets the
        // formatter's calendar to this date.
        SimpleDateFormat("dd-MM-yyyy'T'HH:mm:ss'Z'",
            MainApplication.getPortugueseBrazilLocale()).apply { format(this@createFormatter) }
    } catch (e: Exception) {
        // Any exception gives null, and the safe calls in formatOrdered then skip reading calendar
        // fields.
        null
    }
}
