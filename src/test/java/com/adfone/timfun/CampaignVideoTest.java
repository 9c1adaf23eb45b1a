/*
 * Plays video campaigns end to end. After sign-in each test opens a challenge's detail, taps a
 * media card and lets the player run with settle and await. It then compares the tracking events
 * the campaign server recorded for that media with the expected milestones. Events are kept only
 * when they carry this sign-in's session token, so other tests' events on the shared server don't
 * count, and they are sorted because each arrives on its own call. The portal test switches the
 * network mode and restores it in finally, and the last test checks the VAST parser alone on
 * inline XML.
 */
package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import ads.player.AAVastModel;
import br.com.bellalio.aa.ads.poll.modules.poll.AAPollActivity;
import br.com.bellalio.clarofree.modules.main.hub.challenge.detail.CFChallengeDetailActivity;
import br.com.bellalio.clarofree.util.UserPrefs;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The campaign module's video campaigns from the app's start, against the replacement campaign server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CampaignVideoTest {

    /**
     * The seven events of a video played to its end; events() prefixes the VAST tracking ones with
     * "vast/". A played video followed by a poll answer therefore has eight.
     */
    private static final List<String> PLAYED = List.of("click", "vast/impression", "vast/start",
            "vast/firstQuartile", "vast/midpoint", "vast/thirdQuartile", "complete");

    @Test
    public void aVastVideoPlaysToItsEndThroughTheAdsLoader() {
        AppDriver app = LoginTest.loggedIn("11987654321");
        // settle(8000) lets playback advance; await then waits until the server has the "complete"
        // event, since the events arrive separately.
        app.click("Desafios").click("Desafio dos vídeos").click("list_challenge_detail_card").settle(8000)
                .await(() -> events("media-video-vast").contains("complete"));
        assertEquals(app.describe(), CFChallengeDetailActivity.class, app.current().getClass());
        // Comparing sorted copies checks that each milestone arrived exactly once, in any order.
        assertEquals(sorted(PLAYED), sorted(events("media-video-vast")));
    }

    @Test
    public void behindAPortalTheAppParsesTheVastItselfAndThePollFollows() {
        // network("portal") changes the driver's network mode; the finally block sets "online"
        // back so a failed assertion does not leave later tests behind the portal.
        AppDriver app = LoginTest.loggedIn("21998765432").network("portal");
        try {
            app.click("Desafios").click("Desafio dos vídeos").click("list_challenge_detail_card#3").settle(8000)
                    .await(() -> app.current() instanceof AAPollActivity && events("media-video-vastsurvey").contains("complete"));
            assertEquals(app.describe(), AAPollActivity.class, app.current().getClass());
            // each milestone once, though the progress ticks pass it more than once
            assertEquals(sorted(PLAYED), sorted(events("media-video-vastsurvey")));
            app.click("Sim").click("right_button");
            // The poll closes asynchronously, so this waits up to ten times 500 ms (5 s) before
            // asserting the detail screen is back.
            for (int i = 0; i < 10 && app.current() instanceof AAPollActivity; i++) app.settle(500);
            assertEquals(app.describe(), CFChallengeDetailActivity.class, app.current().getClass());
            // Index PLAYED.size() is 7, the eighth recorded event: the poll answer adds a second
            // "complete" after the seven playback events.
            assertEquals("complete", events("media-video-vastsurvey").get(PLAYED.size()));
            assertEquals(PLAYED.size() + 1, events("media-video-vastsurvey").size());
        } finally {
            app.network("online");
        }
    }

    @Test
    public void backTwiceLeavesTheVideoSkipped() {
        AppDriver app = LoginTest.loggedIn("51987651234");
        app.click("Desafios").click("Desafio dos vídeos").click("list_challenge_detail_card").settle(1500);
        // The first back only shows the "press again" toast; the second leaves the player, which
        // counts the video as skipped and sends no "complete".
        app.back();
        assertEquals(AppDriver.app().getString(R.string.press_back_again_to_skip), ShadowToast.getTextOfLatestToast());
        app.back();
        assertEquals(app.describe(), CFChallengeDetailActivity.class, app.current().getClass());
        assertEquals(AppDriver.app().getString(R.string.a_ads_video_player_skipped_error_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(events("media-video-vast").contains("complete"));
    }

    @Test
    public void aVpaidPageGetsTheTagAndItsCallbacksLeadToTheReward() throws Exception {
        AppDriver app = LoginTest.loggedIn("21998765432");
        app.click("Desafios").click("Desafio interativo").click("list_challenge_detail_card");
        // The VPAID page is the bundled asset index.html, with the VAST tag URL passed URL-encoded
        // in the vastTagUrl parameter.
        assertEquals("file:///android_asset/index.html?vastTagUrl=http%3A%2F%2F127.0.0.1%3A18081%2Fvast%2Fvast-1",
                shadowOf(AppDriver.webView(app.current().getWindow().getDecorView())).getLastLoadedUrl());
        // onMidpoint is fired twice, yet the expected list holds one "midpoint", so the repeat
        // must not produce a second event.
        app.js("onAdImpression,onAdStarted,onFirstQuartile,onMidpoint,onMidpoint,onThirdQuartile,onAdComplete");
        assertEquals(app.describe(), CFChallengeDetailActivity.class, app.current().getClass());
        assertEquals(sorted(PLAYED), sorted(events("media-vpaid")));
    }

    @Test
    public void aRewardedVideoIsEarnedAfterANoFill() {
        AppDriver app = LoginTest.loggedIn("11987654321");
        app.click("Desafios").click("Desafio dos vídeos").click("list_challenge_detail_card#2");
        // The second card's rewarded video is closed after 3500 ms; the server gets only click and
        // complete, with no VAST milestones.
        app.settle(3500).click("Fechar");
        assertEquals(app.describe(), CFChallengeDetailActivity.class, app.current().getClass());
        assertEquals(List.of("click", "complete"), events("media-video-programatica"));
    }

    @Test
    public void aRewardedVideoClosedEarlyIsSkippedAndAnUnfilledOneGivesNoFill() {
        AppDriver app = LoginTest.loggedIn("51987651234");
        // Closing at once, without a settle, counts as skipped: only "click" is recorded.
        app.click("Desafios").click("Desafio dos vídeos").click("list_challenge_detail_card#2").click("Fechar");
        assertEquals(AppDriver.app().getString(R.string.a_ads_video_player_skipped_error_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("click"), events("media-video-programatica"));
        // The interactive challenge's third card gets no fill, so the app stays on the detail
        // screen with a toast and reports "noFill" after "click".
        app.back().click("Desafio interativo").click("list_challenge_detail_card#3");
        assertEquals(app.describe(), CFChallengeDetailActivity.class, app.current().getClass());
        assertEquals(AppDriver.app().getString(R.string.daily_challenges_no_fill), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("click", "noFill"), events("media-vpaid-programatica"));
    }

    @Test
    public void theVastDocumentGivesItsMediaDurationAndClickThrough() {
        AAVastModel model = new AAVastModel();
        model.parseXml("<VAST version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear><Duration>00:01:30</Duration>"
                + "<TrackingEvents><Tracking event=\"start\">http://t/start</Tracking></TrackingEvents>"
                + "<VideoClicks><ClickThrough><![CDATA[ http://c/landing ]]></ClickThrough></VideoClicks>"
                + "<MediaFiles><MediaFile type=\"video/mp4\"><![CDATA[http://m/a.mp4]]></MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>");
        assertEquals("http://m/a.mp4", model.getMediaFileUrl());
        assertEquals("http://c/landing", model.getClickThroughUrl());
        // The Duration "00:01:30" is read as hours:minutes:seconds, 0*3600 + 1*60 + 30 = 90.0
        // seconds; the ClickThrough's CDATA spaces are trimmed.
        assertEquals(90.0, model.getDuration(), 0.001);
        // Parsing again on the same model replaces the duration; fractional seconds "00:00:06.500"
        // give 6.5.
        model.parseXml("<VAST><Ad><InLine><Creatives><Creative><Linear><Duration>00:00:06.500</Duration></Linear></Creative></Creatives></InLine></Ad></VAST>");
        assertEquals(6.5, model.getDuration(), 0.001);
    }

    /** Each event goes out on its own call, so they may arrive in any order. */
    private static List<String> sorted(List<String> events) {
        return events.stream().sorted().collect(Collectors.toList());
    }

    /** The events of this sign-in (its session token) for that media, "vast/" before a VAST event's name. */
    private static List<String> events(String mediaId) {
        // This must run after a sign-in has stored the token, since the filter calls equals on it.
        String token = UserPrefs.Companion.getString("PREF_AUTH_TOKEN");
        return AppDriver.campaign().events().stream()
                .filter(e -> mediaId.equals(e.get("mediaId")) && token.equals(e.get("authorization")))
                .map(e -> (e.get("vastEvent") != null ? "vast/" : "") + e.get("event"))
                .collect(Collectors.toList());
    }
}
