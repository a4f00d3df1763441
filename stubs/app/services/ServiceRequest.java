package app.services;

/** Stand-in for the Play services broker's service request: which service, for which package. */
public final class ServiceRequest {
    public final int serviceId;
    public final String callingPackage;

    public ServiceRequest(int serviceId, String callingPackage) {
        this.serviceId = serviceId;
        this.callingPackage = callingPackage;
    }
}
