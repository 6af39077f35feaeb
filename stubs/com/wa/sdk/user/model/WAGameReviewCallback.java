// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.user.model;

public interface WAGameReviewCallback {
    void onError(int code, String msg);

    void onReject();

    void onOpenAiHelp();

    void onReviewComplete();
}
