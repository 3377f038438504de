/*
 * Robolectric tests of the start screen: its four buttons and what they launch, the database copy
 * and reshape question on the first start, and that every resource id in R resolves to its own
 * name. The close test swaps in a SecurityManager, so System.exit can be observed without ending
 * the test JVM.
 */
package info.jalletor.android.makarem.manasek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void startShowsTheFourButtons() {
		MainMenu main = Robolectric.buildActivity(MainMenu.class).setup().get();
		assertNotNull(main.findViewById(R.id.search_btn));
		assertNotNull(main.findViewById(R.id.content_btn));
		assertNotNull(main.findViewById(R.id.close_btn));
		assertNotNull(main.findViewById(R.id.about_btn));
	}

	@Test
	public void everyShippedResourceHasItsIdFromRJava() throws Exception {
		Resources res = Robolectric.buildActivity(MainMenu.class).get().getResources();
		int shipped = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				String name;
				try {
					// Ids that the resources don't hold throw NotFoundException and are skipped.
					name = res.getResourceName(field.getInt(null));
				} catch (Resources.NotFoundException notShipped) {
					continue;
				}
				assertEquals(R.class.getPackage().getName() + ":" + type.getSimpleName() + "/" + field.getName(), name);
				shipped++;
			}
		}
		// The count of resources that resolved, so adding or removing a resource changes it.
		assertEquals(101, shipped);
	}

	@Test
	public void firstStartCopiesTheDatabaseAndAsksForTheReshapeChoice() {
		MainMenu main = Robolectric.buildActivity(MainMenu.class).setup().get();
		assertTrue(main.getDatabasePath(Constants.DB_NAME).exists());
		// With no reshape choice stored, the first start asks for one by launching PersianCheck.
		BrowseTest.started(main, PersianCheck.class);
	}

	@Test
	public void buttonsOpenContentAndAbout() {
		MainMenu main = Robolectric.buildActivity(MainMenu.class).setup().get();
		// Discards the PersianCheck launch of the first start, so the next started intents are the
		// ones from the buttons.
		shadowOf(main).getNextStartedActivity();
		main.findViewById(R.id.content_btn).performClick();
		BrowseTest.started(main, Content.class);
		main.findViewById(R.id.about_btn).performClick();
		BrowseTest.started(main, About.class);
	}

	@Test
	public void closeButtonEndsTheProcessWithStatusZero() {
		MainMenu main = Robolectric.buildActivity(MainMenu.class).setup().get();
		SecurityManager before = System.getSecurityManager();
		final int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				// Records the code and throws, so System.exit never ends the process;
				// checkPermission allows everything else, including restoring the old manager.
				status[0] = code;
				throw new SecurityException("exit trapped");
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			main.findViewById(R.id.close_btn).performClick();
			fail("System.exit was not called");
		} catch (SecurityException expected) {
			assertEquals(0, status[0]);
		} finally {
			System.setSecurityManager(before);
		}
	}
}
