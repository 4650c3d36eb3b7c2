// Stand-in for a play-services holder of the connection manager (outside code not available here); only the members DeferredActionRunnable uses.
package B;

public class h_2 {

	public Object h;
}
