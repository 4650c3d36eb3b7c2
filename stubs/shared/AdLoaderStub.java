// Stand-in for the ads SDK's loader stub (outside code not available here); only the members TaskRunnable uses.
package shared;

public class AdLoaderStub {

	public RemoteAdListener listener;
}
