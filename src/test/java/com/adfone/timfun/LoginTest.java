/*
 * Covers login by phone number and SMS code, and the session that follows it. toSmsScreen and
 * loggedIn are helpers that other test classes call to reach the main screen, and loggedIn types
 * the PIN the backend last sent for that number rather than a fixed code. The tests check the
 * stored prefs, the number mask, refused codes and numbers, a relaunch with the stored token, and
 * an expired session.
 */
package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import br.com.bellalio.clarofree.modules.auth.login.msisdn.CFMsisdnLoginActivity;
import br.com.bellalio.clarofree.modules.auth.login.sms.CFSmsLoginActivity;
import br.com.bellalio.clarofree.modules.launch.CFLaunchScreenActivity;
import br.com.bellalio.clarofree.modules.main.CFMainActivity;
import br.com.bellalio.clarofree.util.UserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login by phone number and SMS code, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** From the launch screen to the SMS-code screen, for the number given. */
    static AppDriver toSmsScreen(String number) {
        AppDriver app = new AppDriver().launch().settle(2500);
        // on a busy machine the update check and the welcome page may come later than that
        for (int i = 0; i < 10 && !app.find("launch_welcome_check_terms").isShown(); i++) app.settle(500);
        // The terms box must be ticked before the start button, or the launch screen stays (see
        // LaunchTest).
        app.click("launch_welcome_check_terms").click("launch_welcome_start_btn");
        // Polls at most ten more times, 500 each, and stops as soon as the number screen is on
        // top. The assert after it fails if that screen never came.
        for (int i = 0; i < 10 && app.current().getClass() != CFMsisdnLoginActivity.class; i++) app.settle(500);
        assertEquals(CFMsisdnLoginActivity.class, app.current().getClass());
        // The helper returns right after clicking next, without checking the screen that follows.
        // For a refused number the driver is still on the number screen, which
        // unknownAndIneligibleNumbersGetTheServersMessage relies on.
        app.type("login_msisdn_edittext", number).click("login_msisdn_next_btn");
        return app;
    }

    static AppDriver loggedIn(String number) {
        AppDriver app = toSmsScreen(number);
        // lastPin reads the code the backend sent for this number, so it must be the same number
        // typed in toSmsScreen.
        app.type("login_sms_edittext", AppDriver.backend().lastPin(number)).click("login_sms_next_btn");
        assertEquals(CFMainActivity.class, app.current().getClass());
        return app;
    }

    @Test
    public void phoneNumberAndSmsCodeOpenTheMainScreen() {
        AppDriver app = loggedIn("11987654321");
        assertNotNull(UserPrefs.Companion.getString("PREF_AUTH_TOKEN"));
        // This number's user id, K7Q2MX, is the invitation code that InvitationTest uses.
        assertEquals("K7Q2MX", UserPrefs.Companion.getUser().getId());
        // The number is stored as digits only, without the space that the mask shows.
        assertEquals("11987654321", UserPrefs.Companion.getString("PREF_MSISDN"));
    }

    @Test
    public void theMaskShowsNextOnlyForAWholeNumber() {
        AppDriver app = new AppDriver().launch().settle(2500);
        // on a busy machine the update check and the welcome page may come later than that
        for (int i = 0; i < 10 && !app.find("launch_welcome_check_terms").isShown(); i++) app.settle(500);
        app.click("launch_welcome_check_terms").click("launch_welcome_start_btn");
        // With ten digits, the mask splits off the area code as "11 98765432" but keeps next
        // hidden.
        app.type("login_msisdn_edittext", "1198765432");
        assertEquals("11 98765432", textOf(app, "login_msisdn_edittext"));
        assertFalse(app.find("login_msisdn_next_btn").getVisibility() == View.VISIBLE);
        // Brackets, spaces and the hyphen are dropped, and the eleven digits left make next
        // visible.
        app.type("login_msisdn_edittext", "(11) 98765-4321");
        assertEquals("11 987654321", textOf(app, "login_msisdn_edittext"));
        assertEquals(View.VISIBLE, app.find("login_msisdn_next_btn").getVisibility());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        AppDriver app = toSmsScreen("21998765432");
        String pin = AppDriver.backend().lastPin("21998765432");
        // Picks a code that can never equal the real PIN: 000000, or 111111 when the PIN happens
        // to be 000000.
        String wrong = pin.equals("000000") ? "111111" : "000000";
        app.type("login_sms_edittext", wrong).click("login_sms_next_btn");
        assertEquals(CFSmsLoginActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.texts().contains("Código inválido. Confira o SMS e tente de novo."));
        assertEquals(null, UserPrefs.Companion.getString("PREF_AUTH_TOKEN"));
    }

    @Test
    public void unknownAndIneligibleNumbersGetTheServersMessage() {
        AppDriver app = toSmsScreen("11900000000");
        assertEquals(CFMsisdnLoginActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.texts().contains("Não encontramos um cliente com este número."));
        // The message for the unknown number is left with back, and the field is then retyped on
        // the same number screen.
        app.back();
        app.type("login_msisdn_edittext", "41990001111").click("login_msisdn_next_btn");
        assertEquals(CFMsisdnLoginActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.texts().contains("Este número não pode participar da promoção."));
    }

    @Test
    public void theStoredTokenLogsInAtTheNextLaunch() {
        loggedIn("51987651234");
        // A new driver launches the app again with no login steps, so reaching the main screen
        // shows that the token from the first login was kept.
        AppDriver again = new AppDriver().launch().settle(3000);
        assertEquals(again.describe(), CFMainActivity.class, again.current().getClass());
    }

    @Test
    public void anExpiredSessionShowsTheDialogAndSignsOut() {
        AppDriver app = loggedIn("11987654321");
        app.openDrawer("home_drawer_layout").click("Trocar moedas").click("Internet 1 GB");
        app.click("package_details_withdraw_btn");
        // The backend is restarted after the confirmation is opened and before it is confirmed, so
        // the confirm request carries a token from the earlier backend run. The test expects that
        // request to be answered as an expired session.
        AppDriver.restartBackend();
        app.click("Confirmar troca");
        assertTrue(app.describe(), app.texts().contains("Sua sessão expirou. Entre novamente para continuar."));
        app.click("OK").settle(2500);
        assertEquals(CFLaunchScreenActivity.class, app.current().getClass());
        assertEquals(null, UserPrefs.Companion.getString("PREF_AUTH_TOKEN"));
    }

    /**
     * find must return a TextView here; any other view type makes the cast throw
     * ClassCastException.
     */
    private static String textOf(AppDriver app, String id) {
        return ((android.widget.TextView) app.find(id)).getText().toString();
    }
}
