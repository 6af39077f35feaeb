// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.common.model;

public class WAResult<T> {
    private final int code;
    private final String message;

    public WAResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
