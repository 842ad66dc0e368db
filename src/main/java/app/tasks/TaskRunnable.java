/*
 * Packs many small, unrelated actions into one Runnable so that each can be posted to an executor
 * or scheduler. Each constructor stores a fixed type code and two operands in target and argument,
 * and run switches on the code and casts the operands back to the types that constructor accepted.
 * The actions cover binding a messenger connection and timing out its requests, measurement
 * startup and consent setup, building the upload engine, task continuations and listener
 * callbacks, the asset-pack extractor loop and pack reports, and a messaging token fetch. Beyond
 * the three final fields no state is kept between runs, so the same instance can be posted again,
 * as case 3 does.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.y_2;

import com.google.android.gms.cloudmessaging.zzp;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.firebase.messaging.FirebaseMessaging;

import internal.ServiceCallRunnable;
import internal.SignInHandler;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import oblanex.CompleteTask;
import oblanex.CompletionNotifier;
import oblanex.ExtractionException;
import oblanex.ExtractorLoop;
import oblanex.MergeTask;
import oblanex.PackCoordinator;
import oblanex.PackTask;
import oblanex.PatchTask;
import oblanex.ScreenListener;
import oblanex.SessionOperation;
import oblanex.SessionStore;
import oblanex.SliceTask;
import oblanex.VerifyTask;

import extraction.ExtractionTask;

import analytics.ConsentFeature;
import analytics.InitializationParams;
import analytics.RolloutFeature;

import measurement.AppMetadata;
import measurement.ClientComponent;
import measurement.ConditionalProperty;
import measurement.ConfigFetcher;
import measurement.ConsentSettings;
import measurement.Database;
import measurement.DeferredTracker;
import measurement.DelayedTask;
import measurement.EngineBinder;
import measurement.EngineConfig;
import measurement.EngineState;
import measurement.EventFilter;
import measurement.Flags;
import measurement.LogChannel;
import measurement.LongPreference;
import measurement.MeasurementConfig;
import measurement.MeasurementEngine;
import measurement.MeasurementFrontend;
import measurement.NetworkClient;
import measurement.NetworkReceiver;
import measurement.ScreenInfo;
import measurement.ServiceConnectionHandler;
import measurement.ServiceContext;
import measurement.ServiceHost;
import measurement.StartupConfig;
import measurement.UploadScheduler;

import app.logging.TraceCollector;
import app.parcel.AccountResult;

import api.ApiClientBuilder;
import clock.DefaultClock;
import common.ConnectionStatus;
import markers.OverloadTagOne;
import markers.OverloadTagThree;
import markers.OverloadTagTwo;
import packages.PackageInfoHelper;
import playcore.ListenerCollection;
import playlog.ActivityHelper;
import playtasks.CompletionListener;
import playtasks.FailureCallback;
import playtasks.ListenerRegistration;
import playtasks.PlayTask;
import playtasks.SuccessCallback;
import signinclient.SignInApiClient;
import taskcore.CompleteListener;
import taskcore.ContinuationRunner;
import taskcore.FailureListener;
import taskcore.ListenerRunner;
import taskcore.PendingResult;
import taskcore.SuccessListener;
import taskcore.TaskExecutorHolder;

// Runs one of several actions; the constructor used selects the action through the type.
public final class TaskRunnable implements Runnable {

  /**
   * Type code set by the constructor and read only by the switch in run. The messaging constructor
   * sets 27, which no case names, so that action is handled by the default branch.
   */
  public final int type;

  /**
   * Which operand goes in target and which in argument differs by constructor. For example, type 0
   * puts the IBinder in target and the connection in argument, while type 3 puts its first
   * parameter in target, so check the constructor before changing a cast in run.
   */
  public final Object target;
  public final Object argument;

  /**
   * Type 24: run calls unregisterListener, which removes a completion listener from its
   * collection.
   */
  public TaskRunnable(ListenerRegistration registration, PlayTask task) {
    this.type = 24;
    this.target = registration;
    this.argument = task;
  }

  /**
   * Type 25: run calls notifyTaskException. The tag parameter only selects this overload and is
   * not stored.
   */
  public TaskRunnable(ListenerRegistration registration, PlayTask task, OverloadTagOne tag) {
    this.type = 25;
    this.target = registration;
    this.argument = task;
  }

  /**
   * Type 26: run calls notifyTaskValue. The tag parameter only selects this overload and is not
   * stored.
   */
  public TaskRunnable(ListenerRegistration registration, PlayTask task, OverloadTagTwo tag) {
    this.type = 26;
    this.target = registration;
    this.argument = task;
  }

  /**
   * Type 0: the binder may be null, and run then fails the connection with "Null service
   * connection" instead of wrapping it.
   */
  public TaskRunnable(MessengerConnection connection, IBinder binder) {
    this.type = 0;
    this.argument = connection;
    this.target = binder;
  }

  /**
   * Type 1: a request timeout. Run uses only the request's requestId to look the request up again
   * in the connection.
   */
  public TaskRunnable(MessengerConnection connection, PendingRequest request) {
    this.type = 1;
    this.argument = connection;
    this.target = request;
  }

  /**
   * Type 3: the DelayedTask runs only if its scheduledTime is still nonzero when run executes off
   * the main thread.
   */
  public TaskRunnable(DelayedTask delayedTask, ServiceContext context) {
    this.type = 3;
    this.target = delayedTask;
    this.argument = context;
  }

  /**
   * Type 4: the one-time startup of the measurement service, followed by consent, app id and
   * service-binding setup.
   */
  public TaskRunnable(com.google.android.gms.measurement.internal.l_2 service, StartupConfig config) {
    this.type = 4;
    this.target = service;
    this.argument = config;
  }

  /**
   * Type 5: sets or removes a conditional user property, depending on whether the property's value
   * is null.
   */
  public TaskRunnable(EngineBinder binder, ConditionalProperty property) {
    this.type = 5;
    this.target = binder;
    this.argument = property;
  }

  /**
   * Type 6: forwards the enabled flag to the frontend.
   */
  public TaskRunnable(MeasurementFrontend frontend, Boolean enabled) {
    this.type = 6;
    this.target = frontend;
    this.argument = enabled;
  }

  /**
   * Type 7: sends the current screen to the remote service. A null screen is allowed and is sent
   * as id 0 with null name and class.
   */
  public TaskRunnable(com.google.android.gms.measurement.internal.p_2 serviceClient, ScreenInfo screen) {
    this.type = 7;
    this.target = serviceClient;
    this.argument = screen;
  }

  /**
   * Type 8: passes the component name to the static v method together with the handler's owner.
   */
  public TaskRunnable(ServiceConnectionHandler handler, ComponentName name) {
    this.type = 8;
    this.target = handler;
    this.argument = name;
  }

  /**
   * Type 9: the engine goes in argument and the runnable in target, the reverse of type 11.
   */
  public TaskRunnable(MeasurementEngine engine, Runnable runnable) {
    this.type = 9;
    this.argument = engine;
    this.target = runnable;
  }

  /**
   * Type 10: installs the listener as the frontend callback of the service's a.
   */
  public TaskRunnable(AppMeasurementDynamiteService service, y_2 listener) {
    type = 10;
    target = service;
    argument = listener;
  }

  /**
   * Type 11: builds and starts the upload engine's components.
   */
  public TaskRunnable(MeasurementEngine engine, EngineConfig config) {
    this.type = 11;
    this.target = engine;
    this.argument = config;
  }

  /**
   * Type 12: runs a continuation that returns a plain value.
   */
  public TaskRunnable(ContinuationRunner runner, Task task) {
    this.type = 12;
    this.target = runner;
    this.argument = task;
  }

  /**
   * Type 13: runs a continuation that returns another Task and chains the runner onto it.
   */
  public TaskRunnable(ContinuationRunner runner, Task task, OverloadTagOne tag) {
    this.type = 13;
    this.target = runner;
    this.argument = task;
  }

  /**
   * Type 14: calls a CompleteListener with the task.
   */
  public TaskRunnable(ListenerRunner runner, Task task) {
    this.type = 14;
    this.target = runner;
    this.argument = task;
  }

  /**
   * Type 15: calls a FailureListener with the task's j().
   */
  public TaskRunnable(ListenerRunner runner, Task task, OverloadTagOne tag) {
    this.type = 15;
    this.target = runner;
    this.argument = task;
  }

  /**
   * Type 16: run calls notifyTaskResult.
   */
  public TaskRunnable(ListenerRunner runner, Task task, OverloadTagTwo tag) {
    this.type = 16;
    this.target = runner;
    this.argument = task;
  }

  /**
   * Type 17: runs the subject's then on the task's k() and chains the runner onto the Task it
   * returns.
   */
  public TaskRunnable(ListenerRunner runner, Task task, OverloadTagThree tag) {
    this.type = 17;
    this.target = runner;
    this.argument = task;
  }

  /**
   * Type 18: runs the callable and passes its result or exception to the e_2.
   */
  public TaskRunnable(com.google.android.gms.tasks.e_2 result, Callable callable) {
    this.type = 18;
    this.argument = result;
    this.target = callable;
  }

  /**
   * Type 19: records the bundle in the session store and, if that succeeds, drains the extraction
   * queue.
   */
  public TaskRunnable(PackCoordinator coordinator, Bundle bundle) {
    this.type = 19;
    this.argument = coordinator;
    this.target = bundle;
  }

  /**
   * Type 20: forwards an asset pack state update to the coordinator.
   */
  public TaskRunnable(PackCoordinator coordinator, AssetPackState state) {
    this.type = 20;
    this.argument = coordinator;
    this.target = state;
  }

  /**
   * Type 21: forwards the intent to the receiver's b together with its c.
   */
  public TaskRunnable(com.google.android.play.core.assetpacks.h_2 receiver, Intent intent) {
    this.type = 21;
    this.argument = receiver;
    this.target = intent;
  }

  /**
   * Type 22: reports the verified pack file to the listener's service.
   */
  public TaskRunnable(ScreenListener listener, VerifyTask task) {
    this.type = 22;
    this.argument = listener;
    this.target = task;
  }

  /**
   * Type 23: reports the completed pack file to the notifier's service.
   */
  public TaskRunnable(CompletionNotifier notifier, CompleteTask task) {
    this.type = 23;
    this.argument = notifier;
    this.target = task;
  }

  /**
   * Type 27: falls to the default branch of run, which fetches a token and completes the pending
   * result with it.
   */
  public TaskRunnable(FirebaseMessaging messaging, PendingResult pending) {
    this.type = 27;
    this.argument = messaging;
    this.target = pending;
  }

  @Override
  public void run() {
    // Every cast below must match the constructor that set this type. A mismatch shows up only at
    // run time as a ClassCastException.
    switch(this.type) {
      case 0: {
        MessengerConnection connection = (MessengerConnection) this.argument;
        IBinder binder = (IBinder) this.target;
        // Holding the connection's lock makes the messenger and state updates happen as one step
        // with respect to other code that locks the same connection.
        synchronized (connection) {
          if (binder == null) {
            connection.fail(0, "Null service connection");
          } else {
            try {
              // The MessengerWrapper constructor can throw RemoteException. In that case the
              // connection is failed and run returns before state is changed.
              connection.messenger = new MessengerWrapper(binder);
            } catch (RemoteException exception) {
              connection.fail(0, exception.getMessage());
              return;
            }
            // The state is set to 2 before the follow-up ConnectionRunnable is queued. That
            // runnable runs later on the client executor, after this lock has been released.
            connection.state = 2;
            connection.client.executor.execute(new ConnectionRunnable(connection, 1));
          }
        }
        break;
      }

      case 1: {
        MessengerConnection connection = (MessengerConnection) this.argument;
        // Only the id is taken from the request object. The live entry is looked up again, because
        // a response may already have removed it.
        int requestId = ((PendingRequest) this.target).requestId;
        synchronized (connection) {
          PendingRequest request = connection.pendingRequests.get(requestId);
          // A null entry means the request was already completed and removed, so a late timeout
          // does nothing.
          if (request != null) {
            Log.w("MessengerIpcClient",
                new StringBuilder(31).append("Timing out request: ").append(requestId).toString());
            // The entry is removed before it is failed and before releaseIfIdle, so the idle check
            // sees the smaller map.
            connection.pendingRequests.remove(requestId);
            request.fail(new zzp(3, "Timed out waiting for response"));
            connection.releaseIfIdle();
          }
        }
        break;
      }

      case 2: {
        SignInHandler handler = (SignInHandler) this.target;
        AccountResult result = (AccountResult) this.argument;
        ApiClientBuilder<? extends SignInApiClient, Object> clientBuilder = SignInHandler.clientBuilder;
        Objects.requireNonNull(handler);
        // The outer status decides between success and failure. On success, the inner
        // resolve-account status must also succeed.
        ConnectionStatus status = result.connectionStatus;
        if (status.isSuccess()) {
          com.google.android.gms.common.internal.i_2 response = result.resolveResponse;
          ConnectionStatus accountStatus = response.m;
          if (!accountStatus.isSuccess()) {
            String statusText = String.valueOf(accountStatus);
            // 48 is the length of the fixed prefix "Sign-in succeeded with resolve account
            // failure: ", so the builder's initial capacity fits the whole message.
            int length = statusText.length() + 48;
            Log.wtf("SignInCoordinator",
                new StringBuilder(length).append("Sign-in succeeded with resolve account failure: ")
                    .append(statusText).toString(), new Exception());
            // This early return skips the disconnect at the end of the case, so the client is
            // disconnected here as well.
            handler.callbacks.onSignInFailed(accountStatus);
            handler.client.disconnect();
            return;
          }
          handler.callbacks.onSignInSucceeded(response.f(), handler.scopes);
        } else {
          handler.callbacks.onSignInFailed(status);
        }
        // Every path of this case ends with the client disconnected: the failure paths and the
        // success path alike.
        handler.client.disconnect();
        break;
      }

      case 3:
        ((ServiceContext)this.argument).prepare();
        // When called on the main thread, this same instance is posted to the context's scheduler
        // instead. The body then runs only when the posted instance is invoked off the main
        // thread.
        if (TraceCollector.isMainThread()) {
          ((ServiceContext)this.argument).getScheduler().post(this);
        } else {
          boolean scheduled;
          // scheduledTime is read and then cleared before onRun. A zero value skips the work, so a
          // second run of the same instance does nothing: 5000 gives scheduled true and is cleared
          // to 0, and the next run reads 0.
          scheduled = ((DelayedTask)this.target).scheduledTime != 0L;
          ((DelayedTask)this.target).scheduledTime = 0L;
          if (scheduled) {
            ((DelayedTask)this.target).onRun();
          }
        }
        break;

      case 4: {
        com.google.android.gms.measurement.internal.l_2 service =
            (com.google.android.gms.measurement.internal.l_2) this.target;
        StartupConfig config = (StartupConfig) this.argument;
        // The components are each created, passed to their j(), and stored on the service in this
        // order. The later steps read service.w and service.u, so they must already be set.
        service.b().checkOnWorkerThread();
        Objects.requireNonNull(service.g.service);
        ClientComponent clientComponent = new ClientComponent(service);
        clientComponent.setUp();
        service.v = clientComponent;
        com.google.android.gms.measurement.internal.e_2 identity =
            new com.google.android.gms.measurement.internal.e_2(service, config.sdkVersion);
        identity.j();
        service.w = identity;
        com.google.android.gms.measurement.internal.g_2 storage =
            new com.google.android.gms.measurement.internal.g_2(service);
        storage.j();
        service.t = storage;
        com.google.android.gms.measurement.internal.p_2 serviceClient =
            new com.google.android.gms.measurement.internal.p_2(service);
        serviceClient.j();
        service.u = serviceClient;
        service.l.start();
        service.h.start();
        com.google.android.gms.measurement.internal.e_2 registered = service.w;
        // If the identity's b is already true, this throws "Can't initialize twice", so type 4 may
        // run only once per service. The flag is set only after the counter on its a is
        // incremented.
        if (registered.b) {
          throw new IllegalStateException("Can't initialize twice");
        }
        registered.l();
        registered.a.F.incrementAndGet();
        registered.b = true;
        LogChannel infoLog = service.d().info;
        service.g.getVersion();
        infoLog.log("App measurement initialized, version", 42097L);
        service.d().info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appId = identity.m();
        // The debug-mode hint is logged only when service.b is empty. The B().R(appId) result
        // chooses which of the two hints is logged.
        if (TextUtils.isEmpty(service.b)) {
          if (service.B().R(appId)) {
            service.d().info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
          } else {
            LogChannel hintLog = service.d().info;
            // String.valueOf turns a null appId into "null", so a null id still produces a hint
            // ending in "null" rather than the bare prefix.
            String appIdText = String.valueOf(appId);
            hintLog.log(appIdText.length() != 0
                ? "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                    .concat(appIdText)
                : new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "));
          }
        }
        service.d().debug.log("Debug-level message logging enabled");
        // This only compares the two counts and logs when they differ. Startup still goes on and
        // sets x to true.
        if (service.E != service.F.get()) {
          service.d().error.log("Not all components initialized", service.E, service.F.get());
        }
        service.x = true;

        // Second phase, on the same service and config: choose the consent settings, persist the
        // first open time and app ids, then bind to the remote service.
        com.google.android.gms.measurement.internal.l_2 app =
            (com.google.android.gms.measurement.internal.l_2) this.target;
        InitializationParams params = ((StartupConfig) this.argument).initializationParams;
        app.b().checkOnWorkerThread();
        ConsentSettings storedConsent = app.u().p();
        com.google.android.gms.measurement.internal.j_2 preferencesStore = app.u();
        com.google.android.gms.measurement.internal.l_2 preferencesOwner = preferencesStore.a;
        preferencesStore.h();
        SharedPreferences preferences = preferencesStore.o();
        int consentSource = 100;
        // The stored consent source defaults to 100 when it is absent, and 100 matches none of the
        // values tested below.
        int storedSource = preferences.getInt("consent_source", 100);
        MeasurementConfig adConfig = app.g;
        com.google.android.gms.measurement.internal.l_2 adConfigOwner = adConfig.service;
        Boolean adStorageDefault = adConfig.getBooleanFlag("google_analytics_default_allow_ad_storage");
        MeasurementConfig analyticsConfig = app.g;
        com.google.android.gms.measurement.internal.l_2 analyticsConfigOwner = analyticsConfig.service;
        Boolean analyticsStorageDefault = analyticsConfig.getBooleanFlag("google_analytics_default_allow_analytics_storage");
        ConsentSettings consent;
        // The manifest defaults win only when at least one of the two flags is set and u(-10) is
        // true. For example, ad storage true, analytics unset and u(-10) true give consent (true,
        // null) with source -10.
        if (adStorageDefault == null && analyticsStorageDefault == null || !app.u().u(-10)) {
          // With an app id present and a stored source of 0, 10, 30 or 40, consent is reset to
          // DEFAULT with source -10, and consent stays null so the block at 450 is skipped.
          if (!TextUtils.isEmpty(app.r().n())
              && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30
                  || storedSource == 30 || storedSource == 40)) {
            app.w().setConsent(ConsentSettings.DEFAULT, -10, app.G);
            consent = null;
          } else {
            ConsentFeature.instance.get().evaluate();
            // Consent from the initialization extras is used only when u(30) is true and the
            // extras differ from DEFAULT. It is then applied with source 30. In any other case
            // consent stays null.
            if ((!app.g.isEnabled(null, Flags.consentIntentFlag) || TextUtils.isEmpty(app.r().n()))
                && params != null && params.extras != null && app.u().u(30)) {
              consent = ConsentSettings.fromBundle(params.extras);
              if (!consent.equals(ConsentSettings.DEFAULT)) {
                consentSource = 30;
              } else {
                consent = null;
              }
            } else {
              consent = null;
            }
          }
        } else {
          consent = new ConsentSettings(adStorageDefault, analyticsStorageDefault);
          consentSource = -10;
        }
        // Only a newly chosen consent is stored, and it replaces the stored value. applyConsent
        // then runs on either the new or the stored settings.
        if (consent != null) {
          app.w().setConsent(consent, consentSource, app.G);
          storedConsent = consent;
        }
        app.w().applyConsent(storedConsent);
        // The first open time is written only while the stored value is still 0, so later starts
        // keep the first value. It is set again only by the app-id reset below.
        if (app.u().e.get() == 0L) {
          app.d().verbose.log("Persisting first open", app.G);
          app.u().e.set(app.G);
        }
        DeferredTracker deferredTracker = app.w().deferredTracker;
        // A pending deferred entry that has expired is cleared by setting its t preference to
        // null.
        if (deferredTracker.hasPending() && deferredTracker.isExpired()) {
          deferredTracker.service.u().t.set(null);
        }
        // When i() is false, nothing is bound. If g() is true, the permissions and components are
        // checked and "Uploading is not possible" is logged.
        if (!app.i()) {
          if (app.g()) {
            if (!app.B().Q("android.permission.INTERNET")) {
              app.d().error.log("App is missing INTERNET permission");
            }
            if (!app.B().Q("android.permission.ACCESS_NETWORK_STATE")) {
              app.d().error.log("App is missing ACCESS_NETWORK_STATE permission");
            }
            // The receiver and service registration checks are skipped for restricted packages and
            // when the config says uploads go through the service.
            if (!PackageInfoHelper.from(app.a).isRestricted() && !app.g.usesServiceUpload()) {
              if (!com.google.android.gms.measurement.internal.r_2.W(app.a)) {
                app.d().error.log("AppMeasurementReceiver not registered/enabled");
              }
              if (!com.google.android.gms.measurement.internal.r_2.X(app.a)) {
                app.d().error.log("AppMeasurementService not registered/enabled");
              }
            }
            app.d().error.log("Uploading is not possible. App measurement disabled");
          }
        } else {
          // The labeled block is left early, skipping the id comparison and the id writes, when
          // both the app id and the admob id are empty.
          checkAppId: {
            if (TextUtils.isEmpty(app.r().n())) {
              com.google.android.gms.measurement.internal.e_2 appIdentity = app.r();
              appIdentity.i();
              if (TextUtils.isEmpty(appIdentity.l)) {
                break checkAppId;
              }
            }
            com.google.android.gms.measurement.internal.r_2 utils = app.B();
            String currentAppId = app.r().n();
            com.google.android.gms.measurement.internal.j_2 appIdStore = app.u();
            appIdStore.h();
            String storedAppId = appIdStore.o().getString("gmp_app_id", null);
            com.google.android.gms.measurement.internal.e_2 appIdentity = app.r();
            appIdentity.i();
            String currentAdmobId = appIdentity.l;
            com.google.android.gms.measurement.internal.j_2 admobStore = app.u();
            admobStore.h();
            // When Z reports a change between the current and stored ids, the preferences are
            // cleared. The value from q() is read before the clear and written back through r(),
            // so it survives the reset.
            if (utils.Z(currentAppId, storedAppId, currentAdmobId, admobStore.o().getString("admob_app_id", null))) {
              app.d().info.log("Rechecking which service to use due to a GMP App Id change");
              com.google.android.gms.measurement.internal.j_2 resetStore = app.u();
              resetStore.h();
              Boolean enabledFlag = resetStore.q();
              SharedPreferences.Editor editor = resetStore.o().edit();
              editor.clear();
              editor.apply();
              if (enabledFlag != null) {
                resetStore.r(enabledFlag);
              }
              app.s().reset();
              app.u.x();
              app.u.w();
              // After the reset, the first open time is set again to G, and the f preference is
              // cleared.
              app.u().e.set(app.G);
              app.u().f.set(null);
            }
            // The current ids are written on every start that reaches this point, so the next
            // start compares against them.
            com.google.android.gms.measurement.internal.j_2 appIdWriter = app.u();
            String newAppId = app.r().n();
            appIdWriter.h();
            SharedPreferences.Editor editor = appIdWriter.o().edit();
            editor.putString("gmp_app_id", newAppId);
            editor.apply();
            com.google.android.gms.measurement.internal.j_2 admobWriter = app.u();
            com.google.android.gms.measurement.internal.e_2 admobIdentity = app.r();
            admobIdentity.i();
            String newAdmobId = admobIdentity.l;
            admobWriter.h();
            SharedPreferences.Editor admobEditor = admobWriter.o().edit();
            admobEditor.putString("admob_app_id", newAdmobId);
            admobEditor.apply();
          }
          // Without analytics storage consent, f is cleared before its value is copied into the
          // frontend's appInstanceId, which then holds null.
          if (!app.u().p().allowsAnalyticsStorage()) {
            app.u().f.set(null);
          }
          MeasurementFrontend frontend = app.w();
          String appInstanceId = app.u().f.get();
          frontend.appInstanceId.set(appInstanceId);
          RolloutFeature.check();
          // With the rollout flag on, the remote config class is looked up by name. Only a
          // ClassNotFoundException with stored rollout data in s leads to the warning and to s
          // being cleared.
          if (app.g.isEnabled(null, Flags.rolloutCheckFlag)) {
            com.google.android.gms.measurement.internal.n_2 classUtils = app.B();
            try {
              classUtils.a.a.getClassLoader()
                  .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException exception) {
              if (!TextUtils.isEmpty(app.u().s.get())) {
                app.d().warn.log("Remote config removed with active feature rollouts");
                app.u().s.set(null);
              }
            }
          }
          // With both ids empty, m is set and the case returns early, which skips the tracker
          // start and the remote service call below.
          if (TextUtils.isEmpty(app.r().n())) {
            com.google.android.gms.measurement.internal.e_2 appIdentity = app.r();
            appIdentity.i();
            if (TextUtils.isEmpty(appIdentity.l)) {
              app.u().m.set(true);
              return;
            }
          }
          boolean collectionEnabled = app.g();
          SharedPreferences sharedPreferences = app.u().c;
          // A null preferences object counts as the key being absent. The deferred flag is written
          // as the inverse of collection enabled only when there is neither a stored key nor a
          // config default.
          if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection"))
              && !app.g.hasDeferredDefault()) {
            app.u().s(!collectionEnabled);
          }
          if (collectionEnabled) {
            app.w().onCollectionEnabled();
          }
          app.A().tracker.start();
          app.z().y(new AtomicReference<>());
          // The remote client's h() and i() are called before q(false) builds the metadata. That
          // metadata and the bundle stored in v go into a ServiceCallRunnable that is passed to t.
          com.google.android.gms.measurement.internal.p_2 remoteClient = app.z();
          Bundle bundle = app.u().v.get();
          remoteClient.h();
          remoteClient.i();
          AppMetadata metadata = remoteClient.q(false);
          remoteClient.t(new ServiceCallRunnable(remoteClient, metadata, bundle));
        }
        // Reached on both the i() and the not-i() path, so m is set after every run that does not
        // return early.
        app.u().m.set(true);
        break;
      }

      case 5:
        ((EngineBinder)this.target).engine.checkInitialized();
        // A null property value means removal, and any other value means set. Both branches need
        // AppMetadata for the property's package and do nothing when the engine has none.
        if (((ConditionalProperty)this.argument).userProperty.getValue() == null) {
          MeasurementEngine engine = ((EngineBinder)this.target).engine;
          ConditionalProperty property = (ConditionalProperty)this.argument;
          Objects.requireNonNull(engine);
          String packageName = property.packageName;
          // A null package name throws a NullPointerException with message "null reference" before
          // the engine is queried.
          Objects.requireNonNull(packageName, "null reference");
          AppMetadata metadata = engine.getAppMetadata(packageName);
          if (metadata != null) {
            engine.removeConditionalProperty(property, metadata);
          }
        } else {
          MeasurementEngine engine = ((EngineBinder)this.target).engine;
          ConditionalProperty property = (ConditionalProperty)this.argument;
          Objects.requireNonNull(engine);
          String packageName = property.packageName;
          Objects.requireNonNull(packageName, "null reference");
          AppMetadata metadata = engine.getAppMetadata(packageName);
          if (metadata != null) {
            engine.setConditionalProperty(property, metadata);
          }
        }
        break;

      case 6:
        ((MeasurementFrontend)this.target).setMeasurementEnabled((Boolean)this.argument, true);
        break;

      case 7:
      {
        com.google.android.gms.measurement.internal.p_2 serviceClient =
            (com.google.android.gms.measurement.internal.p_2) target;
        com.google.android.gms.measurement.internal.d_2 remoteService;
        // If no remote service is bound in d, an error is logged and no screen data is sent.
        if ((remoteService = serviceClient.d) == null) {
          serviceClient.a.d().error.log("Failed to send current screen to service");
        } else {
          try {
            ScreenInfo screen;
            // A null screen is sent as id 0 with null name and class. The package name comes from
            // the service's context in both cases.
            if ((screen = (ScreenInfo) argument) == null) {
              remoteService.h(0L, null, null, serviceClient.a.a.getPackageName());
            } else {
              remoteService.h(screen.screenId, screen.screenName, screen.screenClass, serviceClient.a.a.getPackageName());
            }

            ((com.google.android.gms.measurement.internal.p_2) target).s();
          } catch (RemoteException e) {
            ((com.google.android.gms.measurement.internal.p_2) target).a.d().error
                .log("Failed to send current screen to the service", e);
          }
        }
      }
      break;

      case 8:
        com.google.android.gms.measurement.internal.p_2.v(((ServiceConnectionHandler)this.target).owner, (ComponentName)this.argument);
        break;

      case 9: {
        ((MeasurementEngine)this.argument).checkInitialized();
        MeasurementEngine engine = (MeasurementEngine)this.argument;
        Runnable runnable = (Runnable)this.target;
        // The thread check comes before the pending list is touched. The list is created lazily on
        // the first task.
        engine.getScheduler().checkOnWorkerThread();
        if (engine.pendingTasks == null) {
          engine.pendingTasks = new ArrayList<>();
        }
        // The runnable is appended before runPendingTasks is called, so it is already in the list
        // that method reads.
        engine.pendingTasks.add(runnable);
        ((MeasurementEngine)this.argument).runPendingTasks();
        break;
      }

      case 10:
        ((AppMeasurementDynamiteService)this.target).a.w().setCallback((y_2)this.argument);
        break;

      case 11: {
        MeasurementEngine engine = (MeasurementEngine)this.target;
        EngineConfig engineConfig = (EngineConfig)this.argument;
        // Each component is created, initialized and stored in this order. The config's host is
        // copied from the engine, and a null host throws "null reference".
        engine.getScheduler().checkOnWorkerThread();
        engine.networkClient = new NetworkClient(engine);
        Database database = new Database(engine);
        database.initialize();
        engine.database = database;
        MeasurementConfig config = engine.getConfig();
        ServiceHost host = engine.host;
        Objects.requireNonNull(host, "null reference");
        config.host = host;
        EngineState state = new EngineState(engine);
        state.initialize();
        engine.state = state;
        EventFilter eventFilter = new EventFilter(engine);
        eventFilter.initialize();
        engine.eventFilter = eventFilter;
        ConfigFetcher configFetcher = new ConfigFetcher(engine);
        configFetcher.initialize();
        engine.configFetcher = configFetcher;
        UploadScheduler uploadScheduler = new UploadScheduler(engine);
        uploadScheduler.initialize();
        engine.uploadScheduler = uploadScheduler;
        engine.networkReceiver = new NetworkReceiver(engine);
        // A mismatch between the initialized and expected counts is only logged. The engine is
        // still marked initialized.
        if (engine.initializedComponents != engine.expectedComponents) {
          engine.getLogger().error.log("Not all upload components initialized", engine.initializedComponents, engine.expectedComponents);
        }
        engine.initialized = true;
        // Startup continues on the same engine: the database is cleaned up, the first run time is
        // recorded, and an upload is scheduled.
        MeasurementEngine started = (MeasurementEngine)this.target;
        started.getScheduler().checkOnWorkerThread();
        Database startedDatabase = started.database;
        MeasurementEngine.checkComponent(startedDatabase);
        startedDatabase.cleanUp();
        // firstRunTime is written only when it is 0. The value comes from
        // System.currentTimeMillis, and the clock is only checked to be a non-null DefaultClock.
        if (started.state.firstRunTime.get() == 0L) {
          LongPreference firstRunTime = started.state.firstRunTime;
          Objects.requireNonNull((DefaultClock) started.getClock());
          firstRunTime.set(System.currentTimeMillis());
        }
        started.scheduleUpload();
        break;
      }

      case 12: {
        ContinuationRunner runner = (ContinuationRunner)target;
        // When the incoming task's m() is true, the continuation is skipped and u() is called on
        // the result.
        if (((Task)argument).m()) {
          runner.result.u();
        } else {
          Object continuationResult;
          try {
            continuationResult = runner.continuation.then((Task)argument);
          } catch (RuntimeExecutionException runtimeExecutionException) {
            // A RuntimeExecutionException is unwrapped when its cause is an Exception, so the
            // result receives the original failure. Otherwise the wrapper itself is passed on.
            // Errors that are not Exceptions are not caught.
            if (runtimeExecutionException.getCause() instanceof Exception) {
              runner.result.s((Exception) runtimeExecutionException.getCause());
              return;
            }
            runner.result.s(runtimeExecutionException);
            return;
          } catch (Exception exception) {
            runner.result.s(exception);
            return;
          }
          // Reached only when the continuation returned without throwing. Its value, which may be
          // null, goes to t.
          runner.result.t(continuationResult);
        }
        break;
      }

      case 13: {
        ContinuationRunner runner = (ContinuationRunner)target;
        Task nextTask;
        try {
          // Unlike type 12, the incoming task is not checked with m(). The continuation always
          // runs, and its exceptions are unwrapped the same way.
          nextTask = (Task) runner.continuation.then((Task)argument);
        } catch (RuntimeExecutionException runtimeExecutionException) {
          if (runtimeExecutionException.getCause() instanceof Exception) {
            runner.result.s((Exception) runtimeExecutionException.getCause());
            return;
          }
          runner.result.s(runtimeExecutionException);
          return;
        } catch (Exception exception) {
          runner.result.s(exception);
          return;
        }
        // A null Task from the continuation fails the result with "Continuation returned null"
        // instead of being chained.
        if (nextTask == null) {
          runner.result.s(new NullPointerException("Continuation returned null"));
        } else {
          // The runner is passed to f, d and a of the returned task, all on the shared default
          // executor.
          Executor executor = TaskExecutorHolder.defaultExecutor;
          nextTask.f(executor, runner);
          nextTask.d(executor, runner);
          nextTask.a(executor, runner);
        }
        break;
      }

      case 14: {
        // The null check and the callback both run under the subject's lock, so code that clears
        // the callback under that lock either stops this call or waits for it to finish.
        synchronized(((ListenerRunner)target).subject) {
          ListenerRunner runner = (ListenerRunner)target;
          if (runner.callback != null) {
            ((CompleteListener) runner.callback).onComplete((Task)argument);
          }
        }
        break;
      }

      case 15:
        // The same lock and null check as type 14, but here the listener receives the task's j().
        synchronized(((ListenerRunner)target).subject) {
          ListenerRunner runner = (ListenerRunner)target;
          if (runner.callback != null) {
            ((FailureListener) runner.callback).onFailure(((Task)argument).j());
          }
        }
        break;

      case 16:
        notifyTaskResult();
        break;

      case 17: {
        ListenerRunner runner = (ListenerRunner) target;
        Task nextTask;
        try {
          // The subject is cast to b_2 and its then receives the task's k(). An exception thrown
          // here completes the runner's callback instead of propagating.
          nextTask = ((com.google.android.gms.tasks.b_2) runner.subject).then(((Task)argument).k());
        } catch (RuntimeExecutionException runtimeExecutionException) {
          // A cause that is an Exception is routed through runner.onFailure. A wrapper without one
          // goes directly to s on the callback.
          if (runtimeExecutionException.getCause() instanceof Exception) {
            runner.onFailure((Exception) runtimeExecutionException.getCause());
            return;
          }
          ((com.google.android.gms.tasks.e_2) runner.callback).s(runtimeExecutionException);
          return;
        } catch (CancellationException cancellationException) {
          ((com.google.android.gms.tasks.e_2) runner.callback).u();
          return;
        } catch (Exception exception) {
          ((com.google.android.gms.tasks.e_2) runner.callback).s(exception);
          return;
        }
        // The same null and chaining rules as type 13, but failures go to the runner's callback
        // rather than to a result field.
        if (nextTask == null) {
          ((com.google.android.gms.tasks.e_2) runner.callback).s(new NullPointerException("Continuation returned null"));
        } else {
          Executor executor = TaskExecutorHolder.defaultExecutor;
          nextTask.f(executor, runner);
          nextTask.d(executor, runner);
          nextTask.a(executor, runner);
        }
      }
      break;

      case 18: {
        // Any Exception from call goes to s, and a normal return goes to t. Errors that are not
        // Exceptions propagate out of run.
        try {
          ((com.google.android.gms.tasks.e_2)argument).t(((Callable)target).call());
        } catch (Exception exception) {
          ((com.google.android.gms.tasks.e_2)argument).s(exception);
        }
      }
      break;

      case 19: {
        PackCoordinator coordinator = (PackCoordinator) this.argument;
        Bundle bundle = (Bundle) this.target;
        SessionStore store = coordinator.sessionStore;
        // The session operation runs under the store's lock. The extractor loop starts only when
        // that operation returns true.
        if ((Boolean) store.runLocked(new SessionOperation(store, bundle, 1))) {
          ExtractorLoop loop = coordinator.extractor;
          Objects.requireNonNull(loop);
          ActivityHelper logger = ExtractorLoop.logger;
          logger.info("Run extractor loop");
          // compareAndSet lets only one thread run the loop at a time. A second caller skips to
          // the debug message and returns.
          if (loop.looping.compareAndSet(false, true)) {
            while (true) {
              ExtractionTask task;
              try {
                task = loop.taskQueue.next();
              } catch (ExtractionException extractionException) {
                ExtractorLoop.logger.error("Error while getting next extraction task: %s", extractionException.getMessage());
                if (extractionException.sessionId >= 0) {
                  loop.stateUpdater.get().notifySessionFailed(extractionException.sessionId);
                  loop.handleFailure(extractionException.sessionId, extractionException);
                }
                task = null;
              }
              if (task == null) {
                break;
              }
              // Each known task type goes to its handler and the loop continues. An unknown type
              // is logged and skipped.
              try {
                if (task instanceof PackTask) {
                  loop.packHandler.handle((PackTask) task);
                  continue;
                }
                if (task instanceof SliceTask) {
                  loop.sliceHandler.handle((SliceTask) task);
                  continue;
                }
                if (task instanceof MergeTask) {
                  loop.mergeHandler.handle((MergeTask) task);
                  continue;
                }
                if (task instanceof VerifyTask) {
                  loop.verifyHandler.handle((VerifyTask) task);
                  continue;
                }
                if (task instanceof PatchTask) {
                  loop.patchHandler.handle((PatchTask) task);
                  continue;
                }
                if (task instanceof CompleteTask) {
                  loop.completeHandler.handle((CompleteTask) task);
                  continue;
                }
                ExtractorLoop.logger.error("Unknown task type: %s", task.getClass().getName());
              } catch (Exception exception) {
                ExtractorLoop.logger.error("Error during extraction task: %s", exception.getMessage());
                loop.stateUpdater.get().notifySessionFailed(task.sessionId);
                loop.handleFailure(task.sessionId, exception);
              }
            }
            // looping is reset only after the queue returns null or throws. The break then leaves
            // the switch, skipping the "already looping" message.
            loop.looping.set(false);
            break;
          }
          logger.debug("runLoop already looping; return");
        }
      }
      break;

      case 20:
        ((PackCoordinator) this.argument).onStateUpdate((AssetPackState) this.target);
        break;

      case 21: {
        com.google.android.play.core.assetpacks.h_2 receiver = (com.google.android.play.core.assetpacks.h_2) this.argument;
        receiver.b.a(receiver.c, (Intent) this.target);
        break;
      }

      case 22:
      {
        ScreenListener listener = (ScreenListener) argument;
        VerifyTask verifyTask = (VerifyTask) target;
        // The pack name is cast to String and sent with the pack version and file name from the
        // verify task.
        listener.service.report((String) verifyTask.packName, verifyTask.packVersion, verifyTask.fileName);
      }
      break;

      case 23:
      {
        CompletionNotifier notifier = (CompletionNotifier) argument;
        CompleteTask completeTask = (CompleteTask) target;
        // The same report as type 22, but the values come from the completed task.
        notifier.service.report((String) completeTask.packName, completeTask.packVersion, completeTask.fileName);
      }
      break;

      case 24:
        unregisterListener();
        break;

      case 25:
        notifyTaskException();
        break;

      case 26:
        notifyTaskValue();
        break;

      // Only the messaging constructor, type 27, reaches this branch. Any exception from a() fails
      // the pending completion instead of propagating.
      default: {
        FirebaseMessaging messaging = (FirebaseMessaging) this.argument;
        PendingResult pending = (PendingResult) this.target;
        Objects.requireNonNull(messaging);
        try {
          String token = messaging.a();
          pending.completion.t(token);
        } catch (Exception exception) {
          pending.completion.s(exception);
        }
      }
    }
  }

  /**
   * The registration lock is held while checking for and removing the listener. The collection's
   * own lock is taken inside it, so the locks are always taken in this order.
   */
  private void unregisterListener() {
    synchronized (((ListenerRegistration) target).lock) {
      ListenerRegistration registration = (ListenerRegistration) target;
      if (registration.listener == null) {
        return;
      }

      y_2 listener = (y_2) registration.listener;
      PlayTask task = (PlayTask) argument;
      // The collection and the completion listener are read from the listener's l and m fields.
      // The listener is removed from that collection's list.
      ListenerCollection collection = (ListenerCollection) listener.l;
      CompletionListener completionListener = (CompletionListener) listener.m;
      synchronized (collection.lock) {
        collection.listeners.remove(completionListener);
      }
    }
  }

  /**
   * The exception is read under the task's lock. The callback is then called after that lock is
   * released, while the registration lock is still held.
   */
  private void notifyTaskException() {
    synchronized (((ListenerRegistration) target).lock) {
      ListenerRegistration registration = (ListenerRegistration) target;
      if (registration.listener == null) {
        return;
      }

      FailureCallback callback = (FailureCallback) registration.listener;
      PlayTask task = (PlayTask) argument;
      Exception exception;
      synchronized (task.lock) {
        exception = task.exception;
      }
      callback.onFailure(exception);
    }
  }

  /**
   * The success value comes from the task's k() and is delivered while the subject's lock is held.
   * A null callback means nothing is called.
   */
  private void notifyTaskResult() {
    synchronized (((ListenerRunner) target).subject) {
      ListenerRunner runner = (ListenerRunner) target;
      if (runner.callback == null) {
        return;
      }

      ((SuccessListener) runner.callback).onSuccess(((Task) argument).k());
    }
  }

  /**
   * The result is read with getResult and delivered while the registration lock is held. A
   * listener that has already been cleared receives nothing.
   */
  private void notifyTaskValue() {
    synchronized (((ListenerRegistration) target).lock) {
      ListenerRegistration registration = (ListenerRegistration) target;
      if (registration.listener == null) {
        return;
      }

      ((SuccessCallback) registration.listener).onSuccess(((PlayTask) argument).getResult());
    }
  }
}
