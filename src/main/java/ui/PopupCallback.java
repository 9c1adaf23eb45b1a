package ui;

import lib.ads.com.model.EngagementPopup;

/**
 * Told when an in-app popup is ready to show (or handed to the full-screen activity) and when it
 * closes.
 */
public interface PopupCallback {

    void onPopupReady(EngagementPopup popup, boolean shownFullScreen);

    void onPopupClosed(boolean byUser);
}
