/*
 * Runs the app's start as a single Robolectric test and prints each screen to standard output. It
 * starts the splash activity, then for ten one-second steps checks whether a new activity has
 * started from the current one and prints it when one has.
 */
package com.obnovan.bar.project;

import android.app.Activity;
import android.content.Intent;

import com.obnovan.bar.project.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, hosted by Robolectric (run by tools/start.sh, not by the test suite): launches
 * SplashActivity as the launcher would, runs the clock through the splash delay and prints each
 * screen that shows with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        Activity screen = Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        print(screen);
        // Ten steps of 1000 ms give ten seconds of clock. A screen that starts no further activity
        // stays current.
        for (int step = 0; step < 10; step++) {
            Screens.pass(1000);
            Activity next = Screens.next(screen);
            if (next != null) {
                screen = next;
                print(screen);
            }
        }
    }

    private static void print(Activity screen) {
        // Half a second lets the new screen lay out before its texts are read.
        Screens.pass(500);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Screens.texts(screen.getWindow().getDecorView()))
            System.out.println("  " + text);
    }
}
