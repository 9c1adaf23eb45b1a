/*
 * Factory that builds a new Service from the ServiceDependency supplied by the wrapped provider on
 * each get; provide does the same for a dependency already in hand, and create calls the
 * constructor.
 */
package analytics;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import javax.inject.Provider;

/** Creates {@link Service} instances from a provided {@link ServiceDependency}. */
public final class ServiceProvider implements Factory<Service> {
    private final Provider<ServiceDependency> delegate;

    public ServiceProvider(Provider<ServiceDependency> delegate) {
        this.delegate = delegate;
    }

    public static ServiceProvider create(Provider<ServiceDependency> delegate) {
        return new ServiceProvider(delegate);
    }

    public static Service provide(ServiceDependency serviceDependency) {
        return new Service(serviceDependency);
    }

    @Override
    public Service get() {
        return provide(delegate.get());
    }
}
