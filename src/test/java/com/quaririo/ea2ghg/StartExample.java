/*
 * Replays page calls against a launched MainActivity and prints the traffic: each call, each
 * nativeCallback message, any new toast, and all log lines, since ShadowLog.stream is standard
 * output. It stops at the first call that ends the process.
 */
package com.quaririo.ea2ghg;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.egret.egretnativeandroid.ExternalInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: MainActivity under its host, with the page's calls read from the file that
 * -Dcalls names, one a line as "interface message". Run alone: mvn test -Dtest=StartExample -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Page page = Page.launch(true, true);
        ExternalInterface.addCallback("nativeCallback", message -> System.out.println("page <- " + message));
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Splits at the first space only, so a message may contain spaces; a line without one
            // calls with an empty message.
            String[] call = line.split(" ", 2);
            String message = call.length > 1 ? call[1] : "";
            System.out.println("page -> " + call[0] + " \"" + message + "\"");
            // Counting before the call shows whether this call added a toast, since the latest
            // toast's text may be older.
            int toasts = ShadowToast.shownToastCount();
            if (Page.endsProcess(() -> page.call(call[0], message))) {
                System.out.println("the app ended the process");
                return;
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
