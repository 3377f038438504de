/*
 * Shows a mostly static about screen of four text views rendered through PersianReshape with the
 * stored font, two of which open a web page when tapped. A two-icon CustomMenu is toggled by the
 * hardware menu key and closed by back or on resume. It returns to MainMenu, either plainly or
 * with an exit request.
 */
package info.jalletor.android.makarem.manasek;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class About extends Activity implements CustomMenu.OnMenuItemSelectedListener {
	String font = "AdobeArabic.ttf";
	int fontSize = 25;

	CustomMenu cMenu;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);

		// The menu must exist before loadMenuItems runs, because that method checks whether it is
		// showing and then fills it.
		cMenu = new CustomMenu(this, this, this.getLayoutInflater());
		cMenu.setHideOnSelect(true);

		cMenu.setItemsPerLineInPortraitOrientation(2);
		cMenu.setItemsPerLineInLandscapeOrientation(2);

		loadMenuItems();

		// Replaces the field's default font before any view is styled; persianState is fetched
		// once and shared by all four views.
		font = Setting.getFont(this);
		int persianState = PersianReshape.persianCheck(this);
		TextView tv1 = (TextView) findViewById(R.id.about_content1);
		PersianReshape.setPersian(this, tv1, persianState, font);

		TextView tv2 = (TextView) findViewById(R.id.about_content2);
		PersianReshape.setPersian(this, tv2, persianState, font);
		tv2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// ACTION_VIEW with a web URI lets the system pick a browser; startActivity throws
				// ActivityNotFoundException if nothing can handle it.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.publisher.example"));
				startActivity(i);
			}
		});

		TextView tv3 = (TextView) findViewById(R.id.about_content3);
		PersianReshape.setPersian(this, tv3, persianState, font);

		TextView tv4 = (TextView) findViewById(R.id.about_content4);
		PersianReshape.setPersian(this, tv4, persianState, font);
		tv4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.developer.example"));
				startActivity(i);
			}
		});
	}

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		// Ids match those set in loadMenuItems, and any other id does nothing. CLEAR_TOP finishes
		// the activities above an existing MainMenu; the Exit extra set to true is the only
		// difference between the two cases.
		switch (selection.getId()) {
		case 1:
			Intent intent = new Intent(this, MainMenu.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Exit", true);
			startActivity(intent);
			break;
		case 2:
			intent = new Intent(this, MainMenu.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}

	}

	// OnResume
	@Override
	protected void onResume() {
		// Closes a menu left open when the screen was paused.
		if (cMenu.isShowing())
			cMenu.hide();
		super.onResume();
	}

	// On Back
	@Override
	public void onBackPressed() {
		// Back first closes an open menu; only when the menu is closed does the activity finish as
		// usual.
		if (cMenu.isShowing())
			cMenu.hide();
		else
			super.onBackPressed();
	}

	// Menu Button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the menu key so the system options menu does not open; other
		// keys fall through.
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
			cMenu.show(findViewById(R.id.about_parent));
		}
	}

	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption(null);
		cmi.setImageResourceId(R.drawable.popupclose);
		cmi.setId(1);
		menuItems.add(cmi);

		CustomMenuItem cmi1 = new CustomMenuItem();
		cmi1.setCaption(null);
		cmi1.setImageResourceId(R.drawable.popuphome);
		cmi1.setId(2);
		menuItems.add(cmi1);

		// Items are set only while the menu is hidden; an exception from setMenuItems shows its
		// message in an alert instead of crashing onCreate.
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

	@Override
	protected void onRestart() {
		// Rereads font settings that may have changed while this screen was stopped, and redraws
		// the texts in that font.
		font = Setting.getFont(this);
		fontSize = Setting.getFontSize(this);
		int persianState = PersianReshape.persianCheck(this);
		// Same four views as in onCreate, with persianState queried again in case it changed.
		for (int id : new int[] { R.id.about_content1, R.id.about_content2, R.id.about_content3, R.id.about_content4 })
			PersianReshape.setPersian(this, (TextView) findViewById(id), persianState, font);
		super.onRestart();
	}

}
