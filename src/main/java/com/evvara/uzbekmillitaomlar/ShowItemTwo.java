/*
 * Shows one recipe: the "cat_id" extra selects a row in the category table, whose name fills the
 * title and whose src column names an asset file loaded into the WebView. The database is opened
 * only for these two lookups and closed before the back button is wired.
 */
package com.evvara.uzbekmillitaomlar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

public class ShowItemTwo extends Activity implements View.OnClickListener{

    WebView webview1;
    ImageButton btn_back;

    TestAdapter db2;

    String cat_id;
    TextView cat_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item_two);

        webview1=(WebView) findViewById(R.id.webview1);

        Intent in =getIntent();
        cat_id =in.getStringExtra("cat_id");
        cat_name=(TextView)findViewById(R.id.cat_name);

        db2 = new TestAdapter(ShowItemTwo.this);
        db2.open();

        // cat_id must be a numeric string, because both lookups parse it and throw on a null or
        // non-numeric value.
        final String getText = db2.getCatname2(cat_id);
        final String getSrc = db2.recipename(cat_id);
        cat_name.setText(getText);

        webview1.getSettings().setBuiltInZoomControls(true);
        webview1.loadUrl("file:///android_asset/"+ getSrc);
        db2.close();

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_back)
        {
            finish();
        }

    }

}
