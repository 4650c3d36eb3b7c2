// Stand-in for the ads SDK's content fetcher (outside code not available here); only the members TaskRunnable uses.
package fetch;

import com.google.android.gms.internal.ads.Z5;

public abstract class ContentFetcher {

	public boolean enabled;

	public final Object lock = new Object();

	public Z5 fetchTask;

	public abstract boolean hasContent();

	public abstract boolean isContentFresh();
}
