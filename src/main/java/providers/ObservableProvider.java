/*
 * Supplies an fd.i_2 of type T through observe.
 */
package providers;

public interface ObservableProvider<T> {
    fd.i_2<T> observe();
}
