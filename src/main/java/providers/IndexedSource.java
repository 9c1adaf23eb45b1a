/*
 * A Source whose mapIndex maps one int index to another.
 */
package providers;

public interface IndexedSource<T> extends Source<T> {
    int mapIndex(int index);
}
