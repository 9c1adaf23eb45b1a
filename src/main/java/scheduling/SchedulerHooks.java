package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerHooks {
    private static volatile Function<Callable<Scheduler>, Scheduler> onInitIoHandler;
    private static volatile Function<Scheduler, Scheduler> onComputationHandler;

    /**
     * Runs the function and rethrows any throwable, checked or not, as whatever
     * ExceptionHelper.wrapOrThrow returns for it.
     */
    static <T, R> R applyFunction(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * A hook that returns null fails here with a NullPointerException instead of passing null on
     * to the caller.
     */
    static Scheduler applyScheduleHook(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> c) {
        Scheduler s = applyFunction(f, c);
        Objects.requireNonNull(s, "Scheduler Callable returned null");
        return s;
    }

    /**
     * A null from the callable raises a NullPointerException inside the try, so it also goes
     * through wrapOrThrow.
     */
    static Scheduler callScheduler(Callable<Scheduler> c) {
        try {
            Scheduler s = c.call();
            if (s == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return s;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Creates the scheduler from the given callable, through the installed hook if there is one.
     * 
     * @param source the source {@code Callable<Scheduler>}
     * @return the {@code Scheduler}
     */
    public static Scheduler createScheduler(Callable<Scheduler> source) {
        Objects.requireNonNull(source, "scheduler == null");

        // The volatile field is read once, so the null check and the call use the same hook even
        // if it is replaced meanwhile.
        Function<Callable<Scheduler>, Scheduler> hook = SchedulerHooks.onInitIoHandler;
        if (hook == null) {
            return callScheduler(source);
        }
        return applyScheduleHook(hook, source);
    }

    /** Passes the scheduler through the installed hook, if there is one. */ 
    public static Scheduler wrapScheduler(Scheduler source) {
        Objects.requireNonNull(source, "scheduler == null");
        Function<Scheduler, Scheduler> f = onComputationHandler;
        // With no hook installed, the same instance comes back unchanged.
        if (f == null) {
            return source;
        }
        return applyFunction(f, source);
    }

}
