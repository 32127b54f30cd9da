package app.ads.render;

/**
 * Loading this class forces the registry to initialize.
 */
public final class ServiceHolder implements RegisteredService {
    static {
        // Reading the field triggers the registry's class initialization.
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
    }
}
