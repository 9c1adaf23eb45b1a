package ud;

/**
 * A version number made of major, minor and patch, as e builds it.
 */
public final class d_2 {
    public final int major;
    public final int minor;
    public final int patch;

    public d_2(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
