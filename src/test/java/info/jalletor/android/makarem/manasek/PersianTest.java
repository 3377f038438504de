/*
 * Robolectric tests of the reshape choice and of PersianReshape. choose runs the first-start path,
 * in which MainMenu launches PersianCheck, then clicks a button there and returns the intent back
 * to MainMenu. The stored choice is then read with persianCheck. The other tests check the font
 * and text that setPersian gives and the code points that reshape returns.
 */
package info.jalletor.android.makarem.manasek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class PersianTest {

	/** Starts the app, then answers the reshape question with the given button. */
	static Intent choose(int button) {
		MainMenu main = Robolectric.buildActivity(MainMenu.class).setup().get();
		BrowseTest.started(main, PersianCheck.class);
		PersianCheck check = Robolectric.buildActivity(PersianCheck.class).setup().get();
		check.findViewById(button).performClick();
		return BrowseTest.started(check, MainMenu.class);
	}

	/** The asset that the view's typeface was made from. */
	static String fontOf(TextView tv) {
		// Robolectric's shadow keeps the asset path the Typeface was made from as its family name.
		return ((ShadowTypeface) Shadow.extract(tv.getTypeface())).getFontDescription().getFamilyName();
	}

	@Test
	public void yesStoresOneAndReturnsToMainMenu() {
		Intent back = choose(R.id.yes_reshape);
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		MainMenu main = Robolectric.buildActivity(MainMenu.class).setup().get();
		assertEquals(1, PersianReshape.persianCheck(main));
		// With a choice stored, MainMenu no longer starts PersianCheck.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void noStoresTwo() {
		choose(R.id.no_reshape);
		assertEquals(2, PersianReshape.persianCheck(Robolectric.buildActivity(MainMenu.class).get()));
	}

	@Test
	public void setPersianReshapesOnlyForStateOneAndAlwaysSetsTheFont() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		String phrase = "\u06AF\u0644\u0627\u0628 \u067E\u0627\u06A9"; // گلاب پاک
		TextView shaped = new TextView(a);
		shaped.setText(phrase);
		PersianReshape.setPersian(a, shaped, 1, "AdobeArabic.ttf");
		// gaf initial, lam-alef final, beh isolated; peh initial, alef final, keheh isolated
		assertEquals("\uFB94\uFEFC\uFE8F \uFB58\uFE8E\uFB8E", shaped.getText().toString());
		// The path includes the font/ prefix that setPersian adds.
		assertEquals("font/AdobeArabic.ttf", fontOf(shaped));

		TextView plain = new TextView(a);
		plain.setText(phrase);
		PersianReshape.setPersian(a, plain, 2, "AdobeArabic.ttf");
		assertEquals(phrase, plain.getText().toString());
		assertEquals("font/AdobeArabic.ttf", fontOf(plain));
	}

	@Test
	public void reshapeJoinsByNeighboursAndLeavesShapedTextAlone() {
		// beh, yeh, beh: initial, medial, final; a reh joins only the letter before it
		assertEquals("\uFE91\uFBFF\uFE90", PersianReshape.reshape("\u0628\u06CC\u0628"));
		// The isolated form of beh is U+FE8F, so the initial form in the line above is +2 and the
		// final form +1. After reh, which joins nothing after it, beh is isolated again.
		assertEquals("\uFE91\uFEAE\uFE8F", PersianReshape.reshape("\u0628\u0631\u0628"));
		// a lone lam-alef, and a diacritic between two letters that still join
		assertEquals("\uFEFB", PersianReshape.reshape("\u0644\u0627"));
		// The fatha between the two beh letters is skipped when finding neighbours and copied
		// unchanged.
		assertEquals("\uFE91\u064E\uFE90", PersianReshape.reshape("\u0628\u064E\u0628"));
		String shaped = PersianReshape.reshape("\u0686\u0627\u06CC abc");
		// Che is initial at U+FB7A + 2; yeh after alef has nothing to join, so it stays isolated,
		// and Latin letters pass through.
		assertEquals("\uFB7C\uFE8E\uFBFC abc", shaped);
		// Presentation forms lie outside the letter ranges, so reshaping shaped text changes
		// nothing.
		assertEquals(shaped, PersianReshape.reshape(shaped));
	}
}
