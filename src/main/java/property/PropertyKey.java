package property;

/**
 * Names a property of type T of a survey answer model.
 */
public interface PropertyKey<T> {
}
