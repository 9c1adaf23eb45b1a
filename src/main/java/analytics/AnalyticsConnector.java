package analytics;

import android.os.Bundle;

import c9.a_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Forwards calls to an {@link a_2} that only becomes available later through a deferred component.
 */
public class AnalyticsConnector implements a_2 {

    /**
     * Holds the deferred component until it resolves, after that holds the resolved {@link a_2}.
     */
    private volatile Object delegate;

    /**
     * Creates an AnalyticsConnector waiting for a deferred component which will receive the event calls
     * once it is available.
     */
    public AnalyticsConnector(ta.a_2<a_2> deferredApi) {
        delegate = deferredApi;

        // Registered after the field is set, so a callback that fires immediately still replaces
        // the deferred component with the resolved instance.
        deferredApi.a(this::onDelegateReady);
    }

    private void onDelegateReady(ta.b<a_2> analyticsApiProvider) {
        // Replaces the deferred component; the volatile field makes the resolved instance visible
        // to callers on other threads.
        this.delegate = analyticsApiProvider.get();
    }

    /** @return An instance of {@link a_2} or {@code null} if one has not been resolved. */
    private a_2 getDelegate() {
        Object delegate = this.delegate;
        // Before resolution the field still holds the deferred component, so this type check tells
        // the two states apart.
        if (delegate instanceof a_2) {
            return (a_2) delegate;
        }

        return null;
    }

    @Override
    public void a(String tag, String event, Bundle bundle) {
        a_2 analytics = getDelegate();
        // Calls made before resolution are dropped, not queued.
        if (analytics != null) {
            analytics.a(tag, event, bundle);
        }
    }

    @Override
    public void b(String tag, String name, Object userProperty) {
        a_2 analytics = getDelegate();

        if (analytics != null) {
            analytics.b(tag, name, userProperty);
        }
    }

    @Override
    public void c(a_2.c entry) {}

    @Override
    public void clearConditionalUserProperty(
            String tag, String name, Bundle conditionalUserProperty) {}

    @Override
    public Map<String, Object> d(boolean includeInternal) {
        return Collections.emptyMap();
    }

    @Override
    public int e(String tag) {
        return 0;
    }

    @Override
    public List<a_2.c> f(String tag, String name) {
        return Collections.emptyList();
    }

    @Override
    public a_2.a_3 g(String tag, a_2.b eventHandler) {
        // Read once into a local so the type check and the cast see the same value.
        Object delegate = this.delegate;
        if (delegate instanceof a_2) {
            return ((a_2) delegate).g(tag, eventHandler);
        }

        @SuppressWarnings("unchecked")
        ta.a_2<a_2> analyticsApi = (ta.a_2<a_2>) delegate;

        // Not yet resolved: return a handle that buffers subscriptions until the deferred
        // component delivers.
        return new DeferredListener(tag, eventHandler, analyticsApi);
    }

    /**
     * Collects subscriptions until the deferred component is available, then hands them to the real handle.
     */
    private static class DeferredListener implements a_2.a_3 {

        private static final Object CLOSED = new Object();

        private volatile Object target;

        // @GuardedBy("this")
        private Set<String> pending = new HashSet<>();

        private DeferredListener(
                String origin, a_2.b eventHandler, ta.a_2<a_2> analyticsApi) {
            analyticsApi.a(
                    (p) -> {
                        attachTarget(origin, eventHandler, p);
                    });
        }

        private void attachTarget(
                String tag, a_2.b eventHandler, ta.b<a_2> analyticsApiProvider) {
            if (target == CLOSED) {
                // No need to do anything, this handle has already been closed.
                return;
            }

            a_2 analytics = analyticsApiProvider.get();

            a_2.a_3 newTarget = analytics.g(tag, eventHandler);

            // Published before draining pending, so later calls go straight to the new target
            // instead of into the set.
            target = newTarget;

            // Hands over events buffered while the target was unset; a fresh set replaces the one
            // handed over.
            synchronized (this) {
                if (!pending.isEmpty()) {
                    newTarget.a(pending);
                    pending = new HashSet<>();
                }
            }
        }

        @Override
        public void a(Set<String> events) {
            // This will never transition from a delegate handle -> CLOSED
            Object t = target;

            if (t == CLOSED) {
                return;
            }

            if (t != null) {
                ((a_2.a_3) t).a(events);
                return;
            }

            synchronized (this) {
                // Buffered until attachTarget passes the set to the real handle.
                pending.addAll(events);
            }
        }
    }
}
