// Stand-in for the overlay controller (outside code not available here); only the members TaskRunnable uses.
package overlay;

public interface OverlayController {

	void refresh();
}
