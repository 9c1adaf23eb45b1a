package inapp;

import dorlaza.iu.com.amlibrary.data.AdEngagement;

/**
 * The host's callbacks for in-app messages and their buttons.
 */
public interface InAppMessageCallbacks {

    void onInAppMessage(AdEngagement.IUInAppMessage message);

    void onInAppButton(AdEngagement.IUInAppButton button);
}
