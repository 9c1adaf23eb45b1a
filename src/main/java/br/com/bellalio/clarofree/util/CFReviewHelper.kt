/*
 * Decides whether to show the review bottom sheet, using two Hawk values: the version code whose
 * review was answered and the earliest date of the next prompt. showReviewDialog only reads them.
 * Callers record the outcome with markAnswered or scheduleNextShow.
 */
package br.com.bellalio.clarofree.util

import com.orhanobut.hawk.Hawk
import android.app.Activity
import android.os.Handler
import androidx.core.content.pm.PackageInfoCompat
import br.com.bellalio.clarofree.MainApplication
import br.com.bellalio.clarofree.core.model.feedback.CFReviewType
import br.com.bellalio.clarofree.modules.widget.custom.CFReviewBottomSheetDialog
import java.util.Calendar
import java.util.Date

class CFReviewHelper {
    companion object {
        private val applicationLazy = lazy { MainApplication.getInstance() }

        private val applicationInstance: MainApplication
            get() = applicationLazy.value

        /**
         * Read once, when the companion initializes, so the first use of this class needs
         * MainApplication.getInstance() to be usable.
         */
        private val appVersionCode: Long = applicationInstance.packageManager
            .getPackageInfo(applicationInstance.packageName, 0)
            .let { packageInfo -> PackageInfoCompat.getLongVersionCode(packageInfo) }

        private fun isNextShowDateReached(): Boolean {
            if (!Hawk.contains("PREF_REVIEW_NEXT_SHOW_DATE")) return true

            val today = Date()
            // A stored null is deleted and treated like a missing date, so the review may show.
            val nextShowDate = Hawk.get("PREF_REVIEW_NEXT_SHOW_DATE") as Date?
                ?: run {
                    Hawk.delete("PREF_REVIEW_NEXT_SHOW_DATE")
                    return true
                }

            return today >= nextShowDate
        }

        private fun isAnsweredCurrentVersion(): Boolean {
            return Hawk.get("PREF_REVIEW_ANSWERED_VERSION", 0L) == appVersionCode
        }

        private fun shouldShowReview(): Boolean {
            // An answer for this version code blocks the review until the version changes.
            // Otherwise the stored date decides.
            return !isAnsweredCurrentVersion() && isNextShowDateReached()
        }

        fun scheduleNextShow(daysFromNow: Int) {
            // With 7 at noon, this stores noon seven days later, and the >= check makes the review
            // due from that moment.
            val cal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, daysFromNow) }
            Hawk.put("PREF_REVIEW_NEXT_SHOW_DATE", cal.time)
        }

        fun markAnswered() {
            Hawk.put("PREF_REVIEW_ANSWERED_VERSION", appVersionCode)
        }

        fun showReviewDialog(activity: Activity, type: CFReviewType, handler: Handler?): CFReviewBottomSheetDialog? {
            // Returns null when not due. Otherwise the dialog is returned even while its show is
            // still delayed, so the caller can dismiss it.
            if (!shouldShowReview()) return null

            val dialog = CFReviewBottomSheetDialog(activity, type)
            if (handler == null) {
                dialog.show()
            } else {
                handler.postDelayed({ dialog.show() }, 2_000)
            }
            return dialog
        }
    }
}
