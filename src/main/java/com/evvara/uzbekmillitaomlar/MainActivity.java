/*
 * Shows the category list, loading it from the database off the main thread, and routes taps to
 * category screens, store pages or search. onCreate starts BackgroundTask and records the launch
 * with AppRater. The task fills resAsynk in doInBackground, and onPostExecute then builds the
 * adapter from it on the UI thread. Row view ids, set by CustomListAdapterCategory, decide where a
 * tap goes.
 */
package com.evvara.uzbekmillitaomlar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

public class MainActivity extends Activity implements View.OnClickListener {

    ListView lst;
    TestAdapter db;
    MyUniversalClass myUniversalClass;
    CustomListAdapterCategory adapter;
    ImageButton btn_search;
    Activity itsAct = MainActivity.this;
    /**
     * The background task writes this and onPostExecute reads it; it stays null if loading fails.
     */
    String[] resAsynk = null;
    /**
     * Marks onCreate, which calls AppRater.app_launched, itself annotated with the same API level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        myUniversalClass = new MyUniversalClass(this);

        lst = (ListView) findViewById(R.id.list1);
        btn_search=(ImageButton)findViewById(R.id.btn_search);
btn_search.setOnClickListener(this);
        new BackgroundTask(MainActivity.this).execute();

        AppRater.app_launched(this);

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    int getLisId=view.getId();
                        // Ids up to 8 are categories, opened in ShowitemOne with the id passed as
                        // a string extra. Larger ids go to GoToMoreAppOne, which handles 9 to 13
                        // and ignores any others.
                        if(getLisId<=8) {
                            String getMesId = String.valueOf(getLisId);
                            Intent ii = new Intent();
                            ii.setClass(MainActivity.this.getApplicationContext(), ShowitemOne.class);
                            ii.putExtra("cat_id", getMesId);
                            MainActivity.this.startActivity(ii);
                        }else{
                            myUniversalClass.GoToMoreAppOne(getLisId);
                        }
                }
            });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.btn_search:
                Intent ss = new Intent();
                ss.setClass(getApplicationContext(), SearchActivity.class);
                startActivity(ss);
                break;


        }

    }

    private class BackgroundTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;
        public BackgroundTask(MainActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Iltimos kuting...");
            // The wait dialog cannot be dismissed by the user before the list is loaded.
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected void onPostExecute(final Void success) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // If loading failed, no adapter is set and the list stays empty.
            if (resAsynk != null) {
                adapter = new CustomListAdapterCategory(itsAct, resAsynk);
                lst.setAdapter(adapter);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The database is opened, queried and closed within this one call; only the
                // returned array outlives it.
                db = new TestAdapter(getBaseContext());
                db.createDatabase();
                db.open();
                String[] res = db.getCategories();

                if (res != null) {
                    resAsynk = res;
                }
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


}
