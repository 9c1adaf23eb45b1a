/*
 * Taps each kind of hub item on the missions, games and surveys tabs and checks where it lands: a
 * wall screen showing the partner's name, a poll, the free-data consent screen, or an outside VIEW
 * intent captured by the driver. assertOn checks the screen and a text on it. assertOpened checks
 * the last outside intent and clears the captured list, so each check sees only new intents. The
 * missions test stops both servers to reach the error state and restarts them in finally, because
 * the servers are shared with later tests.
 */
package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import br.com.bellalio.aa.ads.poll.modules.poll.AAPollActivity;
import br.com.bellalio.clarofree.modules.carrot.consent.CFConsentActivity;
import br.com.bellalio.clarofree.modules.main.CFMainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdkstub.PlaceholderWallActivity;

/** A tap on each kind of item of the hub's missions, games and surveys tabs, up to its result. */
@RunWith(RobolectricTestRunner.class)
public class HubItemsTest {

    private static void assertOn(AppDriver app, Class<? extends Activity> screen, String text) {
        assertEquals(app.describe(), screen, app.current().getClass());
        assertTrue(app.describe(), app.texts().contains(text));
    }

    private static void assertOpened(AppDriver app, String url) {
        Intent last = app.lastOutside();
        assertEquals(Intent.ACTION_VIEW, last.getAction());
        assertEquals(url, String.valueOf(last.getData()));
        // Without this clear, lastOutside would return the same intent again, and the consent
        // test's isEmpty check would fail.
        app.outside.clear();
    }

    @Test
    public void eachMissionReachesItsTarget() {
        AppDriver app = LoginTest.loggedIn("11987654321").click("Missões");
        app.click("Ver ofertas");
        assertOn(app, PlaceholderWallActivity.class, "IronSource");
        app.click("Fechar").click("Ver missões");
        assertOn(app, PlaceholderWallActivity.class, "Tapjoy");
        app.click("Fechar").click("Instale e abra o app");
        assertOpened(app, "https://loja-parceira.example/app");
        app.click("Responda à pesquisa");
        assertOn(app, AAPollActivity.class, "Como você avalia o app?");

        app.back();
        // With both servers stopped, leaving the missions tab and coming back reloads it, which
        // fails and shows the error button.
        AppDriver.backend().stop();
        AppDriver.campaign().stop();
        try {
            app.click("Jogos").click("Missões").settle(3000);
            assertTrue(app.describe(), app.find("comp_error_btn").isShown());
        } finally {
            AppDriver.restartBackend();
            AppDriver.restartCampaign();
        }
    }

    @Test
    public void eachGameOpensItsWall() {
        AppDriver app = LoginTest.loggedIn("11987654321").click("Jogos");
        // Each row holds an item's title and the partner name its wall screen shows.
        String[][] walls = {
            {"Complete ofertas e ganhe moedas", "IronSource"},
            {"Jogue e ganhe moedas", "Tapjoy"},
            {"Ganhe moedas jogando", "adjoe Playtime"},
        };
        for (String[] wall : walls) {
            app.click(wall[0]);
            assertOn(app, PlaceholderWallActivity.class, wall[1]);
            app.click("Fechar");
        }
        app.click("Jogos de um parceiro novo");
        // A partner with no games keeps the app on the main screen with the empty message.
        assertOn(app, CFMainActivity.class, "Nenhum jogo disponível no momento.");
    }

    @Test
    public void eachSurveyPartnerOpensItsOwnWallAndThenHasNoneLeft() {
        AppDriver app = LoginTest.loggedIn("51987651234").click("Pesquisas");
        app.click("item_survey_partner_card_view_surveys#1");
        assertOn(app, PlaceholderWallActivity.class, "Pollfish");
        app.click("Fechar");
        // the availability check asks Pollfish once a second, ten times
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // After the looper has run past the ten checks, settle lets the card switch to its
        // unavailable state.
        app.settle(500);
        assertTrue(app.describe(), app.find("item_survey_partner_unavailable#1").isShown());

        // the sponsored partner goes through the free-data consent first
        app.click("item_survey_partner_card_view_surveys#2");
        assertEquals(CFConsentActivity.class, app.current().getClass());
        // settle(6000) lets the consent step finish before the partner's wall opens.
        app.settle(6000);
        assertOn(app, PlaceholderWallActivity.class, "TheoremReach");
        app.click("Fechar");
        // Once the wall is closed, this partner shows unavailable at once, with no wait.
        assertTrue(app.find("item_survey_partner_unavailable#2").isShown());

        app.click("Pesquisa rápida");
        assertEquals(AAPollActivity.class, app.current().getClass());
    }

    @Test
    public void theConsentGrantsFreeDataBeforeTheTargetUnlessRefusedOrAlreadyActive() {
        AppDriver app = LoginTest.loggedIn("21998765432").click("Missões");
        // refused: the backend has no more grants for this campaign
        app.click("Assista a um episódio").click("activity_claro_consent_checkbox").click("activity_claro_consent_button");
        assertEquals(CFMainActivity.class, app.current().getClass());
        assertOpened(app, "https://videos.example/");

        // granted: the target opens after the package's activation time
        app.click("Leia uma notícia");
        // The consent button stays disabled until the checkbox is ticked.
        assertFalse(app.find("activity_claro_consent_button").isEnabled());
        app.click("activity_claro_consent_checkbox").click("activity_claro_consent_button");
        assertOn(app, CFConsentActivity.class, "Ativando seu pacote...");
        // Nothing has opened while the package activates; after settle(5000) the target opens.
        assertTrue(app.outside.isEmpty());
        app.settle(5000);
        assertEquals(CFMainActivity.class, app.current().getClass());
        assertOpened(app, "https://noticias.example/");

        // already active: the connectivity check answers 204 and the target opens at once
        app.click("Leia uma notícia").click("activity_claro_consent_checkbox").click("activity_claro_consent_button");
        assertEquals(CFMainActivity.class, app.current().getClass());
        assertOpened(app, "https://noticias.example/");
    }
}
