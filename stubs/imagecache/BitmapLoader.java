// Stand-in for the image loader (outside code not available here); only the members TaskRunnable uses.
package imagecache;

import java.util.HashMap;

public class BitmapLoader {

	public final HashMap<String, BatchedRequest> batchedResponses = new HashMap<>();

	public Runnable batchRunnable;
}
