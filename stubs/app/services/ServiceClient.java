package app.services;

import java.util.ArrayList;

/** Stand-in for the Play services client that owns pending requests. */
public class ServiceClient {
    public final ArrayList<PendingRequest> pendingRequests = new ArrayList<>();
}
