/*
 * Stand-in for the crash reporter library, which is not served by any registry. It only logs what
 * it is given: a(Context, String) starts it with an API key, a(Context) opens a session and
 * b(Context) closes it.
 */
package com.a.a;

import android.content.Context;
import android.util.Log;

public class b {
    private static final String TAG = "CrashReporter";

    public static void a(Context context, String apiKey) {
        Log.d(TAG, "setup " + context.getClass().getSimpleName() + " key " + apiKey);
    }

    public static void a(Context context) {
        Log.d(TAG, "start session " + context.getClass().getSimpleName());
    }

    public static void b(Context context) {
        Log.d(TAG, "close session " + context.getClass().getSimpleName());
    }
}
