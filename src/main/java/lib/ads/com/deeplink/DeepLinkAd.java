/*
 * Builds an Ad that opens a deep link, keeping the link in a public field and as DEEP_LINK action
 * data.
 */
package lib.ads.com.deeplink;

import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.services.NotificationLaunchService;

public class DeepLinkAd extends Ad {
  public final String deepLink;

  public DeepLinkAd(NotificationLaunchService notificationLaunchService, String deepLink) {
    super();

    this.deepLink = deepLink;

    setAdActionType(AdActionType.DEEP_LINK);
    setActionData(deepLink);

  }


}
