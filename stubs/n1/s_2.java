// Stand-in for the play-services sign-in holder (outside code not available here); only the members DeferredActionRunnable uses.
package n1;

public class s_2 {

	public FailureSink o;
}
