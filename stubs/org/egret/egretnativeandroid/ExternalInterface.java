// Stand-in for the Egret native runtime, a game engine no registry serves: it loads no page and renders nothing.
// This class is the page's side (the page's ExternalInterface), used by the start example and tests.
package org.egret.egretnativeandroid;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

public final class ExternalInterface {
    /** The runtime most recently made, which hosts the page. */
    static EgretNativeAndroid runtime;
    private static final Map<String, INativePlayer.INativeInterface> callbacks = new HashMap<>();

    private ExternalInterface() {}

    /** The page calls the interface registered under name; false when there is none. */
    public static boolean call(String name, String message) {
        // The boolean exists only in this stub: Egret's page-side ExternalInterface.call returns
        // nothing, so real page code cannot see whether an interface was found.
        INativePlayer.INativeInterface iface = runtime == null ? null : runtime.interfaces.get(name);
        if (iface == null) {
            Log.d("ExternalInterface", "no interface " + name);
            return false;
        }
        iface.callback(message);
        return true;
    }

    /** The page receives what the app sends under name. */
    public static void addCallback(String name, INativePlayer.INativeInterface callback) {
        callbacks.put(name, callback);
    }

    static void receive(String name, String message) {
        INativePlayer.INativeInterface callback = callbacks.get(name);
        if (callback == null) {
            Log.d("ExternalInterface", "the page has no callback \"" + name + "\" for " + message);
        } else {
            callback.callback(message);
        }
    }
}
