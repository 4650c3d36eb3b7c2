// Stand-in for a play-services class (outside code not available here); DeferredActionRunnable only names the type.
package G;

public class h_2 {
}
