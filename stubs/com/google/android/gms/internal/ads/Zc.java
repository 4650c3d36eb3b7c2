// Stand-in for the ads SDK's remote failure callback (outside code not available here); only the members TaskRunnable uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Zc {

	void C(int errorCode) throws RemoteException;
}
