/*
 * Drives a full sign-in through Robolectric and follows it to the main screen. The SMS code the
 * backend last issued for the number is typed in, and the flow must stop at the terms screen.
 * There the user refuses once, accepts, answers three profile questions and reaches the main
 * screen. A second AppDriver launched afterwards checks that the acceptance and answers persist,
 * so a fresh start goes straight to the main screen.
 */
package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.bellalio.clarofree.modules.main.CFMainActivity;
import br.com.bellalio.clarofree.modules.questions.CFQuestionsActivity;
import br.com.bellalio.clarofree.modules.terms.accept.CFAcceptTermsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user who has not accepted the terms: terms, profile questions, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void termsThenQuestionsThenTheMainScreen() {
        AppDriver.restartBackend();
        AppDriver app = LoginTest.toSmsScreen("31991234567");
        // lastPin reads the code the backend issued for this number during toSmsScreen, so it must
        // be called after that step.
        app.type("login_sms_edittext", AppDriver.backend().lastPin("31991234567")).click("login_sms_next_btn");
        assertEquals(CFAcceptTermsActivity.class, app.current().getClass());
        // Back, then the negative button: refusing shows a notice, and once it is dismissed with
        // "Entendi" the terms screen is still the current one.
        app.back().click("accept_terms_negative_btn");
        assertTrue(app.describe(), app.texts().contains("Para continuar usando o aplicativo, é preciso aceitar os novos termos de uso."));
        app.click("Entendi");
        assertEquals(CFAcceptTermsActivity.class, app.current().getClass());

        app.click("accept_terms_positive_btn");
        assertEquals(CFQuestionsActivity.class, app.current().getClass());
        String[] answers = {"18 a 24 anos", "Jogos", "Internet extra"};
        for (String answer : answers) {
            // On every question page, after a back press, the next button is still disabled; it
            // only works once that page's answer has been clicked.
            assertFalse(app.back().find("questions_next_btn").isEnabled());
            app.click(answer).click("questions_next_btn");
        }
        assertEquals(CFMainActivity.class, app.current().getClass());

        // accepted and answered on the backend: the next start goes straight to the main screen
        AppDriver again = new AppDriver().launch().settle(3000);
        // settle(3000) gives the new start time to ask the backend before the screen is checked.
        assertEquals(CFMainActivity.class, again.current().getClass());
    }
}
