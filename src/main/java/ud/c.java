/*
 * Empty generic interface with a single type parameter R.
 */
package ud;

public interface c<R> {
}
