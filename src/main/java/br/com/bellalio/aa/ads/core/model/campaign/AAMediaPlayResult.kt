package br.com.bellalio.aa.ads.core.model.campaign

import android.app.Activity

/**
 * Outcome of an ad watch screen; resultCode is the activity result code its launcher receives.
 */
enum class AAMediaPlayResult(val resultCode: Int) {
    REWARDED(Activity.RESULT_FIRST_USER + 1),
    REWARDED_REDIRECTED(Activity.RESULT_FIRST_USER + 2),
    MEDIA_WATCHED(Activity.RESULT_FIRST_USER + 3),
    SKIPPED(Activity.RESULT_FIRST_USER + 4),
    ERROR(Activity.RESULT_FIRST_USER + 5),
    NO_FILL(Activity.RESULT_FIRST_USER + 6),
    CONNECTION_ERROR(Activity.RESULT_FIRST_USER + 7),
    POLL_WRONG_ANSWER(Activity.RESULT_FIRST_USER + 8),
    CANCELED(Activity.RESULT_CANCELED)
}
