/*
 * Names the database file, table and two columns; extending BaseColumns adds the standard _ID and
 * _COUNT column names.
 */
package info.jalletor.android.makarem.manasek;

import android.provider.BaseColumns;

public interface Constants extends BaseColumns {
	public static final String DB_NAME = "a.sql";
	public static final String TABLE_NAME = "WebSite_CategoryDB";
	public static final String TITLE = "title";
	public static final String TIME = "time";
}
