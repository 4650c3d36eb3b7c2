// Stand-in for the ads SDK's native loader stub (outside code not available here); only the members TaskRunnable uses.
package shared;

import com.google.android.gms.internal.ads.Z9;

public class NativeAdLoaderStub {

	public Z9 callback;
}
