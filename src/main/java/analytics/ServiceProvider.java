package analytics;

import td.a_2;

/** Creates {@link Service} instances from a provided {@link ServiceDependency}. */
public final class ServiceProvider implements ga.b<Service> {
    private final a_2<ServiceDependency> delegate;

    public ServiceProvider(a_2<ServiceDependency> delegate) {
        this.delegate = delegate;
    }

    public static ServiceProvider create(a_2<ServiceDependency> delegate) {
        return new ServiceProvider(delegate);
    }

    public static Service provide(ServiceDependency serviceDependency) {
        return new Service(serviceDependency);
    }

    @Override
    public Service get() {
        // Each call builds a new Service from the dependency current at that moment; nothing is
        // cached.
        return provide(delegate.get());
    }
}
