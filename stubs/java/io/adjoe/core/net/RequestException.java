// Stand-in for the adjoe SDK (io.adjoe:adjoe-sdk-android, package io.adjoe.core.net): a failed HTTP request.
package io.adjoe.core.net;

public class RequestException extends Exception {

    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }

    public RequestException(String message, String body, int code) {
        super(message + " (" + code + "): " + body);
    }
}
