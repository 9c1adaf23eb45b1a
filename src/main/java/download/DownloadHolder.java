/*
 * Shared singleton whose public downloadInfo field is null until a caller assigns it.
 */
package download;

import dorlaza.iu.com.amlibrary.data.DownloadInfo;

public class DownloadHolder {

    public static final DownloadHolder INSTANCE = new DownloadHolder();

    public DownloadInfo downloadInfo;
}
