package dorlaza.iu.com.amlibrary.client;

import dorlaza.iu.com.amlibrary.data.OtaPromotion;

/**
 * Told by the SDK about each ad notification it posts.
 */
public interface OTAPromotionReceiverListener {

    void onOTAPromotionReceived(OtaPromotion promotion);
}
