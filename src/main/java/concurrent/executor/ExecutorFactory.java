/*
 * Hands out a process-wide ExecutorProvider whose default builds executors that run tasks on one
 * thread. The static initializer sets both fields to the same SingleThreadExecutorProvider, so
 * getProvider returns that instance until provider is reassigned. The volatile field makes any
 * such reassignment visible to other threads. Each createExecutor call builds a fresh pool whose
 * thread comes from the given factory.
 */
package concurrent.executor;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {
    private static volatile ExecutorProvider provider;
    private static final ExecutorProvider defaultProvider;

    static {
        defaultProvider = new SingleThreadExecutorProvider();
        provider = defaultProvider;
    }

    public static ExecutorProvider getProvider() {
        return provider;
    }

    private static class SingleThreadExecutorProvider implements ExecutorProvider {

        @Override
        public ExecutorService createExecutor(ThreadFactory threadFactory, ThreadPriority unused) {
            return this.newSingleThreadExecutor(1, threadFactory, unused);
        }

        public ExecutorService newSingleThreadExecutor(int threadCount, ThreadFactory threadFactory, ThreadPriority unused) {
            ThreadPoolExecutor threadPool =
                    new ThreadPoolExecutor(
                            threadCount,
                            threadCount,
                            60,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue(),
                            threadFactory
                    );

            // Core and maximum sizes are both threadCount and core threads may time out, so an
            // idle pool drops to zero threads after 60 seconds and starts a new one on the next
            // task; the unbounded queue makes extra tasks wait instead of being rejected.
            threadPool.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor, so callers cannot cast back to it to
            // change pool size or timeout.
            return Executors.unconfigurableExecutorService(threadPool);

        }
    }
}
