/*
 * Holds the values read from a VAST-style XML ad response: the media file URL, click-through URL,
 * duration in seconds, and the tracking and impression URLs. parseXml walks the document once with
 * a pull parser and overwrites each field for which it meets a matching tag, so a field keeps its
 * constructor value when no such tag appears. parseDuration turns duration text into seconds.
 * Equality, hashing and the string form all use the same nine fields, so two models are equal only
 * when every field matches.
 */
package ads.player

import android.util.Log
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.StringReader

/**
 * The tracking and impression URLs are private and are read only by equals, hashCode and toString
 * here. The three public values have private setters, so only the constructor and parseXml set
 * them.
 */
internal class AAVastModel(
    mediaFileUrl: String? = null,
    private var impression: String? = null,
    private var start: String? = null,
    private var firstQuartile: String? = null,
    private var midpoint: String? = null,
    private var thirdQuartile: String? = null,
    private var complete: String? = null,
    clickThroughUrl: String? = null,
    duration: Double? = null,
) {

    var mediaFileUrl: String? = mediaFileUrl
        private set

    var clickThroughUrl: String? = clickThroughUrl
        private set

    var duration: Double? = duration
        private set

    // Converts an "HH:MM:SS" or "HH:MM:SS.mmm" duration into seconds
    private fun parseDuration(time: String): Double {
        // Parts are weighted from the left, so "00:01:30.5" gives 0*3600 + 1*60 + 30.5 = 90.5. A
        // non-numeric part throws NumberFormatException.
        val factors = arrayOf(3600.0, 60.0, 1.0)
        return time.split(':').foldIndexed(0.0) { i, acc, s ->
            acc + factors[i] * s.toDouble()
        }
    }

    /**
     * Each matching start tag has its text read with nextText and trimmed. A later tag with the
     * same name replaces an earlier value, so with several MediaFile elements the last one wins.
     * XML and IO errors are printed and swallowed, which leaves any fields set before the failure
     * in place.
     */
    fun parseXml(xmlString: String) {
        try {
            val factory = XmlPullParserFactory.newInstance()
            // With namespace awareness on, xpp.name gives the local name, so prefixed tags still
            // match the plain names below.
            factory.isNamespaceAware = true
            val xpp = factory.newPullParser()
            xpp.setInput(StringReader(xmlString))
            var eventType = xpp.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG ->
                        when (xpp.name) {
                            "Duration" -> duration = parseDuration(xpp.nextText().trim())
                            "ClickThrough" -> clickThroughUrl = xpp.nextText().trim()
                            "MediaFile" -> mediaFileUrl = xpp.nextText().trim()
                            "Tracking" -> {
                                // The tracking event comes from the Tracking tag's first
                                // attribute. When that value is not one of the five names, the tag
                                // is skipped and its text is not read.
                                when (xpp.getAttributeValue(0)) {
                                    "start" -> start = xpp.nextText().trim()
                                    "firstQuartile" -> firstQuartile = xpp.nextText().trim()
                                    "midpoint" -> midpoint = xpp.nextText().trim()
                                    "thirdQuartile" -> thirdQuartile = xpp.nextText().trim()
                                    "complete" -> complete = xpp.nextText().trim()
                                }
                            }
                            "Impression" -> impression = xpp.nextText().trim()
                        }
                }
                // After nextText the parser sits on the element's end tag, so next() moves past it
                // instead of visiting the text again.
                eventType = xpp.next()
            }
            Log.d("MCareAds", "End document")
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Compares the same fields that hashCode folds in, so equal models always get equal hash
     * codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AAVastModel) return false

        if (mediaFileUrl != other.mediaFileUrl) return false
        if (impression != other.impression) return false
        if (start != other.start) return false
        if (firstQuartile != other.firstQuartile) return false
        if (midpoint != other.midpoint) return false
        if (thirdQuartile != other.thirdQuartile) return false
        if (complete != other.complete) return false
        if (clickThroughUrl != other.clickThroughUrl) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the usual multiplier of 31, and a null field adds 0.
        var result = mediaFileUrl?.hashCode() ?: 0
        result = 31 * result + (impression?.hashCode() ?: 0)
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (firstQuartile?.hashCode() ?: 0)
        result = 31 * result + (midpoint?.hashCode() ?: 0)
        result = 31 * result + (thirdQuartile?.hashCode() ?: 0)
        result = 31 * result + (complete?.hashCode() ?: 0)
        result = 31 * result + (clickThroughUrl?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AAVastModel(" +
                "mediaFileUrl=$mediaFileUrl, " +
                "impression=$impression, " +
                "start=$start, " +
                "firstQuartile=$firstQuartile, " +
                "midpoint=$midpoint, " +
                "thirdQuartile=$thirdQuartile, " +
                "complete=$complete, " +
                "clickThroughUrl=$clickThroughUrl, " +
                "duration=$duration)"
    }
}
