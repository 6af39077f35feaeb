// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
// Signs in guests and keeps their bindings and deletion requests in memory for one run.
package com.wa.sdk.user;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.user.model.WAAccount;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class WAUserProxy {
    private static final String TAG = "WAUserProxy";
    private static final int NOT_SIGNED_IN = 401;
    private static int users;
    private static WALoginResult cached;
    private static WALoginResult current;
    /** Bound accounts by user id, then by platform. */
    private static final Map<String, Map<String, WAAccount>> bound = new HashMap<>();
    private static final Set<String> deleting = new HashSet<>();
    private static String reviewAnswer;

    private WAUserProxy() {}

    /** Called by WACoreProxy.initialize: nobody is signed in and nothing is bound. */
    public static void reset() {
        cached = null;
        current = null;
        bound.clear();
        deleting.clear();
        reviewAnswer = "onReject";
    }

    public static void setLoginFlowType(int type) {
        Log.d(TAG, "login flow type " + type);
    }

    /** Signs in a guest on the platform; a cached login is reused until clearLoginCache. */
    public static void login(Activity activity, String platform, WACallback<WALoginResult> callback,
            String extInfo) {
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Log.d(TAG, "login failed: no network");
            callback.onError(-1, "No network connection", null, null);
            return;
        }
        if (cached == null) {
            String userId = String.valueOf(100000 + ++users);
            cached = new WALoginResult(userId, platform + "-" + userId, UUID.randomUUID().toString());
        }
        current = cached;
        Log.d(TAG, "signed in user " + current.getUserId() + " on " + platform);
        callback.onSuccess(200, "login", current);
    }

    public static void clearLoginCache() {
        cached = null;
    }

    public static void logout() {
        Log.d(TAG, "signed out user " + (current == null ? null : current.getUserId()));
        current = null;
    }

    /** Answers onError when nobody is signed in, and tells so. */
    private static boolean signedOut(WACallback<?> callback) {
        if (current != null) {
            return false;
        }
        callback.onError(NOT_SIGNED_IN, "Nobody is signed in", null, null);
        return true;
    }

    private static WABindResult bind(String platform) {
        WAAccount account = new WAAccount(platform, current.getPlatformUserId());
        bound.computeIfAbsent(current.getUserId(), k -> new LinkedHashMap<>()).put(platform, account);
        Log.d(TAG, "bound user " + current.getUserId() + " to " + platform);
        return new WABindResult(200, "bound", platform, account.getPlatformUserId());
    }

    public static void bindingAccount(Activity activity, String platform, String extInfo,
            WABindCallback callback) {
        if (signedOut(callback)) {
            return;
        }
        callback.onSuccess(200, "bound", bind(platform));
    }

    public static void queryBoundAccount(WACallback<WAAccountResult> callback) {
        if (signedOut(callback)) {
            return;
        }
        Map<String, WAAccount> accounts = bound.getOrDefault(current.getUserId(), Map.of());
        callback.onSuccess(200, "accounts", new WAAccountResult(new ArrayList<>(accounts.values())));
    }

    /** Does what a user does there: binds the signed-in user to GHG_INTEGRATION. */
    public static void openAccountManager(Activity activity, WAAccountCallback callback) {
        String platform = "GHG_INTEGRATION";
        callback.onBoundAccountChanged(true, current == null
                ? new WABindResult(NOT_SIGNED_IN, "Nobody is signed in", platform, null)
                : bind(platform));
    }

    public static void openGameReview(Activity activity, WAGameReviewCallback callback) {
        Log.d(TAG, "game review answered " + reviewAnswer);
        switch (reviewAnswer) {
            case "onOpenAiHelp":
                callback.onOpenAiHelp();
                break;
            case "onReviewComplete":
                callback.onReviewComplete();
                break;
            case "onError":
                callback.onError(500, "Review could not open");
                break;
            default:
                callback.onReject();
        }
    }

    /** For tests only: the answer the next reviews give (onReject, onOpenAiHelp, onReviewComplete, onError). */
    public static void setGameReviewAnswer(String answer) {
        reviewAnswer = answer;
    }

    public static void requestDeleteAccountUI(Activity activity, WACallback<WAResult> callback) {
        if (signedOut(callback)) {
            return;
        }
        deleting.add(current.getUserId());
        Log.d(TAG, "deletion requested for user " + current.getUserId());
        callback.onSuccess(200, "deletion requested", new WAResult(200, "deletion requested"));
    }

    public static void cancelRequestDeleteAccount(String userId, WACallback<WAResult> callback) {
        if (!deleting.remove(userId)) {
            callback.onError(404, "No deletion request for user " + userId, null, null);
            return;
        }
        Log.d(TAG, "deletion cancelled for user " + userId);
        callback.onSuccess(200, "deletion cancelled", new WAResult(200, "deletion cancelled"));
    }

    public static void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> callback) {
        getUserCenterNotice(activity, callback);
    }

    public static void getUserCenterNotice(Activity activity, WACallback<WAShortUrlResult> callback) {
        if (signedOut(callback)) {
            return;
        }
        String uid = current.getUserId();
        String characterId = WACoreProxy.getGameUserId();
        String info = WACoreProxy.getNickname() + " on server " + WACoreProxy.getServerId();
        Log.d(TAG, "user centre notice for user " + uid);
        callback.onSuccess(200, "notice", new WAShortUrlResult(uid, characterId, info,
                "https://notice.example/u/" + uid + "/" + characterId));
    }
}
