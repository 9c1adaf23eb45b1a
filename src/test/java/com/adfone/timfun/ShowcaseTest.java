package com.adfone.timfun;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product showcase in the challenges tab: its cards, its pixel, a card's tap through the consent. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {

    @Test
    public void theCardsShowTheirPixelReachesTheBackendAndATapOpensTheProduct() {
        AppDriver app = LoginTest.loggedIn("11987654321").settle(1000);
        assertTrue(app.describe(), app.texts().contains("Fone de ouvido Bluetooth"));
        assertTrue(app.texts().contains("Por R$ 199,90"));
        assertTrue(AppDriver.backend().pixels().contains("list"));

        app.click("Comprar").settle(6000); // the consent waits for the package to activate
        assertTrue(app.outside.stream().anyMatch(i -> "https://loja-parceira.example/produto/fone-bluetooth".equals(i.getDataString())));
    }
}
