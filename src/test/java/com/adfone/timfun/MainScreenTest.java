/*
 * Checks the main screen after login: the balance shown, each hub tab and side-menu entry, the
 * profile page, logout, and profile data that survives a relaunch. Each test starts from
 * LoginTest.loggedIn with 11987654321, and one of them logs out and then in again as another
 * number on the same driver.
 */
package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import br.com.bellalio.clarofree.modules.account.statement.CFAccountStatementActivity;
import br.com.bellalio.clarofree.modules.faq.CFFaqActivity;
import br.com.bellalio.clarofree.modules.launch.CFLaunchScreenActivity;
import br.com.bellalio.clarofree.modules.main.CFMainActivity;
import br.com.bellalio.clarofree.modules.redeempackage.CFPackageActivity;
import br.com.bellalio.clarofree.util.UserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen: balance, side menu, hub tabs, profile and logout. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void eachUserSeesTheirBalanceAndLogoutEndsTheSession() {
        AppDriver app = LoginTest.loggedIn("11987654321");
        // 1250 is this number's balance, the same starting balance that PackageTest computes from.
        assertTrue(app.describe(), app.texts().contains("1250"));

        app.openDrawer("home_drawer_layout").click("Sair");
        assertTrue(app.texts().contains("Deseja realmente sair da sua conta?"));
        // md_button_positive is the confirm button of the logout dialog. Confirming brings back
        // the launch screen and clears the stored token.
        app.click("md_button_positive").settle(2500);
        assertEquals(CFLaunchScreenActivity.class, app.current().getClass());
        assertNull(UserPrefs.Companion.getString("PREF_AUTH_TOKEN"));

        // The second login repeats the steps of LoginTest.toSmsScreen and loggedIn, but on the
        // driver that is already showing the launch screen.
        app.click("launch_welcome_check_terms").click("launch_welcome_start_btn");
        app.type("login_msisdn_edittext", "21998765432").click("login_msisdn_next_btn");
        app.type("login_sms_edittext", AppDriver.backend().lastPin("21998765432")).click("login_sms_next_btn");
        assertEquals(CFMainActivity.class, app.current().getClass());
        // The other number's balance shows as 0080, so the screen shows each user's own balance
        // and not one left over from the first login.
        assertTrue(app.describe(), app.texts().contains("0080"));
    }

    @Test
    public void eachSideMenuEntryAndTabOpens() {
        AppDriver app = LoginTest.loggedIn("11987654321");
        // Each pair holds a tab label and a text that must be on screen after clicking that tab.
        String[][] tabs = {
            {"Desafios", "Desafios em destaque"},
            {"Missões", "App parceiro"},
            {"Pesquisas", "Pesquisa de perfil"},
            {"Jogos", "IronSource"},
        };
        for (String[] tab : tabs) {
            app.click(tab[0]);
            assertTrue(tab[0] + ": " + app.describe(), app.texts().contains(tab[1]));
        }
        // Each row holds a drawer entry's label, the activity class it must open, and a text
        // expected on that screen.
        Object[][] entries = {
            {"Trocar moedas", CFPackageActivity.class, "Internet 1 GB"},
            {"Histórico de moedas", CFAccountStatementActivity.class, "Histórico de moedas"},
            {"Dúvidas frequentes", CFFaqActivity.class, "Como ganho moedas?"},
        };
        for (Object[] entry : entries) {
            app.openDrawer("home_drawer_layout").click((String) entry[0]);
            assertEquals(entry[1], app.current().getClass());
            assertTrue(app.describe(), app.texts().contains(entry[2]));
            // Going back to the main screen lets the next row open the drawer from there again.
            app.back();
            assertEquals(CFMainActivity.class, app.current().getClass());
        }
        app.openDrawer("home_drawer_layout").click("Meu perfil");
        assertTrue(app.describe(), app.texts().contains("Versão 2.1.0.0"));
    }

    @Test
    public void theProfileKeepsNameAndEmailAfterARestart() {
        AppDriver app = LoginTest.loggedIn("11987654321");
        app.openDrawer("home_drawer_layout").click("Meu perfil");
        app.type("fragment_profile_name_edit_text", "Ana S").type("fragment_profile_email_edit_text", "ana@");
        // "ana@" has no domain, so save stays disabled until the email is corrected.
        assertFalse(app.find("fragment_profile_save_btn").isEnabled());
        app.type("fragment_profile_email_edit_text", "ana@exemplo.com.br").click("fragment_profile_save_btn");
        assertTrue(app.texts().contains("Seus dados foram salvos."));

        // A new driver relaunches the app, and the stored token logs it in with no login steps.
        // The saved name and email must then come back in the profile fields.
        AppDriver again = new AppDriver().launch().settle(3000);
        again.openDrawer("home_drawer_layout").click("Meu perfil");
        assertEquals("Ana S", ((TextView) again.find("fragment_profile_name_edit_text")).getText().toString());
        assertEquals("ana@exemplo.com.br", ((TextView) again.find("fragment_profile_email_edit_text")).getText().toString());
    }
}
