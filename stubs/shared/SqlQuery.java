// Stand-in for the database library's simple query (outside code not available here); only the members TaskRunnable uses.
package shared;

public class SqlQuery {

	public final String sql;

	public SqlQuery(String sql) {
		this.sql = sql;
	}
}
