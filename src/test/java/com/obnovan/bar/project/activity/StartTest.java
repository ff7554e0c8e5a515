/*
 * Tests the start path through the splash screen. After its two-second wait it opens the role
 * choice on a first start, the guest home once a role was chosen, or the main screen when a member
 * is stored. Another test loads every activity and service the manifest declares and requires a
 * public no-argument constructor for each, since Android creates them through that constructor.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity splashThenNext() {
        SplashActivity splash = Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(Screens.texts(splash.getWindow().getDecorView()).contains("version 1.51"));
        // 2000 ms covers the splash delay, and next() returns the activity that the splash
        // started.
        Screens.pass(2000);
        return Screens.next(splash);
    }

    @Test
    public void firstStartAsksTheRoleThenOpensTheGuestHome() {
        Activity install = splashThenNext();
        assertEquals(InstallActivity.class, install.getClass());
        install.findViewById(R.id.lin_user).performClick();
        install.findViewById(R.id.tv_next).performClick();
        assertEquals(GuestActivity.class, Screens.next(install).getClass());

        // A second splash run in the same test skips the role choice made above and goes straight
        // to the guest home.
        assertEquals(GuestActivity.class, splashThenNext().getClass());
    }

    @Test
    public void androidCanCreateEachActivityAndServiceTheManifestOffers() throws Exception {
        android.content.pm.PackageInfo app = Screens.context().getPackageManager().getPackageInfo(Screens.context().getPackageName(),
                android.content.pm.PackageManager.GET_ACTIVITIES | android.content.pm.PackageManager.GET_SERVICES);
        // Class.forName throws if a declared class is absent, and getConstructor throws
        // NoSuchMethodException if there is no public no-argument constructor; either one fails
        // the test.
        for (android.content.pm.ComponentInfo component : app.activities) Class.forName(component.name).getConstructor();
        for (android.content.pm.ComponentInfo component : app.services) Class.forName(component.name).getConstructor();
    }

    @Test
    public void aStoredMemberGoesStraightToTheMainScreen() {
        // The server does not know this token, yet the splash still goes to the main screen, so
        // that choice rests on the stored member alone.
        Backend.store("1", "09120000001", "", "unknown-token");
        assertEquals(MasterNavigation.class, splashThenNext().getClass());
    }
}
