/*
 * Lists the entries of one category and opens the chosen one in ShowItemTwo, showing an
 * interstitial ad in between when one is ready. A row click stores the clicked view's id in
 * cat_id_add and calls showInterstitial. Navigation then happens either at once, when no ad is
 * loaded, or from the ad listener's onAdClosed after the ad is dismissed. Both paths ask for the
 * next ad through loadInterstitial.
 */
package com.evvara.uzbekmillitaomlar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ShowitemOne extends Activity implements View.OnClickListener{

    ListView lst;
    ImageButton btn_back;
    TestAdapter db;
    public String cat_id;
    TextView cat_name;
    private InterstitialAd mInterstitialAd;
    /**
     * Static so that the ad listener, which navigates later, reads the id of the most recent
     * click.
     */
    static String cat_id_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item_one);

        cat_name=(TextView)findViewById(R.id.cat_name);

        Intent in =getIntent();
        cat_id =in.getStringExtra("cat_id");

        lst = (ListView) findViewById(R.id.list);

        db = new TestAdapter(getBaseContext());
        db.createDatabase();
        db.open();

        String[] items = db.getCategoriesByNum(cat_id);
        final String getText = db.getCatname(cat_id);
        cat_name.setText(getText);

        // getCategoriesByNum returns null for a null cat_id or when no row has that cattype, and
        // then the list gets no adapter.
        if(items!=null){
            lst.setAdapter(new CustomListAdapterCategorySecond(ShowitemOne.this, items));
        }
        db.close();

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> arg0, View clickedView, int position, long id) {
                // ShowItemTwo receives the row view's id as its cat_id, not the list position.
                cat_id_add = String.valueOf(clickedView.getId());
                showInterstitial();
            }
        });

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);


        MobileAds.initialize(this, this.getString(R.string.MyAddMInit));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getString(R.string.MyaddInterstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requesting the next ad before leaving means a fresh ad can be fetched while the
                // recipe screen is open.
                loadInterstitial();
                goToSecondActivity();
            }
        });
        loadInterstitial();
    }

    private void showInterstitial() {
        // If no ad is loaded yet, the user does not wait: a load is requested and navigation goes
        // ahead immediately.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            loadInterstitial();
            goToSecondActivity();
        }
    }

    public   void goToSecondActivity(){
        Intent secondActivity = new Intent();
        secondActivity.setClass(this, ShowItemTwo.class);
        secondActivity.putExtra("cat_id",cat_id_add);
        startActivity(secondActivity);
    }

    private void loadInterstitial() {
        // Only request a new ad when none is loading or already loaded.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_back)
        {
            finish();
        }

    }
}
