// Stand-in for the snackbar manager's callback (Material's internal one is not usable from the
// app): how the bar queue tells a bar to appear or go away.
package messagebar;

public interface BarCallback {
    void show();

    void dismiss(int event);
}
