package dorlaza.iu.com.amlibrary.vas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.adfone.timfun.AppDriver;

import dorlaza.iu.com.amlibrary.LibraryAds;
import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.data.Ad;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A VAS ad subscribes the user's number to its service on the ad server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class VasControllerActivityTest {

    private static final String VAS_INFO = "{\"defaultActionText\":\"Assinatura feita\",\"defaultFailureText\":\"Não foi possível assinar\","
            + "\"preSubscriptionText\":\"Deseja assinar o serviço de notícias?\",\"preSubscriptionPositiveText\":\"Sim\","
            + "\"preSubscriptionNegativeText\":\"Não\",\"preSubscriptionActionText\":\"Confirmar\",\"processingText\":\"Processando...\"}";

    /** The VAS ad of the replacement's data, as the container hands it to the controller. */
    private static AppDriver openVas(String number) throws Exception {
        AppDriver app = new AppDriver().launch();
        IUApp.setClientAttributes(AppDriver.app(), new JSONObject().put("walletId", "w-1").put("msisdn", number));
        Ad ad = LibraryAds.ready("ad-vas-6", Ad.AdActionType.DISPLAY_ONLY_AD);
        ad.setVasObjectString(VAS_INFO);
        LibraryAds.store(ad);
        return app.open(new Intent(AppDriver.app(), VasControllerActivity.class).putExtra("ADID", ad.getId())).settle(500);
    }

    private static long subscriptionCalls() {
        return AppDriver.adlib().log().stream().filter(line -> line.contains("/api/subscription/ad-vas-6/")).count();
    }

    @Test
    public void yesSubscribesTheNumber() throws Exception {
        AppDriver app = openVas("11987654321");
        assertTrue(app.texts().contains("Deseja assinar o serviço de notícias?"));
        app.click("Sim").settle(1500);
        assertTrue(app.describe(), app.texts().contains("Assinatura feita"));
        assertTrue(AppDriver.adlib().subscriptions().containsKey("ad-vas-6|11987654321"));
        app.click("OK");
        assertFalse(app.current() instanceof VasControllerActivity);
    }

    @Test
    public void refusedSubscriptionIsTriedThreeTimesMore() throws Exception {
        long before = subscriptionCalls();
        AppDriver app = openVas("123");
        app.click("Sim").settle(3000);
        assertTrue(app.describe(), app.texts().contains("Não foi possível assinar"));
        assertEquals(4, subscriptionCalls() - before);
    }
}
