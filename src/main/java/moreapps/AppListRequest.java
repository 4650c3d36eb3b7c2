/*
 * A JsonArrayRequest made with the three-argument constructor, so Volley fetches the list with GET
 * and parses the body as a JSON array.
 */
package moreapps;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

/**
 * Fetches the app list: a JSON array of objects with "name", "image" (the icon's address) and
 * "link".
 */
public final class AppListRequest extends JsonArrayRequest {

    public AppListRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
