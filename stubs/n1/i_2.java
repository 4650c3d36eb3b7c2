// Stand-in for a play-services connection class (outside code not available here); DeferredActionRunnable only names the type.
package n1;

public class i_2 {
}
