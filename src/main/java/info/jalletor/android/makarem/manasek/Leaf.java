package info.jalletor.android.makarem.manasek;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one entry: its text from the "comment" extra and its label from the "number" extra. The
 * popup menu and the user's font, text size and screen-lock settings are applied to it.
 */
public class Leaf extends Activity implements CustomMenu.OnMenuItemSelectedListener {

	private String content, number;
	TextView cont;
	CustomMenu cMenu;
	String font="AdobeArabic.ttf";
	int persianState, fontSize=25;
	boolean lockScreen=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaf_layout);
		Intent i = getIntent();
		// The starting intent must carry extras. Without any, data is null and the next line
		// throws.
		Bundle data=i.getExtras();
		content=data.getString("comment");
		number=data.getString("number");

		// Read only once here, so a reshape choice changed later does not reach an open Leaf.
		persianState=(PersianReshape.persianCheck(Leaf.this));

		//menu init
		cMenu = new CustomMenu(this,this, getLayoutInflater());
		cMenu.setHideOnSelect(true);
		// Five items per line in both orientations, so all five icons fit on one row.
		cMenu.setItemsPerLineInPortraitOrientation(5);
		cMenu.setItemsPerLineInLandscapeOrientation(5);
		loadMenuItems();

		lockScreen=Setting.getLockScreen(this);

        // A true lock setting lets the screen turn off, and false keeps it on while this activity
        // is visible. This is repeated in onResume and onRestart so a change made in Setting
        // applies on return.
        if(lockScreen)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		cont = (TextView) findViewById(R.id.conten);
		cont.setText(content);
		PersianReshape.setPersian(this,cont,persianState,font);

		TextView problem = (TextView) findViewById(R.id.problem);
		PersianReshape.setPersian(this,problem,persianState,font);

		TextView num = (TextView) findViewById(R.id.number);
		num.setText(number);
		PersianReshape.setPersian(this,num,persianState,font);
	}
	
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		//If exit button got selected , we switch to Main activity and ask it to exit.
		//If setting button got selected , we switch to setting activity.
		//If share button got selected , we switch to sms activity and give leaf comment as it's text.
		//If search button got selected , we request a search.
		//If home button got selected , we switch to Main activity.
		switch (selection.getId())
		{
		case 1:
			Intent i = new Intent(this,MainMenu.class);
            // CLEAR_TOP drops every activity above MainMenu from the stack. The Exit extra makes
            // MainMenu finish in onCreate.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("Exit", true);
            startActivity(i);
			break;
		case 2:
			Intent t = new Intent(this,Setting.class);
			startActivity(t);
			break;
		case 3:
			Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW);
			smsIntent.setType("vnd.android-dir/mms-sms");
			smsIntent.putExtra("address","");
			// Shares the text as currently shown, after any reshaping by setPersian.
			smsIntent.putExtra("sms_body",cont.getText());
			startActivity(smsIntent);
			break;
		case 4:
			onSearchRequested();
			break;
		case 5:
			Intent j = new Intent(this,MainMenu.class);
            j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	
			startActivity(j);	
			break;
		}
	}

    /**
     * If we get back_button pressed, we close any opened menu or send who ever is the parent of this activity a result,
     * and finish this activity.
     */
	@Override
	public void onBackPressed() {
	
		if (cMenu.isShowing()) {
			cMenu.hide();
		}
		else {
			// Reports RESULT_OK to whichever activity started this one.
			setResult(RESULT_OK);
			finish();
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
    		// Keys other than menu get the default handling, so back still reaches onBackPressed.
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
			cMenu.show(findViewById(R.id.leaf_parent));
		}
	}
	    
	 /**
	  * Loads up the list of menu items to be used when the menu is shown.
	  */
	private void loadMenuItems() {
			    
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
			       
	    CustomMenuItem cmi = new CustomMenuItem();
	    // A null caption makes each item show only its icon.
	    cmi.setCaption(null);
	    cmi.setImageResourceId(R.drawable.popupclose);
	    cmi.setId(1);
	    menuItems.add(cmi);
	    
	    cmi = new CustomMenuItem();
	    cmi.setCaption(null);
	    cmi.setImageResourceId(R.drawable.setting);
	    cmi.setId(2);
	    menuItems.add(cmi);
	    
	    cmi = new CustomMenuItem();
	    cmi.setCaption(null);
	    cmi.setImageResourceId(R.drawable.sms);
	    cmi.setId(3);
	    menuItems.add(cmi);
	    
	    cmi = new CustomMenuItem();
	    cmi.setCaption(null);
	    cmi.setImageResourceId(R.drawable.popupsearch);
	    cmi.setId(4);
	    menuItems.add(cmi);
	    
	    cmi = new CustomMenuItem();
	    cmi.setCaption(null);
	    cmi.setImageResourceId(R.drawable.popuphome);
	    cmi.setId(5);
	    menuItems.add(cmi);
	    
	    // Items are set only while the menu is hidden. Any failure is shown in a dialog with the
	    // exception's message.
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
	protected void onResume() {
		// Settings may have changed in the Setting activity, so screen lock, font and size are
		// read again. They are then reapplied to all three text views.
		if(cMenu.isShowing())
			cMenu.hide();
		
		lockScreen=Setting.getLockScreen(this);
		
		if(lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		font=Setting.getFont(this);
		fontSize=Setting.getFontSize(this);
		
		TextView cont = (TextView) findViewById(R.id.conten);
		PersianReshape.setPersian(this,cont,persianState,font);
		cont.setTextSize(fontSize);
		TextView problem = (TextView) findViewById(R.id.problem);
		PersianReshape.setPersian(this,problem,persianState,font);
		problem.setTextSize(fontSize);
		TextView num = (TextView) findViewById(R.id.number);
		PersianReshape.setPersian(this,num,persianState,font);
		num.setTextSize(fontSize);
		
		super.onResume();
	}

	@Override
	protected void onRestart() {
		if(cMenu.isShowing())
			cMenu.hide();
		
		lockScreen=Setting.getLockScreen(this);
		if(lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		font=Setting.getFont(this);
		fontSize=Setting.getFontSize(this);
		
		TextView cont = (TextView) findViewById(R.id.conten);
		PersianReshape.setPersian(this,cont,persianState,font);
		cont.setTextSize(fontSize);
		TextView problem = (TextView) findViewById(R.id.problem);
		PersianReshape.setPersian(this,problem,persianState,font);
		problem.setTextSize(fontSize);
		TextView num = (TextView) findViewById(R.id.number);
		PersianReshape.setPersian(this,num,persianState,font);
		num.setTextSize(fontSize);
		super.onRestart();
	}

}
