/*
 * Tests three library pieces in isolation under Robolectric. The service broker proxy is checked
 * against a local Binder that plays the remote side. The release of a pending request and the
 * handler factory on the main looper are tested too. Each test builds its own objects, and only
 * the handler test touches shared state, which it clears at the end.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import app.threading.MainHandlerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shared.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /** Plays the broker's side: checks the call it receives, then answers with the given failure. */
    private static final class Broker extends Binder {
        final ServiceCallbacks expectedCallbacks;
        final RuntimeException failure;
        int code;
        int serviceId;
        String callingPackage;

        Broker(ServiceCallbacks expectedCallbacks, RuntimeException failure) {
            this.expectedCallbacks = expectedCallbacks;
            this.failure = failure;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // In one process the parcel returns the very binder object that was written, so
            // assertSame holds.
            assertSame(expectedCallbacks, data.readStrongBinder());
            assertEquals(1, data.readInt());
            serviceId = data.readInt();
            callingPackage = data.readString();
            if (failure != null) {
                // IllegalStateException is one of the types Parcel.writeException can carry, so
                // readException on the proxy side throws it again with its message.
                reply.writeException(failure);
            } else {
                reply.writeNoException();
            }
            return true;
        }
    }

    @Test
    public void getServiceSendsTransaction46AndRethrowsTheRemoteException() {
        ServiceCallbacks callbacks = new ServiceCallbacks();
        Broker broker = new Broker(callbacks, null);
        new GmsServiceBrokerProxy(broker).getService(callbacks, new ServiceRequest(93, "welvitec.flashlight"));
        assertEquals(46, broker.code);
        assertEquals(93, broker.serviceId);
        assertEquals("welvitec.flashlight", broker.callingPackage);

        Broker failing = new Broker(callbacks, new IllegalStateException("broker refused"));
        IllegalStateException thrown = assertThrows(IllegalStateException.class,
                () -> new GmsServiceBrokerProxy(failing).getService(callbacks, new ServiceRequest(1, "p")));
        assertEquals("broker refused", thrown.getMessage());
    }

    @Test
    public void releaseClearsTheValueAndLeavesTheOwnersPendingRequests() {
        ServiceClient owner = new ServiceClient();
        // dispatch does nothing and isReady returns true, so only release's own effect is
        // observed.
        PendingRequest request = new PendingRequest(owner, 7, null) {
            @Override
            public void dispatch(ConnectionStatus status) {
            }

            @Override
            public boolean isReady() {
                return true;
            }
        };
        owner.pendingRequests.add(request);

        request.release();

        assertNull(request.pendingValue);
        assertFalse(owner.pendingRequests.contains(request));
    }

    @Test
    public void createHandlerGivesAnAsynchronousHandlerOnTheLooper() {
        Looper looper = Looper.getMainLooper();
        Handler handler = MainHandlerHolder.createHandler(looper);
        assertSame(looper, handler.getLooper());
        Message message = Message.obtain();
        // Sending the message is what marks an async handler's message as asynchronous. The 60 s
        // delay keeps it queued, so it never runs during the test.
        handler.sendMessageDelayed(message, 60_000);
        assertTrue(message.isAsynchronous());
        // Clears the queued message so it does not stay on the shared main looper.
        handler.removeCallbacksAndMessages(null);
    }
}
