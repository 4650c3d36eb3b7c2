// Stand-in for the ads SDK's request stub (outside code not available here); only the members TaskRunnable uses.
package shared;

public class AdRequestStub {

	public AdLoaderStub loader;
}
