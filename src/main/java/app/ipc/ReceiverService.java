/*
 * Defines a binder interface with one call, queryStatus, which sends a Bundle across a binder and
 * returns an int. Stub.asInterface returns the local implementation when the binder's process
 * already provides one, and otherwise wraps the binder in Proxy. Proxy marshals the call into
 * parcels tagged with the descriptor string. Both sides must use the same descriptor and
 * transaction code for the call to match.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
    abstract class Stub extends Binder implements ReceiverService {
        public static final int zero;

        static {
            zero = 0;
        }

        /**
         * A null binder throws NullPointerException here.
         */
        public static ReceiverService asInterface(IBinder binder) {
            IInterface iface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iface != null && iface instanceof ReceiverService) {
                return (ReceiverService) iface;
            }
            return new Proxy(binder);
        }

        public static final class Proxy implements ReceiverService {
            public IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int queryStatus(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The 1 written before the bundle marks it as present in the parcel; a null
                    // bundle throws at writeToParcel, so it is never sent.
                    _data.writeInt(1);
                    bundle.writeToParcel(_data, 0);
                    boolean status = this.remote.transact(1, _data, _reply, 0);
                    if (!status) {
                        int unused = Stub.zero;
                    }
                    // readException rethrows any exception the remote side wrote, before the int
                    // result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    int queryStatus(Bundle bundle) throws RemoteException;
}
