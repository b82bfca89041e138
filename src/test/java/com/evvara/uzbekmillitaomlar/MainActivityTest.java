/*
 * Checks the home screen of MainActivity. While its load runs, a "please wait" dialog shows. Once
 * the main looper is idled, the list holds eight category rows followed by five rows that open
 * other apps' store pages. tap() is shared with BrowseTest so that rows are clicked the way
 * ListView itself would click them.
 */
package com.evvara.uzbekmillitaomlar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Labels in list order. Indexes 0 to 7 are categories and 8 to 12 are the other-app rows.
     */
    static final String[] HOME = {"Suyuq taomlar", "Quyuq taomlar", "Xamirli taomlar", "Kaboblar",
            "Salatlar", "Non va somsalar", "Shirinliklar", "Bayram taomlari", "Тушлар таъбири",
            "Исмлар маъноси", "Ahad Qayum she'rlari", "O'zbekiston tarixi sanalarda",
            "Jahon tarixi sanalarda"};

    MainActivity activity;
    ListView list;

    @Before
    public void launch() {
        // Background work runs inline, but its result is still posted to the main looper. So the
        // wait dialog stays up until the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.list1);
    }

    /** Taps a home row as ListView does, with the row view the adapter makes. */
    static void tap(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Passes the row the adapter built and the position as the id, which is the data a real
        // ListView click would give the listener.
        list.performItemClick(row, position, position);
    }

    @Test
    public void homeListsTheEightCategoriesThenTheFiveFixedRows() {
        // Before the looper is idled, the latest dialog is still the loading dialog.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Iltimos kuting...", shadowOf(wait).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(wait.isShowing());
        ListAdapter adapter = list.getAdapter();
        assertEquals(13, adapter.getCount());
        for (int i = 0; i < 13; i++) {
            View row = adapter.getView(i, null, list);
            // Row ids start at 1. Icons are looked up by the names cat1 to cat13, because resource
            // ids need not be consecutive.
            assertEquals(i + 1, row.getId());
            assertEquals(HOME[i], BrowseTest.text(row));
            assertEquals(activity.getResources().getIdentifier("cat" + (i + 1), "drawable", activity.getPackageName()),
                    shadowOf(((ImageView) row.findViewById(R.id.iconimg)).getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.arrowr,
                    shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void otherAppRowsAskForTheirStorePages() {
        shadowOf(Looper.getMainLooper()).idle();
        String[] apps = {"com.uzbekistan.tushtabirikitobi", "com.uzapp.ismlarmanosiozbek",
                "com.ahad.qayum.sherlari.uz", "com.uzbekistan.tarixi.sanalarda", "com.jahon.tarixi.sanalarda"};
        for (int i = 0; i < apps.length; i++) {
            // Positions 8 to 12 match the package names in order. Each tap starts a VIEW Intent
            // for that package's market page.
            tap(list, 8 + i);
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + apps[i], store.getDataString());
        }
    }
}
