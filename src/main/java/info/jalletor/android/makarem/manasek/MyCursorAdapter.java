/*
 * List adapter that fills each inflated list_item1 row from the cursor. It reads the column named
 * by the first entry of from and writes it into the TextView whose id is the first entry of to.
 * The text is right-aligned, disabled and styled through PersianReshape using the font, reshaping
 * state and size fixed when the adapter is built.
 */
package info.jalletor.android.makarem.manasek;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class MyCursorAdapter extends SimpleCursorAdapter {

	 private int layout;
	 private String from;
	 private int to;
	 private Context context;
	 Cursor mCursor;
	 DB3 db;

	 String mFrom[] = {"che"};
     SQLiteDatabase sql;
    int persianState, fontSize;
    String font;
    Typeface tf;
    
	 MyCursorAdapter(Context context,int layout, Cursor c,String font,int fontSize,String[] from,int[] to ) {
		 super(context,layout, c, from, to);

		 this.layout=layout;
		 // Only the first column name and the first view id are kept; any further entries are
		 // ignored by bindView.
		 this.from=from[0];
		 this.to=to[0];
		 this.context=context;
		 this.font=font;
		 db=new DB3(context);

        // The reshaping state is read once here, so a later change only affects adapters created
        // afterwards.
        persianState=(PersianReshape.persianCheck(context));
        this.fontSize=fontSize;
	 }
	 
     @Override
     public void bindView(View view, Context context, Cursor cursor) {

         // column value
         String data = cursor.getString(cursor.getColumnIndex(from));
         TextView tv= (TextView) view.findViewById(to);
         tv.setText(data);
         tv.setGravity(Gravity.RIGHT);
         tv.setEnabled(false);
         PersianReshape.setPersian(context,tv,persianState,font);
         tv.setTextSize(fontSize);
     }

     @Override
     public View newView(Context context, Cursor cursor, ViewGroup parent) {  

         LayoutInflater inflater = LayoutInflater.from(context);
         View v = inflater.inflate(R.layout.list_item1, parent, false);
         
         return v;
     }
     
}
