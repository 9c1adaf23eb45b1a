/*
 * Picks the Random implementation for the running Android version: on API level 34 or later, or
 * when the level cannot be read, it returns DefaultRandom, and otherwise it uses the base class's
 * newRandom. The SDK level is read once, by reflection on android.os.Build$VERSION.SDK_INT, and
 * kept in a static field of the nested holder class.
 */
package app.random;

import kotlin.random.Random;

import platform.PlatformRandomBase;

import rng.DefaultRandom;

import java.lang.reflect.Field;

public class AndroidRandomProvider extends PlatformRandomBase {
    @Override
    public Random newRandom() {
        return isAtLeast(34) ? new DefaultRandom() : super.newRandom();
    }

    // An unknown SDK version counts as new enough.
    private boolean isAtLeast(int apiLevel) {
        Integer sdkVersion = SdkVersion.sdkInt;
        return sdkVersion == null || sdkVersion >= apiLevel;
    }

    private static final class SdkVersion {
        public static final SdkVersion instance = new SdkVersion();
        /**
         * Set while SdkVersion is first initialized, which happens on the first call to isAtLeast.
         * It must follow instance, because static fields are set in order and instance would still
         * be null here otherwise.
         */
        public static final Integer sdkInt = SdkVersion.instance.getSdkInt();

        private SdkVersion() {
        }

        public Integer getSdkInt() {
            try {
                Class<?> cls = Class.forName("android.os.Build$VERSION");
                Field field = cls.getField("SDK_INT");
                Object obj = field.get(null);
                if (obj instanceof Integer) {
                    Integer value = (Integer)obj;
                    // A zero or negative level becomes null, so isAtLeast treats it as unknown.
                    return value > 0 ? value : null;
                }
                return null;
            } catch (Throwable e) {
                return null;
            }
        }
    }
}
