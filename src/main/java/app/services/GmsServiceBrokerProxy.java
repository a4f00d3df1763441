/*
 * Binder proxy that calls a remote service broker to request a service. It writes the interface
 * token, a callbacks binder and the request into a parcel, sends transaction 46, and rethrows any
 * error the remote side reports.
 */
package app.services;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IInterface {
    public final IBinder binder;

    public GmsServiceBrokerProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    public final void getService(ServiceCallbacks callbacks, ServiceRequest request) {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                obtain.writeStrongBinder(callbacks);
                // The 1 marks a non-null parcelable, following the AIDL convention, and it must
                // come just before the request's fields.
                obtain.writeInt(1);
                RequestParceler.write(request, obtain, 0);
                binder.transact(46, obtain, obtain2, 0);
                // Rethrows an exception written into the reply by the remote side.
                obtain2.readException();
            } finally {
                // Both parcels go back to the pool even when the transaction throws.
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw keyword only satisfies the compiler's flow
            // check.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Lets checked exceptions from the binder call pass through without a throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
