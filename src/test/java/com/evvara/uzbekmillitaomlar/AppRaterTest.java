/*
 * Checks when AppRater.app_launched shows its rate dialog and what each of its three buttons does.
 * The test drives it through a real MainActivity and sets or reads the counters in the
 * "Rateappssmruen" preferences directly. It relies on activity setup already counting as launch 1.
 * It also relies on the counters carrying over between the steps of the one test.
 */
package com.evvara.uzbekmillitaomlar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The rate prompt that MainActivity asks AppRater for at each launch. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    MainActivity home;
    SharedPreferences prefs;

    @Before
    public void firstLaunch() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The preferences file that holds AppRater's counters. Mode 0 is MODE_PRIVATE.
        prefs = home.getSharedPreferences("Rateappssmruen", 0);
    }

    /** Launches once more and returns the rate dialog it shows, or null. */
    Dialog launch() {
        AppRater.app_launched(home);
        Dialog latest = ShadowDialog.getLatestDialog();
        // MainActivity shows a ProgressDialog while it loads, and an earlier rate dialog stays the
        // latest dialog after it is dismissed. Neither counts, so null means no rate prompt is
        // showing.
        return latest instanceof ProgressDialog || latest == null || !latest.isShowing() ? null : latest;
    }

    void firstLaunchDaysAgo(int days) {
        // Three days is 3 × 24 × 3600 × 1000 = 259,200,000 ms. The 24L keeps the product in long
        // arithmetic.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - days * 24L * 3600 * 1000).commit();
    }

    static void press(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text contains the label. The assert then checks that the
        // button closed the dialog.
        found.get(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void promptComesFromTheFifteenthLaunchAfterThreeDays() {
        firstLaunchDaysAgo(3);
        // Setup was launch 1, so these are launches 2 to 14 with no prompt. The next call is the
        // fifteenth.
        for (int i = 2; i < 15; i++) {
            assertEquals(null, launch());
        }
        Dialog dialog = launch();
        // Child 0 of the content frame is the dialog's own layout. Its first child is the message
        // and its second child is the rate button.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        TextView message = (TextView) content.getChildAt(0);
        assertTrue(message.getText().toString().contains("'" + home.getString(R.string.app_name) + "'"));
        assertEquals(R.drawable.border_dialogue, shadowOf(content.getBackground()).getCreatedFromResId());
        View rate = content.getChildAt(1);
        assertEquals(R.drawable.button_gradient_bg, shadowOf(rate.getBackground()).getCreatedFromResId());

        press(dialog, "Напомнить мне позже");
        assertEquals(0, prefs.getLong("launch_count", -1));
        prefs.edit().putLong("launch_count", 20).commit();
        // Twenty launches still show no prompt until the first-launch date is moved back three
        // days. So the test expects the later button to restart the date as well as the count.
        assertEquals(null, launch());
        firstLaunchDaysAgo(3);
        press(launch(), "Оценить");
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.evvara.uzbekmillitaomlar", store.getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertEquals(null, launch());

        // Clearing only the flag brings the prompt back at once, because the count and date
        // already meet the conditions.
        prefs.edit().putBoolean("dontshowagain", false).commit();
        press(launch(), "Нет, спасибо");
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertEquals(null, launch());
    }
}
