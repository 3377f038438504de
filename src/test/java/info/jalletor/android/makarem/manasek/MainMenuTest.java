package info.jalletor.android.makarem.manasek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void startShowsTheFourButtons() {
		MainMenu main = Robolectric.buildActivity(MainMenu.class).setup().get();
		assertNotNull(main.findViewById(R.id.search_btn));
		assertNotNull(main.findViewById(R.id.content_btn));
		assertNotNull(main.findViewById(R.id.close_btn));
		assertNotNull(main.findViewById(R.id.about_btn));
		assertTrue(main.getDatabasePath(Constants.DB_NAME).exists());
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(PersianCheck.class.getName(), next.getComponent().getClassName());
	}
}
