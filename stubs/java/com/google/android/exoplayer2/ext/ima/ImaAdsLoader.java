// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer:extension-ima:2.19.1), not served by the
// Maven mirror: an ExoPlayer AdsLoader for one linear VAST ad. On start it fetches the ad tag, takes the
// document's first MediaFile and Duration and hands the player a pre-roll ad group with that media. It reports
// LOADED, then STARTED, the quartiles and COMPLETED to the IMA ad event listener as the player plays the ad;
// a tag that can't be loaded gives AD_BREAK_FETCH_ERROR and the content plays on its own.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the IMA extension, nothing here goes through the IMA SDK and the AdViewProvider is
 * ignored, so no ad overlay, countdown or click-through is drawn; every event is built locally
 * with a null Ad and empty ad data.
 */
public final class ImaAdsLoader implements AdsLoader {

    public static final class Builder {
        private AdEvent.AdEventListener adEventListener;

        public Builder(Context context) {
        }

        /**
         * The settings are dropped, so options such as language or debug mode change nothing here,
         * unlike in the IMA extension.
         */
        public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
            return this;
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader(adEventListener);
        }
    }

    /**
     * Takes the first MediaFile in the document whatever its type or bitrate, where IMA chooses
     * among the media files by the supported MIME types and bitrate.
     */
    private static final Pattern MEDIA_FILE = Pattern.compile("<MediaFile[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*([^<\\]\\s]+)");
    private static final Pattern DURATION = Pattern.compile("<Duration>\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)\\s*</Duration>");

    private final AdEvent.AdEventListener adEventListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = this::progress;
    private Player player;
    private EventListener eventListener;
    private AdPlaybackState state;
    /** The next event to report while the ad plays: 0 STARTED, 1..3 the quartiles, 4 none. */
    private int next;

    private ImaAdsLoader(AdEvent.AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            if (oldPosition.adGroupIndex != -1 && newPosition.adGroupIndex == -1 && state != null) {
                state = state.withPlayedAd(oldPosition.adGroupIndex, oldPosition.adIndexInAdGroup);
                eventListener.onAdPlaybackState(state);
                event(AdEvent.AdEventType.COMPLETED);
            }
        }
    };

    @Override
    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) player.addListener(playerListener);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Ignored: the content types don't steer which MediaFile is used, whereas the IMA extension
     * turns them into the MIME types it asks IMA for.
     */
    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        this.eventListener = eventListener;
        if (state != null) {
            eventListener.onAdPlaybackState(state);
            return;
        }
        new Thread(() -> {
            AdPlaybackState loaded;
            try (InputStream in = new URL(adTagDataSpec.uri.toString()).openStream()) {
                String vast = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                Matcher media = MEDIA_FILE.matcher(vast);
                Matcher duration = DURATION.matcher(vast);
                if (!media.find()) throw new IOException("no MediaFile in " + adTagDataSpec.uri);
                long durationUs = duration.find() ? (long) ((Long.parseLong(duration.group(1)) * 3600
                        + Long.parseLong(duration.group(2)) * 60 + Double.parseDouble(duration.group(3))) * 1_000_000) : -1;
                loaded = new AdPlaybackState(adsId, 0).withAdCount(0, 1)
                        .withAvailableAdUri(0, 0, Uri.parse(media.group(1)))
                        .withAdDurationsUs(new long[][]{{durationUs}});
            } catch (IOException e) {
                loaded = null;
            }
            AdPlaybackState result = loaded;
            handler.post(() -> {
                state = result != null ? result : new AdPlaybackState(adsId);
                eventListener.onAdPlaybackState(state);
                event(result != null ? AdEvent.AdEventType.LOADED : AdEvent.AdEventType.AD_BREAK_FETCH_ERROR);
                handler.post(progress);
            });
        }).start();
    }

    /** Follows the ad's position, as IMA's progress updates do. */
    private void progress() {
        if (player != null && player.isPlayingAd() && player.getDuration() > 0 && next < 4) {
            if (next == 0 || player.getCurrentPosition() * 4 >= player.getDuration() * next) {
                event(new AdEvent.AdEventType[]{AdEvent.AdEventType.STARTED, AdEvent.AdEventType.FIRST_QUARTILE,
                        AdEvent.AdEventType.MIDPOINT, AdEvent.AdEventType.THIRD_QUARTILE}[next++]);
            }
        }
        handler.postDelayed(progress, 200);
    }

    private void event(AdEvent.AdEventType type) {
        if (adEventListener == null) return;
        adEventListener.onAdEvent(new AdEvent() {
            @Override
            public AdEventType getType() {
                return type;
            }

            @Override
            public Ad getAd() {
                return null;
            }

            @Override
            public Map<String, String> getAdData() {
                return Collections.emptyMap();
            }
        });
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
        handler.removeCallbacks(progress);
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   IOException exception) {
        state = state.withAdLoadError(adGroupIndex, adIndexInAdGroup);
        eventListener.onAdPlaybackState(state);
    }
}
