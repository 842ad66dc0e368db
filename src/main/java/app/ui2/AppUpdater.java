package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class AppUpdater {

    public j5.b_2 appUpdateManager;
    public j5.a_2 updateListener;

    public interface UpdateCallback {

    }

    public AppUpdater(Context context) {
        // Creates instance of the manager.
        x2.i_2 component;
        // Locking on the class object ensures only one thread builds the shared component on first
        // use.
        synchronized (j5.d_2.class) {
            // 首次使用时创建共享组件
            if (j5.d_2.a == null) {
                h1.r_2 holder = new h1.r_2(4);
                Context applicationContext = context.getApplicationContext();
                // The application context is preferred so the shared component does not hold on to
                // a short-lived activity.
                holder.k = new j5.i_2(applicationContext != null ? applicationContext : context, 0);
                j5.d_2.l(holder.k, j5.i_2.class);
                j5.d_2.a = new x2.i_2((j5.i_2) holder.k);
            }
            component = j5.d_2.a;
        }
        appUpdateManager = (j5.b_2) ((p5.m_2) component.r).zza();
    }

    /**
     * 启动更新
     */
    public void startUpdate(Activity activity) {

        // Without a manager or listener there is nothing to start, so the call returns quietly.
        if (null == appUpdateManager || null == updateListener) {
            return;
        }

        try {
            // The result of the flow is delivered to the activity under request code 9999.
            appUpdateManager.b(
                    updateListener,
                    1,
                    activity,
                    9999);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
