// Stand-in for the database library's store (outside code not available here); only the members TaskRunnable uses.
package roomdb;

import android.database.Cursor;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import shared.SqlQuery;

import sqlite.OpenHelper;

public class RoomStore {

	public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();

	public OpenHelper openHelper;

	public boolean writeAheadLogging;

	public Cursor query(SqlQuery query) {
		return openHelper.getWritableDatabase().database.rawQuery(query.sql, null);
	}
}
