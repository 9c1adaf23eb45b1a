/*
 * One compile-time int constant, copied into using code when built.
 */
package resources;

public final class IdResources {
    public static final int idValue = 2131363018;
}
