/*
 * Settings screen for the font, font size and lock-screen choice, stored in the "Manasek
 * Preference" shared preferences, with static getters that other activities read. The spinner
 * shows display names from font_list_farsi, and the chosen index picks the file name from
 * font_list. The seek bar previews the size as progress plus 15. onPause and onStop write the
 * values, and onResume and onRestart load them back into the controls.
 */
package info.jalletor.android.makarem.manasek;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Setting extends Activity {
	SeekBar sb;
	Spinner s;
	TextView tv;
	ToggleButton tb;
	String font="AdobeArabic.ttf";
	SharedPreferences shp;
	SharedPreferences.Editor editor;
	int persianState;
	String fontName[]=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		font=getSharedPreferences("Manasek Preference",MODE_PRIVATE).getString("font", "AdobeArabic.ttf");
		shp=getSharedPreferences("Manasek Preference",MODE_PRIVATE);
		editor=shp.edit();
		persianState=PersianReshape.persianCheck(this);
		LinearLayout ll=(LinearLayout)findViewById(R.id.preview_text);
		Display display=getWindowManager().getDefaultDisplay();
		int width=display.getWidth();
		int height=display.getHeight();
		// The preview box is one sixth of the screen height; on an 800-pixel-tall display that is
		// 133 pixels.
		ll.setLayoutParams(new LinearLayout.LayoutParams(width,height/6,0.7f));
		ImageButton ib=(ImageButton)findViewById(R.id.setting_reshape);
		ib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(Setting.this,PersianCheck.class);
				startActivity(i);				
			}
		});
		
		sb=(SeekBar)findViewById(R.id.seek);
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The offset of 15 matches getFontSize, so progress 10 previews at 25, the default
				// size that SearchList uses.
				tv.setTextSize(seekBar.getProgress()+15);
				
			}
		});
		tv=(TextView)findViewById(R.id.prev_txt);
		// font_list and font_list_farsi must be parallel arrays of equal length, because the
		// spinner index selects from both.
		fontName=getResources().getStringArray(R.array.font_list);
		ArrayList<String> fontNameFarsi=new ArrayList<String>();
		Collections.addAll(fontNameFarsi, getResources().getStringArray(R.array.font_list_farsi));
		
		s=(Spinner)findViewById(R.id.font_name);
		s.setAdapter(new CustomSpinnerAdapter(fontNameFarsi, this));
		
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> spinner, View v, int index,
					long id) {
				// The font file name is the font_list entry plus ".ttf".
				font=fontName[index]+".ttf";
				PersianReshape.setPersian(Setting.this, tv,persianState,font);
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> spinner) {
				
			}
		});
		TextView lockScreen=(TextView)findViewById(R.id.lock_screen_text);
		PersianReshape.setPersian(this,lockScreen,persianState, font);
		tb=(ToggleButton)findViewById(R.id.lock_screen_set);
	}

	public static String getFont(Context c){
		return c.getSharedPreferences("Manasek Preference",MODE_PRIVATE).getString("font", "AdobeArabic.ttf");
	}

	public static int getFontSize(Context c){
		// Stores the raw seek-bar progress and adds 15 here; with nothing saved the result is 10 +
		// 15 = 25.
		return c.getSharedPreferences("Manasek Preference",MODE_PRIVATE).getInt("font size", 10)+15;
	}
	
	public static boolean getLockScreen(Context c){
		// The default true makes callers clear the keep-screen-on flag.
		return c.getSharedPreferences("Manasek Preference",MODE_PRIVATE).getBoolean("lock screen", true);
	}
	@Override
	protected void onStop() {
		// getSelectedItemId equals the position, because CustomSpinnerAdapter.getItemId returns
		// the position.
		editor.putString("font", fontName[(int) (s.getSelectedItemId())]+".ttf");
		// The saved index is what onResume and onRestart pass to setSelection.
		editor.putInt("font number", s.getSelectedItemPosition());
		editor.putInt("font size", sb.getProgress());
		editor.putBoolean("lock screen", tb.isChecked());
		editor.commit();
		super.onStop();
	}
	@Override
	protected void onPause() {
		// The same values are also written on pause, so they are saved even when the activity is
		// paused but not stopped.
		editor.putString("font", fontName[(int) (s.getSelectedItemId())]+".ttf");
		editor.putInt("font number", s.getSelectedItemPosition());
		editor.putInt("font size", sb.getProgress());
		editor.putBoolean("lock screen", tb.isChecked());
		editor.commit();
		super.onPause();
	}
	@Override
	protected void onResume() {
		s.setSelection(shp.getInt("font number", 0));
		font=getSharedPreferences("Manasek Preference",MODE_PRIVATE).getString("font", "AdobeArabic.ttf");
		PersianReshape.setPersian(this, tv,persianState,font);
		sb.setProgress(shp.getInt("font size", 10));
		tb.setChecked(shp.getBoolean("lock screen", true));
		super.onResume();
	}
	@Override
	protected void onRestart() {
		s.setSelection(shp.getInt("font number", 0));
		font=getSharedPreferences("Manasek Preference",MODE_PRIVATE).getString("font", "AdobeArabic.ttf");
		PersianReshape.setPersian(this, tv,persianState,font);
		sb.setProgress(shp.getInt("font size", 10));
		tb.setChecked(shp.getBoolean("lock screen", true));
		super.onRestart();
	}
	
	/**
	 * Draws each spinner entry in the font it names.
	 */
	public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter{
		
		private final List<String> content;
		private final Activity activity;
		public CustomSpinnerAdapter(List<String> content, Activity activity) {
			this.content = content;
			this.activity = activity;
		}
		@Override
		public int getCount() {
			return content.size();
		}
		@Override
		public String getItem(int position) {
			return content.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on each call, and the convertView argument is not used.
			View spinnerLayout=activity.getLayoutInflater().inflate(R.layout.spinner_lay, null);
			TextView item=(TextView)spinnerLayout.findViewById(R.id.spinner_txt);
			String currentEntry=content.get(position);
			item.setText(currentEntry);
			// The font comes from fontName at the same index, so each name is shown in its own
			// font.
			PersianReshape.setPersian(getApplicationContext(),item,persianState,fontName[position]+".ttf");
			return spinnerLayout;
		}
	}
}
