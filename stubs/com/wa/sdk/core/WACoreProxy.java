// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.WAUserProxy;

/** Keeps the game's server, user, level and nickname for tracking, in memory for one run. */
public final class WACoreProxy {
    private static final String TAG = "WACoreProxy";
    private static String serverId;
    private static String gameUserId;
    private static int level;
    private static String nickname;

    private WACoreProxy() {}

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "debug mode " + debug);
    }

    /** Starts the run: what an earlier run left in memory is dropped. */
    public static void initialize(Context context, WACallback<Void> callback) {
        serverId = null;
        gameUserId = null;
        level = 0;
        nickname = null;
        WAUserProxy.reset();
        Log.d(TAG, "initialized for " + context.getPackageName());
        callback.onSuccess(200, "initialized", null);
    }

    public static void setServerId(String id) {
        serverId = id;
    }

    public static void setGameUserId(String id) {
        gameUserId = id;
    }

    public static void setLevel(int value) {
        level = value;
    }

    public static void setNickname(String name) {
        nickname = name;
    }

    public static String getServerId() {
        return serverId;
    }

    public static String getGameUserId() {
        return gameUserId;
    }

    public static int getLevel() {
        return level;
    }

    public static String getNickname() {
        return nickname;
    }

    public static void showOpenUrl(Activity activity, WACallback<WAResult> callback) {
        Log.d(TAG, "URL page opened for server " + serverId + ", user " + gameUserId);
        callback.onSuccess(200, "opened", new WAResult(200, "opened"));
    }
}
