// Stand-in for the hover-aware list view (outside code not available here); only the members TaskRunnable uses.
package widgets;

import android.content.Context;
import android.widget.ListView;

public class HoverListView extends ListView {

	public Object hoverResolver;

	public HoverListView(Context context) {
		super(context);
	}

	@Override
	public void drawableStateChanged() {
		super.drawableStateChanged();
	}
}
