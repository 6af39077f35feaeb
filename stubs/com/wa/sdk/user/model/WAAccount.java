// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.user.model;

public class WAAccount {
    private final String platform;
    private final String platformUserId;

    public WAAccount(String platform, String platformUserId) {
        this.platform = platform;
        this.platformUserId = platformUserId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }
}
