/*
 * Relays each Android activity lifecycle callback to owner.executor as a task object that carries
 * this listener and the activity. Start, resume, pause, stop and destroy all use
 * ActivityLifecycleTask and differ only in an int event code. Create and save-state use two
 * ActivityBundleTask constructor overloads, picked by argument order. Save-state is the one
 * callback that reads a result back: it hands a BundleWaiter to the task and asks it for a bundle
 * before returning to the framework.
 */
package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
  public final TaskExecutor owner;

  public ActivityLifecycleListener(TaskExecutor owner) {
    this.owner = owner;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    ActivityBundleTask activityBundleTask =
        new ActivityBundleTask(this, bundle, activity);
    owner.executor.execute(activityBundleTask);
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    ActivityLifecycleTask activityLifecycleTask =
        new ActivityLifecycleTask(this, activity, 4);
    owner.executor.execute(activityLifecycleTask);
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    ActivityLifecycleTask activityLifecycleTask =
        new ActivityLifecycleTask(this, activity, 2);
    owner.executor.execute(activityLifecycleTask);
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    ActivityLifecycleTask activityLifecycleTask =
        new ActivityLifecycleTask(this, activity, 1);
    owner.executor.execute(activityLifecycleTask);
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    BundleWaiter bundleWaiter = new BundleWaiter();
    ActivityBundleTask activityBundleTask =
        new ActivityBundleTask(this, activity, bundleWaiter);
    owner.executor.execute(activityBundleTask);
    // The wait bound passed is 50L; a null result leaves the outgoing bundle untouched.
    Bundle bundle2 = bundleWaiter.awaitBundle(50L);
    if (bundle2 != null) {
      // Bundle.putAll overwrites any key already present in the outgoing bundle.
      bundle.putAll(bundle2);
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    // Event codes used here: 0 started, 1 resumed, 2 paused, 3 stopped, 4 destroyed.
    ActivityLifecycleTask activityLifecycleTask =
        new ActivityLifecycleTask(this, activity, 0);
    owner.executor.execute(activityLifecycleTask);
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    ActivityLifecycleTask activityLifecycleTask =
        new ActivityLifecycleTask(this, activity, 3);
    owner.executor.execute(activityLifecycleTask);
  }
}
