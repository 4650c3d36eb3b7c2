/*
 * Turns each JSON object of the downloaded array into an AppItem in the activity's list, then
 * tells the activity's adapter to redraw the grid.
 */
package callbacks;

import com.android.volley.Response;
import com.pelrivex.Extras.ActivityMoreApps;

import moreapps.AppItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the more-apps grid from the app list (see AppListRequest for its format).
 */
public final class AppListResponseHandler implements Response.Listener<JSONArray> {
    public final ActivityMoreApps activity;

    public AppListResponseHandler(ActivityMoreApps activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONArray response) {
        // A cached list may be followed by a fresh one, which replaces it.
        activity.items.clear();
        for (int i = 0; i < response.length(); i++) {
            JSONObject app = response.optJSONObject(i);
            // Entries that aren't JSON objects are skipped, and a missing field reads as
            // optString's default instead of throwing.
            if (app != null) {
                activity.items.add(new AppItem(app.optString("name"), app.optString("image"), app.optString("link")));
            }
        }
        // The adapter is told only once, after the whole list has been rebuilt.
        activity.adapter.notifyDataSetChanged();
    }
}
