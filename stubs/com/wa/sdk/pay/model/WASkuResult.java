// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.pay.model;

import com.wa.sdk.common.model.WAResult;

/** The store's inventory; the stand-in's is empty. */
public class WASkuResult extends WAResult<Void> {
    public WASkuResult(int code, String message) {
        super(code, message);
    }
}
