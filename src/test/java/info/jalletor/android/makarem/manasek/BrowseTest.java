/*
 * Robolectric tests of moving through the book: opening a section from Content, going down a level
 * and back, reading a Leaf entry, searching, and the SMS menu item. titles reads a list by
 * rendering every adapter row, and started checks and returns the next intent an activity
 * launched. CustomMenuTest, MainMenuTest and PersianTest reuse these helpers.
 */
package info.jalletor.android.makarem.manasek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Before
	public void firstStart() {
		// MainMenu's first start copies the database, which the SearchList queries in these tests
		// read.
		Robolectric.buildActivity(MainMenu.class).setup();
	}

	static List<String> titles(SearchList list) {
		ListAdapter adapter = list.getListAdapter();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			shown.add(((TextView) adapter.getView(i, null, list.getListView())).getText().toString());
		return shown;
	}

	static SearchList open(Intent i) {
		return Robolectric.buildActivity(SearchList.class, i).setup().get();
	}

	static Intent started(Activity a, Class<?> expected) {
		// Takes the oldest unread started intent off the shadow's queue, so repeated calls walk
		// through the launches in order; with none left the result is null and the next line
		// throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void contentRowOpensItsSection() {
		Content content = Robolectric.buildActivity(Content.class).setup().get();
		content.findViewById(R.id.four).performClick();
		// Row four of Content opens the section with id 32308, the same id the browse tests start
		// from.
		assertEquals("32308", started(content, SearchList.class).getStringExtra("id"));
	}

	@Test
	public void browseDownAndBackUpAndReadAnEntry() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchList.class).putExtra("id", "32308");
		SearchList list = open(i);
		List<String> section = titles(list);
		assertEquals(List.of("مسجد شجره", "میقات‌های دیگر"), section);

		// Clicking row 1, which has children, replaces the list in the same activity.
		shadowOf(list.getListView()).performItemClick(1);
		assertEquals(List.of("جحفه", "قرن المنازل"), titles(list));

		shadowOf(list.getListView()).performItemClick(0);
		Intent read = started(list, Leaf.class);
		assertEquals("جحفه میقات کسانی است که از راه شام می‌آیند.", read.getStringExtra("comment"));
		Leaf leaf = Robolectric.buildActivity(Leaf.class, read).setup().get();
		assertEquals(read.getStringExtra("comment"), ((TextView) leaf.findViewById(R.id.conten)).getText().toString());
		assertEquals("۶", ((TextView) leaf.findViewById(R.id.number)).getText().toString());
		leaf.onBackPressed();
		// Back on Leaf finishes it with RESULT_OK; delivering that result by hand makes SearchList
		// record the opened row, 0.
		assertEquals(Activity.RESULT_OK, shadowOf(leaf).getResultCode());
		assertTrue(leaf.isFinishing());
		shadowOf(list).receiveResult(read, Activity.RESULT_OK, null);
		assertEquals(0, list.listPosition);

		// Back in a nested list returns to the parent list and restores the row that led down, 1;
		// back at the top level finishes the activity.
		list.onBackPressed();
		assertEquals(section, titles(list));
		assertEquals(1, list.listPosition);
		list.onBackPressed();
		assertTrue(list.isFinishing());
	}

	@Test
	public void aListThatIsReplacedClosesItsCursor() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchList.class).putExtra("id", "32308");
		ActivityController<SearchList> controller = Robolectric.buildActivity(SearchList.class, i).setup();
		SearchList list = controller.get();
		Cursor section = list.cursor;
		shadowOf(list.getListView()).performItemClick(1);
		// Every replacement closes the cursor it drops: going down, going back, and the stop and
		// restart cycle, which shows the same section again.
		assertTrue(section.isClosed());
		Cursor below = list.cursor;
		list.onBackPressed();
		assertTrue(below.isClosed());
		Cursor back = list.cursor;
		controller.pause().stop().restart().start().resume();
		assertTrue(back.isClosed());
		assertEquals(List.of("مسجد شجره", "میقات‌های دیگر"), titles(list));
	}

	@Test
	public void searchListsOnlyLeavesWithAWordStartingWithTheQuery() {
		Intent i = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "احر");
		assertEquals(List.of("مسجد شجره", "نیت احرام", "شکار"), titles(open(i)));

		SearchList none = open(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "زکات"));
		// When nothing matches, the adapter is empty and the list's empty view becomes visible.
		assertEquals(0, none.getListAdapter().getCount());
		assertEquals(View.VISIBLE, none.findViewById(android.R.id.empty).getVisibility());
	}

	@Test
	public void searchListIsTheSearchableActivityOfEveryScreen() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ApplicationInfo app = pm.getApplicationInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA);
		// The application's default_searchable entry sends searches from every screen to
		// SearchList, whose own meta-data names its searchable configuration.
		assertEquals(".SearchList", app.metaData.getString("android.app.default_searchable"));
		ActivityInfo searchable = pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), SearchList.class), PackageManager.GET_META_DATA);
		assertEquals(R.xml.searchable, searchable.metaData.getInt("android.app.searchable"));
		Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(SearchList.class.getName(), pm.queryIntentActivities(search, 0).get(0).activityInfo.name);
	}

	@Test
	public void smsItemSharesTheShownText() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Leaf.class).putExtra("comment", "متن").putExtra("number", "۱");
		Leaf leaf = Robolectric.buildActivity(Leaf.class, i).setup().get();
		CustomMenuTest.pressMenu(leaf);
		// Index 2 is the SMS item of the Leaf menu; it opens the messaging view with the shown
		// text as sms_body.
		CustomMenuTest.tapItem(2);
		Intent sms = shadowOf(leaf).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("متن", sms.getCharSequenceExtra("sms_body").toString());
	}
}
