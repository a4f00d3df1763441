/*
 * Stand-in for the ads SDK's client interface that the settings manager sets up: it only keeps
 * what it is handed.
 */
package client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ta;
import com.google.android.gms.internal.ads.jm;

public final class ClientApi {
    public jm initListener;
    public Ta adapterCreator;

    public void setInitListener(jm listener) throws RemoteException {
        this.initListener = listener;
    }

    public void setAdapterCreator(Ta creator) throws RemoteException {
        this.adapterCreator = creator;
    }
}
