/*
 * Wraps a prebuilt SQLite database reached through DataBaseHelper and turns query results into
 * strings for lists and screens. Callers construct it, call createDatabase, then open, run queries
 * and close. The query methods fetch a database from the helper on each call rather than using
 * mDb. List queries return arrays of fields joined with "###", or null when nothing matches.
 * Single-value lookups return an empty string when no row matches.
 */
package com.evvara.uzbekmillitaomlar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class TestAdapter {

    protected static final String TAG = "DataAdapter";

    private final Context mContext;
    private SQLiteDatabase mDb;
    private DataBaseHelper mDbHelper;

    /**
     * Scratch fields that each lookup method overwrites on every call.
     */
    String[] columns = null;
    String selection =null;
    String[] selectionArgs = null;
    String orderBy;
    String groupBy;
    String useFunc;

    final String table_Category = "category";
    final String table_Categoryone = "category_one";
    final String table_Items = "items_content";

    public TestAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * Any IOException from the helper is rethrown as an Error, which ordinary Exception handlers
     * do not catch.
     */
    public TestAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    public TestAdapter open() throws SQLException {
        try {
            mDbHelper.openDataBase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

  // GetCategories for ListView Fill
  	public String[] getCategories() {
  		String[] items=null;
  		final String query = "SELECT * FROM " + table_Categoryone;
          final SQLiteDatabase db = mDbHelper.getWritableDatabase();
          // With no rows, moveToFirst fails and null is returned, so the fixed entries below are
          // not added either.
          final Cursor cursor = db.rawQuery(query, null);
  		if (cursor.moveToFirst()) {
  			items = new String[cursor.getCount()+5];
  			int i = 0;
  			do {
  				// Each row becomes column 1, then "###", then column 0; a row (3, "Soups") gives
  				// "Soups###3".
  				items[i] = cursor.getString(1) + "###"
  						+ cursor.getString(0);
  					i++;
  			} while (cursor.moveToNext());

  			items[8]="Тушлар таъбири###9";
  			items[9]="Исмлар маъноси###10";
  			items[10]="Ahad Qayum she'rlari###11";
  			items[11]="O'zbekiston tarixi sanalarda###12";
  			items[12]="Jahon tarixi sanalarda###13";
  		}
  		cursor.close();
  		return items;
  	}

    // GetCategories by Nam for ListView Fill
    public String[] getCategoriesByNum(String id) {
        String[] items = null;
        if (id == null) {
            return items;
        }
        final String query = "SELECT * FROM " + table_Category + " WHERE " + "cattype" + "=?";
        final SQLiteDatabase db = mDbHelper.getWritableDatabase();
        final Cursor cursor = db.rawQuery(query, new String[] {id});
        if (cursor.moveToFirst()) {
            items = new String[cursor.getCount()];
            int i = 0;
            do {
                // Entries are numbered from 1 and carry columns 1, 0 and 3, so a first row (4,
                // "Palov", x, "p.html") gives "1. Palov###4###p.html".
                items[i] = (i+1)+ ". "+ cursor.getString(1) + "###"
                        + cursor.getString(0) + "###" + cursor.getString(3);
                i++;
            } while (cursor.moveToNext());

        }
        cursor.close();
        return items;
    }
    
    // GetCategoriesItems for Search EditBox
  	public String[] SearchForIt(String searchstr) {
  		String[] items=null;
  		final String query = "SELECT * FROM " + table_Category + " WHERE "+ " cat_name"+" like ?"+ " or "+ " src"+" like ?";
  		// Wrapping the input in % lets LIKE match it anywhere in cat_name or src, so an input of
  		// "osh" becomes "%osh%".
  		final String pattern = "%" + searchstr + "%";
  		final SQLiteDatabase db = mDbHelper.getWritableDatabase() ;
  		final Cursor cursor = db.rawQuery(query, new String[] {pattern, pattern} );
  		if (cursor.moveToFirst()) {
  			items= new String[cursor.getCount()];			
  			int i = 0;
  		    do {

  			items[i] =  (i+1)+ ". " + cursor.getString(1)+"###"+ cursor.getString(0)+ "###" +cursor.getString(3);

  			i++;
  		      }
  		  while (cursor.moveToNext());
  			}
  		cursor.close();
  		return items;
  	}

	/**
	 * Looks up cat_name in category_one by cattype, whereas getCatname2 searches the category
	 * table by cat_id.
	 */
	public String getCatname(String id){
  		// Parsing and converting back to a string normalises the id, so "007" is matched as "7". A
  		// null or non-numeric id throws NumberFormatException.
  		String ID = String.valueOf(Integer.parseInt(id));
  		columns = new String[] {"cat_name"};
  		final SQLiteDatabase db = mDbHelper.getWritableDatabase() ;
  		selection = "cattype=?";
  		selectionArgs = new String[] {ID};
  		Cursor cur = db.query(table_Categoryone, columns, selection, selectionArgs, null, null, null);
  		String result="";
  		if(cur.moveToFirst())
  			result = cur.getString(0);
  		cur.close();
  		return result;
  	}

  	/**
  	 * Reads cat_name from the category table by cat_id and returns "" when no row matches.
  	 */
  	public String getCatname2(String id){
  		String ID = String.valueOf(Integer.parseInt(id));
  		columns = new String[] {"cat_name"};
  		final SQLiteDatabase db = mDbHelper.getWritableDatabase() ;
  		selection = "cat_id=?";
  		selectionArgs = new String[] {ID};
  		Cursor cur = db.query(table_Category, columns, selection, selectionArgs, null, null, null);
  		String result="";
  		if(cur.moveToFirst())
  			result = cur.getString(0);
  		cur.close();
  		return result;
  	}

  	/**
  	 * Same lookup as getCatname2, but it returns the src column, which is the asset path
  	 * ShowItemTwo loads.
  	 */
  	public String recipename(String id){
  	  		String ID = String.valueOf(Integer.parseInt(id));
  	  		columns = new String[] {"src"};
  	  		final SQLiteDatabase db = mDbHelper.getWritableDatabase() ;
  	  		selection = "cat_id=?";
  	  		selectionArgs = new String[] {ID};
  	  		Cursor cur = db.query(table_Category, columns, selection, selectionArgs, null, null, null);
  	  		String result="";
  	  		if(cur.moveToFirst())
  	  			result = cur.getString(0);
  	  		cur.close();
  	  		return result;
  	  	}

   /**
    * Sets saved on every items_content row whose item_id equals ID, then closes the database
    * handle it obtained.
    */
   public void  UpdateRecord(String ID , String saved) {
	   SQLiteDatabase db=mDbHelper.getWritableDatabase();
	   ContentValues cv=new ContentValues();
	   selectionArgs = new String[] {ID};
	   cv.put("saved", saved);
	   db.update(table_Items, cv, "item_id=?", selectionArgs);
	   db.close();
   }
    
  // Get saved items ordered by savedorder
  	public String[] getCatItemsSaved(){
  		String[] items=null;
  		// Only rows with saved=1 are returned, in savedorder order, and each entry is numbered and
  		// joins txt, saved, item_id and txt2.
  		final String query = "SELECT " + "txt" + "," + "saved" + "," + "item_id" + "," + "txt2" + " FROM " +table_Items+" WHERE "+"saved=1"+" ORDER BY "+"savedorder";
  		final SQLiteDatabase db = mDbHelper.getWritableDatabase();
  		final Cursor cursor = db.rawQuery(query, null);
  		if (cursor.moveToFirst()) {
  			items = new String[cursor.getCount()];
  			int i = 0;
  			do {
  				items[i] = (i + 1) + ". " + cursor.getString(0) + "###" + cursor.getString(1) + "###"+ cursor.getString(2) + "###" + cursor.getString(3);
  				i++;
  			} while (cursor.moveToNext());
  		}
  		cursor.close();
  		return items;
  	}

}
