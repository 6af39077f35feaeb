// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WALoginResult extends WAResult<Void> {
    private final String userId;
    private final String platformUserId;
    private final String token;

    public WALoginResult(String userId, String platformUserId, String token) {
        super(200, "login");
        this.userId = userId;
        this.platformUserId = platformUserId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public String getToken() {
        return token;
    }
}
