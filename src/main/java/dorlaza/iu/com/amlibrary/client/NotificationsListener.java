package dorlaza.iu.com.amlibrary.client;

/**
 * Told by the SDK when one of its notifications is shown, clicked or dismissed.
 */
public interface NotificationsListener {

    void onNotificationActionDismiss(String adId, OtaEvent.Type type);
}
