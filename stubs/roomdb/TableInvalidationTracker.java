// Stand-in for the database library's invalidation tracker (outside code not available here); only the members TaskRunnable uses.
package roomdb;

import collections.IterableMap;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.StatementWrapper;

public abstract class TableInvalidationTracker {

	public RoomStore database;

	public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);

	public final IterableMap observers = new IterableMap();

	public StatementWrapper cleanupStatement;

	public abstract boolean ensureInitialized();
}
