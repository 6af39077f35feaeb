// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.common.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
