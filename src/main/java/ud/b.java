package ud;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The bodies behind a_2: adds a suppressed exception, and prints a throwable's stack trace to a
 * string.
 */
public class b {
    public static void a(Throwable e, Throwable suppressed) {
        // A throwable cannot suppress itself.
        if (e != suppressed) {
            e.addSuppressed(suppressed);
        }
    }

    public static String b(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
