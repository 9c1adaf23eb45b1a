/*
 * Drives the app through links opened as the OS would open them: an invitation's share and input
 * screens, and campaign links. Each test logs in through LoginTest.loggedIn, opens a URI, and then
 * checks the activity on top, the texts on screen or the intents the app sent out. K7Q2MX is the
 * user id that LoginTest expects for 11987654321, so here it serves as that user's own invitation
 * code.
 */
package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import br.com.bellalio.aa.ads.poll.modules.poll.AAPollActivity;
import br.com.bellalio.clarofree.modules.mgm.input.CFMGMInputActivity;
import br.com.bellalio.clarofree.modules.mgm.share.CFMGMShareActivity;
import br.com.bellalio.clarofree.util.UserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Links the OS hands to the app: the invitation screens and a campaign to open. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

    @Test
    public void theShareScreenCopiesTheCodeAndSharesALinkThatOpensTheInput() {
        // The backend is restarted first so this test starts from the backend's initial data
        // rather than from what earlier tests left.
        AppDriver.restartBackend();
        AppDriver app = LoginTest.loggedIn("11987654321").openUri("recompensas://mgm").settle(2500);
        assertEquals(CFMGMShareActivity.class, app.current().getClass());
        app.click("mgm_share_copy_btn");
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("K7Q2MX", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.click("mgm_share_share_btn");
        // The share goes out as a chooser intent recorded in app.outside, and the link text sits
        // in the intent wrapped in its EXTRA_INTENT. The get() fails the test if no chooser was
        // sent.
        Intent chooser = app.outside.stream().filter(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).findFirst().get();
        String text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://127.0.0.1?code=K7Q2MX"));

        // the friend opens the link: the code is sent at once and the alert shows the coins earned
        UserPrefs.Companion.shouldRelaunch();
        // A second number logs in on a new driver and opens the shared link. Since 51987651234
        // does not own K7Q2MX, the code is accepted here, unlike the own-code case in the next
        // test.
        AppDriver friend = LoginTest.loggedIn("51987651234").openUri("https://127.0.0.1?code=K7Q2MX").settle(3000);
        assertEquals(CFMGMInputActivity.class, friend.current().getClass());
        assertTrue(friend.describe(), friend.texts().contains("Código validado! Você ganhou 50 moedas."));
    }

    @Test
    public void theInputRefusesABlankUnknownOrOwnCode() {
        // Opening a link with the logged-in user's own code sends it at once and is refused. After
        // that, each refusal dialog is dismissed with OK before the next entry is typed.
        AppDriver app = LoginTest.loggedIn("11987654321").openUri("https://127.0.0.1?code=K7Q2MX").settle(3000);
        assertTrue(app.describe(), app.texts().contains("Você não pode usar o seu próprio código."));
        app.click("OK").type("mgm_input_text", "ZZZZZZ").click("mgm_input_btn");
        assertTrue(app.describe(), app.texts().contains("Código de convite não encontrado."));
        // A single space is treated as no code at all, not as an unknown code, so it gets the
        // prompt to enter one.
        app.click("OK").type("mgm_input_text", " ").click("mgm_input_btn");
        assertTrue(app.describe(), app.texts().contains("Informe o código de indicação."));
    }

    @Test
    public void aCampaignLinkOpensTheCampaign() {
        // The campaignId query parameter picks the campaign. This test and the next show that a
        // CHALLENGE and a SURVEY hubTab both open AAPollActivity, with the id carried into its
        // media.
        AppDriver app = LoginTest.loggedIn("11987654321")
                .openUri("recompensas://campaign?campaignId=camp-challenge-quiz&hubTab=CHALLENGE").settle(4000);
        assertEquals(AAPollActivity.class, app.current().getClass());
        assertEquals("camp-challenge-quiz", ((AAPollActivity) app.current()).getMedia().getCampaignId());
    }

    @Test
    public void aSurveyLinkOpensTheSurvey() {
        AppDriver app = LoginTest.loggedIn("11987654321")
                .openUri("recompensas://campaign?campaignId=camp-survey-steps&hubTab=SURVEY").settle(4000);
        assertEquals(app.describe(), AAPollActivity.class, app.current().getClass());
        assertEquals("camp-survey-steps", ((AAPollActivity) app.current()).getMedia().getCampaignId());
    }
}
