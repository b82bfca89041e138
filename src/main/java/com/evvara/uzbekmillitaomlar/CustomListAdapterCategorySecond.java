/*
 * Renders search result rows from strings of the form title###id###drawableName. Unlike the
 * category adapter, the third field names the icon resource directly.
 */
package com.evvara.uzbekmillitaomlar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomListAdapterCategorySecond extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] itemname;

    public CustomListAdapterCategorySecond(Activity context, String[] itemname) {
        super(context, R.layout.adapter_categorysecond, itemname);

        this.context = context;
        this.itemname = itemname;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.adapter_categorysecond, null, true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.item);
        ImageView imageViewr = (ImageView) rowView.findViewById(R.id.icon);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.iconimg);

        String val[] = itemname[position].split("###");
        txtTitle.setText(val[0]);

        imageViewr.setImageResource(R.drawable.arrowr);
        // Example: Plov###42###plov_img shows Plov, looks up the drawable named plov_img and gives
        // the row view id 42.
        String this_img=val[2];
        int id = getContext().getResources().getIdentifier(this_img, "drawable", getContext().getPackageName());
        imageView.setImageResource(id);
        // SearchActivity reads this id on click and passes it as cat_id to ShowItemTwo. An entry
        // with fewer than three fields makes val[2] throw.
        rowView.setId(Integer.parseInt(val[1]));


        return rowView;
    }
}
