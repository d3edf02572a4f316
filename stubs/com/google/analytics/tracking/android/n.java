/*
 * Stand-in for the analytics tracker library, which is not served by any registry. It only logs
 * what it is given. n.a() gives the screen tracker (a(Activity) on start, b(Activity) on stop),
 * n.b() the event sender (a(category, action, label, value)).
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class n {
    private static final String TAG = "Analytics";
    private static final n INSTANCE = new n();

    public static n a() {
        return INSTANCE;
    }

    public static n b() {
        return INSTANCE;
    }

    public void a(Activity activity) {
        Log.d(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void b(Activity activity) {
        Log.d(TAG, "stop " + activity.getClass().getSimpleName());
    }

    public void a(String category, String action, String label, long value) {
        Log.d(TAG, "event " + category + "/" + action + "/" + label + "/" + value);
    }
}
