// Stand-in for Material's Snackbar (its bar view and manager hook), kept small: a dark strip
// holding the given content, added at the bottom of the parent when shown, removed on dismiss.
package messagebar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.ContentViewCallback;

public final class MessageBar {
    /** Theme attributes the caller checks before choosing the content layout. */
    public static final int[] STYLE_ATTRS = {
        com.google.android.material.R.attr.snackbarButtonStyle,
        com.google.android.material.R.attr.snackbarTextViewStyle
    };

    /** The bar: content is its child 0. */
    public final ViewGroup view;
    public final AccessibilityManager accessibilityManager;
    /** What the bar queue uses to show and dismiss this bar. */
    public final BarCallback managerCallback;

    /**
     * @param contentCallback accepted for the caller's sake; the stand-in does not animate
     */
    public MessageBar(Context context, final ViewGroup parent, View content,
            ContentViewCallback contentCallback) {
        final FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0xFF323232);
        int pad = dp(context, 8);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        bar.setElevation(dp(context, 6));
        bar.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.view = bar;
        this.accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.managerCallback = new BarCallback() {
            @Override
            public void show() {
                if (bar.getParent() == null) {
                    parent.addView(bar, bottomParams(parent));
                }
            }

            // The event is ignored and the bar is removed at once, whereas Material's bar animates
            // out and passes the event on to its dismiss callbacks.
            @Override
            public void dismiss(int event) {
                ViewParent current = bar.getParent();
                if (current instanceof ViewGroup) {
                    ((ViewGroup) current).removeView(bar);
                }
            }
        };
        // The queue holds the callback only weakly; the bar view keeps it alive while it exists.
        bar.setTag(managerCallback);
    }

    private static ViewGroup.LayoutParams bottomParams(ViewGroup parent) {
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            return lp;
        }
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
