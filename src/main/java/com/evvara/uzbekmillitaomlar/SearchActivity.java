/*
 * Searches the database for text typed by the user and lists matching items. The search button
 * checks for non-blank input, shows the progress bar and runs SearchingAsync. That task queries a
 * fresh TestAdapter in the background and leaves its result in resAsynkSearch. onPostExecute then
 * hides the bar, shows the count and sets a CustomListAdapterCategorySecond. Tapping a result
 * opens ShowItemTwo with the row's view id as cat_id.
 */
package com.evvara.uzbekmillitaomlar;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class SearchActivity extends Activity implements View.OnClickListener {

    ImageButton btnsrch,btn_back;
    EditText txtsearch;
    ListView lst;

    Activity itsAct = SearchActivity.this;
    CustomListAdapterItems adapter;
    TestAdapter db;
    TextView txt_result;
    String[] resAsynkSearch = null;
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_search);

        txtsearch = (EditText) findViewById(R.id.txtsearch);
        lst = (ListView) findViewById(R.id.list_result);
        btnsrch = (ImageButton) findViewById(R.id.btnsrch);
        btnsrch.setOnClickListener(this);
        pb = (ProgressBar) findViewById(R.id.progressBarHttp);
        // The progress bar stays hidden until a search starts, and onPostExecute hides it again.
        pb.setVisibility(View.GONE);
        txt_result = (TextView) findViewById(R.id.txt_result);
        btn_back=(ImageButton)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // CustomListAdapterCategorySecond set this view id from the second field of the
                // row's entry.
                String getMesId = String.valueOf(view.getId());
                Intent ii = new Intent();
                ii.setClass(SearchActivity.this, ShowItemTwo.class);
                ii.putExtra("cat_id", getMesId);
                startActivity(ii);


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnsrch:
                // Blank or whitespace-only input is refused with a toast; for accepted input, the
                // untrimmed text is what gets passed to SearchForIt.
                int status = txtsearch.getText().toString().trim().length();
                if (status > 0) {
                    pb.setVisibility(View.VISIBLE);
                    new SearchingAsync().execute();
                } else {
                    shownotify("Qidiruv matnini kiriting");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    public void shownotify(String value) {
        Toast.makeText(getApplicationContext(), value, Toast.LENGTH_SHORT).show();
    }

    public class SearchingAsync extends AsyncTask<String, Integer, Double> {

        @Override
        protected Double doInBackground(String... params) {
            try {
                db = new TestAdapter(itsAct);
                db.createDatabase();
                db.open();
                // The field is read when the task runs, so the query is whatever the box holds at
                // that moment.
                String[] res = db.SearchForIt(txtsearch.getText().toString());
                if (res != null) {
                    resAsynkSearch = res;
                } else {
                    resAsynkSearch = null;
                }
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Double result) {

            pb.setVisibility(View.GONE);
            if (resAsynkSearch != null) {
                lst.setAdapter(new CustomListAdapterCategorySecond(itsAct, resAsynkSearch));
                txt_result.setText("Qidiruv natijalari: " + resAsynkSearch.length);
            } else {
                txt_result.setText("Qidiruv natijalari: 0");
                // Clearing the adapter removes rows left over from an earlier search.
                lst.setAdapter(null);
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            pb.setProgress(progress[0]);
        }
    }
}
