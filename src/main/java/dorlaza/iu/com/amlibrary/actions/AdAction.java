/*
 * Contract for an action run on an ad: implementations say whether they match an ad type and URL,
 * whether they are available, their message, and a three-state outcome.
 */
package dorlaza.iu.com.amlibrary.actions;

import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.content.Context;

public interface AdAction {
    enum ActionStatus {
        SUCCESS,
        PARTIAL,
        FAILED
    }

    ActionStatus perform(Context context,
                         Ad ad,
                         final AdAnalytics analytics);

    boolean isAvailable(Context context,Ad ad);

    String getMessage(Context context,Ad ad);

    boolean matchesType(Ad.AdActionType adActionType,String url);
}
