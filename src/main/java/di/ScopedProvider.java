/*
 * Wraps a Provider so that the result of its first get is computed once and then reused. It uses
 * double-checked locking on a volatile field, with a private sentinel object marking the unset
 * state.
 */
package di;

import javax.inject.Provider;

/**
 * A provider wrapper that implements memoization.
 */
public final class ScopedProvider<T> implements Provider<T> {
  /**
   * The sentinel is distinct from every provided value, so a provided null is still cached and the
   * delegate is not asked again.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> provider;
  private volatile Object value = UNINITIALIZED;

  private ScopedProvider(Provider<T> provider) {
    this.provider = provider;
  }

  /**
   * A provider that is already a ScopedProvider is returned unchanged, so wrapping it twice does
   * not add a second cache layer.
   */
  public static <P extends Provider<T>, T> Provider<T> of(P provider) {
    Preconditions.checkNotNull(provider);
    return (provider instanceof ScopedProvider) ? provider : new ScopedProvider<>(provider);
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // Passes the re-read value rather than the local copy. If provider.get re-entered get on
          // this thread and stored a result, checkCandidate throws unless both results are the
          // same instance.
          value = checkCandidate(value, result);
          // Drops the delegate once the value is stored; later calls return before reaching it
          // because value is no longer the sentinel.
          provider = null;
        }
      }
    }
    return (T) result;
  }

  public static Object checkCandidate(Object candidate1, Object candidate2) {
    boolean initialized = candidate1 != UNINITIALIZED;
    if (initialized && candidate1 != candidate2) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + candidate1
              + " & "
              + candidate2
              + ". This is likely due to a circular dependency.");
    }
    return candidate2;
  }
}
