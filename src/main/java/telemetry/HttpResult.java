package telemetry;

/**
 * Represents the result of an HTTP request execution.
 * 
 * <p>
 * This class encapsulates the response from an HTTP request, including the status code,
 * response body and error information. It is returned by all
 * {@link HttpClient} methods.
 * 
 * <p>
 * <strong>Usage:</strong>
 * </p>
 * <pre><code>
 * HttpResult result = HttpClient.execute(request);
 * 
 * if (result.isSuccess()) {
 *     String response = result.getResponse();
 *     JSONObject json = new JSONObject(response);
 *     // Process successful response
 * } else {
 *     RequestException error = result.getError();
 *     int code = result.getCode();
 *     // Handle error
 * }
 * </code></pre>
 * 
 * <p>
 * <strong>Status Code Interpretation:</strong>
 * </p>
 * <ul>
 *   <li>{@code 200-299}: Success.</li>
 *   <li>Other HTTP codes: The server answered with an error.</li>
 *   <li>{@code -998}: The request failed with an exception before a response was handled.</li>
 * </ul>
 * 
 * <p>
 * When {@link #isSuccess()} returns {@code true}, {@link #getError()} will return {@code null}.
 * Otherwise, {@link #getError()} will contain an exception describing the failure.
 * </p>
 * 
 * @see HttpClient
 * @see io.adjoe.core.net.RequestException
 */
public class HttpResult {

    /**
     * All fields are final, so a result never changes once built.
     */
    private final int                         code;
    private final io.adjoe.core.net.RequestException error;
    private final String                      response;

    /**
     * Creates a new HttpResult with the specified status code, response, and error.
     * 
     * @param code     The HTTP status code, or -998 for failed requests
     * @param response The response body as a string, or {@code null}
     * @param error    The error information, or {@code null} if the request was successful
     */
    public HttpResult(int code, String response, io.adjoe.core.net.RequestException error) {
        this.code          = code;
        this.response      = response;
        this.error         = error;
    }

    /**
     * Returns the HTTP status code of the response.
     * 
     * @return The HTTP status code, or -998 for failed requests
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the error that occurred during the request, if any.
     * 
     * @return The error that occurred, or {@code null} if the request was successful
     */
    public io.adjoe.core.net.RequestException getError() {
        return error;
    }

    /**
     * Returns the response body as a string.
     * 
     * <p>
     * If the request failed or no body was read, this method returns {@code null}.
     * </p>
     * 
     * @return The response body as a string, or {@code null}
     */
    public String getResponse() {
        return response;
    }

    /**
     * Checks if the HTTP request was successful.
     * 
     * <p>
     * A request is considered successful if the status code is in the range 200-299
     * (inclusive).
     * </p>
     * 
     * @return {@code true} if the status code is between 200 and 299 (inclusive),
     *         {@code false} otherwise
     */
    public boolean isSuccess() {
        // Depends only on code, so -998 is never a success. Example: 204 is true and 301 is false.
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        // Prints the whole response body; headers is always printed as null.
        return "Result{" +
               "code=" + code +
               ", response='" + response + '\'' +
               ", errorResponse=" + error +
               ", headers=" + null +
               '}';
    }
}
