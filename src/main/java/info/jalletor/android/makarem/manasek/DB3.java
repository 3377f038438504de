/*
 * Keeps the shipped database as a file in the app's database directory and opens it directly.
 * createDataBase must run before openDataBase, since the open flags don't create a missing file.
 * close releases both the handle opened here and any handle the helper opened itself.
 */
package info.jalletor.android.makarem.manasek;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper for the book's database. It ships as assets/a.sql and is copied to the app's database
 * path on the first start. The context is only touched inside the methods, since SearchList builds
 * this in a field initializer.
 */
public class DB3 extends SQLiteOpenHelper {

	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DB3(Context context) {
		super(context, Constants.DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Copies the shipped database unless one is there already.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(Constants.DB_NAME);
		// An existing copy is never replaced, so values stored in it survive later starts.
		if (dbFile.exists())
			return;
		// The database directory may not exist yet, and without it the output stream could not be
		// created.
		dbFile.getParentFile().mkdirs();
		InputStream myInput = myContext.getAssets().open(Constants.DB_NAME);
		try {
			OutputStream myOutput = new FileOutputStream(dbFile);
			try {
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at the end, which stops the loop; the nested finally blocks
				// close both streams even when copying fails.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
			} finally {
				myOutput.close();
			}
		} finally {
			myInput.close();
		}
	}

	public void openDataBase() throws SQLException {
		String myPath = myContext.getDatabasePath(Constants.DB_NAME).getPath();
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables come with the copied file.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
