/*
 * Combines IndexedSource with id.b, adding no members of its own.
 */
package providers;

public interface Registry<T> extends IndexedSource<T>, id.b {}
