/*
 * Checks the receiver-service binder glue against a fake remote that unmarshals the call by hand:
 * a bundle is sent with a presence flag, the result comes back as an int, and an exception written
 * by the service is rethrown to the caller.
 */
package com.facebook.w0.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IReceiverServiceTest {

    /**
     * The proxy writes this token and enforceInterface rejects any other, so it must match the
     * interface's descriptor.
     */
    private static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";

    /** Plays the remote service: answers the bundle's size, -1 for none, or writes an exception. */
    private static class RemoteService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(DESCRIPTOR);
            // A non-zero int marks a present bundle; zero stands for null.
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            if (bundle != null && bundle.containsKey("fail")) {
                // Written in place of a result, so the proxy's read of the reply rethrows it to
                // the caller.
                reply.writeException(new IllegalStateException("service failed"));
                return true;
            }
            reply.writeNoException();
            // A bundle with two entries answers 2; no bundle answers -1.
            reply.writeInt(bundle == null ? -1 : bundle.size());
            return true;
        }
    }

    @Test
    public void proxySendsTheBundleAndReturnsTheServiceResult() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("event", "purchase");
        bundle.putInt("value", 3);

        // Two entries, "event" and "value", so the remote answers 2.
        assertEquals(2, IReceiverService.Stub.asInterface(new RemoteService()).sendEvents(bundle));
    }

    @Test
    public void lookupAndParcelRules() throws Exception {
        assertNull(IReceiverService.Stub.asInterface(null));

        Binder binder = new Binder();
        IReceiverService local = new IReceiverService() {
            @Override public int sendEvents(Bundle bundle) { return 0; }
            @Override public IBinder asBinder() { return binder; }
        };
        // After attaching, a local lookup on the binder finds this object, so asInterface hands it
        // back directly instead of wrapping it in a proxy.
        binder.attachInterface(local, DESCRIPTOR);
        assertSame(local, IReceiverService.Stub.asInterface(binder));

        // A bare Binder subclass has no local interface attached, so a proxy that marshals each
        // call is returned.
        IReceiverService proxy = IReceiverService.Stub.asInterface(new RemoteService());
        assertEquals(-1, proxy.sendEvents(null));
        // An empty bundle answers 0, which tells it apart from null's -1.
        assertEquals(0, proxy.sendEvents(new Bundle()));
        Bundle failing = new Bundle();
        failing.putBoolean("fail", true);
        // The exception crosses the binder boundary keeping its type and message.
        assertEquals("service failed", assertThrows(IllegalStateException.class, () -> proxy.sendEvents(failing)).getMessage());
    }
}
