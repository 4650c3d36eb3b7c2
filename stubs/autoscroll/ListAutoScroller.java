// Stand-in for the list auto-scroll helper (outside code not available here); only the members TaskRunnable uses.
package autoscroll;

import android.widget.ListView;

import widgets.HoverListView;

public class ListAutoScroller {

	public HoverListView target;

	public ListView listView;

	public RampScroller scroller;

	public boolean animating;

	public boolean needsReset;

	public boolean needsCancel;

	/** True when the scroller has a vertical velocity and the list can still scroll that way. */
	public boolean shouldAnimate() {
		int direction = (int) Math.signum(scroller.velocityY);
		return direction != 0 && listView.canScrollList(direction);
	}
}
