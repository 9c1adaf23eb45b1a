/*
 * Checks Brazilian CEP strings against one regex that accepts 12345-678, 12.345-678 or eight bare
 * digits. The EditText variant also shows an error message and takes focus when the check fails.
 */
package br.com.bellalio.aa.ads.poll.util

import android.widget.EditText
import java.util.regex.Pattern

internal object ZipCodeValidator {
    /**
     * Brazilian zip code (CEP) pattern.
     */
    private val zipcodePattern: Pattern = Pattern.compile("(^\\d{5}-\\d{3}|^\\d{2}\\.\\d{3}-\\d{3}|\\d{8})")
    fun isValidZipcode(zipcode: String): Boolean {
        // matches() needs the whole string to fit, so "12345-6789" is rejected.
        return zipcodePattern.matcher(zipcode).matches()
    }

    fun validateZipcodeField(editText: EditText): Boolean {
        val textValueString = editText.text.toString()
        val matcher = zipcodePattern.matcher(textValueString)

        return when {
            // Empty input is checked first so that it gets its own message.
            textValueString.isEmpty() -> {
                editText.error = "O campo CEP n\u00e3o pode ficar vazio."
                editText.requestFocus()
                return false
            }
            !matcher.matches() -> {
                editText.error = "CEP inv\u00e1lido!"
                editText.requestFocus()
                return false
            }
            else -> {
                true
            }
        }
    }
}
