package dorlaza.iu.com.amlibrary.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adfone.timfun.AppDriver;

import dorlaza.iu.com.amlibrary.LibraryAds;
import dorlaza.iu.com.amlibrary.data.Ad;

import ad.engagement.dao.DorlazaDbHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host app opts its user out of the ad library's ads and in again. */
@RunWith(RobolectricTestRunner.class)
public class OptInStatusTest {

    @Test
    public void optingOutEndsTheAds() {
        AppDriver app = new AppDriver().launch();
        IUApp.updateOptInStatus(AppDriver.app(), true);
        Ad ad = LibraryAds.store(LibraryAds.ready("optout-1", Ad.AdActionType.DISPLAY));

        IUApp.updateOptInStatus(AppDriver.app(), false);
        app.settle(1500);
        assertFalse(IUApp.getOptInStatus(AppDriver.app()));
        assertEquals(Ad.AdStatus.FINISHED, DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao().getById(ad.getId()).getAdStatus());

        IUApp.updateOptInStatus(AppDriver.app(), true);
        assertTrue(IUApp.getOptInStatus(AppDriver.app()));
    }
}
