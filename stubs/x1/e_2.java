// Stand-in for the app set ID store (outside code not available here); only the members DeferredActionRunnable uses.
package x1;

import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {

	public Object i;

	/** The shared preferences holding the app set ID and its last-used time. */
	public static SharedPreferences J(Context context) {
		return context.getSharedPreferences("app_set_id_storage", 0);
	}
}
