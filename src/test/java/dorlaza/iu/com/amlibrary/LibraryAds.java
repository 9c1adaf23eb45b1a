package dorlaza.iu.com.amlibrary;

import com.adfone.timfun.AppDriver;

import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.QuestionData;

import java.util.ArrayList;
import java.util.Collections;

import ad.engagement.dao.DorlazaDbHolder;
import ads.assets.AdDeliveryHelper;

/** Ads of the ad library for the tests, stored as its ad fetch stores them. */
public final class LibraryAds {

    /** A ready ad of the given action, kept for an hour. */
    public static Ad ready(String adId, Ad.AdActionType action) {
        Ad ad = new Ad();
        ad.setAdId(adId);
        ad.setCampaignId("camp-" + adId);
        ad.setAdActionType(action);
        ad.setActionData("https://127.0.0.1/" + adId);
        ad.setMediaType(Ad.AdMediaType.NOTIFICATION);
        ad.setAdType(Ad.AdType.NORMAL);
        ad.setAdStatus(Ad.AdStatus.READY);
        ad.setNotificationTitle("Oferta " + adId);
        ad.setNotificationText("Toque para ver");
        ad.setShowNotification(true);
        ad.setAdExpiryEpoch(System.currentTimeMillis() / 1000 + 3600);
        return ad;
    }

    /** The ad of the replacement server's data, once the app has registered, fetched it and its
     *  assets and holds it ready. */
    public static Ad fetched(AppDriver app, String adId) {
        for (int i = 0; i < 60; i++) {
            Ad ad = DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao().getByName(adId);
            if (ad != null && ad.getAdStatus() == Ad.AdStatus.READY) {
                return AdDeliveryHelper.loadAd(AppDriver.app(), ad.getId());
            }
            app.settle(500);
        }
        throw new AssertionError("ad " + adId + " not ready");
    }

    public static Ad store(Ad ad) {
        AdDeliveryHelper.insertAds(AppDriver.app(), new ArrayList<>(Collections.singletonList(ad)), false);
        return ad;
    }

    public static QuestionData question(long adId, String id, String text, String type, String subType, String options,
                                        String routes, String target) {
        QuestionData q = new QuestionData();
        q.setAdId(adId);
        q.setId(id);
        q.setQuestion(text);
        q.setAnswerType(type);
        q.setAnswerSubType(subType);
        q.setAnswerOptionsListStr(options);
        q.setRouteOptions(routes);
        q.setDefaultTarget(target);
        q.setLocalId((int) DorlazaDbHolder.instance.getDatabase(AppDriver.app()).questionDataDao().insert(q));
        return q;
    }
}
