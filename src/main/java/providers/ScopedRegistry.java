/*
 * Combines IndexedSource with kg.c, adding no members of its own.
 */
package providers;

public interface ScopedRegistry<T> extends IndexedSource<T>, kg.c {}
