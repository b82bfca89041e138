/*
 * Walks the app's screens as a user would: home row, category, recipe page and search. Each
 * started Intent is checked and then used to build the next activity. AsyncTasks run inline and
 * the main looper is idled after each action, so the database-backed lists are filled before
 * anything is read. The rows and texts expected here come from the bundled database and assets.
 */
package com.evvara.uzbekmillitaomlar;

import static com.evvara.uzbekmillitaomlar.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** From the home screen to a category, a recipe and the search results. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    MainActivity home;

    @Before
    public void launchHome() {
        // Runs each AsyncTask's background work on the calling thread instead of a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the results the tasks posted to the main thread, which fill the home list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The Intent must name the expected class, so a wrong target fails here instead of the
        // requested class being started anyway.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(View row) {
        // Home, category and search rows all put their label in a view with id item.
        return ((TextView) row.findViewById(R.id.item)).getText().toString();
    }

    static void pressBack(Activity activity) {
        activity.findViewById(R.id.btn_back).performClick();
        // The back button must finish the activity, not start another one.
        assertTrue(activity.isFinishing());
    }

    /** Types the text and presses the search button, letting SearchingAsync finish. */
    static void submit(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.txtsearch)).setText(text);
        search.findViewById(R.id.btnsrch).performClick();
        // Lets SearchingAsync post its result to the screen before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryRowOpensItsRecipesAndARecipeOpensItsPage() {
        // Position 1 is the second home row, and the Intent carries "2", the position plus one.
        tap(home.findViewById(R.id.list1), 1);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("2", opened.getStringExtra("cat_id"));
        ShowitemOne category = start(ShowitemOne.class, opened);

        assertEquals("Quyuq taomlar", ((TextView) category.findViewById(R.id.cat_name)).getText().toString());
        ListView recipes = category.findViewById(R.id.list);
        String[] names = {"1. Toshkent palovi", "2. Farg'ona palovi", "3. Dimlama"};
        assertEquals(names.length, recipes.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = recipes.getAdapter().getView(i, null, recipes);
            assertEquals(names[i], text(row));
            // Row ids are the recipe ids 4, 5 and 6. Tapping position 1 below sends id 5 as the
            // string "5".
            assertEquals(4 + i, row.getId());
            // Every recipe row shows its category's icon, cat2 here, instead of its own icon.
            assertEquals(R.drawable.cat2,
                    shadowOf(((ImageView) row.findViewById(R.id.iconimg)).getDrawable()).getCreatedFromResId());
        }

        tap(recipes, 1);
        Intent page = shadowOf(category).getNextStartedActivity();
        assertEquals("5", page.getStringExtra("cat_id"));
        ShowItemTwo recipe = start(ShowItemTwo.class, page);
        assertEquals("Farg'ona palovi", ((TextView) recipe.findViewById(R.id.cat_name)).getText().toString());
        WebView web = recipe.findViewById(R.id.webview1);
        // The page is loaded from a file URL into the assets. The shadow WebView only records the
        // URL, so the next lines open the asset to prove it exists.
        assertEquals("file:///android_asset/quyuq/fargona_palovi.html", shadowOf(web).getLastLoadedUrl());
        try {
            recipe.getAssets().open("quyuq/fargona_palovi.html").close();
        } catch (java.io.IOException e) {
            throw new AssertionError("the recipe page is missing", e);
        }

        pressBack(recipe);
        pressBack(category);
    }

    @Test
    public void searchListsMatchesByNameOrPathAndRejectsBlankText() {
        home.findViewById(R.id.btn_search).performClick();
        SearchActivity search = start(SearchActivity.class, shadowOf(home).getNextStartedActivity());
        TextView result = search.findViewById(R.id.txt_result);
        ListView list = search.findViewById(R.id.list_result);

        // "suyuq" stands only in the soups' page paths, "Farg'ona" only in a recipe's name.
        submit(search, "suyuq");
        assertEquals("Qidiruv natijalari: 3", result.getText().toString());
        assertEquals("3. Qaynatma sho'rva", text(list.getAdapter().getView(2, null, list)));

        submit(search, "Farg'ona");
        assertEquals("Qidiruv natijalari: 1", result.getText().toString());
        tap(list, 0);
        Intent page = shadowOf(search).getNextStartedActivity();
        // Search reaches the same recipe id as the category list did.
        assertEquals("5", page.getStringExtra("cat_id"));
        assertEquals("Farg'ona palovi",
                ((TextView) start(ShowItemTwo.class, page).findViewById(R.id.cat_name)).getText().toString());

        // Text that is only spaces is rejected with a toast, and the previous result count of 1
        // stays on screen.
        submit(search, "   ");
        assertEquals("Qidiruv matnini kiriting", ShadowToast.getTextOfLatestToast());
        assertEquals("Qidiruv natijalari: 1", result.getText().toString());

        submit(search, "shashlik");
        assertEquals("Qidiruv natijalari: 0", result.getText().toString());
        // With no match, the count reads 0 and the list is left with no adapter at all, rather
        // than the earlier one.
        assertNull(list.getAdapter());

        pressBack(search);
    }
}
