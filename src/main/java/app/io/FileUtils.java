/*
 * Static file operations that forward reading bytes, writing bytes and deleting a file to
 * FileHelper and the inherited FileBase, adding no logic of their own.
 */
package app.io;

import java.io.File;
import java.io.IOException;

public final class FileUtils extends FileBase {

    public static byte[] readBytes(final File file) throws IOException {
        return FileHelper.readBytes(file);
    }

    public static boolean delete(final File file) {
        return FileBase.delete(file);
    }

    public static void writeBytes(final File file, final byte[] bytes) throws IOException {
        FileHelper.writeBytes(file, bytes);
    }
}
