/*
 * Robolectric tests of the Setting screen and of the About links. Setting stores its controls'
 * values in the Manasek Preference file when the screen pauses. Its static getters and the other
 * screens then read those values back. The second test checks that the reshape button reopens
 * PersianCheck, and the About test clicks two text views and reads the browser intents they start.
 */
package info.jalletor.android.makarem.manasek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Before
	public void firstStart() {
		Robolectric.buildActivity(MainMenu.class).setup();
	}

	@Test
	public void choicesAreStoredOnPauseAndAppliedWhereTheScreenResumes() {
		ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
		Setting setting = controller.get();
		((Spinner) setting.findViewById(R.id.font_name)).setSelection(1);
		((SeekBar) setting.findViewById(R.id.seek)).setProgress(5);
		// Progress 5 previews at size 20, so the stored progress is 5 while getFontSize reports
		// 20.
		assertEquals(20f, ((TextView) setting.findViewById(R.id.prev_txt)).getTextSize(), 0.01f);
		((ToggleButton) setting.findViewById(R.id.lock_screen_set)).setChecked(false);
		// Pausing stores the choices, and the assertions below read them afterwards.
		controller.pause();

		assertEquals("DejaVuSans-Bold.ttf", Setting.getFont(setting));
		assertEquals(20, Setting.getFontSize(setting));
		assertFalse(Setting.getLockScreen(setting));
		assertEquals(5, setting.getSharedPreferences("Manasek Preference", 0).getInt("font size", -1));

		// A fresh Content applies the stored size and font to its rows when it starts.
		Content content = Robolectric.buildActivity(Content.class).setup().get();
		TextView row = (TextView) content.findViewById(R.id.fourteen);
		assertEquals(20f, row.getTextSize(), 0.01f);
		assertEquals("font/DejaVuSans-Bold.ttf", PersianTest.fontOf(row));
		int flags = content.getWindow().getAttributes().flags;
		// With lock screen turned off, the screen is kept on.
		assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void reshapeButtonAsksAgain() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.setting_reshape).performClick();
		BrowseTest.started(setting, PersianCheck.class);
	}

	@Test
	public void aboutLinksOpenTheBrowser() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		about.findViewById(R.id.about_content2).performClick();
		// Each link click starts one ACTION_VIEW intent, read in order from the shadow's queue.
		Intent first = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, first.getAction());
		assertEquals(Uri.parse("http://www.publisher.example"), first.getData());
		about.findViewById(R.id.about_content4).performClick();
		assertEquals(Uri.parse("http://www.developer.example"), shadowOf(about).getNextStartedActivity().getData());
	}
}
