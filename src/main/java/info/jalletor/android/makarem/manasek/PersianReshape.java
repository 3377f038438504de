/*
 * Reads the reshape choice from the database and rewrites Persian text into joined presentation
 * forms. setPersian applies a font and, for choice 1, passes the view's text through reshape.
 * reshape walks the text once: it sizes each letter with formCount and looks past diacritics to
 * its neighbours. It then maps the letter to isolatedForm plus a form offset, and turns a lam
 * followed by an alef into one ligature.
 */
package info.jalletor.android.makarem.manasek;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The reshape choice stored in the state table, and the reshaping itself: for devices that can't
 * join Persian letters, each letter is replaced by its joined presentation form.
 */
public class PersianReshape {

	/**
	 * How many presentation forms each letter from U+0621 to U+064A has; they stand in this order
	 * from U+FE80 on, isolated, final, initial, medial. 1: joins neither side, 2: joins only the
	 * letter before it, 4: joins both sides, 0: not a letter with forms.
	 */
	private static final String ARABIC_FORMS = "12222424244444222244444444" + "000000" + "4444444224";
	/** Persian letters, with their isolated forms and form counts in Presentation Forms-A. */
	private static final String PERSIAN = "\u067E\u0686\u0698\u06A9\u06AF\u06CC";
	private static final String PERSIAN_ISOLATED = "\uFB56\uFB7A\uFB8A\uFB8E\uFB92\uFBFC";
	private static final String PERSIAN_FORMS = "442444";
	/** The alefs that join a lam before them into one ligature, from U+FEF5 on. */
	private static final String ALEFS = "\u0622\u0623\u0625\u0627";
	private static final char LAM = '\u0644';
	private static final char TATWEEL = '\u0640';

	/**
	 * The che of the state row with _id 1: 0 while no choice is stored, 1 for reshaping, 2 for not.
	 */
	public static int persianCheck(Context context) {
		DB3 db = new DB3(context);
		try {
			db.openDataBase();
			Cursor cursor = db.getReadableDatabase().query("state", new String[] { "che" }, "_id=1", null, null, null, null);
			try {
				// No row means no choice is stored yet, which gives the same 0 as a database error
				// below.
				return cursor.moveToFirst() ? cursor.getInt(0) : 0;
			} finally {
				cursor.close();
			}
		} catch (SQLException e) {
			return 0;
		} finally {
			db.close();
		}
	}

	/**
	 * Sets the font from assets/font/ and, when state is 1, reshapes the text of the view.
	 */
	public static void setPersian(Context context, TextView tv, int state, String font) {
		tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + font));
		// Text that is already shaped passes through reshape unchanged, so calling this twice on
		// one view is harmless.
		if (state == 1)
			tv.setText(reshape(tv.getText().toString()));
	}

	/**
	 * Replaces each Arabic-script letter by its isolated, initial, medial or final form, by whether
	 * its neighbours join it. Other characters, presentation forms among them, stay as they are.
	 */
	public static String reshape(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int forms = formCount(c);
			if (forms == 0) {
				out.append(c);
				continue;
			}
			// A one-form letter never joins the letter before it. The previous letter must join
			// after, which only four-form letters and tatweel do; at the start of the text
			// letterBefore gives a space, which joins nothing.
			boolean joinsBefore = forms > 1 && joinsAfter(letterBefore(text, i));
			// Only an alef directly after the lam counts, with no diacritic skipped. Its index in
			// ALEFS picks the ligature: U+0627 at index 3 gives 0xFEF5 + 6 = U+FEFB alone, or
			// U+FEFC when the lam is joined before.
			int alef = i + 1 < text.length() && c == LAM ? ALEFS.indexOf(text.charAt(i + 1)) : -1;
			if (alef >= 0) {
				out.append((char) (0xFEF5 + 2 * alef + (joinsBefore ? 1 : 0)));
				// Skips the alef, which the ligature already holds.
				i++;
				continue;
			}
			char next = letterAfter(text, i);
			boolean joinsNext = forms == 4 && (formCount(next) > 1 || next == TATWEEL);
			// The offsets follow the order isolated, final, initial, medial. A four-form letter
			// between two joining neighbours gets 3, and a two-form letter never goes past 1.
			int form = joinsBefore ? (joinsNext ? 3 : 1) : (joinsNext ? 2 : 0);
			out.append((char) (isolatedForm(c) + form));
		}
		return out.toString();
	}

	private static boolean joinsAfter(char c) {
		return formCount(c) == 4 || c == TATWEEL;
	}

	private static int formCount(char c) {
		if (c >= '\u0621' && c <= '\u064A')
			return ARABIC_FORMS.charAt(c - '\u0621') - '0';
		int p = PERSIAN.indexOf(c);
		return p < 0 ? 0 : PERSIAN_FORMS.charAt(p) - '0';
	}

	private static char isolatedForm(char c) {
		int p = PERSIAN.indexOf(c);
		if (p >= 0)
			return PERSIAN_ISOLATED.charAt(p);
		int form = 0xFE80;
		// Adds up the form counts of every earlier letter starting at U+FE80, so zero-count
		// letters take no slots; for U+0621 itself the loop is empty and the result is U+FE80.
		for (char k = '\u0621'; k < c; k++)
			form += ARABIC_FORMS.charAt(k - '\u0621') - '0';
		return (char) form;
	}

	/** Diacritics are passed over when looking for the neighbours of a letter. */
	private static boolean isMark(char c) {
		return (c >= '\u064B' && c <= '\u065F') || c == '\u0670';
	}

	private static char letterBefore(String text, int i) {
		while (--i >= 0 && isMark(text.charAt(i)));
		// A space at either end of the text has no forms, so the edges never join.
		return i < 0 ? ' ' : text.charAt(i);
	}

	private static char letterAfter(String text, int i) {
		while (++i < text.length() && isMark(text.charAt(i)));
		return i < text.length() ? text.charAt(i) : ' ';
	}
}
