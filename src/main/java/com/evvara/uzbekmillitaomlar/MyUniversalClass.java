/*
 * Wraps a Context to start system actions: sharing plain text, copying to the clipboard, and
 * opening store pages for this app, other apps or the publisher. The store helpers first try a
 * market: URI. If no activity can handle that URI, they retry with the equivalent https web page.
 * GoToMoreAppOne maps list row ids from MainActivity to other apps' package names.
 */
package com.evvara.uzbekmillitaomlar;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.widget.Toast;

public class MyUniversalClass {


    /**
     * Supplied once by the caller; every method starts its intent or gets its system service
     * through it.
     */
    Context usingThisContext;

    // constructor
    public MyUniversalClass(Context con) {
        usingThisContext=con;
    }

    /**
     * The system picks the receiving app or asks the user to pick one.
     */
    public void share_it(String intext) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, intext);
        sendIntent.setType("text/plain");
        usingThisContext.startActivity(sendIntent);
    }

    public void copyToClip(String txt) {
        // Before Honeycomb only the older android.text ClipboardManager exists, so the text is set
        // directly; later versions wrap it in ClipData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) usingThisContext.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            clipboard.setText(txt);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) usingThisContext.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text label", txt);
            clipboard.setPrimaryClip(clip);
        }
        // Shown after the copy on either branch.
        Toast.makeText(usingThisContext.getApplicationContext(),"Скопировано в буфер", Toast.LENGTH_SHORT).show();
    }


    public void rateMyApp() {
        try {
            Uri uri = Uri.parse("market://details?id=" + usingThisContext.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            usingThisContext.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            usingThisContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + usingThisContext.getPackageName())));
        }
    }

    public void shareMyApp() {
        // Shares this app's store link as text rather than opening it.
        share_it("http://play.google.com/store/apps/details?id=" + usingThisContext.getPackageName());
    }

    public void openMyOtherApp(String appName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + appName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            usingThisContext.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            usingThisContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
        }
    }

    public void openMyAllApps() {
        try {
            Uri uri = Uri.parse("market://search?q=pub:SamplePublisher");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            usingThisContext.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            usingThisContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=SamplePublisher")));
        }
    }


    /**
     * Positions 9 to 13 each open one other app's store page; any other value does nothing.
     * MainActivity only calls this for ids above 8.
     */
    public void GoToMoreAppOne(int position) {

        switch (position) {

            case 9:
                openMyOtherApp("com.uzbekistan.tushtabirikitobi");
                break;
            case 10:
                openMyOtherApp("com.uzapp.ismlarmanosiozbek");
                break;

            case 11:
                openMyOtherApp("com.ahad.qayum.sherlari.uz");
                break;

            case 12:
                openMyOtherApp("com.uzbekistan.tarixi.sanalarda");
                break;

            case 13:
                openMyOtherApp("com.jahon.tarixi.sanalarda");
                break;
        }

    }


}
