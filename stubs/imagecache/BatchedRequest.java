// Stand-in for the image loader's batch holder (outside code not available here); only the members TaskRunnable uses.
package imagecache;

import android.graphics.Bitmap;

import java.util.ArrayList;

import com.android.volley.VolleyError;

public class BatchedRequest {

	public final ArrayList<BitmapContainer> containers = new ArrayList<>();

	public VolleyError error;

	public Bitmap responseBitmap;
}
