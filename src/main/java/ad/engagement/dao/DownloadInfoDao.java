/*
 * Declares the download-record operations: listing every row; lookups by a long reference, by
 * status, by adId, or by reference and file name; single insert, update and delete; and deleting
 * all rows or those of one reference.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.DownloadInfo;

import java.util.List;

public interface DownloadInfoDao {

    List<DownloadInfo> getAll();

    List<DownloadInfo> getById(long reference);

    List<DownloadInfo> getByStatus(long status);

    List<DownloadInfo> getDownloadsByAdId(String adId);

    List<DownloadInfo> findByIdAndName(long reference, String filename);


    long insert(final DownloadInfo downloadInfo);

    void update(DownloadInfo info);

    void delete(DownloadInfo info);

    void deleteAll();

    void deleteById(long reference);

}
