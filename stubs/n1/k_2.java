// Stand-in for the play-services client connection manager (outside code not available here); only the members DeferredActionRunnable uses.
package n1;

public abstract class k_2 {

	public m1.c i;

	public abstract void e();
}
