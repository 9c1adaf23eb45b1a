/*
 * Adds a per-item accepts test to fd.h_2 for items of type T.
 */
package providers;

public interface Filter2<T> extends fd.h_2<T> {
    boolean accepts(T item);
}
