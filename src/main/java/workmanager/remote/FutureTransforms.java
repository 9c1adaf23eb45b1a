/*
 * Maps a ListenableFuture's value through a Function into a new SettableFuture, running the
 * mapping on the given Executor once the input completes.
 */
package workmanager.remote;

import androidx.arch.core.util.Function;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.concurrent.Executor;

public final class FutureTransforms {

    /**
     * Ignores its input and returns null, turning a byte[] future into a Void completion signal.
     */
    public static final Function<byte[], Void> NULL_MAPPER = new Function<byte[], Void>() {
        @Override public Void apply(byte[] input) {
            return null;
        }
    };

    public static <I, O> com.google.common.util.concurrent.ListenableFuture<O> transform(
            final com.google.common.util.concurrent.ListenableFuture<I> future,
            final Function<I, O> mapper,
            Executor executor) {
        final SettableFuture<O> result = SettableFuture.create();
        // Runs only after the input finishes, so get() below does not block; cancelling the
        // returned future does not reach the input.
        future.addListener(new Runnable() {
            @Override public void run() {
                try {
                    I value = future.get();
                    O mappedData = mapper.apply(value);
                    result.set(mappedData);
                } catch (Throwable exception) {
                    // An ExecutionException from get() is unwrapped to its cause; a mapper
                    // exception without a cause is stored as is, one with a cause is replaced by
                    // it.
                    Throwable cause = exception.getCause();
                    if (cause == null) {
                        cause = exception;
                    }
                    result.setException(cause);
                }
            }
        }, executor);

        return result;
    }
}
