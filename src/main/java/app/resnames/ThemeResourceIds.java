package app.resnames;

/** Theme Resource IDs. */
public final class ThemeResourceIds {
    /**
     * Used as a literal style ID, so it must match the packaged resources.
     */
    public static final int theme = 2132083034;
}
