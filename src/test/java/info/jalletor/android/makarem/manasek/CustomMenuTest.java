/*
 * Robolectric tests of CustomMenu as the screens use it: the Menu key shows the popup, a tap
 * reaches the screen, and Back or a second Menu key hides it. pressMenu sends a key-down to the
 * activity, and popup fetches the last PopupWindow the application created. tapItem clicks an item
 * by its place; BrowseTest uses these helpers as well.
 */
package info.jalletor.android.makarem.manasek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomMenuTest {

	static void pressMenu(Activity screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The item at the given place, counting along the lines of the popup's table. */
	static void tapItem(int index) {
		ViewGroup table = (ViewGroup) popup().getContentView().findViewById(R.id.custom_menu_table);
		for (int r = 0; r < table.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) table.getChildAt(r);
			// Walks the rows and subtracts each row's size: with rows of three, index 4 skips row
			// 0 and clicks child 1 of row 1. An index past the last item clicks nothing.
			if (index < row.getChildCount()) {
				row.getChildAt(index).performClick();
				return;
			}
			index -= row.getChildCount();
		}
	}

	@Test
	public void menuKeyOnContentShowsFourItemsAndSettingsOpensSetting() {
		Content content = Robolectric.buildActivity(Content.class).setup().get();
		pressMenu(content);
		assertTrue(popup().isShowing());
		ViewGroup table = (ViewGroup) popup().getContentView().findViewById(R.id.custom_menu_table);
		// All four of Content's items fit on one line.
		assertEquals(1, table.getChildCount());
		assertEquals(4, ((ViewGroup) table.getChildAt(0)).getChildCount());
		try {
			content.cMenu.setMenuItems(new ArrayList<CustomMenuItem>());
			fail("items were changed while the menu showed");
		} catch (Exception expected) {
		}
		tapItem(1);
		BrowseTest.started(content, Setting.class);
		// Selecting an item hides both the popup window and the menu's own flag.
		assertFalse(popup().isShowing());
		assertFalse(content.cMenu.isShowing());
	}

	@Test
	public void closeItemOnLeafExitsThroughMainMenu() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Leaf.class).putExtra("comment", "c").putExtra("number", "1");
		Leaf leaf = Robolectric.buildActivity(Leaf.class, i).setup().get();
		pressMenu(leaf);
		tapItem(0);
		Intent exit = BrowseTest.started(leaf, MainMenu.class);
		// CLEAR_TOP removes the screens above MainMenu, and the Exit extra makes MainMenu finish
		// at once.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(exit.getBooleanExtra("Exit", false));
		assertTrue(Robolectric.buildActivity(MainMenu.class, exit).setup().get().isFinishing());
	}

	@Test
	public void backWhileTheMenuShowsOnlyHidesIt() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		pressMenu(about);
		assertTrue(popup().isShowing());
		about.onBackPressed();
		assertFalse(popup().isShowing());
		assertFalse(about.isFinishing());
		pressMenu(about);
		// The first press shows the menu again and the second hides it, so the Menu key toggles.
		pressMenu(about);
		assertFalse(popup().isShowing());
	}
}
