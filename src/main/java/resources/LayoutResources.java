/*
 * Single compile-time constant; callers need rebuilding if it changes.
 */
package resources;

public final class LayoutResources {
    public static final int layoutValue = 2131558711;
}
