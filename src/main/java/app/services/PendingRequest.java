/*
 * Base for a request queued on a service client. Subclasses supply dispatch and the readiness
 * check, while release clears the pending value and removes the request from its owner's
 * pendingRequests list.
 */
package app.services;

import android.os.Bundle;

import shared.ConnectionStatus;

public abstract class PendingRequest {
    public Boolean pendingValue;
    public boolean handled;
    public final int code;
    public final Bundle extras;
    public final ServiceClient owner;
    public final ServiceClient ownerRef;

    public PendingRequest(ServiceClient owner, int code, Bundle extras) {
        this.owner = owner;
        // Starts pending with a TRUE value, and handled starts false.
        this.pendingValue = Boolean.TRUE;
        this.handled = false;
        this.code = code;
        this.extras = extras;
        this.ownerRef = owner;
    }

    public abstract void dispatch(ConnectionStatus status);

    public abstract boolean isReady();

    public final void release() {
        synchronized (this) {
            // Clearing the value and removing the entry take two locks one after the other, never
            // nested, so another thread can see the value cleared while the request is still
            // listed.
            this.pendingValue = null;
        }
        synchronized (this.ownerRef.pendingRequests) {
            this.ownerRef.pendingRequests.remove(this);
        }
    }
}
