/*
 * Carries the display texts and two image references of a promotion's notification as a plain
 * serializable bean with no checks.
 */
package dorlaza.iu.com.amlibrary.data;

import java.io.Serializable;

/**
 * The notification part of an OTA promotion handed to the host's listeners.
 */
public class OtaNotification implements Serializable {
    private String contentTitle;
    private String contentText;
    /**
     * icon and bigImage are kept as Strings; this class does not load or check what they point to.
     */
    private String icon;
    private String bigImage;

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }
}
