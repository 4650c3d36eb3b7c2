// Stand-in for the play-services connection result (outside code not available here); only the members DeferredActionRunnable uses.
package l1;

public class b_2 {

	private final int statusCode;

	public b_2(int statusCode) {
		this.statusCode = statusCode;
	}
}
