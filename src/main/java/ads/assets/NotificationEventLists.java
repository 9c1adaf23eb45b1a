/*
 * Holds two fixed lists of notification-related event types, one from the analytics event enum
 * (show, cancel and three click kinds) and one from the OTA event enum.
 */
package ads.assets;

import dorlaza.iu.com.amlibrary.client.OtaEvent;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import java.util.Arrays;
import java.util.List;

public class NotificationEventLists
{

    /**
     * Built with Arrays.asList, so it is fixed-size: add or remove throws, but set works.
     */
    public static List<AnalyticsEvents.TypeAnalyticEvents> analyticsEventTypes = Arrays
            .asList(AnalyticsEvents.TypeAnalyticEvents.NOTIFICATION_SHOW,
                    AnalyticsEvents.TypeAnalyticEvents.NOTIFICATION_CANCEL,
                    AnalyticsEvents.TypeAnalyticEvents.NOTIFICATION_CLICK,
                    AnalyticsEvents.TypeAnalyticEvents.NOTIFICATION_CLICK_2,
                    AnalyticsEvents.TypeAnalyticEvents.NOTIFICATION_CLICK_3);

    /**
     * Holds three entries, against five in the analytics list above.
     */
    public static List<OtaEvent.Type> otaEventTypes = Arrays
            .asList(OtaEvent.Type.VIEWED,
                    OtaEvent.Type.CLOSED_NOTIFICATION,
                    OtaEvent.Type.CLICK);
}
