package analytics;

/**
 * What a Service is built from.
 */
public final class ServiceDependency {
}
