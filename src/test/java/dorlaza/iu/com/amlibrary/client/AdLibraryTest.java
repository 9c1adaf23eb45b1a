package dorlaza.iu.com.amlibrary.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adlib.AdLibServer;
import android.content.Context;
import com.adfone.timfun.AppDriver;
import com.google.gson.JsonObject;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The ad library as the app starts it (MainApplication, AdjoeHelper), against its replacement
 * server: registration.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdLibraryTest {

    private final AdLibServer server = AppDriver.adlib();

    private static void await(AppDriver app, BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) app.settle(200);
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void theAppsStartRegistersTheDevice() {
        AppDriver app = new AppDriver().launch();
        Context context = AppDriver.app();
        await(app, () -> AppStateManager.isSDKRegistered(context));

        assertEquals(AppStateManager.State.REGISTERED.toString(), IUApp.getSDKStatus(context));
        JsonObject device = server.devices().get(AppStateManager.getDeviceId(context));
        assertEquals("adfone-br", device.get("organization").getAsString());
        assertEquals(AppStateManager.getDRId(context), device.getAsJsonObject("deviceInfo").get("drId").getAsString());
        assertEquals("com.adfone.timfun", device.getAsJsonObject("hostAppInfo").get("srcPkg").getAsString());
    }
}
