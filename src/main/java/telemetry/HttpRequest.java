package telemetry;

import java.util.Map;

/**
 * One request for HttpClient: where it goes, how, and with what.
 */
public class HttpRequest {
    public final String url;
    public final String method;
    /** Query parameters, appended to the url; values are URL-encoded. */
    public Map<String, String> params;
    public Map<String, String> headers;
    /** Sent as UTF-8 when not null. */
    public String body;
    /** Milliseconds; 0 means no timeout. */
    public int connectTimeout;
    public int readTimeout;
    public boolean useCaches;

    public HttpRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }
}
