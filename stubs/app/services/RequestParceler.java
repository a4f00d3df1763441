package app.services;

import android.os.Parcel;

/** Stand-in for the service request's parcel writer: its fields in order. */
public final class RequestParceler {
    private RequestParceler() {
    }

    public static void write(ServiceRequest request, Parcel parcel, int flags) {
        parcel.writeInt(request.serviceId);
        parcel.writeString(request.callingPackage);
    }
}
