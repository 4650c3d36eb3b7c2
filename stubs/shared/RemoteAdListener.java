// Stand-in for the ads SDK's remote ad listener (outside code not available here); only the members TaskRunnable uses.
package shared;

import android.os.RemoteException;

public interface RemoteAdListener {

	void onLoadFailed(int errorCode) throws RemoteException;
}
