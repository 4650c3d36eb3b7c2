// Stand-in for the database library's open helper (outside code not available here); only the members TaskRunnable uses.
package sqlite;

public interface OpenHelper {

	DatabaseWrapper getWritableDatabase();
}
