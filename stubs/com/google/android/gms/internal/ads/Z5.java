// Stand-in for the ads SDK's content fetch task (outside code not available here); only the members TaskRunnable uses.
package com.google.android.gms.internal.ads;

public class Z5 {

	/** Starts the fetch; the fetch itself belongs to the ads SDK, which is not available here. */
	public void b() {
	}
}
