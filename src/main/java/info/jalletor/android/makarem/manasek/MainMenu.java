/*
 * Main screen of the app, which opens the other screens and sets up the database. onCreate builds
 * a custom menu with a single settings item and applies the keep-screen-on choice from Setting. It
 * finishes at once if started with the Exit extra, and wires the search, content, exit and about
 * buttons. It then asks DB3 to create the database and runs checkPersian, which opens PersianCheck
 * when no reshaping choice is stored yet. onResume and onRestart hide the menu and reapply the
 * screen setting, so a change made in Setting takes effect on return.
 */
package info.jalletor.android.makarem.manasek;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

public class MainMenu extends Activity implements CustomMenu.OnMenuItemSelectedListener
{
	SQLiteDatabase sqlite;
	CustomMenu cMenu;
	/**
	 * Starts at -1 and is overwritten by checkPersian; if the query throws, it stays -1, which is
	 * not 0, so PersianCheck is not launched.
	 */
	int persianState = -1;
	/**
	 * True means FLAG_KEEP_SCREEN_ON is cleared, so the screen may turn off; false keeps the
	 * screen on while this activity is shown.
	 */
	boolean lockScreen=false;

	/**
	 * If reshaping farsi letters method has not been set( by this we mean reshaping or not reshaping),
	 * then it launches the activity for choosing it.
	 */
	void checkPersian(){
        Intent i;
        DB3 db = new DB3(this);

        // Selecting "*" makes the column order follow the table, so getInt(1) below reads the
        // second column of the state row.
        String[] from = new String[]{"*"};
        try
        {
            db.openDataBase();
        }
        catch(SQLException sqle)
        {
            Log.e("MainMenu create DB3", sqle.toString());
        }

        SQLiteDatabase sqldb = db.getReadableDatabase();

        try{
            Cursor cursor = sqldb.query("state", from, "_id=1",null , null, null, null);

            cursor.moveToFirst();

            // PersianCheck stores 1 (reshape) or 2 (no reshape) in column "che" of this same row
            // _id=1, so 0 here means the user has not chosen yet.
            persianState = cursor.getInt(1);
            cursor.close();
        }
        catch(SQLException sqle)
        {
            Log.e("query in MainMenu.checkPersian" , sqle.toString());
        }

        // Both the database and its helper are closed on either path before anything else runs, so
        // PersianCheck can open the same database for writing.
        if(persianState == 0)
        {
            sqldb.close();
            db.close();

            i = new Intent(MainMenu.this,PersianCheck.class);
            startActivity(i);
        }
        else
        {
            sqldb.close();
            db.close();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        //menu init
        cMenu = new CustomMenu(this,this, getLayoutInflater());
        cMenu.setHideOnSelect(true);
        // One item per line in both orientations, since the menu holds only the settings item.
        cMenu.setItemsPerLineInPortraitOrientation(1);
        cMenu.setItemsPerLineInLandscapeOrientation(1);
        loadMenuItems();

        lockScreen=Setting.getLockScreen(this);

        if(lockScreen)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Leaf's exit menu item starts this activity with CLEAR_TOP and Exit=true, so the screen
        // finishes right after setup instead of staying visible.
        if (getIntent().getBooleanExtra("Exit", false))
            finish();

        ImageView search = (ImageView) findViewById(R.id.search_btn);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onSearchRequested();
            }
        });

        ImageView content = (ImageView) findViewById(R.id.content_btn);

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent i;
                i = new Intent(MainMenu.this,Content.class);
                startActivity(i);
            }
        });

        ImageView exit = (ImageView) findViewById(R.id.close_btn);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Ends the whole process at once rather than finishing only this activity.
                System.exit(0);
            }
        });

        ImageView about = (ImageView) findViewById(R.id.about_btn);

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent i;
                i = new Intent(MainMenu.this,About.class);
                startActivity(i);
            }
        });

		// createDataBase must run before checkPersian below queries the state table; an
		// IOException is only logged, and the query then runs anyway.
		DB3 db = new DB3(this);
		try
		{
			db.createDataBase();
		}
		catch(IOException ioe)
		{
			Log.e("MainMenu create DB3", ioe.toString());
		}
		db.close();
		
		checkPersian();
	}

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		//If setting button got selected , we switch to setting activity.
		switch(selection.getId()) {
			// Id 1 is the settings item added in loadMenuItems.
			case 1:
				Intent i = new Intent(this,Setting.class);
				startActivity(i);
		
			break;
		}
	}

    /**
     * If we get back_button pressed, we close any opened menu or the activity.
     */
	@Override
	public void onBackPressed() {

		if (cMenu.isShowing()) {
			cMenu.hide();
		}
		else {
			super.onBackPressed();
		}
	}


	/**
	 * Handler for capturing when the menu button has been pressed.
	 * This will display the CustomMenu if it is not already displayed, otherwise it will hide the menu.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		if(keyCode == android.view.KeyEvent.KEYCODE_MENU) {
			doMenu();
			handled = true;
		}
		else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/**
	 * Invokes the CustomMenu to popup as a result of menu button pressed.
	 */
	private void doMenu() {
		if(cMenu.isShowing()) {
			cMenu.hide();
		}
		else {
			// The menu pops up anchored to the screen's TableLayout1 view.
			cMenu.show(findViewById(R.id.TableLayout1));
		}
	}

	/**
	 * Loads up the list of menu items to be used when the menu is shown.
	 */
	private void loadMenuItems() {

		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption(null);
		cmi.setImageResourceId(R.drawable.setting);
		cmi.setId(1);
		menuItems.add(cmi);

		// Items are set only while the menu is hidden; any exception from setMenuItems is shown to
		// the user in an alert with its message.
		if( !cMenu.isShowing() ) {
			try {
					cMenu.setMenuItems(menuItems);

			}
			catch(Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
		}
	}
	@Override
	protected void onResume()
	{
		// A menu left open is hidden on return, and the lock setting is read again, since Setting
		// may have changed it meanwhile.
		if(cMenu.isShowing())
			cMenu.hide();
			
		lockScreen=Setting.getLockScreen(this);
		
		if(lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onResume();
	}
	@Override
	protected void onRestart()
	{
		if(cMenu.isShowing())
			cMenu.hide();
			
		lockScreen=Setting.getLockScreen(this);
		if(lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onRestart();
	}
}
