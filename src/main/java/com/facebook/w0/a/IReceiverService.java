package com.facebook.w0.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the service named by the descriptor string. Its single call, sendEvents,
 * sends a Bundle and returns an int.
 */
public interface IReceiverService extends IInterface
{
    /** Local-side IPC implementation stub class. */
    public abstract static class Stub extends Binder implements IReceiverService
    {
        /**
         * Cast an IBinder object into an {@link IReceiverService} interface,
         * generating a proxy if needed.
         */
        public static IReceiverService asInterface(IBinder obj)
        {
            // A null binder yields null rather than a proxy.
            if (obj == null)
            {
                return null;
            }
            // A binder in the same process returns its local implementation directly. Only a
            // remote binder is wrapped in a proxy.
            IInterface iin = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iin != null && iin instanceof IReceiverService)
            {
                return (IReceiverService) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Returns the fallback used when a transaction is not handled; it is null until something
         * assigns sDefaultImpl.
         */
        public static IReceiverService getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IReceiverService
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            @Override
            public int sendEvents(Bundle bundle) throws RemoteException
            {
                // Parcels come from a shared pool and must be recycled; the finally below returns
                // both.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try
                {
                    // The receiving side checks this token first, so it must match the descriptor
                    // used in asInterface.
                    _data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // A leading 1 or 0 marks whether a Bundle follows, so the receiver can tell a
                    // null bundle from an empty one.
                    if (bundle != null)
                    {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else
                    {
                        _data.writeInt(0);
                    }
                    // If the transaction is not handled and a default implementation has been
                    // assigned to sDefaultImpl, the call goes to it instead. sDefaultImpl starts out null.
                    boolean _status = mRemote.transact(1, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().sendEvents(bundle);
                    }
                    // Rethrows any exception the remote side wrote, before the result is read.
                    _reply.readException();
                    // The result int follows the exception header in the reply, so the read order
                    // must mirror the writer.
                    _result = _reply.readInt();
                } finally
                {
                    // Both parcels are recycled on every path, including the fallback return.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Public and mutable, and shared by every proxy in the process.
             */
            public static IReceiverService sDefaultImpl;
        }
    }

    /**
     * Throws RemoteException when the binder call itself fails, besides any exception the remote
     * side wrote.
     */
    public int sendEvents(Bundle bundle) throws RemoteException;
}
