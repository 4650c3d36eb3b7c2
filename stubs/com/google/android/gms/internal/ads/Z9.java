// Stand-in for the ads SDK's native ad completion callback (outside code not available here); only the members TaskRunnable uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface Z9 {

	void N1(List<?> ads) throws RemoteException;
}
