package constants;

/**
 * Fixed intervals of the SDK.
 */
public final class SdkConstants {

    /** Time after which a declined permission's rationale may be shown again, in milliseconds (24 h). */
    public static final long rationaleInterval = 24L * 60 * 60 * 1000;

    private SdkConstants() {
    }
}
