package app.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Helper for closing a Closeable. When an earlier exception is given, a failure while
 * closing is handed to that exception instead of being thrown.
 */
public final class CloseHelper {

    /**
     * A null closeable is a no-op. Without an earlier exception, a close failure is thrown to the
     * caller; with one, any Throwable from close is caught here.
     */
    public static final void closeWithSuppressed(
            final Closeable closeable,
            final Throwable suppressed) throws IOException {

        if (closeable == null) {
            return;
        }

        if (suppressed == null) {
            closeable.close();
        }
        else {
            try {
                closeable.close();
            }
            catch (final Throwable throwable) {
                ud.a_2.a(suppressed, throwable);
            }
        }
    }
}
