// Stand-in for the ads SDK's logger (outside code not available here); only the members TaskRunnable uses.
package adlog;

import android.util.Log;

public final class AdLog {

	private AdLog() {
	}

	public static void info(String message) {
		Log.i("Ads", message);
	}

	public static void warn(String message, Throwable throwable) {
		Log.w("Ads", message, throwable);
	}

	public static void error(String message, Throwable throwable) {
		Log.e("Ads", message, throwable);
	}
}
