package br.com.bellalio.aa.ads.poll.util

import android.widget.EditText
import java.util.regex.Pattern

internal object EmailValidator {
    /**
     * Local part, "@", a domain and a top-level domain of two letters or more, for example
     * "nome@dominio.com.br".
     */
    private val emailPattern: Pattern =
        Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    fun isValidEmail(email: String): Boolean {
        return emailPattern.matcher(email).matches()
    }

    /**
     * Sets an error on the field and focuses it when the e-mail is empty or invalid.
     */
    fun validateEmailField(editText: EditText?): Boolean {
        val textValueString = editText?.text?.toString().orEmpty()
        return when {
            textValueString.isEmpty() -> {
                editText?.error = "O campo e-mail n\u00e3o pode ficar vazio."
                editText?.requestFocus()
                false
            }
            !isValidEmail(textValueString) -> {
                editText?.error = "E-mail inv\u00e1lido!"
                editText?.requestFocus()
                false
            }
            else -> true
        }
    }
}
