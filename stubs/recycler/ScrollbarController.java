// Stand-in for the fast-scroll scrollbar controller (outside code not available here); only the members TaskRunnable uses.
package recycler;

import android.animation.ValueAnimator;

public class ScrollbarController {

	public final ValueAnimator visibilityAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);

	public int animationState;
}
