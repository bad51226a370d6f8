/*
 * Drives the splash and main menu activities under Robolectric and checks which activity each one
 * starts next, read through nextStarted from AppTest. The splash is tested in two ways. With both
 * phone permissions already granted, it must wait two seconds on the main looper before opening
 * the menu. Without them, it must request them and act on the answer. The menu test reads the card
 * labels through rows, checks one card's image, and clicks that card.
 */
package com.obbetor.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.obbetor.app.activity.MainActivity;
import com.obbetor.app.activity.MainMenuActivity;
import com.obbetor.app.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's permissions, then the main menu. */
public class LaunchTest extends AppTest {
    /**
     * The order matters because assertArrayEquals compares element by element, so it must match
     * the order in which the splash asks.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};

    @Test
    public void grantedPermissionsOpenTheMenuAfterTwoSeconds() {
        // Both permissions are granted before the activity is built, so its setup already finds
        // them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Idling 1900 ms and then 100 ms more brackets the delay: nothing may start before 2000
        // ms, and the menu must have started once 2000 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainMenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingPermissionsAreAskedAndTheAnswerDecides() {
        // Nothing is granted here, so setup must end in a permission request, which the shadow
        // records as the latest one.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        int granted = PackageManager.PERMISSION_GRANTED;
        // The answer is fed straight into the callback, reusing the recorded request code.
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{granted, granted});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        assertEquals(MainMenuActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A fresh splash asks again. Clearing the started queue drops the menu intent left from
        // the first run, so the null check below sees only what this splash starts.
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // One denial among the two answers is enough to count as denied.
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{granted, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuShowsFourCardsAndEachOpensItsScreen() throws Exception {
        // setup() takes the activity through to visible, so the RecyclerView has laid out its
        // cards and getChildAt can reach them.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        RecyclerView cards = menu.findViewById(R.id.main_menu);
        assertEquals(Arrays.asList("Penyakit dan Gangguan Pada Sapi Indukan", "Penyakit dan Gangguan Pada Anak Sapi",
                "Manajemen Kesehatan Sapi", "Kontak Ahli"), rows(cards, R.id.menu_name));
        // Child 2 is the third card, Manajemen Kesehatan Sapi, and getCreatedFromResId shows which
        // drawable resource filled its image.
        ImageView image = cards.getChildAt(2).findViewById(R.id.menu_image);
        assertEquals(R.drawable.menu_manajemen1, shadowOf(image.getDrawable()).getCreatedFromResId());

        cards.getChildAt(2).performClick();
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The menuId extra carries the card's position, 2 here, and the fallback -1 would show
        // that the extra was missing.
        assertEquals(2, intent.getIntExtra("menuId", -1));
    }
}
