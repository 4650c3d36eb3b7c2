// Stand-in for the database library's observer entry (outside code not available here); only the member TaskRunnable uses.
package roomdb;

import java.util.Set;

public interface ObserverWrapper {

	void notifyByTableInvalidStatus(Set<Integer> tableIds);
}
