/*
 * Shows the reward screen for one media item passed in by Intent and acts as the SuccessView that
 * SuccessPresenter fills in. Launcher.start writes the media and the return tab as extras, and
 * onCreate reads them back before it asks the presenter to show the media. The presenter then
 * calls back to show the title and text, add redirect buttons, start a countdown or track the
 * reward. The countdown timer updates a progress bar and count label on each tick and opens the
 * redirect URL when it ends. Both the back press and the back button return to the main activity
 * on the saved tab.
 */
package br.com.bellalio.clarofree.modules.reward

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import app.ui.base.BaseActivity
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.clarofree.modules.main.CFMainActivity
import br.com.bellalio.clarofree.modules.main.CFMainActivity.CFMainActivityTabType
import br.com.bellalio.clarofree.util.AnalyticsLogger
import com.adfone.timfun.R
import ui.binding.RewardBinding
import extensions.dpToPx
import extensions.hide
import extensions.show
import app.ads.success.SuccessContract
import app.ads.success.SuccessPresenter
import app.ads.success.SuccessView

class CFRewardActivity : BaseActivity<SuccessContract>(), SuccessView {

    companion object Launcher {
        fun start(
            context: Context,
            media: AAMedia,
            returnTab: CFMainActivityTabType?
        ) {
            val intent = Intent(context, CFRewardActivity::class.java)
            // These extra keys must match the ones onCreate reads back.
            intent.putExtra("EXTRA_MEDIA", media)
            intent.putExtra("EXTRA_HOME_RETURN_TAB", returnTab)
            context.startActivity(intent)
        }
    }

    lateinit var mMedia: AAMedia
    private var returnTab: CFMainActivityTabType? = null
    private var countDownTimer: RedirectCountDown? = null
    private lateinit var binding: RewardBinding

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardBinding.inflate(layoutInflater)
        // Keeps the display awake while the screen is shown, including during a redirect
        // countdown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)

        presenter = SuccessPresenter(this)

        intent.extras?.let {
            // mMedia is lateinit, so the activity must be started with these extras; otherwise
            // showMedia below reads an uninitialized property and throws.
            mMedia = it.getSerializable("EXTRA_MEDIA") as AAMedia
            returnTab = it.get("EXTRA_HOME_RETURN_TAB") as CFMainActivityTabType?
        }

        bindClickListeners()

        presenter?.showMedia(mMedia)
    }

    override fun onDestroy() {
        // Cancelling stops onFinish from opening the URL after the screen has been destroyed.
        this.countDownTimer?.cancel()
        super.onDestroy()
    }
    // endregion

    // region Callbacks
    override fun onBackPressed() {
        // super is not called, so instead of the default finish, Back starts the main activity on
        // the return tab.
        CFMainActivity.start(context, returnTab)
    }
    // endregion

    // region SuccessView
    override fun addRedirectButton(text: String, url: String, withMargin: Boolean) {
        binding.buttonsContainer.show()

        // The theme wrapper applies the rounded yellow style to a button created in code.
        val contextThemeWrapper = ContextThemeWrapper(baseContext, R.style.CFRoundedYellowButton)
        val button = Button(contextThemeWrapper)
        button.text = text
        button.setOnClickListener { this@CFRewardActivity.openUrlExternally(url) }

        // Zero width with weight 0.5 makes two buttons share the row equally, and withMargin adds
        // an 8dp gap before the second one.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.weight = 0.5f
        if (withMargin) {
            params.marginStart = (8f dpToPx context).toInt()
        }
        button.layoutParams = params
        binding.buttonsContainer.addView(button)
    }

    override fun showTitle(text: String) {
        binding.title.show()
        binding.title.text = text
    }

    override fun showText(text: String) {
        binding.text.show()
        binding.text.text = text
    }

    override fun startRedirectCountdown(url: String, countdown: Long) {
        // The bar spans one second more than the countdown, so a countdown of 5 gives a max of
        // 6000 while the timer runs 5000 ms.
        binding.progressIndicator.max = (1 + countdown).toInt() * 1000
        binding.countText.text = countdown.toString()
        // A 1 ms interval makes onTick fire as often as the timer allows, so the bar moves
        // smoothly.
        countDownTimer = RedirectCountDown(1000 * countdown, 1, url)
        binding.countContainer.show()
        countDownTimer?.start()
    }

    override fun trackCoinRewarded(campaignId: String, mediaId: String, requestId: String) {
        AnalyticsLogger.logArtemisEvent(context, "coin_rewarded", campaignId, mediaId, requestId)
    }
    // endregion

    // region Helper Methods
    private fun openUrlExternally(url: String) {
        // Any failure while starting the viewer, such as no app able to open the URL, only shows a
        // toast.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                context,
                getString(R.string.generic_activity_not_found),
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener {
            CFMainActivity.start(context, returnTab)
        }
    }
    // endregion

    // region Inner Classes
    inner class RedirectCountDown(
        millisInFuture: Long,
        countDownInterval: Long,
        private val redirectUrl: String
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            binding.countContainer.hide()
            // Hides the counter and opens the redirect URL once the timer reaches zero.
            openUrlExternally(redirectUrl)
        }

        override fun onTick(millisUntilFinished: Long) {
            // With a countdown of 5 and 4200 ms left, progress is 6000 - 4200 = 1800 and the label
            // shows 4200 / 1000 + 1 = 5. The +1 keeps the label from showing 0 while time remains.
            val millis = millisUntilFinished.toInt()
            binding.progressIndicator.progress = binding.progressIndicator.max - millis
            binding.countText.text = ((millis / 1000) + 1).toString()
        }

    }
    // endregion
}
