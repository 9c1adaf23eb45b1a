package com.adfone.timfun;

import static java.time.format.DateTimeFormatter.ofPattern;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import br.com.bellalio.aa.AAManager;
import br.com.bellalio.aa.ads.poll.modules.poll.AAPollActivity;
import br.com.bellalio.clarofree.modules.main.CFMainActivity;
import br.com.bellalio.clarofree.modules.main.hub.challenge.detail.CFChallengeDetailActivity;
import br.com.bellalio.clarofree.modules.reward.CFRewardActivity;
import br.com.bellalio.clarofree.util.UserPrefs;
import campaign.CampaignServer;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The campaign module's jobs from the app's start, against the replacement campaign server. The
 * servers live for the whole run and the surveys zone hides a survey its user completed, so the
 * poll tests sign in users that no other test answers those polls with.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    @Test
    public void theModuleStartsAtLaunch() {
        new AppDriver().launch().settle(2500);
        assertTrue(AAManager.INSTANCE.isInitialized());
        // its start callback made the module's notification channels
        NotificationManager nm = AppDriver.app().getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel(AppDriver.app().getString(R.string.aa_ngt_channel_id)));
    }

    @Test
    public void theKillFlagKeepsTheModuleOff() {
        AppDriver app = new AppDriver().launch().settle(2500);
        // The launch only takes R.string.artemisKey, so the killed app's key goes to init from the
        // launch screen, as at a new start of the process.
        AAManager.INSTANCE.setInitialized$timfun(false);
        boolean[] started = {false};
        AAManager.INSTANCE.init(app.current(), "aa-app-key-killed", false, () -> {
            started[0] = true;
            return Unit.INSTANCE;
        });
        app.settle(1000);
        assertFalse(AAManager.INSTANCE.isInitialized());
        assertFalse(started[0]);
        // the stored kill keeps it off at the next launch, with the app's own key
        new AppDriver().launch().settle(2500);
        assertFalse(AAManager.INSTANCE.isInitialized());
    }

    @Test
    public void theChallengesTabListsItsZoneForTheSignedInUser() {
        AppDriver app = LoginTest.loggedIn("11987654321");
        app.click("Desafios");
        // the zone's running campaigns, with the one for DDD 11; not the ended one
        assertTrue(app.describe(), app.texts().containsAll(
                List.of("Desafio dos vídeos", "Quiz de conhecimentos", "Desafio regional", "Desafio interativo")));
        assertFalse(app.texts().contains("Desafio encerrado"));
        // an impression for each, sent with the user's id and session token
        List<Map<String, String>> impressions = events("impression");
        assertEquals(Set.of("camp-challenge-video", "camp-challenge-quiz", "camp-challenge-ddd11", "camp-challenge-vpaid"),
                impressions.stream().map(e -> e.get("campaignId")).collect(Collectors.toSet()));
        assertTrue(impressions.stream().allMatch(e -> e.get("userId").equals("K7Q2MX")));
    }

    @Test
    public void aChallengesDetailOpens() {
        AppDriver app = LoginTest.loggedIn("11987654321");
        app.click("Desafios").click("Desafio dos vídeos");
        assertEquals(CFChallengeDetailActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.texts().containsAll(List.of("Desafio dos vídeos", "30 moedas", "0 vídeos", "3 vídeos")));
        assertEquals(3, ((RecyclerView) app.find("challenge_detail_media_list")).getAdapter().getItemCount());
        assertEquals("camp-challenge-video", events("click").get(0).get("campaignId"));
    }

    @Test
    public void aVideoThatFailsToLoadFallsBackToTheFallbackZone() {
        AppDriver app = LoginTest.loggedIn("11987654321");
        app.click("Desafios").click("Desafio interativo").click("list_challenge_detail_card");
        app.settle(11000); // the VPAID player gives up when its ad has not started in 10 s
        assertTrue(app.describe(), app.texts().contains("Falha na conexão"));
        app.click("video_thumb_container");
        assertEquals(AAPollActivity.class, app.current().getClass());
        assertEquals("camp-fallback", ((AAPollActivity) app.current()).getMedia().getCampaignId());
    }

    @Test
    public void aLandingPagePollRefusesWrongEntries() {
        AppDriver app = LoginTest.loggedIn("51987651234");
        app.click("Pesquisas").click("Pesquisa de perfil");
        String[][] fields = { // field, a wrong entry, a right one
            {"text_field#1", "Ma", "Maria Silva"}, // name: 3 to 60 letters
            {"text_field#2", "11144477736", "11144477735"}, // CPF
            {"text_field#3", "0131010", "01310100"}, // CEP
            {"text_field#4", "1198765432", "11987654321"}, // phone
            {"text_field#5", "maria@exemplo", "maria@exemplo.com.br"}};
        for (String[] f : fields) app.type(f[0], f[2]);
        app.click("Mais de 5 anos");
        // the birth date can't be today: the picker stops at yesterday
        app.click("text_input").click("OK");
        assertEquals(LocalDate.now().minusDays(1).format(ofPattern("dd/MM/yyyy")), text(app, "text_input"));
        for (String[] f : fields) {
            assertFalse(f[1], app.type(f[0], f[1]).find("right_button").isEnabled());
            assertTrue(f[2], app.type(f[0], f[2]).find("right_button").isEnabled());
        }
        // one of two interests unchecked: the other still answers the question
        assertTrue(app.click("Esportes").click("Música").click("Música").find("right_button").isEnabled());
        app.click("right_button");
        assertEquals(CFRewardActivity.class, app.current().getClass());
        assertTrue(AppDriver.campaign().answers().stream().anyMatch(
                a -> a.get("questionUuid").equals("q-land-cpf") && a.get("answer").equals("11144477735")));
    }

    @Test
    public void aStepPollChecksItsDateAndTextPages() {
        AppDriver app = LoginTest.loggedIn("21998765432");
        app.click("Pesquisas").click("Pesquisa rápida").click("Azul").click("right_button");
        // the visit can't be today: the picker starts at tomorrow, and the time follows the date
        app.click("text_input").click("OK").click("OK");
        assertTrue(text(app, "text_input").startsWith(LocalDate.now().plusDays(1).format(ofPattern("dd/MM/yyyy"))));
        app.click("right_button");
        assertFalse(app.type("text_field", "x".repeat(201)).find("right_button").isEnabled());
        assertTrue(app.type("text_field", "Mais lojas perto de casa").find("right_button").isEnabled());
        app.click("right_button");
        assertEquals(CFRewardActivity.class, app.current().getClass());
    }

    @Test
    public void rightAnswersOpenTheRewardScreen() {
        AppDriver app = LoginTest.loggedIn("11987654321");
        app.click("Desafios").click("Quiz de conhecimentos");
        app.click("Brasília").click("right_button").click("2").click("3").click("right_button");
        assertEquals(CFRewardActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.texts().containsAll(List.of("Você acertou!", "Suas moedas já estão na conta.")));
        assertEquals(CampaignServer.REWARDED, AppDriver.campaign().pollResult("K7Q2MX", "camp-challenge-quiz", "media-quiz"));
        assertEquals("media-quiz", events("complete").get(0).get("mediaId"));
    }

    @Test
    public void aWrongAnswerTakesTheWrongAnswerPath() {
        AppDriver app = LoginTest.loggedIn("21998765432");
        app.click("Desafios").click("Quiz de conhecimentos");
        app.click("Rio de Janeiro").click("right_button").click("2").click("3").click("right_button");
        assertEquals(CFMainActivity.class, app.current().getClass());
        assertEquals(AppDriver.app().getString(R.string.a_ads_video_player_poll_wrong_error_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(CampaignServer.POLL_WRONG_ANSWER, AppDriver.campaign().pollResult("P3T8VD", "camp-challenge-quiz", "media-quiz"));
        assertTrue(events("complete").isEmpty());
    }

    /** The campaign server's events of this sign-in (its session token) with that name. */
    private static List<Map<String, String>> events(String name) {
        String token = UserPrefs.Companion.getString("PREF_AUTH_TOKEN");
        return AppDriver.campaign().events().stream()
                .filter(e -> e.get("event").equals(name) && token.equals(e.get("authorization")))
                .collect(Collectors.toList());
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
