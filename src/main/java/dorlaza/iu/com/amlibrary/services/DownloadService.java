/*
 * For CHECK_DOWNLOAD only, this walks the ads waiting in PENDING_ASSETS and then those in
 * PENDING_APP_ASSETS. It reloads each one by id through AdDeliveryHelper and starts its asset
 * download. Any other action is ignored.
 */
package dorlaza.iu.com.amlibrary.services;

import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;

import android.content.Intent;

import ad.engagement.dao.DorlazaDbHolder;
import ads.assets.AdAssetManager;
import ads.assets.AdDeliveryHelper;
import download.IntentReceiver;

/**
 * Tries again the asset downloads of the ads still waiting for them.
 */
public class DownloadService extends IntentReceiver {

    public static final String TAG = DownloadService.class.getSimpleName();

    public enum Action {
        CHECK_DOWNLOAD
    }

    public DownloadService() {
        super(TAG);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (!Action.CHECK_DOWNLOAD.toString().equals(intent.getAction())) {
            return;
        }
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        for (Ad.AdStatus status : new Ad.AdStatus[]{Ad.AdStatus.PENDING_ASSETS, Ad.AdStatus.PENDING_APP_ASSETS}) {
            for (Ad ad : db.adDao().getByStatus(status.toString())) {
                // A new AdAssetManager is created for each ad, and no ad status is changed here.
                new AdAssetManager().downloadAdAssets(context, AdDeliveryHelper.loadAd(context, ad.getId()));
            }
        }
    }
}
