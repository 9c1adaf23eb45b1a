/*
 * Signs in, opens help from the drawer through faq(), and drives the question search, the support
 * inbox and the contact form, asserting on visible texts and on whether the send button is
 * enabled. The contact test then finds its own sent request in the inbox, so its steps depend on
 * running in this order.
 */
package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.bellalio.clarofree.modules.faq.CFFaqActivity;
import br.com.bellalio.clarofree.modules.faq.issue.CFFaqIssueActivity;
import br.com.bellalio.clarofree.modules.faq.issue.detail.CFFaqIssueDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help: the questions and their search, the user's support requests and the contact form. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    private static AppDriver faq() {
        AppDriver app = LoginTest.loggedIn("11987654321");
        app.openDrawer("home_drawer_layout").click("Dúvidas frequentes");
        assertEquals(CFFaqActivity.class, app.current().getClass());
        return app;
    }

    @Test
    public void searchNarrowsTheQuestionsAndTheInboxOpensARequest() {
        // The search filters as text is typed: "expiram" keeps the matching question and hides the
        // others, while "xyzqq" matches none.
        AppDriver app = faq().click("menu_faq_search").type("search_src_text", "expiram");
        assertTrue(app.describe(), app.texts().contains("Minhas moedas expiram?"));
        assertFalse(app.texts().contains("Como ganho moedas?"));
        app.type("search_src_text", "xyzqq");
        assertFalse(app.describe(), app.texts().contains("Minhas moedas expiram?"));

        app.click("menu_faq_inbox");
        assertEquals(CFFaqIssueActivity.class, app.current().getClass());
        app.click("Assisti a um vídeo e as moedas não apareceram no saldo.");
        assertEquals(CFFaqIssueDetailActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.texts().contains("Não recebi meus pontos"));
    }

    @Test
    public void theContactFormChecksItsFieldsAndTheRequestIsListedAfterwards() {
        AppDriver app = faq().click("activity_faq_btn");
        // "ana@" is not a valid e-mail, so the error text shows and send stays disabled even
        // though the topic and description are filled.
        app.type("activity_faq_contact_email_edit_text", "ana@")
                .click("text_input_end_icon#2").click("Não recebi meu bônus")
                .type("activity_faq_contact_description_edit_text", "O bônus da recarga não chegou");
        assertTrue(app.texts().contains("Informe um e-mail válido."));
        assertFalse(app.find("activity_contact_faq_send_btn").isEnabled());
        app.type("activity_faq_contact_email_edit_text", "ana@exemplo.com");
        assertTrue(app.find("activity_contact_faq_send_btn").isEnabled());
        // A description of spaces only disables send again, so blank text counts as empty.
        app.type("activity_faq_contact_description_edit_text", "   ");
        assertFalse(app.find("activity_contact_faq_send_btn").isEnabled());

        // Send opens a confirmation whose "Enviar" submits; the form then closes back to the help
        // screen with the thank-you message.
        app.type("activity_faq_contact_description_edit_text", "O bônus da recarga não chegou")
                .click("activity_contact_faq_send_btn").click("Enviar");
        assertEquals(CFFaqActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.texts().contains("Recebemos sua mensagem e responderemos em breve."));
        // After OK dismisses the message, the inbox lists the new request under its description
        // text.
        app.click("OK").click("menu_faq_inbox");
        app.click("O bônus da recarga não chegou");
        assertEquals(CFFaqIssueDetailActivity.class, app.current().getClass());
        // the topic chosen is the one sent
        assertTrue(app.describe(), app.texts().contains("Não recebi meu bônus"));
    }
}
