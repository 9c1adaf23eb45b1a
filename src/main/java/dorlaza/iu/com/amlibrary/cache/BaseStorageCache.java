/*
 * Provides the base for a file cache in a directory under a base folder that the subclass chooses.
 * The constructor throws StorageAvailabilityError unless the subclass reports storage permission,
 * the cache directory is writable after creation, and at least 50 MB is free. After that, a key
 * maps directly to a file name inside the cache directory.
 */
package dorlaza.iu.com.amlibrary.cache;

import android.content.Context;
import android.os.StatFs;

import app.util.RemoteConfigHelper;

import java.io.File;

public abstract class BaseStorageCache {

    public Context context;
    public File cacheDir;

    public enum CacheStrategy {
        EXTERNAL, INTERNAL
    }

    /**
     * The checks run in order: permission, directory creation, writability, free space. The first
     * failure throws, so a constructed instance has passed all four checks.
     */
    public BaseStorageCache(Context context, String dirName) throws StorageAvailabilityError {
        this.context = context;
        if (!hasStoragePermission()) {
            throw new StorageAvailabilityError("Storage permissions Not Available");
        }
        File baseDir;
        baseDir = getBaseDir(context);
        cacheDir = new File(baseDir.getAbsolutePath() + "/" + dirName);
        prepareDirectory(this.cacheDir);
        if (!RemoteConfigHelper.isWritableDirectory(this.cacheDir)) {
            throw new StorageAvailabilityError("Cache Directory not valid");
        }
        StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
        // 1024 * 1024 * 50 = 52,428,800 bytes, measured on the volume that holds the cache
        // directory.
        if (statFs.getAvailableBytes() < 1024 * 1024 * 50) {
            throw new StorageAvailabilityError("Low Storage available");
        }
    }


    /**
     * Returns null when nothing exists at the key's path or when that path is a directory. A key
     * containing "/" resolves into a subdirectory.
     */
    public File getCachedFile(String key) {
        File path = new File(this.cacheDir.getAbsolutePath() + "/" + key);
        if (path.exists() && path.isFile()) {
            return path;
        }
        return null;
    }


    /**
     * Creates a ".iu" folder under the base directory first, then creates dir. The constructor's
     * writability check afterwards decides whether the result is usable.
     */
    public final void prepareDirectory(File dir) {
        File iuDir = new File(getBaseDir(this.context) + "/.iu/");
        boolean isDirectoryExists = false;
        if (!iuDir.exists()) {
            iuDir.mkdir();
        } else isDirectoryExists = dir.exists();
        if (!isDirectoryExists) dir.mkdir();
    }

    public abstract boolean hasStoragePermission();

    public abstract File getBaseDir(Context context);


    public class StorageAvailabilityError extends Exception {

        public StorageAvailabilityError(String message) {
            super(message);
        }
    }
}
