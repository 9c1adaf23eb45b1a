package telemetry;

/**
 * Callback interface for receiving the result of an HTTP request.
 * 
 * <p>
 * Implementations should check {@link HttpResult#isSuccess()} to determine if
 * the request was successful before using the response data.
 * </p>
 * 
 * @see HttpResult
 */
public interface ResponseCallback {
    /**
     * Called when an HTTP request completes, either successfully or with an error.
     * 
     * @param result The result of the HTTP request, containing response data, status
     *               code, and any error information
     */
    void onResult(HttpResult result);
}
