/*
 * Singleton provider of one MeasurementFlags instance, wrapped in a SupplierWrapper and then
 * through Providers.wrap; get delegates to it.
 */
package app.measurement;

import supply.Providers;

public final class ServiceSupplier implements ValueProvider<ServiceFlagProvider>
{
    public static final ServiceSupplier INSTANCE;
    public final ValueProvider<ServiceFlagProvider> supplier;

    static {
        INSTANCE = new ServiceSupplier();
    }

    public ServiceSupplier() {
        final MeasurementFlags flags = new MeasurementFlags();
        final SupplierWrapper wrapper = new SupplierWrapper<>(flags);
        this.supplier = Providers.wrap(wrapper);
    }

    /**
     * Calls isAvailable on the provided flags but does not use its result, so this always returns
     * true; the call still goes through get.
     */
    public static boolean isEnabled() {
        ServiceSupplier.INSTANCE.get().isAvailable();
        return true;
    }

    @Override
    public final ServiceFlagProvider get() {
        return this.supplier.get();
    }
}
