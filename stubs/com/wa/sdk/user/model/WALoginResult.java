// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WALoginResult extends WAResult<Void> {
    private final String userId;
    private final String platformUserId;
    private final String token;
    private final String platformToken;

    public WALoginResult(String userId, String platformUserId, String token, String platformToken) {
        super(200, "login");
        this.userId = userId;
        this.platformUserId = platformUserId;
        this.token = token;
        this.platformToken = platformToken;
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

    public String getPlatformToken() {
        return platformToken;
    }
}
