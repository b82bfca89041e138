/*
 * Exercises the app's small helpers on a plain Activity host. It covers the saved-tips rows that
 * CustomListAdapterItems builds from TestAdapter, the share, clipboard and store Intents of
 * MyUniversalClass, and the SharedPreference settings wrapper. next() pops started Intents in the
 * order they were started, so each check must read its Intent right after the call that starts it.
 * The saved-tips test relies on the bundled database holding three saved tips.
 */
package com.evvara.uzbekmillitaomlar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDebug;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Saved tips, the share/clipboard/store helpers and the settings store. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each call removes one Intent from the queue. Calling it when nothing was started returns
     * null.
     */
    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Asks rateMyApp, openMyOtherApp and openMyAllApps for their pages; returns the three links. */
    String storePages(MyUniversalClass helpers) {
        helpers.rateMyApp();
        String pages = next().getDataString();
        helpers.openMyOtherApp("uz.misol");
        pages += " " + next().getDataString();
        helpers.openMyAllApps();
        return pages + " " + next().getDataString();
    }

    static String savedTitles(TestAdapter db) {
        StringBuilder titles = new StringBuilder();
        for (String item : db.getCatItemsSaved()) {
            // A saved item is one string of fields joined by "###". Field 3 is the title shown in
            // the row.
            titles.append(item.split("###")[3]).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void savedTipsListInOrderShareAndToggleSaved() {
        TestAdapter db = new TestAdapter(activity);
        // The file must be copied before it is opened, the same order DataBaseHelper needs.
        db.createDatabase();
        db.open();
        CustomListAdapterItems adapter = new CustomListAdapterItems(activity, db.getCatItemsSaved());
        assertEquals(3, adapter.getCount());
        // Rendering one row first means any database the adapter opens is already counted. Then
        // the two further rows must not add connections.
        adapter.getView(1, null, null);
        int open = SQLiteDebug.getDatabaseInfo().dbStats.size();
        View row = adapter.getView(0, null, null);
        adapter.getView(2, null, null);
        assertEquals("rows share one database", open, SQLiteDebug.getDatabaseInfo().dbStats.size());
        assertEquals("Manti", ((TextView) row.findViewById(R.id.txtItem)).getText().toString());
        assertEquals("1. Mantini qasqonda 40-45 daqiqa bug'da pishiring.",
                ((TextView) row.findViewById(R.id.txtContent)).getText().toString());

        // The share and save views carry the fixed ids 1 and 100000 inside the row.
        row.findViewById(1).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("1. Mantini qasqonda 40-45 daqiqa bug'da pishiring.", share.getStringExtra(Intent.EXTRA_TEXT));

        View save = row.findViewById(100000);
        // Background a1 marks a saved tip. The first click unsaves it, switches to a0 and drops
        // "Manti" from the list. The second click saves it again and puts it back in first place.
        assertEquals(R.drawable.a1, shadowOf(save.getBackground()).getCreatedFromResId());
        save.performClick();
        assertEquals(R.drawable.a0, shadowOf(save.getBackground()).getCreatedFromResId());
        assertEquals("Palov Sho'rva", savedTitles(db));
        save.performClick();
        assertEquals(R.drawable.a1, shadowOf(save.getBackground()).getCreatedFromResId());
        assertEquals("Manti Palov Sho'rva", savedTitles(db));
    }

    @Test
    public void helpersShareCopyAndOpenTheStore() {
        MyUniversalClass helpers = new MyUniversalClass(activity);
        helpers.share_it("Osh tayyor");
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Osh tayyor", share.getStringExtra(Intent.EXTRA_TEXT));
        helpers.shareMyApp();
        // shareMyApp sends the app's web store link as text, not as a market: URI.
        assertEquals("http://play.google.com/store/apps/details?id=com.evvara.uzbekmillitaomlar",
                next().getStringExtra(Intent.EXTRA_TEXT));

        helpers.copyToClip("Somsa");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Somsa", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Скопировано в буфер", ShadowToast.getTextOfLatestToast());

        // By default Robolectric lets any Intent start, so all three helpers send market: links,
        // one of them a publisher search.
        assertEquals("market://details?id=com.evvara.uzbekmillitaomlar market://details?id=uz.misol"
                + " market://search?q=pub:SamplePublisher", storePages(helpers));

        // With no store app installed, only a browser takes the pages.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("uz.brauzer", "uz.brauzer.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity only matches filters that include CATEGORY_DEFAULT.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        assertEquals("https://play.google.com/store/apps/details?id=com.evvara.uzbekmillitaomlar"
                + " https://play.google.com/store/apps/details?id=uz.misol"
                + " https://play.google.com/store/apps/developer?id=SamplePublisher", storePages(helpers));
    }

    @Test
    public void settingsStoreReadsMissingKeysAsNo() {
        SharedPreference settings = new SharedPreference();
        settings.setValue(activity, "til", "uz");
        settings.setValue(activity, "shrift", "katta");
        assertEquals("uz", settings.getValue(activity, "til"));
        settings.removeValue(activity, "til");
        // A key that is missing reads back as "no", not null. Removing one key leaves the others
        // alone.
        assertEquals("no", settings.getValue(activity, "til"));
        assertEquals("katta", settings.getValue(activity, "shrift"));
        settings.clearSharedPreference(activity, "shrift");
        assertEquals("no", settings.getValue(activity, "shrift"));
    }
}
