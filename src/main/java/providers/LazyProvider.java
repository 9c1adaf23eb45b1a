/*
 * Supplies an fd.e of type T through getLazy.
 */
package providers;

public interface LazyProvider<T> {
    fd.e<T> getLazy();
}
