/*
 * Supplies an fd.n_2 of type T through getSingle.
 */
package providers;

public interface SingleProvider<T> {
    fd.n_2<T> getSingle();
}
