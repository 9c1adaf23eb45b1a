package app.io;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * File helpers that FileUtils passes on.
 */
public class FileBase {
    /**
     * Deletes the file or the directory with all its contents; true only if everything was deleted.
     */
    public static boolean delete(final File file) {
        return FilesKt.deleteRecursively(file);
    }
}
