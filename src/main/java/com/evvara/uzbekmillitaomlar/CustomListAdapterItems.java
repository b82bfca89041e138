/*
 * Builds list rows of recipe text, each with a share button and a saved toggle, from entries of
 * the form text###savedFlag###key###title. Each button's view id encodes its row position, and the
 * listeners decode it to reread the entry from itemname. The save listener writes the flipped flag
 * through a shared TestAdapter. It then rewrites the entry in itemname, so later clicks and
 * redraws see the new state.
 */
package com.evvara.uzbekmillitaomlar;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

public class CustomListAdapterItems extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] itemname;
    /**
     * Background resources indexed by flag: 0 is unsaved, 1 is saved and 2 is the share icon. The
     * array is rebuilt on every getView call.
     */
    Integer[] imgid;
    TestAdapter db;
    /**
     * Each getView call overwrites these fields; the listeners use the clicked view instead.
     */
    ImageButton btnshare, btnsaved;
    int setthisimg;
    public CustomListAdapterItems(Activity context, String[] itemname) {
        super(context, R.layout.mylist, itemname);

        this.context = context;
        this.itemname = itemname;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.mylist, null, true);
        String val[] = itemname[position].split("###");
        imgid=new Integer[]{
                R.drawable.a0,
                R.drawable.a1,
                R.drawable.sh
        };

        String names = val[0];
        String item = val[3];
        Integer this_set_saved=Integer.valueOf(val[1]);

        // Any flag other than 1 is treated as unsaved.
        if(this_set_saved==1){
            setthisimg=1;
        }else{
            setthisimg=0;
        }

        // db is a field opened by the first getView call, so every row's save listener uses it.
        if(db==null){
            db=new TestAdapter(this.getContext());
            db.createDatabase();
            db.open();
        }

        TextView textViewName = (TextView) rowView.findViewById(R.id.txtContent);
        textViewName.setText(names);

        TextView txttitle = (TextView) rowView.findViewById(R.id.txtItem);
        txttitle.setText(item);

        btnshare=(ImageButton)rowView.findViewById(R.id.btnshare);
        btnshare.setBackgroundResource(imgid[2]);

        btnsaved=(ImageButton)rowView.findViewById(R.id.btnsave);
        btnsaved.setBackgroundResource(imgid[setthisimg]);

        // The offsets keep the two ids apart: row 4 gets share id 5 and save id 100004, and the
        // listeners subtract 1 or 100000 to get 4 back.
        btnshare.setId(position+1);
        btnsaved.setId(100000+position);
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos_t=(v.getId())-1;
                String val[] = itemname[pos_t].split("###");
                String names = val[0];

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Only the text field val[0] is shared, as plain text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, names);
                sendIntent.setType("text/plain");
                getContext().startActivity(sendIntent);
            }
        });
        btnsaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos_view=(v.getId())-100000;
                String val[] = itemname[pos_view].split("###");
                String this_item;

                // The flag is read from itemname rather than from when the row was drawn, so it
                // reflects earlier toggles on this row.
                if(Integer.parseInt(val[1])==1){
                    db.UpdateRecord(val[2], "0");
                    v.setBackgroundResource(imgid[0]);
                    this_item=val[0]+"###0###"+val[2]+"###"+val[3];

                }else{
                    db.UpdateRecord(val[2], "1");
                    v.setBackgroundResource(imgid[1]);
                    this_item=val[0]+"###1###"+val[2]+"###"+val[3];

                }
                // Without this write-back, a second click would read the old flag and send the
                // same update again.
                itemname[pos_view]=this_item;
            }
        });
        return rowView;
    }
}
