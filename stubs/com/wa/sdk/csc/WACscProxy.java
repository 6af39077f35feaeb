// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.csc;

import android.util.Log;

public final class WACscProxy {
    private static String language;

    private WACscProxy() {}

    public static void setSDKLanguage(String lang) {
        language = lang;
    }

    public static boolean isOpenAiHelp() {
        return true;
    }

    public static void openAiHelpV2() {
        Log.d("WACscProxy", "AI help opened in language " + language);
    }
}
