/*
 * Startup task that takes the performance logger, makes the ServiceRegistry singleton active, and
 * then looks up the PerformanceMonitor component from it. Everything it obtains is held only in
 * local variables.
 */
package app.startup;

import app.logging.PerformanceLogger;
import app.services.ServiceRegistry;
import app.tasks.StartupTasks;

public final class StartupInitializer implements StartupTasks.Task {


    @Override
    public void start() {

        PerformanceLogger logger = PerformanceMonitor.logger;

        ServiceRegistry serviceResolution = ServiceRegistry.getInstance();
        serviceResolution.ensureActive();
        PerformanceMonitor nonBlockingFutureManager = serviceResolution.components.get(PerformanceMonitor.class);

    }
}
