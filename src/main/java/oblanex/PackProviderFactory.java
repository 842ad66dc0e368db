/*
 * Builds either a PackageDataStore or a StateTaskHandler from the same four provider fields, with
 * the role of each field shifting between modes. Because the fields hold raw providers, the casts
 * in get() are where a wrongly wired provider fails.
 */
package oblanex;

import java.util.concurrent.Executor;

public final class PackProviderFactory implements inject.InstanceProvider {
    // 0 builds a PackageDataStore, any other value a StateTaskHandler from the same providers
    public final int type;
    public final inject.InstanceProvider<PackManager> contextProvider;
    public final inject.InstanceProvider<Executor> executorProvider;
    public final inject.InstanceProvider<com.google.android.play.core.oblanex.c_2> packManagerProvider;
    public final inject.InstanceProvider<PackStorage> storageProvider;

    public PackProviderFactory(inject.InstanceProvider packManagerProvider, inject.InstanceProvider contextProvider, inject.InstanceProvider storageProvider, inject.InstanceProvider executorProvider, int type) {
        this.type = type;
        if (type != 1) {
            this.packManagerProvider = packManagerProvider;
            this.contextProvider = contextProvider;
            this.storageProvider = storageProvider;
            this.executorProvider = executorProvider;
            return;
        }
        this.packManagerProvider = packManagerProvider;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.executorProvider = executorProvider;
    }

    @Override // inject.InstanceProvider
    public final Object get() {
        switch (this.type) {
            case 0:
                com.google.android.play.core.oblanex.c_2 packManager = this.packManagerProvider.get();
                // contextProvider actually carries the PackManager, which is passed lazily along
                // with the executor, while the pack manager and storage are resolved immediately.
                inject.Lazy lazyManager = inject.Lazies.of(this.contextProvider);
                PackStorage storage = this.storageProvider.get();
                inject.Lazy lazyExecutor = inject.Lazies.of(this.executorProvider);
                return new PackageDataStore(packManager, lazyManager, storage, lazyExecutor);
            default:
                // In this mode packManagerProvider yields the PackageDataStore, contextProvider
                // the c_2 pack manager, storageProvider a StorageView and executorProvider a
                // BackgroundExecutor.
                Object packageData = this.packManagerProvider.get();
                Object packManager2 = this.contextProvider.get();
                Object storageView = this.storageProvider.get();
                return new StateTaskHandler((PackageDataStore) packageData, (com.google.android.play.core.oblanex.c_2) packManager2, (StorageView) storageView, (tasks.BackgroundExecutor) this.executorProvider.get());
        }
    }
}
