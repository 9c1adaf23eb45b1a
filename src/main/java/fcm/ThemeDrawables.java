package fcm;

import java.util.Arrays;
import java.util.List;

import res.DrawableIds;

/**
 * FCM topics of the SDK, the in-app event refresh interval and the backgrounds of the custom
 * notification themes.
 */
public final class ThemeDrawables {

    /** The SDK's topics: all devices, and (with "-" and the organisation appended) one organisation. */
    public static final List<String> topics = Arrays.asList("iu_all", "iu_org");

    /** Interval of the in-app event sync while the app is in the foreground, in milliseconds. */
    public static final long refreshDelay = 5 * 60 * 1000L;

    public static final int lightThemeBackground = DrawableIds.notification_light_background;

    public static final int darkThemeBackground = DrawableIds.notification_dark_background;

    private ThemeDrawables() {
    }
}
