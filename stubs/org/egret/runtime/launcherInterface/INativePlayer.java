// Stand-in for the Egret native runtime, a game engine no registry serves: it loads no page and renders nothing.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    /** A named interface the page calls with one string. */
    interface INativeInterface {
        void callback(String message);
    }
}
