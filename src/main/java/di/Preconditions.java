/*
 * Static argument checks: checkSet throws an IllegalStateException naming the class when the
 * instance is null, and the other two methods delegate to Objects.requireNonNull.
 */
package di;

import java.util.Objects;

public final class Preconditions {
  public static <T> void checkSet(T instance, Class<T> clazz) {
    if (instance == null) {
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }

  public static <T> T checkNotNull(T t) {
    return Objects.requireNonNull(t);
  }

  public static <T> T checkNotNullWithMessage(T t, String name) {
    return Objects.requireNonNull(t, name);
  }
}
