/*
 * Wraps android.os.Trace; each begin must be ended on the same thread.
 */
package tracing;

import android.os.Trace;

public final class TraceSection {

    public static void endTraceSection() {
        Trace.endSection();
    }

    public static void beginTraceSection(String sectionName) {
        android.os.Trace.beginSection(sectionName);
    }
}
