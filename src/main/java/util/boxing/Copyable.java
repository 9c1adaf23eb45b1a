/*
 * Contract for objects that return a Copyable copy of themselves.
 */
package util.boxing;

public interface Copyable {
    Copyable copy();
}
