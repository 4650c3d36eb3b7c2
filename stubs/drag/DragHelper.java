// Stand-in for the drag helper (outside code not available here); only the members TaskRunnable uses.
package drag;

public class DragHelper {

	private int dragState;

	public void setDragState(int state) {
		dragState = state;
	}
}
