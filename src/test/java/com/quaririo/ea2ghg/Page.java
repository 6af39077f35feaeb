/*
 * Plays the device and the game page around MainActivity. launch configures Robolectric's device
 * and registers nativeCallback to collect messages in received, then runs the activity through
 * setup. call, last, logged and tracked read what the app did, and endsProcess turns System.exit
 * into a result. A test can replace nativeCallback afterwards, in which case received stops
 * filling unless the new callback adds to it.
 */
package com.quaririo.ea2ghg;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.egret.egretnativeandroid.ExternalInterface;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Plays the host's part (the device, MainActivity's launch) and the game page's part. */
final class Page {
    /** What the page received on "nativeCallback". */
    final List<String> received = new ArrayList<>();
    /**
     * Drives the activity's lifecycle; set by launch.
     */
    ActivityController<MainActivity> controller;

    /** Sets the device up (OpenGL ES 2.0 or not, the store app or not) and launches MainActivity. */
    static Page launch(boolean glEs2, boolean storeApp) {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 is GL ES 2.0 and
        // 0x10000 is 1.0.
        info.reqGlEsVersion = glEs2 ? 0x20000 : 0x10000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        if (storeApp) {
            PackageInfo store = new PackageInfo();
            // WAPayProxy.isPayServiceAvailable looks up this package.
            store.packageName = "com.android.vending";
            shadowOf(app.getPackageManager()).installPackage(store);
        }
        Page page = new Page();
        // Registered before setup so that messages sent while the activity starts are caught.
        ExternalInterface.addCallback("nativeCallback", page.received::add);
        page.controller = Robolectric.buildActivity(MainActivity.class).setup();
        return page;
    }

    /** The page calls a named interface; false when the app registered none under that name. */
    boolean call(String name, String message) {
        return ExternalInterface.call(name, message);
    }

    JSONObject last() throws Exception {
        // Throws IndexOutOfBoundsException when nothing has arrived.
        return new JSONObject(received.get(received.size() - 1));
    }

    static boolean logged(String text) {
        // Matches a substring of any log line, whatever its tag.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    /** The tracked events' log lines that name the event, in order. */
    static List<String> tracked(String event) {
        // The space after the name means tracked("ghw_purchase") does not pick up lines of a
        // longer name such as ghw_purchase_x.
        return ShadowLog.getLogsForTag("WAEvent").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("track " + event + " ")).collect(Collectors.toList());
    }

    /** Runs the action and tells whether it ended the process, which is trapped instead. */
    static boolean endsProcess(Runnable action) {
        // A local class, so only the exit this manager throws counts as ending the process.
        class Exit extends SecurityException {}
        System.setSecurityManager(new SecurityManager() {
            // Everything else is allowed, so the action and the removal in finally still run.
            @Override
            public void checkPermission(Permission permission) {}

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            action.run();
            return false;
        } catch (Exit e) {
            return true;
        } finally {
            // Removed even when the action fails, so no later test inherits it.
            System.setSecurityManager(null);
        }
    }
}
