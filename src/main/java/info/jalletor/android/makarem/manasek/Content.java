/*
 * Presents fourteen text entries, each of which opens SearchList with its own fixed numeric id
 * passed as a string extra. The views are styled through PersianReshape, and the keep-screen-on
 * window flag follows the lock-screen setting. Font, size and that flag are read from Setting
 * again in onResume and onRestart, so changes made on the Setting screen show when the user comes
 * back. A four-icon CustomMenu, toggled by the menu key, returns to MainMenu plainly or with an
 * exit request, opens Setting, or starts search.
 */
package info.jalletor.android.makarem.manasek;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

public class Content extends Activity implements CustomMenu.OnMenuItemSelectedListener {
	CustomMenu cMenu;
	/**
	 * Fetched once in onCreate and reused by onResume and onRestart, which do not query it again.
	 */
	int persianState;
	/**
	 * onCreate styles the views with this default, and onResume, which runs after onCreate,
	 * restyles them with the stored font.
	 */
	String font = "AdobeArabic.ttf";
	/**
	 * Passed to TextView.setTextSize(float), so it is in scaled pixels (sp); the default 25 is
	 * replaced by Setting.getFontSize in onResume.
	 */
	int fontSize = 25;
	/**
	 * When true, the keep-screen-on flag is cleared and the screen can time out normally. When
	 * false, the flag is set and the screen stays on while this activity is visible.
	 */
	boolean lockScreen = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_layout);

		cMenu = new CustomMenu(this, this, this.getLayoutInflater());
		cMenu.setHideOnSelect(true);

		// Four per line matches the four items that loadMenuItems adds.
		cMenu.setItemsPerLineInPortraitOrientation(4);
		cMenu.setItemsPerLineInLandscapeOrientation(4);

		loadMenuItems();

		persianState = PersianReshape.persianCheck(this);

		// The same setting-to-flag mapping is repeated in onResume and onRestart, so a change here
		// must be made there too.
		lockScreen = Setting.getLockScreen(this);
		if (lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Each of the fourteen views follows one pattern: style it, then on a tap start SearchList
		// with a Bundle whose "id" key holds a fixed number as a decimal string. For example,
		// tapping one sends "32225".
		TextView one = (TextView) findViewById(R.id.one);
		PersianReshape.setPersian(this, one, persianState, font);
		one.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				// Integer.valueOf(n).toString() gives the same text as the digits, so SearchList
				// receives a String under "id", not an int.
				b.putString("id", Integer.valueOf(32225).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView two = (TextView) findViewById(R.id.two);
		PersianReshape.setPersian(this, two, persianState, font);
		two.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				b.putString("id", Integer.valueOf(32226).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView three = (TextView) findViewById(R.id.three);
		PersianReshape.setPersian(this, three, persianState, font);
		three.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				b.putString("id", Integer.valueOf(32227).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView four = (TextView) findViewById(R.id.four);
		PersianReshape.setPersian(this, four, persianState, font);
		four.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				// The ids are not consecutive across the list, because four jumps from "32227" to
				// "32308", so each block has to be edited on its own.
				b.putString("id", Integer.valueOf(32308).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView five = (TextView) findViewById(R.id.five);
		PersianReshape.setPersian(this, five, persianState, font);
		five.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				b.putString("id", Integer.valueOf(32309).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView six = (TextView) findViewById(R.id.six);
		PersianReshape.setPersian(this, six, persianState, font);
		six.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				b.putString("id", Integer.valueOf(32310).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView seven = (TextView) findViewById(R.id.seven);
		PersianReshape.setPersian(this, seven, persianState, font);
		seven.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				b.putString("id", Integer.valueOf(32311).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView eight = (TextView) findViewById(R.id.eight);
		PersianReshape.setPersian(this, eight, persianState, font);
		eight.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				b.putString("id", Integer.valueOf(32312).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView nine = (TextView) findViewById(R.id.nine);
		PersianReshape.setPersian(this, nine, persianState, font);
		nine.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				b.putString("id", Integer.valueOf(32313).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView ten = (TextView) findViewById(R.id.ten);
		PersianReshape.setPersian(this, ten, persianState, font);
		ten.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				b.putString("id", Integer.valueOf(32314).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView eleven = (TextView) findViewById(R.id.eleven);
		PersianReshape.setPersian(this, eleven, persianState, font);
		eleven.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				// Another jump, from "32314" on ten to "32903" here.
				b.putString("id", Integer.valueOf(32903).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView twelve = (TextView) findViewById(R.id.twelve);
		PersianReshape.setPersian(this, twelve, persianState, font);
		twelve.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				b.putString("id", Integer.valueOf(32904).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		TextView thirteen = (TextView) findViewById(R.id.thirteen);
		PersianReshape.setPersian(this, thirteen, persianState, font);
		thirteen.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				b.putString("id", Integer.valueOf(32905).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});

		// Last entry: a new one needs a view id in content_layout, a block like this one and
		// matching restyling blocks in onResume and onRestart.
		TextView fourteen = (TextView) findViewById(R.id.fourteen);
		PersianReshape.setPersian(this, fourteen, persianState, font);
		fourteen.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(Content.this, SearchList.class);
				Bundle b = new Bundle();
				b.putString("id", Integer.valueOf(32906).toString());
				i.putExtras(b);
				startActivity(i);
			}
		});
	}

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		// Ids 1 to 4 come from loadMenuItems; unknown ids are ignored.
		switch (selection.getId()) {
		case 1:
			Intent intent = new Intent(this, MainMenu.class);
			// CLEAR_TOP finishes the activities above an existing MainMenu; the Exit extra set to
			// true is the only difference from case 4.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Exit", true);
			startActivity(intent);
			break;
		case 2:
			// Setting is started without flags, so this screen stays on the back stack and picks
			// up changed settings in onRestart and onResume on return.
			intent = new Intent(this, Setting.class);
			startActivity(intent);
			break;
		case 3:
			// Activity.onSearchRequested opens the search UI for this activity; its boolean result
			// is ignored.
			onSearchRequested();
			break;
		case 4:
			intent = new Intent(this, MainMenu.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}

	}

	// OnResume
	@Override
	protected void onResume() {
		// Hides a menu left open when the activity was paused.
		if (cMenu.isShowing())
			cMenu.hide();

		// Re-applied on every resume so that toggling the option in Setting takes effect on
		// return.
		lockScreen = Setting.getLockScreen(this);
		if (lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Font and size are refreshed here, but persianState keeps its onCreate value.
		font = Setting.getFont(this);
		fontSize = Setting.getFontSize(this);

		// Restyles all fourteen views. No click listeners are set because findViewById returns the
		// same view objects, which keep the listeners from onCreate.
		TextView one = (TextView) findViewById(R.id.one);
		PersianReshape.setPersian(this, one, persianState, font);
		one.setTextSize(fontSize);

		TextView two = (TextView) findViewById(R.id.two);
		PersianReshape.setPersian(this, two, persianState, font);
		two.setTextSize(fontSize);

		TextView three = (TextView) findViewById(R.id.three);
		PersianReshape.setPersian(this, three, persianState, font);
		three.setTextSize(fontSize);

		TextView four = (TextView) findViewById(R.id.four);
		PersianReshape.setPersian(this, four, persianState, font);
		four.setTextSize(fontSize);

		TextView five = (TextView) findViewById(R.id.five);
		PersianReshape.setPersian(this, five, persianState, font);
		five.setTextSize(fontSize);

		TextView six = (TextView) findViewById(R.id.six);
		PersianReshape.setPersian(this, six, persianState, font);
		six.setTextSize(fontSize);

		TextView seven = (TextView) findViewById(R.id.seven);
		PersianReshape.setPersian(this, seven, persianState, font);
		seven.setTextSize(fontSize);

		TextView eight = (TextView) findViewById(R.id.eight);
		PersianReshape.setPersian(this, eight, persianState, font);
		eight.setTextSize(fontSize);

		TextView nine = (TextView) findViewById(R.id.nine);
		PersianReshape.setPersian(this, nine, persianState, font);
		nine.setTextSize(fontSize);

		TextView ten = (TextView) findViewById(R.id.ten);
		PersianReshape.setPersian(this, ten, persianState, font);
		ten.setTextSize(fontSize);

		TextView eleven = (TextView) findViewById(R.id.eleven);
		PersianReshape.setPersian(this, eleven, persianState, font);
		eleven.setTextSize(fontSize);

		TextView twelve = (TextView) findViewById(R.id.twelve);
		PersianReshape.setPersian(this, twelve, persianState, font);
		twelve.setTextSize(fontSize);

		TextView thirteen = (TextView) findViewById(R.id.thirteen);
		PersianReshape.setPersian(this, thirteen, persianState, font);
		thirteen.setTextSize(fontSize);

		TextView fourteen = (TextView) findViewById(R.id.fourteen);
		PersianReshape.setPersian(this, fourteen, persianState, font);
		fourteen.setTextSize(fontSize);

		super.onResume();
	}

	@Override
	protected void onRestart() {
		// After a restart, Android calls onStart and then onResume, so the same styling is applied
		// again there; keep both blocks in step when adding views.
		font = Setting.getFont(this);
		fontSize = Setting.getFontSize(this);

		lockScreen = Setting.getLockScreen(this);
		if (lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		TextView one = (TextView) findViewById(R.id.one);
		PersianReshape.setPersian(this, one, persianState, font);
		one.setTextSize(fontSize);

		TextView two = (TextView) findViewById(R.id.two);
		PersianReshape.setPersian(this, two, persianState, font);
		two.setTextSize(fontSize);

		TextView three = (TextView) findViewById(R.id.three);
		PersianReshape.setPersian(this, three, persianState, font);
		three.setTextSize(fontSize);

		TextView four = (TextView) findViewById(R.id.four);
		PersianReshape.setPersian(this, four, persianState, font);
		four.setTextSize(fontSize);

		TextView five = (TextView) findViewById(R.id.five);
		PersianReshape.setPersian(this, five, persianState, font);
		five.setTextSize(fontSize);

		TextView six = (TextView) findViewById(R.id.six);
		PersianReshape.setPersian(this, six, persianState, font);
		six.setTextSize(fontSize);

		TextView seven = (TextView) findViewById(R.id.seven);
		PersianReshape.setPersian(this, seven, persianState, font);
		seven.setTextSize(fontSize);

		TextView eight = (TextView) findViewById(R.id.eight);
		PersianReshape.setPersian(this, eight, persianState, font);
		eight.setTextSize(fontSize);

		TextView nine = (TextView) findViewById(R.id.nine);
		PersianReshape.setPersian(this, nine, persianState, font);
		nine.setTextSize(fontSize);

		TextView ten = (TextView) findViewById(R.id.ten);
		PersianReshape.setPersian(this, ten, persianState, font);
		ten.setTextSize(fontSize);

		TextView eleven = (TextView) findViewById(R.id.eleven);
		PersianReshape.setPersian(this, eleven, persianState, font);
		eleven.setTextSize(fontSize);

		TextView twelve = (TextView) findViewById(R.id.twelve);
		PersianReshape.setPersian(this, twelve, persianState, font);
		twelve.setTextSize(fontSize);

		TextView thirteen = (TextView) findViewById(R.id.thirteen);
		PersianReshape.setPersian(this, thirteen, persianState, font);
		thirteen.setTextSize(fontSize);

		TextView fourteen = (TextView) findViewById(R.id.fourteen);
		PersianReshape.setPersian(this, fourteen, persianState, font);
		fourteen.setTextSize(fontSize);

		super.onRestart();
	}

	// On Back
	@Override
	public void onBackPressed() {
		// Back closes an open menu first; only a press with the menu closed leaves the screen.
		if (cMenu.isShowing())
			cMenu.hide();
		else
			super.onBackPressed();
	}

	// Menu Button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the menu key keeps the system options menu from opening; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Menu
	private void doMenu() {
		if (cMenu.isShowing()) {
			cMenu.hide();
		} else {
			// The menu is shown anchored on the content_parent view.
			cMenu.show(findViewById(R.id.content_parent));
		}
	}

	/**
	 * All four items are icon-only, with ids 1 to 4 that select the cases in
	 * MenuItemSelectedEvent.
	 */
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption(null);
		cmi.setImageResourceId(R.drawable.popupclose);
		cmi.setId(1);
		menuItems.add(cmi);

		CustomMenuItem cmi1 = new CustomMenuItem();
		cmi1.setCaption(null);
		cmi1.setImageResourceId(R.drawable.setting);
		cmi1.setId(2);
		menuItems.add(cmi1);

		CustomMenuItem cmi2 = new CustomMenuItem();
		cmi2.setCaption(null);
		cmi2.setImageResourceId(R.drawable.popupsearch);
		cmi2.setId(3);
		menuItems.add(cmi2);

		CustomMenuItem cmi3 = new CustomMenuItem();
		cmi3.setCaption(null);
		cmi3.setImageResourceId(R.drawable.popuphome);
		cmi3.setId(4);
		menuItems.add(cmi3);

		// Items are set only while the menu is hidden; a failure shows the exception message in an
		// alert instead of crashing onCreate.
		if (cMenu.isShowing() == false)
			try {
				cMenu.setMenuItems(menuItems);
			} catch (Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
	}

}
