// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public interface WAAccountCallback {
    void onRealNameAuthChanged(WAResult<WACertificationInfo> result);

    void onBoundAccountChanged(boolean isBind, WABindResult bindResult);

    void onLoginAccountChanged(WALoginResult result);
}
