/*
 * Exchanges coins for a package through the side menu, and confirm is the shared path from the
 * main screen to the confirm click. The tests cover a successful withdrawal with the review prompt
 * and both of its answers, too few coins, a request with no server behind it, and an empty coin
 * statement. Tests that compute a balance restart the backend first, so that 11987654321 starts
 * with 1250 coins.
 */
package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.bellalio.clarofree.modules.account.statement.CFAccountStatementActivity;
import br.com.bellalio.clarofree.modules.main.CFMainActivity;
import br.com.bellalio.clarofree.modules.redeempackage.details.CFPackageDetailActivity;
import br.com.bellalio.clarofree.util.UserPrefs;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coins for a package: a withdrawal's three outcomes, the review prompt after one, the empty statement. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {

    private static AppDriver confirm(AppDriver app, String pkg) {
        app.openDrawer("home_drawer_layout").click("Trocar moedas").click(pkg);
        assertEquals(CFPackageDetailActivity.class, app.current().getClass());
        // click returns the driver, so the helper hands back the driver on whatever screen the
        // answer to the confirm leads to.
        return app.click("package_details_withdraw_btn").click("Confirmar troca");
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndTheStoreReviewOpens() {
        AppDriver.restartBackend();
        AppDriver app = confirm(LoginTest.loggedIn("11987654321"), "Internet 1 GB");
        // Internet 1 GB costs 100 here, since 1250 - 100 = 1150, and that balance shows both in
        // the message and on the main screen after Voltar.
        assertTrue(app.describe(), app.texts().contains("Seu bônus Internet 1 GB será ativado em instantes. Saldo atual: 1150 moedas."));
        app.click("Voltar");
        assertEquals(CFMainActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.texts().contains("1150"));
        assertTrue(app.texts().contains("Está gostando do aplicativo?"));
        app.click("review_options_review_positive");
        // The positive answer is checked only through the store link the app asked another app to
        // open, which is recorded in app.outside.
        assertTrue(app.outside.stream().anyMatch(i -> "market://details?id=com.adfone.timfun".equals(i.getDataString())));
    }

    @Test
    public void aNegativeReviewSendsTheFeedbackForm() {
        // There is no backend restart here because this test asserts no balance; it only needs the
        // withdrawal to bring up the review prompt.
        AppDriver app = confirm(LoginTest.loggedIn("11987654321"), "Internet 1 GB").click("Voltar");
        // text_input_end_icon#2 is the second view that has that id.
        app.click("review_options_review_negative")
                .type("review_email_edit_text", "ana@exemplo.com").click("text_input_end_icon#2").click("Sugestão")
                .type("review_description_edit_text", "Mais pacotes de internet").click("review_reason_send").click("Enviar");
        // The sent feedback must show up in the FAQ inbox with both its description and its
        // reason.
        app.openDrawer("home_drawer_layout").click("Dúvidas frequentes").click("menu_faq_inbox");
        assertTrue(app.describe(), app.texts().contains("Mais pacotes de internet"));
        assertTrue(app.texts().contains("Sugestão"));
    }

    @Test
    public void noCreditOffersVideosAndOtherErrorsOfferARetry() throws Exception {
        AppDriver.restartBackend();
        AppDriver app = LoginTest.loggedIn("11987654321");
        // the coins are spent elsewhere meanwhile: the screen still shows the balance it had
        for (int id : new int[] {4, 1}) { // 1250 - 1000 - 100 = 150
            // These withdrawals are posted straight to the backend with the app's own stored
            // token, outside the app, so the balance the app shows becomes stale. Each one must
            // get a 200 answer.
            HttpURLConnection spend = (HttpURLConnection) new URL("http://127.0.0.1:18080/akross-withdraw-service/withdraw").openConnection();
            spend.setRequestMethod("POST");
            spend.setDoOutput(true);
            spend.setRequestProperty("X-AUTHORIZATION", UserPrefs.Companion.getString("PREF_AUTH_TOKEN"));
            // The body is a JSON object holding only the package id.
            spend.getOutputStream().write(("{\"id\":" + id + "}").getBytes(StandardCharsets.UTF_8));
            assertEquals(200, spend.getResponseCode());
        }
        confirm(app, "Internet 3 GB");
        // The stale screen lets the user try the 3 GB package, and the backend's refusal shows the
        // no-credit message with the offer to watch videos.
        assertTrue(app.describe(), app.texts().contains("Moedas insuficientes"));
        assertTrue(app.texts().contains("Assistir vídeos"));
        while (!(app.current() instanceof CFMainActivity)) app.back();

        app.openDrawer("home_drawer_layout").click("Trocar moedas").click("Internet 1 GB").click("package_details_withdraw_btn");
        // With the backend stopped, the confirm gets no answer at all, which leads to the generic
        // failure with a retry.
        AppDriver.backend().stop();
        try {
            app.click("Confirmar troca");
            assertTrue(app.describe(), app.texts().contains("Troca não realizada"));
            assertTrue(app.texts().contains("Tentar novamente"));
        } finally {
            // The restart runs in finally so that later tests have a running backend even when an
            // assertion above fails.
            AppDriver.restartBackend();
        }
    }

    @Test
    public void anEmptyStatementSaysSo() {
        // This number is expected to have no coin movements, so the statement shows its
        // empty-state text.
        AppDriver app = LoginTest.loggedIn("51987651234");
        app.openDrawer("home_drawer_layout").click("Histórico de moedas");
        assertEquals(CFAccountStatementActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.texts().contains("Você ainda não tem movimentações de moedas."));
    }
}
