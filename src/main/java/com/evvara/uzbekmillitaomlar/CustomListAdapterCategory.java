/*
 * Renders each category row from strings of the form title###id. The id picks the row icon by
 * resource name and also becomes the row's view id.
 */
package com.evvara.uzbekmillitaomlar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomListAdapterCategory extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] itemname;

    public CustomListAdapterCategory(Activity context, String[] itemname) {
        super(context, R.layout.mylistview, itemname);

        this.context = context;
        this.itemname = itemname;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call; the passed-in view is not reused.
        View rowView = inflater.inflate(R.layout.mylistview, null, true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.item);
        ImageView imageViewr = (ImageView) rowView.findViewById(R.id.icon);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.iconimg);

        String val[] = itemname[position].split("###");
        txtTitle.setText(val[0]);
        imageViewr.setImageResource(R.drawable.arrowr);
        String this_img="cat"+val[1];
        // The icon is found by resource name: for an entry like Soups###3 the name is cat3. The id
        // must parse as an int, or parseInt below throws.
        int id = getContext().getResources().getIdentifier(this_img, "drawable", getContext().getPackageName());
        imageView.setImageResource(id);
        // MainActivity's click listener reads this id to choose between opening a category and
        // opening a store page.
        rowView.setId(Integer.parseInt(val[1]));


        return rowView;
    }
}
