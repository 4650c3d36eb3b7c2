// Stand-in for the image loader's result listener (outside code not available here); only the members TaskRunnable uses.
package listeners;

import imagecache.BitmapContainer;

import com.android.volley.VolleyError;

public interface BitmapListener {

	void onResponse(BitmapContainer container, boolean isImmediate);

	void onErrorResponse(VolleyError error);
}
