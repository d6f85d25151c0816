package com.facebook.w0.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the service named by the descriptor string. Its single call, d, sends a
 * Bundle and returns an int.
 */
public interface a extends IInterface
{
    /** Local-side IPC implementation stub class. */
    public abstract static class a_2 extends Binder implements a
    {
        /**
         * Cast an IBinder object into an {@link a} interface,
         * generating a proxy if needed.
         */
        public static a l(IBinder obj)
        {
            // A null binder yields null rather than a proxy.
            if ((((obj == null))))
            {
                return null;
            }
            // A binder in the same process returns its local implementation directly. Only a
            // remote binder is wrapped in a proxy.
            IInterface iin = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (((((iin != null))) && ((iin instanceof a))))
            {
                return ((a) iin);
            }
            return new a_3(obj);
        }

        public static a m()
        {
            return a_3.c;
        }

        private static class a_3 implements a
        {
            private IBinder b;

            a_3(IBinder remote)
            {
                b = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return b;
            }

            @Override
            public int d(Bundle bundle) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try
                {
                    _data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // A leading 1 or 0 marks whether a Bundle follows, so the receiver can tell a
                    // null bundle from an empty one.
                    if ((bundle != null))
                    {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else
                    {
                        _data.writeInt(0);
                    }
                    // If the transaction is not handled and a default implementation has been
                    // assigned to c, the call goes to it instead. c starts out null.
                    boolean _status = b.transact(1, _data, _reply, 0);
                    if (!_status && a_2.m() != null)
                    {
                        return a_2.m().d(bundle);
                    }
                    // Rethrows any exception the remote side wrote, before the result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally
                {
                    // Both parcels are recycled on every path, including the fallback return.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static a c;
        }
    }

    public int d(Bundle bundle) throws RemoteException;
}
