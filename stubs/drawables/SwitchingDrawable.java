// Stand-in for the switching (fading) drawable container (outside code not available here); only the members TaskRunnable uses.
package drawables;

import android.graphics.drawable.DrawableContainer;

public abstract class SwitchingDrawable extends DrawableContainer {

	public abstract void animateStep(boolean schedule);
}
