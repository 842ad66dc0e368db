/*
 * Singleton ValueProvider that wraps one PlatformValueSupplier in a SupplierWrapper and passes it
 * through Providers.wrap. Each get returns the inner provider's value cast to ValueSupplier.
 */
package app.measurement;

import supply.Providers;

public final class PlatformInfoSupplier implements ValueProvider
{
    public static final PlatformInfoSupplier INSTANCE = new PlatformInfoSupplier();
    public final ValueProvider<ValueSupplier> supplier;

    public PlatformInfoSupplier() {
        final PlatformValueSupplier supplier = new PlatformValueSupplier();
        final SupplierWrapper wrapper = new SupplierWrapper<>(supplier);
        this.supplier = Providers.wrap(wrapper);
    }

    @Override
    public final Object get() {
        return (ValueSupplier) this.supplier.get();
    }
}
