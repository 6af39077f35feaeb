// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.pay.model;

import com.wa.sdk.common.model.WAResult;

public class WAPurchaseResult extends WAResult<Void> {
    private final String platform;
    private final String productId;
    private final String extInfo;
    private final String orderId;
    private final String platformOrderId;

    public WAPurchaseResult(String platform, String productId, String extInfo, String orderId,
            String platformOrderId) {
        super(200, "paid");
        this.platform = platform;
        this.productId = productId;
        this.extInfo = extInfo;
        this.orderId = orderId;
        this.platformOrderId = platformOrderId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getWAProductId() {
        return productId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    /** The stand-in has no price list, so no currency. */
    public String getPriceCurrencyCode() {
        return null;
    }

    public long getPriceAmountMicros() {
        return 0;
    }
}
