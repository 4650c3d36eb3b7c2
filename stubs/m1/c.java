// Stand-in for the play-services API client (outside code not available here); only the members DeferredActionRunnable uses.
package m1;

public interface c {

	void d(String reason);
}
