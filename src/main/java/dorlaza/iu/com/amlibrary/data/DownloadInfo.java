/*
 * Serializable record of one asset download, carrying its ids, source URL, target filename,
 * status, progress counters, network and cache choices, and an attempt count. Like the other data
 * classes here, it only stores and returns values through getters and setters.
 */
package dorlaza.iu.com.amlibrary.data;

import dorlaza.iu.com.amlibrary.cache.BaseStorageCache;

import java.io.Serializable;

/**
 * One file download of an ad's assets, a row of the DownloadInfo table.
 */
public class DownloadInfo implements Serializable {


    /**
     * downloadId and referenceId are two separate longs, both 0 until set, and nothing here keeps
     * them in step.
     */
    private long downloadId;
    /**
     * A boxed Long, unlike the other ids, so it can be null; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long adId;
    private String downloadUrl;
    private String filename;
    private long referenceId;
    /**
     * A bare int with no constants defined here, so the meaning of each status number is set by
     * the code that writes it.
     */
    private int status;
    private Ad.DistributionNetwork networkType;
    /**
     * bytesRead and lengthOfFile are set independently, and nothing here keeps bytesRead at or
     * below lengthOfFile. A caller computing a ratio of the two must handle lengthOfFile being 0.
     */
    private long bytesRead;
    private long lengthOfFile;
    private String fileType;
    private BaseStorageCache.CacheStrategy cacheStrategy;
    private String campaignAdId;
    /**
     * An int that starts at 0; only setAttempts changes it, so any counting up is done by callers.
     */
    private int attempts;

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Ad.DistributionNetwork getNetworkType() {
        return networkType;
    }

    public void setNetworkType(Ad.DistributionNetwork networkType) {
        this.networkType = networkType;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public long getLengthOfFile() {
        return lengthOfFile;
    }

    public void setLengthOfFile(long lengthOfFile) {
        this.lengthOfFile = lengthOfFile;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public BaseStorageCache.CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    public void setCacheStrategy(BaseStorageCache.CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    public String getCampaignAdId() {
        return campaignAdId;
    }

    public void setCampaignAdId(String campaignAdId) {
        this.campaignAdId = campaignAdId;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }
}
