/*
 * Sends HTTPS requests with HttpsURLConnection and wraps each outcome in an HttpResult instead of
 * letting failures escape. execute and download share openConnection, which appends URL-encoded
 * query parameters and applies the request's timeouts and cache flag; both then apply headers and
 * body through StreamUtils before connecting. execute treats any 2xx as success and download only
 * 200; other codes carry the error stream text in a RequestException, and any thrown exception
 * becomes code -998. Both disconnect in finally, and download also closes its file and network
 * streams there.
 */
package telemetry;

import android.util.Log;

import io.adjoe.core.net.RequestException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class HttpClient {

    public static HttpResult execute(HttpRequest request) throws IOException {
        HttpsURLConnection connection = null;
        HttpResult         result     = null;
        RequestException   exception  = null;
        try
        {
            URLConnection con = openConnection(request);

            // Ensure we have an HttpsURLConnection for HTTPS hosts
            if (con instanceof HttpsURLConnection) {
                connection = (HttpsURLConnection) con;
            } else {
                throw new IllegalStateException("Only Https connection allowed or set allowHttp in the HttpRequest");
            }

            connection.setRequestMethod(request.method);

            // Headers go on before the body is written, because writing to the output stream
            // starts the request and request properties can no longer be set after that.
            StreamUtils.applyHeaders(request, connection);
            StreamUtils.writeBody(request, connection);
            connection.connect();

            int responseCode = connection.getResponseCode();

            boolean success = responseCode >= 200 && responseCode < 300;

            if (success)
            {
                String responseBody = readBody(connection);
                result = new HttpResult(responseCode, responseBody, null);
            }
            else
            {
                exception = new RequestException("Http Error", StreamUtils.readString(connection.getErrorStream()),
                        responseCode);
                result = new HttpResult(responseCode, null, exception);
                // Returning here still runs the finally block, so the connection is disconnected
                // on error responses too.
                return result;
            }
        }
        catch (Exception e)
        {
            // Any failure, such as a bad URL, a non-HTTPS connection or an I/O error, is reported
            // as -998 with the cause wrapped.
            exception = new RequestException("Exception", e);
            result = new HttpResult(-998, null,
                    exception);
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }

        return result;
    }

    public static HttpResult download(HttpRequest request, String path, String filename, ProgressListener progressListener) throws IOException {

        HttpResult         result        = null;
        HttpsURLConnection connection    = null;
        InputStream        inputStream   = null;
        FileOutputStream   fileOutputStream = null;

        RequestException exception = null;
        try {
            // The cast throws ClassCastException for non-HTTPS connections, which the catch below
            // turns into -998.
            connection = (HttpsURLConnection) openConnection(request);

            StreamUtils.applyHeaders(request, connection);
            // Replaces the connect timeout openConnection took from the request with one second.
            connection.setConnectTimeout(1000);
            StreamUtils.writeBody(request, connection);
            connection.connect();

            int responseCode = connection.getResponseCode();

            // Only 200 counts as success here, so a 204 or 206 goes to the error branch, unlike in
            // execute.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, filename);
                fileOutputStream = new FileOutputStream(file);
                inputStream = connection.getInputStream();

                byte[] buffer = new byte[32 * 1024];
                int bytesRead;
                int totalRead = 0;
                // getContentLength returns -1 when the length is unknown or exceeds
                // Integer.MAX_VALUE, and that value is passed to the listener as total.
                int totalSize = connection.getContentLength();
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                    totalRead += bytesRead;
                    if (progressListener != null) {
                        progressListener.onProgress(totalRead, totalSize);
                    }
                }
                // The closing callback reports totalSize for both values, e.g. (-1, -1) when the
                // length was unknown; an empty body gets no closing call.
                if (progressListener != null && totalRead > 0) {
                    progressListener.onProgress(totalSize, totalSize);
                }

                fileOutputStream.flush();
                result = new HttpResult(responseCode, null, null);
            } else {
                exception = new RequestException("Http Error",
                        StreamUtils.readString(connection.getErrorStream()),
                        responseCode);
                result = new HttpResult(responseCode, null, exception);
            }
        } catch (Exception e) {
            exception = new RequestException("Exception", e);
            result = new HttpResult(-998, null, exception);
        } finally {
            // Runs on every path, including the -998 one where the streams may never have been
            // opened.
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(fileOutputStream);

            if (connection != null) {
                connection.disconnect();
            }
        }

        return result;
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        String responseBody;

        // Only an exact "gzip" Content-Encoding triggers decompression; any other value is read as
        // plain text.
        if ("gzip".equals(connection.getContentEncoding())) {
            GZIPInputStream gzipStream = new GZIPInputStream(connection.getInputStream());
            responseBody = StreamUtils.readString(gzipStream);
        } else {
            responseBody = StreamUtils.readString(connection.getInputStream());
        }
        return responseBody;
    }

    private static URLConnection openConnection(HttpRequest request) throws IOException, RequestException {
        // Without an "http" prefix there is no usable host; callers catch this RequestException
        // and return -998.
        if (!request.url.startsWith("http")) {
            throw new RequestException("There is no HOST for the provided url: " + request.url);
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(request.url);

        boolean hasParams = request.params != null && !request.params.isEmpty();
        if (hasParams)
        {
            int count = 0;
            for (Map.Entry<String, String> entry : request.params.entrySet())
            {
                try
                {
                    urlBuilder.append(count == 0 ? "?" : "&")
                            .append(String.format("%s=%s", entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8")));

                    // count only advances after a successful append, so the next parameter still
                    // gets "?" if the first one failed to encode.
                    count++;
                }
                catch (UnsupportedEncodingException e)
                {
                    Log.e("SdkNetwork", "Unable to encode params");
                }
            }
        }

        String     url        = urlBuilder.toString();
        URL        urlObj     = new URL(url);
        // execute runs its HTTPS check on the connection returned here.
        URLConnection con = urlObj.openConnection();

        // execute keeps these timeouts, while download replaces the connect timeout afterwards.
        con.setConnectTimeout(request.connectTimeout);
        con.setReadTimeout(request.readTimeout);
        con.setDoInput(true);
        con.setUseCaches(request.useCaches);

        return con;
    }

}
