package extensions

import java.text.NumberFormat
import java.util.Locale

/**
 * Coin amounts with the Brazilian thousands separator: 1250 becomes "1.250".
 */
object PriceFormatter {
    fun format(value: Int): String = NumberFormat.getIntegerInstance(Locale("pt", "BR")).format(value)
}
