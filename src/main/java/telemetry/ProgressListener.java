package telemetry;

/**
 * Interface for monitoring HTTP download progress.
 * 
 * <p>
 * This interface provides a callback mechanism for tracking the progress of file downloads
 * performed by {@link HttpClient}. It allows the calling code to receive updates
 * on the number of bytes transferred during a download operation.
 * </p>
 * 
 * <p>
 * <strong>Usage:</strong>
 * </p>
 * <pre><code>
 * ProgressListener listener = new ProgressListener() {
 *     public void onProgress(int loaded, int total) {
 *         int percent = (loaded * 100) / total;
 *         Log.d("Download", "Progress: " + percent + "%");
 *     }
 * };
 * 
 * HttpResult result = HttpClient.download(request, path, fileName, listener);
 * </code></pre>
 * 
 * <p>
 * The progress callback is invoked after each chunk of up to 32KB read from the input stream.
 * </p>
 * 
 * <p>
 * <strong>Thread Safety:</strong> The {@code onProgress} method will be called on the
 * thread that runs the download operation.
 * </p>
 * 
 * @see HttpClient#download(HttpRequest, String, String, ProgressListener)
 */
public interface ProgressListener {
    /**
     * Called during the download operation with current progress information.
     * 
     * <p>
     * If the total file size is unknown (missing Content-Length header), the {@code total}
     * parameter will be -1.
     * </p>
     * 
     * <p>
     * When at least one byte was downloaded, the method is called once more at the end,
     * with {@code loaded} and {@code total} both set to the reported content length.
     * </p>
     * 
     * @param loaded The number of bytes downloaded so far. This value is cumulative and
     *               will increase with each callback as more data is received.
     * @param total  The content length reported by the server, or -1 if it is not known.
     */
    void onProgress(int loaded, int total);
}
