// Stand-in for RedMadRobot's input-mask-android (not served here): the listener that keeps an
// EditText's text in the shape of a mask such as "[00] [000000000]" ("0" inside brackets: a
// digit; anything outside brackets: a literal) and reports whether the mask is filled.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MaskedTextChangedListener(
    private val format: String,
    private val field: EditText,
    private val valueListener: ValueListener?
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val digits = s.filter { it.isDigit() }
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var next = 0
        var inBrackets = false
        var slots = 0
        for (c in format) {
            when {
                c == '[' -> inBrackets = true
                c == ']' -> inBrackets = false
                // Every bracketed character is a required digit slot in this stub, and typed
                // letters are dropped; the real library reads 0, 9, A and others as different
                // rules.
                inBrackets -> {
                    slots++
                    if (next < digits.length) {
                        formatted.append(digits[next])
                        extracted.append(digits[next])
                        next++
                    }
                }
                next < digits.length -> formatted.append(c)
            }
        }
        if (formatted.toString() != s.toString()) {
            editing = true
            s.replace(0, s.length, formatted)
            editing = false
        }
        valueListener?.onTextChanged(extracted.length == slots, extracted.toString(), formatted.toString())
    }

    companion object {
        @JvmStatic
        fun installOn(editText: EditText, primaryFormat: String, valueListener: ValueListener?): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, editText, valueListener)
            editText.addTextChangedListener(listener)
            return listener
        }
    }
}
