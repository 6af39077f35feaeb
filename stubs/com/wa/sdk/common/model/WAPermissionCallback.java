// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.common.model;

public interface WAPermissionCallback {
    void onRequestPermissionResult(String[] permissions, boolean[] states);

    void onCancel();
}
