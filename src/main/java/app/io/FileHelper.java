package app.io;

import java.io.File;
import java.io.IOException;

import kotlin.io.FilesKt;

/**
 * Reads and writes a whole file at once.
 */
final class FileHelper {
    static byte[] readBytes(final File file) throws IOException {
        return FilesKt.readBytes(file);
    }

    static void writeBytes(final File file, final byte[] bytes) throws IOException {
        FilesKt.writeBytes(file, bytes);
    }
}
