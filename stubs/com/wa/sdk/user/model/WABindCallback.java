// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;

public interface WABindCallback extends WACallback<WABindResult> {
    void onLoginAccount(String platform);

    void onBindingAccount(String platform, String bindPlatformUserId);
}
