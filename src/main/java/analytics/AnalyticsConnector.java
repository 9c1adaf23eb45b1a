/*
 * Wraps a Firebase analytics connector that only arrives later. Until the deferred component
 * resolves, logged events and user properties are dropped, while listener registrations are parked
 * in a DeferredListener that attaches once the real connector exists. The volatile delegate field
 * holds the Deferred first and the resolved connector afterwards, and readers tell the two apart
 * with instanceof. Conditional user property calls are ignored, and the query methods return empty
 * results or zero.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorHandle;
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;
import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Forwards calls to an {@link com.google.firebase.analytics.connector.AnalyticsConnector} that only becomes available later through a deferred component.
 */
public class AnalyticsConnector implements com.google.firebase.analytics.connector.AnalyticsConnector {

    /**
     * Holds the deferred component until it resolves, after that holds the resolved {@link com.google.firebase.analytics.connector.AnalyticsConnector}.
     */
    private volatile Object delegate;

    /**
     * Creates an AnalyticsConnector waiting for a deferred component which will receive the event calls
     * once it is available.
     */
    public AnalyticsConnector(Deferred<com.google.firebase.analytics.connector.AnalyticsConnector> deferredApi) {
        // The Deferred is stored before whenAvailable is called, so a callback that fires at once
        // overwrites it with the connector instead of being overwritten.
        delegate = deferredApi;

        deferredApi.whenAvailable(this::onDelegateReady);
    }

    private void onDelegateReady(Provider<com.google.firebase.analytics.connector.AnalyticsConnector> analyticsApiProvider) {
        this.delegate = analyticsApiProvider.get();
    }

    /** @return An instance of {@link com.google.firebase.analytics.connector.AnalyticsConnector} or {@code null} if one has not been resolved. */
    private com.google.firebase.analytics.connector.AnalyticsConnector getDelegate() {
        // Read into a local once so the instanceof check and the cast see the same value even if
        // the field changes in between.
        Object delegate = this.delegate;
        if (delegate instanceof com.google.firebase.analytics.connector.AnalyticsConnector) {
            return (com.google.firebase.analytics.connector.AnalyticsConnector) delegate;
        }

        return null;
    }

    @Override
    public void logEvent(String tag, String event, Bundle bundle) {
        // Events logged before the connector resolves are dropped, not queued.
        com.google.firebase.analytics.connector.AnalyticsConnector analytics = getDelegate();
        if (analytics != null) {
            analytics.logEvent(tag, event, bundle);
        }
    }

    @Override
    public void setUserProperty(String tag, String name, Object userProperty) {
        com.google.firebase.analytics.connector.AnalyticsConnector analytics = getDelegate();

        if (analytics != null) {
            analytics.setUserProperty(tag, name, userProperty);
        }
    }

    /**
     * Never forwarded, even after the connector resolves.
     */
    @Override
    public void setConditionalUserProperty(ConditionalUserProperty entry) {}

    @Override
    public void clearConditionalUserProperty(
            String tag, String name, Bundle conditionalUserProperty) {}

    /**
     * These queries never consult the delegate: they always return an empty map, zero or an empty
     * list.
     */
    @Override
    public Map<String, Object> getUserProperties(boolean includeInternal) {
        return Collections.emptyMap();
    }

    @Override
    public int getMaxUserProperties(String tag) {
        return 0;
    }

    @Override
    public List<ConditionalUserProperty> getConditionalUserProperties(String tag, String name) {
        return Collections.emptyList();
    }

    @Override
    public AnalyticsConnectorHandle registerAnalyticsConnectorListener(String tag, AnalyticsConnectorListener eventHandler) {
        Object delegate = this.delegate;
        if (delegate instanceof com.google.firebase.analytics.connector.AnalyticsConnector) {
            return ((com.google.firebase.analytics.connector.AnalyticsConnector) delegate).registerAnalyticsConnectorListener(tag, eventHandler);
        }

        // Not a connector, so the field still holds the Deferred from the constructor, the only
        // other value it is ever given.
        @SuppressWarnings("unchecked")
        Deferred<com.google.firebase.analytics.connector.AnalyticsConnector> analyticsApi = (Deferred<com.google.firebase.analytics.connector.AnalyticsConnector>) delegate;

        // The returned handle can be used at once and queues event names until the connector
        // resolves.
        return new DeferredListener(tag, eventHandler, analyticsApi);
    }

    /**
     * Collects subscriptions until the deferred component is available, then hands them to the real handle.
     */
    private static class DeferredListener implements AnalyticsConnectorHandle {

        /**
         * Sentinel put in target by unregister before attachment; once set, attachTarget and every
         * handle method return without acting.
         */
        private static final Object CLOSED = new Object();

        /**
         * Null while waiting, then the real handle once attached, or CLOSED if unregister ran
         * first.
         */
        private volatile Object target;

        // @GuardedBy("this")
        private Set<String> pending = new HashSet<>();

        private DeferredListener(
                String origin, AnalyticsConnectorListener eventHandler, Deferred<com.google.firebase.analytics.connector.AnalyticsConnector> analyticsApi) {
            analyticsApi.whenAvailable(
                    (p) -> {
                        attachTarget(origin, eventHandler, p);
                    });
        }

        private void attachTarget(
                String tag, AnalyticsConnectorListener eventHandler, Provider<com.google.firebase.analytics.connector.AnalyticsConnector> analyticsApiProvider) {
            if (target == CLOSED) {
                // No need to do anything, this handle has already been closed.
                return;
            }

            com.google.firebase.analytics.connector.AnalyticsConnector analytics = analyticsApiProvider.get();

            AnalyticsConnectorHandle newTarget = analytics.registerAnalyticsConnectorListener(tag, eventHandler);

            // target is published before pending is flushed, so later registerEventNames calls go
            // straight to the real handle.
            target = newTarget;

            // Names queued before attachment are passed in one call, and the set is then replaced
            // with an empty one.
            synchronized (this) {
                if (!pending.isEmpty()) {
                    newTarget.registerEventNames(pending);
                    pending = new HashSet<>();
                }
            }
        }

        @Override
        public void registerEventNames(Set<String> events) {
            // This will never transition from a delegate handle -> CLOSED
            Object t = target;

            if (t == CLOSED) {
                return;
            }

            // Once attached, names go straight to the real handle.
            if (t != null) {
                ((AnalyticsConnectorHandle) t).registerEventNames(events);
                return;
            }

            // Still waiting: names accumulate in pending, with duplicates collapsed by the set.
            synchronized (this) {
                pending.addAll(events);
            }
        }

        @Override
        public void unregister() {
            Object t = target;

            if (t == CLOSED) {
                return;
            }

            if (t != null) {
                ((AnalyticsConnectorHandle) t).unregister();
                return;
            }

            // Not attached yet: attachTarget will find CLOSED and attach nothing.
            target = CLOSED;
            synchronized (this) {
                // Queued names are dropped because this handle will never attach.
                pending.clear();
            }
        }

        @Override
        public void unregisterEventNames() {
            Object t = target;

            if (t == CLOSED) {
                return;
            }

            if (t != null) {
                ((AnalyticsConnectorHandle) t).unregisterEventNames();
                return;
            }

            // Unlike unregister, this leaves the handle open, so names registered later still
            // queue and are flushed on attach.
            synchronized (this) {
                pending.clear();
            }
        }
    }
}
