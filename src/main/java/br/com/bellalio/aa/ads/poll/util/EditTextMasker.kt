/*
 * Reformats an EditText's content against a '#' mask, inserting the mask's separator characters
 * only while the stripped text is growing.
 */
package br.com.bellalio.aa.ads.poll.util

import android.widget.EditText
import java.util.WeakHashMap

private var skipNext = false
private val previousText = WeakHashMap<EditText, String>()

// Rewrites the EditText content following mask, where '#' marks a slot for an input character
fun applyMask(mask: String, editText: EditText, count: Int) {
    val string = removeSeparators(editText.text.toString())
    if (count == 0) {
        skipNext = true
    }
    if (skipNext) {
        previousText[editText] = string
        skipNext = false
        return
    }
    var str = ""
    var strIndex = 0
    for (it in mask.toCharArray()) {
        // Separators are added only when the stripped text is longer than the one last recorded;
        // with mask "##.##", text "123" and "12" recorded, this builds "12.3".
        if (it != '#' && string.length > (previousText[editText] ?: "").length) {
            str += it
        } else {
            try {
                str += string[strIndex]
                strIndex++
            } catch (e: Exception) {
                break
            }
        }
    }
    // Set so that the call following this rewrite only records the new text.
    skipNext = true
    editText.setText(str)
    editText.setSelection(str.length)

}

fun removeSeparators(text: String): String {
    return text.replace(".", "")
        .replace("-", "")
        .replace("(", "")
        .replace(")", "")
        .replace("/", "")
        .replace(" ", "")
        .replace("*", "")
}
