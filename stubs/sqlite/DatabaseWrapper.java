// Stand-in for the database library's SQLite wrapper (outside code not available here); only the members TaskRunnable uses.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {

	public SQLiteDatabase database;

	public void beginTransaction() {
		database.beginTransaction();
	}

	public void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	public void endTransaction() {
		database.endTransaction();
	}
}
