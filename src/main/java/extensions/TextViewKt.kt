/*
 * Helpers for text views that pick singular or plural media-count text, make one substring
 * clickable, and recolor a regex match.
 */
package extensions

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.adfone.timfun.R

fun TextView.setMediaCountText(mediasCount: Int) {
    // Only a count of exactly 1 uses the singular string; 0 and larger counts use the plural.
    val mediaCount = if (mediasCount == 1) {
        context.getString(R.string.challenge_max_media, "$mediasCount")
    } else {
        context.getString(R.string.challenge_max_medias, "$mediasCount")
    }
    text = mediaCount
}

fun TextView.setLinkText(text: String, linkText: String, clickableSpan: ClickableSpan) {
    // Only the first occurrence of linkText becomes clickable, and linkText must occur in text;
    // for "Read terms" with linkText "terms", the span covers 5 to 10.
    val startIndexOfLink = text.indexOf(linkText)
    val finalIndexOfLink = linkText.length + startIndexOfLink
    val spannableString = SpannableString(text)
    spannableString.setSpan(clickableSpan, startIndexOfLink, finalIndexOfLink,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    with(this) {
        setText(spannableString)
        // Without LinkMovementMethod, touches are not passed to the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

fun TextView.highlightMatch(pattern: Regex, targetText: String, @ColorRes colorRes: Int) {
    try {
        // Every match is removed from the base text, but only the first match is added back.
        val noEmojiString = pattern.replace(targetText, "")
        val spannedText = pattern.find(targetText)?.value?.let { emoji ->
            SpannableString.valueOf(emoji).apply {
                // The span covers every char of the match.
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                    0, emoji.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // The first match is colored and appended at the end, so "ab1c2" with pattern \d becomes
        // "abc1", with "1" colored.
        text = SpannableStringBuilder().append(noEmojiString).append(spannedText)
    } catch (e: Exception) {
        // If any step throws, the original text is shown without highlighting.
        text = targetText
    }
}
