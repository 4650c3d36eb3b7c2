/*
 * Writes a failed app-list fetch to the error log under the "ActivityMoreApps" tag, with the
 * Volley error as its throwable.
 */
package errors;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed app-list request is only logged; the grid stays empty.
 */
public final class AppListErrorHandler implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("ActivityMoreApps", "Cannot load the app list", error);
    }
}
