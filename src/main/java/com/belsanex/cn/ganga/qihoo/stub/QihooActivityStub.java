/*
 * Relays Android activity lifecycle events to Matrix and keeps a foreground flag. onCreate must
 * come first: it stores the activity that onActivityResult and onNewIntent hand to Matrix, and it
 * registers MatrixInitCallback through Matrix.init. onDestroy resets the QihooSession instance
 * before destroying Matrix. isRequiredClassPresent probes the activity's class loader for a class
 * named by a byte array, and MatrixInitCallback uses it to gate the init listener.
 */
package com.belsanex.cn.ganga.qihoo.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.qihoo.session.QihooSession;

import java.util.List;

public final class QihooActivityStub implements IActivityStub {
    /**
     * IUtils.bytesToString turns this array into the class name that isRequiredClassPresent loads
     * and logs.
     */
    private static final byte[] requiredClassName = {99, 111, 109, 46, 115, 110, 111,
            119, 102, 105, 115, 104, 46, 99,
            110, 46, 103, 97, 110, 103, 97,
            46, 98, 97, 115, 101, 46, 73, 73,
            110, 105, 116, 76, 105, 115, 116,
            101, 110, 101, 114};
    private Activity activity;
    /**
     * Starts true, is set false in onStop when no matching foreground process is found, and is set
     * true again in onResume.
     */
    private boolean inForeground;

    public QihooActivityStub() {
        this.inForeground = true;
    }

    static boolean isRequiredClassPresent(final Activity activity) {
        try {
            // A missing class makes loadClass throw; the exception is caught, logged as a warning,
            // and the method returns false.
            if (activity.getClassLoader().loadClass(IUtils.bytesToString(requiredClassName)) != null) {
                return true;
            }
        } catch (Exception e) {
            Log.w("qihu", IUtils.bytesToString(requiredClassName) + " not found");
        }
        return false;
    }

    public final void applicationDestroy(final Activity activity) {
    }

    public final void applicationInit(final Activity activity) {
    }

    public final void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // Uses the activity stored by onCreate rather than the argument, so onCreate must run
        // first; onNewIntent relies on the same field.
        Matrix.onActivityResult(this.activity, requestCode, resultCode, data);
    }

    public final void onCreate(final Activity activity) {
        this.activity = activity;
        Matrix.init(activity, new MatrixInitCallback(activity));
    }

    public final void onDestroy(final Activity activity) {
        QihooSession.resetInstance();
        Matrix.destroy(activity);
    }

    public final void onNewIntent(final Intent intent) {
        Matrix.onNewIntent(this.activity, intent);
    }

    public final void onPause(final Activity activity) {
        Matrix.onPause(activity);
    }

    public final void onRestart(final Activity activity) {
        Matrix.onRestart(activity);
    }

    public final void onResume(final Activity activity) {
        if (!this.inForeground) {
            this.inForeground = true;
        }
        Matrix.onResume(activity);
    }

    public final void onStop(final Activity activity) {
        // The app counts as still in front only if a process with this package name reports
        // IMPORTANCE_FOREGROUND.
        ActivityManager activityManager = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = activity.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        boolean stillAlive = false;
        // A null process list counts as not in the foreground, so inForeground is cleared.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
                if (process.processName.equals(packageName)
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    stillAlive = true;
                    break;
                }
            }
        }
        if (!stillAlive) {
            this.inForeground = false;
        }
        // Matrix is told of the stop whatever the foreground check found.
        Matrix.onStop(activity);
    }
}
