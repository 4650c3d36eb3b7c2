// Stand-in for the content fetcher's pending work item (outside code not available here); only the members TaskRunnable uses.
package fetch;

public interface PendingWork {

	void perform();
}
