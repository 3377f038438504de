/*
 * Lets the user choose whether Persian text is reshaped. The choice is stored as 1 (yes) or 2 (no)
 * in column "che" of row _id=1 of the state table. The screen then returns to MainMenu, which
 * opens it while that value is still 0. Each change of the radio group performs a write and a
 * navigation.
 */
package info.jalletor.android.makarem.manasek;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class PersianCheck extends Activity {

	RadioButton rb1, rb2;
	/**
	 * Shared by every selection; put replaces the "che" value each time.
	 */
	ContentValues cv = new ContentValues();
	RadioGroup rg;

	/**
	 * Calls the super constructor and build layout. Then asks the user
	 * whether farsi words should be reshaped, stores the choice and
	 * returns to the main menu.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.persian_check_layout);
		
		rb1 = (RadioButton) findViewById(R.id.yes_reshape);
        rb1.setTypeface(Typeface.createFromAsset(getAssets(),"font/AdobeArabic.ttf"));
        rb1.setText(PersianReshape.reshape(rb1.getText().toString()));
		rb2 = (RadioButton) findViewById(R.id.no_reshape);
        rb2.setTypeface(Typeface.createFromAsset(getAssets(),"font/AdobeArabic.ttf"));

		rg = (RadioGroup) findViewById(R.id.radio_group);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				DB3 db = new DB3(PersianCheck.this);
				// A writable handle is taken before openDataBase; an SQLException from
				// openDataBase is only logged and the update still runs on sql.
				SQLiteDatabase sql = db.getWritableDatabase();
				try
				{
					db.openDataBase();
				}
				catch(SQLException sqle)
				{
					Log.e("PersianCheck create DB3", sqle.toString());
				}

				// The yes button maps to 1 and the other button to 2, matching the values MainMenu
				// treats as an already made choice.
				if (checkedId == R.id.yes_reshape) {
					cv.put("che", 1);
					sql.update("state", cv, "_id=1", null);
					sql.close();
					db.close();

					Intent myIntent = new Intent(PersianCheck.this,MainMenu.class);
					// CLEAR_TOP brings back the MainMenu below in the stack and removes this
					// screen.
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PersianCheck.this.startActivity(myIntent);
				} else {
					cv.put("che", 2);
					sql.update("state", cv, "_id=1", null);
					sql.close();
					db.close();

					Intent myIntent = new Intent(PersianCheck.this,MainMenu.class);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PersianCheck.this.startActivity(myIntent);
				}
			}
		});
	}
}
