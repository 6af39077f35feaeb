// Stand-in for the Egret native runtime, a game engine no registry serves: it loads no page and renders nothing.
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public final Config config = new Config();
    private final Context context;
    final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private FrameLayout root;
    private String url;

    public EgretNativeAndroid(Context context) {
        this.context = context;
        ExternalInterface.runtime = this;
    }

    /** True when the device reports OpenGL ES 2.0 or higher. */
    public boolean checkGlEsVersion() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface iface) {
        interfaces.put(name, iface);
    }

    /**
     * Always returns true and only makes an empty FrameLayout. The real runtime loads the game
     * from url and can return false when it fails to start.
     */
    public boolean initialize(String url) {
        this.url = url;
        root = new FrameLayout(context);
        Log.d(TAG, "page " + url + " ready");
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return root;
    }

    /**
     * Only logs here. The real runtime pauses the engine.
     */
    public void pause() {
        Log.d(TAG, "paused " + url);
    }

    public void resume() {
        Log.d(TAG, "resumed " + url);
    }

    public void exitGame() {
        Log.d(TAG, "game stopped " + url);
    }

    /** Hands the message to the page's callback of that name. */
    public void callExternalInterface(String name, String message) {
        ExternalInterface.receive(name, message);
    }
}
