package concurrent.executor;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the executors that ExecutorFactory hands out.
 */
public interface ExecutorProvider {
    ExecutorService createExecutor(ThreadFactory threadFactory, ThreadPriority priority);
}
