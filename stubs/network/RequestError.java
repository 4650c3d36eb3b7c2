// Stand-in for the network library's request error (outside code not available here); only what TaskRunnable uses.
package network;

public class RequestError extends Exception {
}
