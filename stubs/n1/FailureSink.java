// Stand-in for the play-services callback that receives a failed connection result (outside code not available here);
// only the members DeferredActionRunnable uses.
package n1;

public interface FailureSink {

	void b(l1.b_2 result);
}
