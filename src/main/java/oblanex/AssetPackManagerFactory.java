/*
 * Builds a new AssetPackManagerImpl from ten injected providers on every get() call. The
 * constructor only stores the providers, and nothing is resolved until get(). get() calls eight of
 * the providers directly and passes the PackManager and Executor providers through
 * inject.Lazies.of instead, so those two are not fetched while the object is assembled. Whether
 * instances are shared across calls depends on the providers themselves, since this class caches
 * nothing.
 */
package oblanex;

import java.util.concurrent.Executor;

public final class AssetPackManagerFactory implements inject.InstanceProvider {
    public final inject.InstanceProvider<tasks.BackgroundExecutor> backgroundExecutorProvider;
    public final inject.InstanceProvider<Executor> executorProvider;
    public final inject.InstanceProvider<com.google.android.play.core.oblanex.k_2> extractionServiceProvider;
    public final inject.InstanceProvider<PackManager> managerProvider;
    public final inject.InstanceProvider<PackMetadata> metadataProvider;
    public final inject.InstanceProvider<com.google.android.play.core.oblanex.c_2> packManagerProvider;
    public final inject.InstanceProvider<PackageDataStore> packageDataProvider;
    public final inject.InstanceProvider<settings.PackSettings> settingsProvider;
    public final inject.InstanceProvider<PackStorage> storageProvider;
    public final inject.InstanceProvider<PackVerifier> verifierProvider;

    /**
     * The constructor parameters, the field declarations and the AssetPackManagerImpl arguments in
     * get() each use a different order, so adding or moving a dependency means updating all three
     * consistently.
     */
    public AssetPackManagerFactory(inject.InstanceProvider<com.google.android.play.core.oblanex.c_2> packManagerProvider,
            inject.InstanceProvider<PackManager> managerProvider, inject.InstanceProvider<PackMetadata> metadataProvider,
            inject.InstanceProvider<settings.PackSettings> settingsProvider,
            inject.InstanceProvider<PackageDataStore> packageDataProvider, inject.InstanceProvider<PackStorage> storageProvider,
            inject.InstanceProvider<PackVerifier> verifierProvider, inject.InstanceProvider<Executor> executorProvider,
            inject.InstanceProvider<tasks.BackgroundExecutor> backgroundExecutorProvider,
            inject.InstanceProvider<com.google.android.play.core.oblanex.k_2> extractionServiceProvider) {
        this.packManagerProvider = packManagerProvider;
        this.managerProvider = managerProvider;
        this.metadataProvider = metadataProvider;
        this.settingsProvider = settingsProvider;
        this.packageDataProvider = packageDataProvider;
        this.storageProvider = storageProvider;
        this.verifierProvider = verifierProvider;
        this.executorProvider = executorProvider;
        this.backgroundExecutorProvider = backgroundExecutorProvider;
        this.extractionServiceProvider = extractionServiceProvider;
    }

    @Override // inject.InstanceProvider
    public final Object get() {
        com.google.android.play.core.oblanex.c_2 packManager = this.packManagerProvider.get();
        // Only wrapped here: managerProvider.get() is not called during assembly.
        inject.Lazy lazyManager = inject.Lazies.of(this.managerProvider);
        PackMetadata metadata = this.metadataProvider.get();
        settings.PackSettings packSettings = this.settingsProvider.get();
        PackageDataStore packageData = this.packageDataProvider.get();
        PackStorage storage = this.storageProvider.get();
        PackVerifier verifier = this.verifierProvider.get();
        // The executor is deferred in the same way as the manager, while the background executor
        // below is resolved at once.
        inject.Lazy lazyExecutor = inject.Lazies.of(this.executorProvider);
        tasks.BackgroundExecutor backgroundExecutor = this.backgroundExecutorProvider.get();
        com.google.android.play.core.oblanex.k_2 extractionService = this.extractionServiceProvider.get();
        // Arguments must follow the AssetPackManagerImpl constructor order: pack manager, lazy
        // manager, metadata, settings, package data, storage, verifier, lazy executor, background
        // executor, extraction service.
        return new AssetPackManagerImpl(packManager, lazyManager, metadata, packSettings, packageData, storage, verifier,
                lazyExecutor, backgroundExecutor, extractionService);
    }
}
