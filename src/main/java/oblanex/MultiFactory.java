/*
 * A single provider class whose nine fields are read by both branches of get(), but what each
 * field supplies changes with the mode. For the dispatcher, the fields named contextProvider
 * through extractionServiceProvider supply, in order, the package data store and then the chunk,
 * slice, merge, patch, pack, cleanup and state handlers. Which dependencies are deferred also
 * differs by mode. The generic field types are therefore not enforced, and wiring errors only
 * surface as ClassCastException when get() runs.
 */
package oblanex;

import android.content.Context;

import java.util.concurrent.Executor;

public final class MultiFactory implements inject.InstanceProvider {
    // 0 builds a PackMetadata, any other value a TaskDispatcher from the same providers
    public final int type;
    public final inject.InstanceProvider<Executor> backgroundExecutorProvider;
    public final inject.InstanceProvider<Context> contextProvider;
    public final inject.InstanceProvider<Executor> executorProvider;
    public final inject.InstanceProvider<com.google.android.play.core.oblanex.k_2> extractionServiceProvider;
    public final inject.InstanceProvider<PackManager> managerProvider;
    public final inject.InstanceProvider<TaskDispatcher> metadataProvider;
    public final inject.InstanceProvider<PackageDataStore> packageDataProvider;
    public final inject.InstanceProvider<PackStorage> storageProvider;
    public final inject.InstanceProvider<PackVerifier> verifierProvider;

    /**
     * Raw parameter types let one constructor serve both modes; the casts in get() are the only
     * place a mismatched provider is detected.
     */
    public MultiFactory(inject.InstanceProvider contextProvider, inject.InstanceProvider packageDataProvider, inject.InstanceProvider metadataProvider, inject.InstanceProvider managerProvider, inject.InstanceProvider storageProvider, inject.InstanceProvider verifierProvider, inject.InstanceProvider executorProvider, inject.InstanceProvider backgroundExecutorProvider, inject.InstanceProvider extractionServiceProvider, int type) {
        this.type = type;
        // Both branches assign the same fields in the same way, so type only affects get().
        if (type != 1) {
            this.contextProvider = contextProvider;
            this.packageDataProvider = packageDataProvider;
            this.metadataProvider = metadataProvider;
            this.managerProvider = managerProvider;
            this.storageProvider = storageProvider;
            this.verifierProvider = verifierProvider;
            this.executorProvider = executorProvider;
            this.backgroundExecutorProvider = backgroundExecutorProvider;
            this.extractionServiceProvider = extractionServiceProvider;
            return;
        }
        this.contextProvider = contextProvider;
        this.packageDataProvider = packageDataProvider;
        this.metadataProvider = metadataProvider;
        this.managerProvider = managerProvider;
        this.storageProvider = storageProvider;
        this.verifierProvider = verifierProvider;
        this.executorProvider = executorProvider;
        this.backgroundExecutorProvider = backgroundExecutorProvider;
        this.extractionServiceProvider = extractionServiceProvider;
    }

    @Override // inject.InstanceProvider
    public final Object get() {
        switch (this.type) {
            case 0:
                // Reads the context through ContextProvider.getContext() rather than get(), so
                // this provider must be a ContextProvider or the cast throws.
                Context context = ((ContextProvider) this.contextProvider).getContext();
                PackageDataStore packageData = this.packageDataProvider.get();
                // Despite its name, metadataProvider supplies the TaskDispatcher in this mode.
                TaskDispatcher dispatcher = this.metadataProvider.get();
                // The manager and both executors are passed as lazy handles and are not resolved
                // here.
                inject.Lazy lazyManager = inject.Lazies.of(this.managerProvider);
                PackStorage storage = this.storageProvider.get();
                PackVerifier verifier = this.verifierProvider.get();
                inject.Lazy lazyExecutor = inject.Lazies.of(this.executorProvider);
                inject.Lazy lazyBackgroundExecutor = inject.Lazies.of(this.backgroundExecutorProvider);
                com.google.android.play.core.oblanex.k_2 extractionService = this.extractionServiceProvider.get();
                // Argument order must match the PackMetadata constructor: context, package data,
                // dispatcher, lazy manager, storage, verifier, lazy executor, lazy background
                // executor, extraction service.
                return new PackMetadata(context, packageData, dispatcher, lazyManager, storage, verifier, lazyExecutor, lazyBackgroundExecutor, extractionService);
            default:
                // In this mode contextProvider yields the PackageDataStore, and
                // packageDataProvider is the one wrapped lazily.
                Object packageData2 = this.contextProvider.get();
                inject.Lazy lazyManager2 = inject.Lazies.of(this.packageDataProvider);
                Object chunkHandler = this.metadataProvider.get();
                Object sliceHandler = this.managerProvider.get();
                Object mergeHandler = this.storageProvider.get();
                Object patchHandler = this.verifierProvider.get();
                Object packHandler = this.executorProvider.get();
                Object cleanupHandler = this.backgroundExecutorProvider.get();
                Object stateHandler = this.extractionServiceProvider.get();
                // Each Object is cast to the handler type of its slot, and any provider wired into
                // the wrong slot fails here with ClassCastException.
                return new TaskDispatcher((PackageDataStore) packageData2, lazyManager2, (ChunkTaskHandler) chunkHandler,
                        (SliceTaskHandler) sliceHandler, (MergeTaskHandler) mergeHandler, (PatchTaskHandler) patchHandler,
                        (PackTaskHandler) packHandler, (CleanupTaskHandler) cleanupHandler, (StateTaskHandler) stateHandler);
        }
    }
}
