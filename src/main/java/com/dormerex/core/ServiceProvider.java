package com.dormerex.core;

public final class ServiceProvider implements ServiceSupplier {

    /**
     * Single shared supplier. It holds no state, so one instance serves every caller.
     */
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    @Override
    public final Object get() {
        // Reading the holder's field makes sure the holder is initialized first
        ServiceRegistry registry = ServiceRegistryHolder.entry;
        return ServiceFactory.create();
    }

}
