// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
// It answers unpaid: only a test's own call to setNextPaymentPaid makes one payment succeed.
package com.wa.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuResult;

public final class WAPayProxy {
    private static final String TAG = "WAPayProxy";
    static final String STORE_PACKAGE = "com.android.vending";
    private static boolean open;
    private static boolean nextPaid;
    private static int orders;

    private WAPayProxy() {}

    public static void initialize(Context context, WACallback<WAResult> callback) {
        open = true;
        nextPaid = false;
        Log.d(TAG, "pay service open");
        callback.onSuccess(200, "initialized", new WAResult(200, "initialized"));
    }

    public static void queryInventory(WACallback<WASkuResult> callback) {
        Log.d(TAG, "inventory: empty");
        callback.onSuccess(200, "inventory", new WASkuResult(200, "inventory"));
    }

    /** True when the device has the store app installed. */
    public static boolean isPayServiceAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void payUI(Activity activity, String productId, String extInfo,
            WACallback<WAPurchaseResult> callback) {
        Log.d(TAG, "payment for " + productId + " " + extInfo);
        if (!open || !nextPaid) {
            Log.d(TAG, "not paid");
            callback.onError(400, "not paid", null, null);
            return;
        }
        nextPaid = false;
        orders++;
        String orderId = "WA" + System.currentTimeMillis() + "-" + orders;
        Log.d(TAG, "paid, order " + orderId);
        callback.onSuccess(200, "paid",
                new WAPurchaseResult(STORE_PACKAGE, productId, extInfo, orderId, "store-" + orderId));
    }

    public static void onDestroy() {
        open = false;
        Log.d(TAG, "pay service closed");
    }

    /** For tests only: the next payment is made paid. */
    public static void setNextPaymentPaid() {
        nextPaid = true;
    }
}
