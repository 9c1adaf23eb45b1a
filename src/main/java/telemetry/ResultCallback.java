package telemetry;

/**
 * Generic callback interface for asynchronous operation results.
 * 
 * <p>
 * This interface provides a type-safe callback mechanism for handling the success
 * and error outcomes of asynchronous operations.
 * 
 * @param <T> The type of the successful result
 */
public interface ResultCallback<T> {
    /**
     * Called when the async operation completes successfully.
     * 
     * @param result The successful result of the operation
     */
    void onSuccess(T result);
    
    /**
     * Called when the async operation fails.
     * 
     * @param e The exception that caused the failure
     */
    void onError(Exception e);
}
