/*
 * Base activity that plays an ad media item and reports to its launcher how it ended.
 * Launcher.launch puts the AAMedia and an optional request code into the intent and starts it from
 * a fragment, an activity or a plain context. onCreate unpacks those extras and reads the cached
 * user id. finishWithResult maps the play outcome to a result code and error message, may open an
 * external success URL, and returns an AAAdWatchResult before finishing. The back button does
 * nothing here.
 */
package ads.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.prefs.AAPrefs
import br.com.bellalio.aa.ads.core.model.campaign.AAAdWatchResult
import br.com.bellalio.aa.ads.core.model.campaign.AAError
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult

open class AdWatchActivity: AppCompatActivity() {

    lateinit var media: AAMedia
    lateinit var context: Context
    var userId: String? = null
        private set
    var requestCode: Int? = null
        private set

    companion object Launcher {
        /**
         * The starter is chosen in this order: the fragment, then the context if it is an
         * Activity, then the context itself. With a request code, the first two start for a
         * result, but a plain context uses startActivity, so no result comes back. Without a
         * request code, every path uses startActivity.
         */
        fun launch(intent: Intent, context: Context, media: AAMedia, requestCode: Int?, fragment: Fragment?) {
            with(intent) {
                // REORDER_TO_FRONT brings a running instance forward instead of stacking a second
                // one. A plain Context can start an activity only into a new task.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                if (fragment == null && context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("EXTRA_MEDIA", media)
                requestCode?.let {
                    putExtra("EXTRA_REQUEST_CODE", it)
                    fragment?.startActivityForResult(this, it) ?: run {
                        (context as? Activity)?.startActivityForResult(this, it)
                            ?: context.startActivity(this)
                    }
                } ?: run {
                    fragment?.startActivity(this) ?: context.startActivity(this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        val extras = intent.extras
        // media is set only when extras exist, and finishWithResult reads it.
        extras?.let {
            media = it.getSerializable("EXTRA_MEDIA") as AAMedia
            // getInt returns 0 when the key is absent, so requestCode is non-null whenever extras
            // exist, even if launch had no request code.
            requestCode = it.getInt("EXTRA_REQUEST_CODE")
        }
        // userId stays null when no cached user data comes back.
        val userDataCache = AAPrefs.helper.getUserData(context)
        userId = userDataCache?.userId
    }

    override fun onBackPressed() {
        // lock back button
    }

    /**
     * resultCode starts as the outcome's own code and is replaced only for REWARDED. With
     * mediasLeft = 2 it becomes MEDIA_WATCHED, while mediasLeft = 1 goes on to the success
     * handling.
     */
    fun finishWithResult(result: AAMediaPlayResult) {
        val intent = Intent()
        var resultCode = result.resultCode
        val watchResult = AAAdWatchResult(media, result)
        when (result) {
            AAMediaPlayResult.REWARDED -> {
                if (media.mediasLeft > 1) {
                    resultCode = AAMediaPlayResult.MEDIA_WATCHED.resultCode
                } else {
                    // For an "external" success, the URL opens in a viewer and the result becomes
                    // REWARDED_REDIRECTED. Any exception, such as no app able to open the link,
                    // turns it into ERROR with the custom failure message. Any other success type
                    // keeps the REWARDED code.
                    if (media.success.type == "external") {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(media.success.url))
                            context.startActivity(intent)
                            resultCode = AAMediaPlayResult.REWARDED_REDIRECTED.resultCode
                        } catch (e: Exception) {
                            watchResult.error = AAError(getString(R.string.a_ads_video_player_custom_success_fail_msg))
                            resultCode = AAMediaPlayResult.ERROR.resultCode
                        }
                    }
                }
            }
            // These outcomes keep their own result code and only attach a matching message. Any
            // outcome not listed passes through with no error.
            AAMediaPlayResult.SKIPPED -> {
                watchResult.error = AAError(getString(R.string.a_ads_video_player_skipped_error_msg))
            }
            AAMediaPlayResult.ERROR -> {
                watchResult.error = AAError(getString(R.string.a_ads_video_player_error_msg))
            }
            AAMediaPlayResult.NO_FILL -> {
                watchResult.error = AAError(getString(R.string.a_ads_no_fill_error_msg))
            }
            AAMediaPlayResult.CONNECTION_ERROR -> {
                watchResult.error = AAError(getString(R.string.a_ads_no_connection_error_msg))
            }
            AAMediaPlayResult.POLL_WRONG_ANSWER -> {
                watchResult.error = AAError(getString(R.string.a_ads_video_player_poll_wrong_error_msg))
            }
            else -> {
                // do nothing
            }
        }
        // The caller reads the watch result from the returned intent. setResult runs before finish
        // so the code and extra are delivered.
        intent.putExtra("EXTRA_RETURN_AD_WATCH_RESULT", watchResult)
        setResult(resultCode, intent)
        finish()
    }
}
