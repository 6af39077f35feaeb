// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.common.model;

public interface WACallback<T> {
    void onSuccess(int code, String msg, T data);

    void onCancel();

    void onError(int code, String msg, T data, Throwable throwable);
}
