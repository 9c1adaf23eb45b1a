package analytics;

/**
 * The service that ServiceProvider builds from a ServiceDependency.
 */
public final class Service {
    private final ServiceDependency dependency;

    public Service(ServiceDependency dependency) {
        this.dependency = dependency;
    }
}
