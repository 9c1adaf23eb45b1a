/*
 * Generic interface exposing a single getValue accessor of type T.
 */
package ud;

public interface f<T> {
    T getValue();
}
