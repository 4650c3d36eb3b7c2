// Stand-in for the database library's compiled statement (outside code not available here); only the members TaskRunnable uses.
package sqlite;

import android.database.sqlite.SQLiteStatement;

public class StatementWrapper {

	public SQLiteStatement statement;

	public int executeUpdate() {
		return statement.executeUpdateDelete();
	}
}
