/*
 * Plays a VAST video ad full screen and reports its tracking events and a play result to the
 * inherited presenter. Once connectivity is confirmed, an IMA ads loader drives ExoPlayer and IMA
 * ad events become tracking events. Otherwise the activity fetches and parses the VAST XML itself,
 * plays the media file directly, and a main-thread runnable polls the position every second to
 * emit the quartile events. Both paths end in onAdCompleted. The lifecycle hooks pause and resume
 * the player and the polling, and onDestroy cancels loading and releases the loader and the
 * player.
 */
package br.com.bellalio.aa.ads.rv.modules.vast

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import br.com.bellalio.aa.ads.core.model.campaign.AAAdWatchResult
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.core.util.AAConnectivityCheckHelper
import ads.player.AdWatchActivity
import ads.player.AAVastModel
import br.com.bellalio.aa.ads.poll.modules.poll.AAPollActivity
import br.com.bellalio.aa.ads.rv.util.AAVastTrackingEvents
import adbase.ChallengeAdapter
import adbase.VastPlayerLayout
import adbase.VastPlayerStrings
import app.ads.vast.VastTrackingPresenter
import factory.VastServiceFactory
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AAVastPlayerActivity : VastTrackingPresenter() {

    companion object {
        private const val TAG = "MCareAds"
        /**
         * Builds an explicit intent for this activity and hands it, with the media, request code
         * and optional fragment, to AdWatchActivity.launch, which adds the extras and starts it.
         */
        fun launch(
            context: Context,
            media: AAMedia,
            requestCode: Int,
            parentFragment: Fragment?
        ) {
            val intent = Intent(context, AAVastPlayerActivity::class.java)
            AdWatchActivity.launch(intent, context, media, requestCode, parentFragment)
        }
    }

    /**
     * Looked up lazily, so the first access must come after setContentView in onCreate.
     */
    private val playerView: StyledPlayerView by lazy {
        findViewById(ChallengeAdapter.playerView)
    }

    /**
     * Built on first access and shared by both loading paths. releasePlayer releases it.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build()
    }

    /**
     * Set in onCreate from media.content.url. The !! throws if the content or its url is null.
     */
    private lateinit var vastAdTag: String
    /**
     * Null until a loading path sets it. openClickThrough ignores both null and an empty string.
     */
    private var clickThroughUrl: String? = null
    /**
     * Assigned only on the IMA path. On the XML path it stays null, so its safe calls in onDestroy
     * and releasePlayer do nothing.
     */
    private var adsLoader: ImaAdsLoader? = null

    /**
     * Set when an impression is tracked on either path. At STATE_ENDED, the player listener
     * reports ERROR if this is still false.
     */
    private var impressionSent = false

    /**
     * True only for the types "vpaidSurvey" and "vastSurvey". onAdCompleted reads it to choose
     * between opening the poll and rewarding.
     */
    private var isPollSurvey = false // AAPollActivity
    /**
     * Created only on the XML path. While it is null, every post and removeCallbacks call in the
     * lifecycle hooks is skipped.
     */
    private var progressHandler: Handler? = null
    /**
     * Initialised together with progressHandler. It is only read behind progressHandler?., whose
     * null check skips evaluating the argument.
     */
    private lateinit var progressRunnable: Runnable
    /**
     * Cancelled in onDestroy, so a suspended fetch stops when the activity goes away.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VastPlayerLayout.activityVastPlayer)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        isPollSurvey = (media.type == "vpaidSurvey") || (media.type == "vastSurvey")

        vastAdTag = media.content?.url!!

        // Runs on the main dispatcher because both paths touch views and the player.
        // parseVastTagXml suspends only while fetching.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            if (AAConnectivityCheckHelper.checkConnectivity(context)) {
                loadAds(vastAdTag)
            } else {
                parseVastTagXml(vastAdTag)
            }
        }
    }

    /**
     * Fetches the tag's XML through the service and parses it into AAVastModel. It then loads the
     * model's media file, starts the progress ticks and attaches the click-through handler before
     * initPlayer begins playback.
     */
    private suspend fun parseVastTagXml(vastTag: String) {
        try {
            val service = VastServiceFactory().create(context)
            val response = service.fetchVast(vastTag)

            val xml = response.string()
            val model = AAVastModel()
            model.parseXml(xml)

            val videoItem = MediaItem.Builder()
                .setUri(model.mediaFileUrl)
                .build()
            player.setMediaItem(videoItem)
            // The duration is taken as seconds, so 30 becomes 30000 ms. When it is null,
            // updateProgress divides by player.duration instead.
            val mediaDurationMS = if (model.duration != null) {
                model.duration!!.toLong() * 1000
            } else null

            clickThroughUrl = model.clickThroughUrl ?: ""
            progressHandler = Handler(Looper.getMainLooper())
            progressRunnable = Runnable { updateProgress(mediaDurationMS) }
            // The first tick runs right away on the main looper, and each tick then schedules the
            // next.
            progressHandler?.post(progressRunnable)
            playerView.videoSurfaceView?.setOnClickListener {
                openClickThrough()
            }
            initPlayer()
        } catch (e: Exception) {
            // Rethrown so that cancellation from onDestroy is not reported as an ad error.
            if (e is CancellationException) throw e
            Log.e(TAG, e.message, e)
            // Any other failure is tracked as ERROR and the activity closes without setting a
            // result.
            sendEventCallback(AAVastTrackingEvents.ERROR)
            finish()
        }


    }

    /**
     * Converts the playback position into a percent of the given duration, e.g. 15000 of 30000 ms
     * gives 50. The branches run from the highest threshold down, so each tick tracks at most one
     * milestone, or impression plus start together. The runnable reposts itself every 1000 ms
     * until its callbacks are removed or the video is complete.
     */
    private fun updateProgress(mediaDurationMS: Long?) {
        val current = player.currentPosition.toDouble()
        val progress = (current / (mediaDurationMS ?: player.duration) * 100)
        Log.d(TAG, "Video in $progress %")
        // The position is a Double, so reaching exactly the duration, for example 30000 of 30000
        // ms, counts as complete.
        if (progress >= 100) {
            // No more ticks, here nor on the next onStart, so the poll opens once.
            progressHandler = null
            onAdCompleted()
        } else if (progress > 75) {
            sendEventCallback(AAVastTrackingEvents.THIRD_QUARTILE)
        } else if (progress > 50) {
            sendEventCallback(AAVastTrackingEvents.MIDPOINT)
        } else if (progress > 25) {
            sendEventCallback(AAVastTrackingEvents.FIRST_QUARTILE)
        } else if (progress > 0) {
            impressionSent = true
            sendEventCallback(AAVastTrackingEvents.VAST_IMPRESSION)
            sendEventCallback(AAVastTrackingEvents.START)
        }
        progressHandler?.postDelayed(progressRunnable, 1000)
    }

    /**
     * Arms a double-press exit: the first back press only shows a hint.
     */
    private var exitPending = false
    override fun onBackPressed() {
        if (exitPending) {
            // A second press inside the window ends the ad as SKIPPED.
            finishWithResult(AAMediaPlayResult.SKIPPED)
            return
        }
        exitPending = true
        Toast.makeText(
            this,
            getString(VastPlayerStrings.backPressedHint),
            Toast.LENGTH_SHORT
        ).show()
        // Disarms the exit 2000 ms after the first press.
        Handler(Looper.getMainLooper()).postDelayed({ exitPending = false }, 2000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads the AAAdWatchResult under "EXTRA_RETURN_AD_WATCH_RESULT". If one is present, its
        // result is forwarded, otherwise the activity simply finishes.
        val result = data?.extras?.getSerializable("EXTRA_RETURN_AD_WATCH_RESULT") as AAAdWatchResult?
        if (result != null) finishWithResult(result.result)
        else finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels loading first so a late fetch cannot set up a player that is about to be
        // released.
        loadJob?.cancel()
        adsLoader?.release()
        releasePlayer()
    }

    /**
     * Tracks COMPLETE on both paths. For surveys it opens AAPollActivity with the same media and
     * request code, whose result comes back through onActivityResult. Otherwise it finishes as
     * REWARDED.
     */
    private fun onAdCompleted() {
        sendEventCallback(AAVastTrackingEvents.COMPLETE)
        if (isPollSurvey) {
            AAPollActivity.start(context, media, true, requestCode)
        } else {
            finishWithResult(AAMediaPlayResult.REWARDED)
        }
    }

    /**
     * Maps IMA ad events to tracking events. Types without a case return without sending anything.
     */
    private fun createAdEventListener() = AdEvent.AdEventListener { adEvent ->
        var newEvent: AAVastTrackingEvents? = null
        when (adEvent?.type) {
            AdEvent.AdEventType.LOADED -> {
                impressionSent = true
                newEvent = AAVastTrackingEvents.VAST_IMPRESSION
            }
            AdEvent.AdEventType.STARTED -> {
                clickThroughUrl =
                    (adEvent.ad as? com.google.ads.interactivemedia.v3.impl.data.c)?.clickThruUrl ?: ""
                newEvent = AAVastTrackingEvents.START
            }
            AdEvent.AdEventType.FIRST_QUARTILE -> {
                newEvent = AAVastTrackingEvents.FIRST_QUARTILE
            }
            AdEvent.AdEventType.MIDPOINT -> {
                newEvent = AAVastTrackingEvents.MIDPOINT
            }
            AdEvent.AdEventType.THIRD_QUARTILE -> {
                newEvent = AAVastTrackingEvents.THIRD_QUARTILE
            }
            AdEvent.AdEventType.COMPLETED -> {
                // onAdCompleted already sends COMPLETE, so the return skips the shared send below.
                onAdCompleted()
                return@AdEventListener
            }
            AdEvent.AdEventType.SKIPPED -> {
                newEvent = AAVastTrackingEvents.SKIPPED
            }
            // Both taps and clicks are tracked as CLICKED.
            AdEvent.AdEventType.TAPPED,
            AdEvent.AdEventType.CLICKED -> {
                newEvent = AAVastTrackingEvents.CLICKED
            }
            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                newEvent = AAVastTrackingEvents.ERROR
            }
            else -> return@AdEventListener
        }
        sendEventCallback(newEvent)
    }

    private fun createPlayerListener() = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Makes the view visible only once the player is first ready to render.
            if (playbackState == Player.STATE_READY) {
                showPlayerView()
            }
            if (playbackState == Player.STATE_ENDED) {
                // Playback that ended before any impression was tracked is reported as ERROR.
                if (!impressionSent) {
                    sendEventCallback(AAVastTrackingEvents.ERROR)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            sendEventCallback(AAVastTrackingEvents.ERROR)
        }
    }

    /**
     * Configures IMA with the first configured locale and a debug setting. The provider returns
     * the same loader for any ads configuration, and playerView hosts the ad overlay. The tag URL
     * becomes the ads configuration of a bundled asset content item.
     */
    private fun loadAds(vastTag: String) {
        val locale = ConfigurationCompat.getLocales(resources.configuration)[0]
        val imaSdkFactory = ImaSdkFactory.getInstance()
        val imaSettings = imaSdkFactory.createImaSdkSettings()

        imaSettings.language = locale.toString()
        imaSettings.isDebugMode = true

        val adsLoaderBuilder = ImaAdsLoader.Builder(/* context= */ context)
            .setImaSdkSettings(imaSettings)
            .setAdEventListener(createAdEventListener())

        adsLoader = adsLoaderBuilder.build()

        // The loader is bound to the player before initPlayer prepares it.
        adsLoader?.setPlayer(player)

        val mediaSourceFactory =
            DefaultMediaSourceFactory(this)
                .setAdsLoaderProvider(
                    object : AdsLoader.Provider {
                        override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
                            return adsLoader
                        }
                    }
                )
                .setAdViewProvider(playerView)

        val mediaItemBuilder = MediaItem.Builder()
        val adsConfiguration =
            MediaItem.AdsConfiguration.Builder(Uri.parse(vastTag))
        mediaItemBuilder
            .setAdsConfiguration(adsConfiguration.build())
            .setUri("asset:///android_asset/sample.mp4")

        player.setMediaSource(mediaSourceFactory.createMediaSource(mediaItemBuilder.build()))

        initPlayer()
    }

    /**
     * Detaches the loader and the view before releasing the player, then stops any pending
     * progress tick.
     */
    private fun releasePlayer() {
        adsLoader?.setPlayer(null)
        playerView.player = null
        player.release()

        progressHandler?.removeCallbacks(progressRunnable)
    }

    override fun onPause() {
        super.onPause()
        // API 23 and below pause here; newer APIs do it in onStop, so only one pair of hooks acts
        // on any device.
        if (Util.SDK_INT <= 23) {
            playerView.onPause()
            player.playWhenReady = false
            progressHandler?.removeCallbacks(progressRunnable)
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) {
            player.playWhenReady = true
            playerView.onResume()
            progressHandler?.post(progressRunnable)
        }
    }

    override fun onStart() {
        super.onStart()
        // Mirrors onResume for APIs above 23, where playback resumes when the activity becomes
        // visible.
        if (Util.SDK_INT > 23) {
            player.playWhenReady = true
            playerView.onResume()
            progressHandler?.post(progressRunnable)
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            playerView.onPause()
            player.playWhenReady = false
            progressHandler?.removeCallbacks(progressRunnable)
        }
    }


    /**
     * Called once per loading path, after its media is set. It attaches the view, hides the
     * controls, registers a fresh player listener, then prepares and plays.
     */
    private fun initPlayer() {
        playerView.player = player
        playerView.useController = false
        playerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
        player.playWhenReady = true
        player.addListener(createPlayerListener())
        player.prepare()
        player.play()
    }

    private fun showPlayerView() {
        playerView.visibility = View.VISIBLE
    }

    /**
     * Opens the click-through link in any app that handles ACTION_VIEW. If starting it throws, for
     * example because no app can open the link, a snackbar is shown instead.
     */
    private fun openClickThrough() {
        val url = clickThroughUrl
        if (url != null && url.isNotEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (e: Exception) {
                Snackbar.make(playerView, VastPlayerStrings.snackbarError, Snackbar.LENGTH_LONG)
                    .show()
            }
        }
    }

}
