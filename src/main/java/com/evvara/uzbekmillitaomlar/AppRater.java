/*
 * Decides at each launch whether to ask the user to rate the app, and builds the rating dialog.
 * app_launched keeps a launch counter, the first-launch time and a never-ask flag in a private
 * preferences file. Once both thresholds are met, it hands its still-open editor to
 * showRateDialog. Each dialog button then writes through that same editor: rating or declining
 * sets the never-ask flag, while postponing restarts both the count and the clock.
 */
package com.evvara.uzbekmillitaomlar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {
    /**
     * Both thresholds must hold before the prompt appears: at least this many days since the first
     * recorded launch, and at least LAUNCHES_UNTIL_PROMPT launches.
     */
    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 15;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("Rateappssmruen", Context.MODE_PRIVATE);
        // Once the rate or decline button has set this flag, the method returns before touching
        // the counter, so nothing more is written on later launches.
        if (prefs.getBoolean("dontshowagain", false)) {
            return ;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The count includes the current launch: the first run stores 1, so the fifteenth run is
        // the first that can reach LAUNCHES_UNTIL_PROMPT.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);  

        // A stored 0 means no launch time has been saved yet, so the current time becomes the
        // start of the waiting period.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Days become milliseconds in int arithmetic: 3 * 24 * 60 * 60 * 1000 = 259,200,000,
            // which fits in an int. Example: a fifteenth launch two days after the first fails
            // this test, and the dialog waits for a later launch after day three.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor);
            }
        }
        // This runs after show(), which does not block, so the new count is saved before any
        // button is pressed; the button handlers later apply their own changes through this same
        // editor.
        editor.apply();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void showRateDialog( final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);  
        dialog.setTitle("Rate " + mContext.getResources().getString(R.string.app_name));  
        // Back presses and outside taps do not close the dialog; only one of the three buttons
        // dismisses it.
        dialog.setCancelable(false);  
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT));

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackground(mContext.getResources().getDrawable(R.drawable.border_dialogue));  

        TextView tv = new TextView(mContext);  
        tv.setText("Огромное спасибо за использование нашего приложения '"+mContext.getResources().getString(R.string.app_name)+"'."+"Поддержите нас поставив 5 звезд.");
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(23);
        tv.setPadding(10, 0, 10, 10);
        ll.setPadding(10,10,10,10);
        ll.addView(tv);

        // All three buttons share this one params instance, so they get the same full width and
        // margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);  
        params.setMargins(2, 5, 2, 5);

        Button b1 = new Button(mContext);  
        b1.setBackground(mContext.getResources().getDrawable(R.drawable.button_gradient_bg));
        b1.setText("Оценить");  
        b1.setLayoutParams(params);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override  
            public void onClick(View v) {  
                if (editor != null) {  
                    // The flag is written before the store opens, so every later app_launched call
                    // returns early.
                    editor.putBoolean("dontshowagain", true);  
                    editor.apply();  
                }  
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
                dialog.dismiss();  
            }  
        });  
        ll.addView(b1);

        Button b2 = new Button(mContext);  
        b2.setBackground(mContext.getResources().getDrawable(R.drawable.button_gradient_bg));  
        b2.setText("Напомнить мне позже");  
        b2.setLayoutParams(params);
        b2.setOnClickListener(new View.OnClickListener() {       
            @Override
            public void onClick(View v) {  
                if (editor != null) {  
                    // Postponing restarts both thresholds: the next prompt needs another 15
                    // launches and another 3 days counted from now.
                    editor.putLong("date_firstlaunch", System.currentTimeMillis());  
                    editor.putLong("launch_count", 0);  
                    editor.apply();  
                }  
                dialog.dismiss();  
            }  
        });  
        ll.addView(b2);  

        Button b3 = new Button(mContext);  
        b3.setBackground(mContext.getResources().getDrawable(R.drawable.button_gradient_bg));
        b3.setText("Нет, спасибо");  
        b3.setLayoutParams(params);
        b3.setOnClickListener(new View.OnClickListener() {       
            @Override
            public void onClick(View v) {  
                if (editor != null) {  
                    editor.putBoolean("dontshowagain", true);  
                    editor.apply();  
                }  
                dialog.dismiss();  
            }  
        });  
        ll.addView(b3);  

        dialog.setContentView(ll);  
        dialog.show();  
    }  
}
