// Stand-in for the ads SDK's feature flag holder (outside code not available here); only the members TaskRunnable uses.
package com.google.android.gms.internal.ads;

public class d8 {

	/** Whether content fetching is on; off unless the SDK turns it on. */
	public static final d8 b = new d8(Boolean.FALSE);

	private final Object value;

	private d8(Object value) {
		this.value = value;
	}

	public Object s() {
		return value;
	}
}
