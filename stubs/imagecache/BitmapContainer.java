// Stand-in for the image loader's per-request container (outside code not available here); only the members TaskRunnable uses.
package imagecache;

import android.graphics.Bitmap;

import listeners.BitmapListener;

public class BitmapContainer {

	public BitmapListener listener;

	public Bitmap bitmap;
}
