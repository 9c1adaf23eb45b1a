/*
 * Holds one compile-time int, inlined wherever it is referenced.
 */
package resources;

public final class StringResources {
    public static final int stringValue = 2132017916;
}
