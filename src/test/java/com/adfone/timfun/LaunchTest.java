/*
 * Checks the first-launch gate: the start button leads to the phone-number login only once the
 * terms box is ticked. Before that, the button shows a warning and the launch screen stays.
 */
package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.bellalio.clarofree.MainApplication;
import br.com.bellalio.clarofree.modules.auth.login.msisdn.CFMsisdnLoginActivity;
import br.com.bellalio.clarofree.modules.launch.CFLaunchScreenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void termsBoxGatesTheStartButton() {
        assertTrue(AppDriver.app() instanceof MainApplication);
        AppDriver app = new AppDriver().launch().settle(2500);
        assertTrue(app.current() instanceof CFLaunchScreenActivity);
        String terms = app.app().getString(R.string.launch_welcome_terms_text);
        assertTrue(app.texts().contains(terms));

        app.click("launch_welcome_start_btn");
        assertTrue(app.texts().contains("Você deve concordar com os termos para prosseguir"));
        assertTrue(app.current() instanceof CFLaunchScreenActivity);

        app.click("launch_welcome_check_terms");
        // Ticking the box marks the start button as activated, and the second click relies on that
        // state to move on to the number screen.
        assertTrue(app.find("launch_welcome_start_btn").isActivated());
        app.click("launch_welcome_start_btn");
        assertEquals(CFMsisdnLoginActivity.class, app.current().getClass());
    }
}
