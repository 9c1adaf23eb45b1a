package br.com.bellalio.aa.ads.rv.modules.vpaid

import ads.player.AdWatchActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.ads.vast.R
import app.ads.vast.VastTrackingPresenter
import br.com.bellalio.aa.ads.core.model.campaign.AAAdWatchResult
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.poll.modules.poll.AAPollActivity
import br.com.bellalio.aa.ads.rv.util.AAVastTrackingEvents
import java.net.URLEncoder

open class AAVpaidPlayerActivity : VastTrackingPresenter() {

    private lateinit var vastAdTag: String
    private val webView: WebView by lazy { findViewById<WebView>(R.id.webView) }
    private var timeoutHandler: Handler? = null
    private var isSurvey = false
    private var backPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vpaid_player)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        isSurvey =
                media.type == "vpaidSurvey" ||
                        media.type == "vastSurvey"
        vastAdTag = media.content?.url!!
        loadAd(vastAdTag)
    }

    private fun loadAd(adTagUrl: String) {
        webView.webChromeClient = WebChromeClientImpl()
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.addJavascriptInterface(this, "Android")
        webView.settings.mediaPlaybackRequiresUserGesture = false
        val encodedAdTagUrl = URLEncoder.encode(adTagUrl, "utf-8")
        webView.loadUrl("file:///android_asset/index.html?vastTagUrl=$encodedAdTagUrl")
        // Gives up when the ad has not started within 10 seconds
        timeoutHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed({ onLoadTimeout() }, 10000L)
        }
    }

    private fun onLoadTimeout() {
        finishWithResult(AAMediaPlayResult.CONNECTION_ERROR)
    }

    private fun showWebView() {
        webView.visibility = View.VISIBLE
    }

    private fun resetBackPressed() {
        backPressedOnce = false
    }

    @JavascriptInterface
    fun onAdStarted() {
        timeoutHandler?.removeCallbacksAndMessages(null)
        runOnUiThread { showWebView() }
        sendEventCallback(AAVastTrackingEvents.START)
    }

    @JavascriptInterface
    fun onAdImpression() {
        sendEventCallback(AAVastTrackingEvents.VAST_IMPRESSION)
    }

    @JavascriptInterface
    fun onFirstQuartile() {
        sendEventCallback(AAVastTrackingEvents.FIRST_QUARTILE)
    }

    @JavascriptInterface
    fun onMidpoint() {
        sendEventCallback(AAVastTrackingEvents.MIDPOINT)
    }

    @JavascriptInterface
    fun onThirdQuartile() {
        sendEventCallback(AAVastTrackingEvents.THIRD_QUARTILE)
    }

    @JavascriptInterface
    fun onAdComplete() {
        sendEventCallback(AAVastTrackingEvents.COMPLETE)
        if (isSurvey) {
            AAPollActivity.start(context, media, true, requestCode)
        } else {
            finishWithResult(AAMediaPlayResult.REWARDED)
        }
    }

    @JavascriptInterface
    fun onAdSkipped() {
        sendEventCallback(AAVastTrackingEvents.SKIPPED)
    }

    @JavascriptInterface
    fun onAdError() {
        sendEventCallback(AAVastTrackingEvents.ERROR)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = data?.extras?.getSerializable("EXTRA_RETURN_AD_WATCH_RESULT") as AAAdWatchResult?

        if (result != null) {
            finishWithResult(result.result)
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        if (backPressedOnce) {
            finishWithResult(AAMediaPlayResult.SKIPPED)
        } else {
            backPressedOnce = true
            Toast.makeText(
                            this,
                            getString(R.string.press_back_again_to_skip),
                            Toast.LENGTH_SHORT
                    )
                    .show()
            Handler(Looper.getMainLooper()).postDelayed({ resetBackPressed() }, 2000L)
        }
    }

    companion object {
        fun start(context: Context, media: AAMedia, requestCode: Int, fragment: Fragment?) {
            val intent = Intent(context, AAVpaidPlayerActivity::class.java)
            AdWatchActivity.launch(intent, context, media, requestCode, fragment)
        }
    }
}
