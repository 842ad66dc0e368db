/*
 * Singleton provider of the package side screen flag. It wraps one PackageSideScreenFlag in a
 * SupplierWrapper and passes that through Providers.wrap; get delegates to the wrapped provider.
 */
package app.measurement;

import supply.Providers;

public final class RefactorFlagSupplier implements ValueProvider<FlagProvider> {
    public static final RefactorFlagSupplier INSTANCE = new RefactorFlagSupplier();
    public final ValueProvider<FlagProvider> supplier;

    public RefactorFlagSupplier() {
        PackageSideScreenFlag flag = new PackageSideScreenFlag();
        SupplierWrapper wrapper = new SupplierWrapper<>(flag);
        ValueProvider<FlagProvider> value = Providers.wrap(wrapper);
        this.supplier = value;
    }

    @Override
    public final FlagProvider get() {
        return this.supplier.get();
    }
}
