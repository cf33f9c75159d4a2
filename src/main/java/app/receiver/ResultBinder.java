package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * One-way binder interface that carries a result code and Bundle; Stub.Proxy sends it remotely.
 */
public interface ResultBinder extends IInterface {

	void send(int resultCode, Bundle resultData) throws RemoteException;

	abstract class Stub extends Binder implements ResultBinder {

		public static final String DESCRIPTOR = "app.receiver.ResultBinder";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder yields null. A binder in this process that implements the interface is
		 * used directly; anything else is marshalled through Proxy.
		 */
		public static ResultBinder asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
			if (iface instanceof ResultBinder) {
				return (ResultBinder) iface;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
				case FIRST_CALL_TRANSACTION:
					data.enforceInterface(DESCRIPTOR);
					int resultCode = data.readInt();
					// The Bundle is preceded by the 1/0 presence flag that Proxy writes.
					Bundle resultData = 0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null;
					send(resultCode, resultData);
					return true;
				default:
					return super.onTransact(code, data, reply, flags);
			}
		}

		public static class Proxy implements ResultBinder {

			public IBinder remote;

			public Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void send(int resultCode, Bundle resultData) throws RemoteException {
				Parcel data = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(resultCode);
					if (resultData != null) {
						data.writeInt(1);
						resultData.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// One-way: the call returns without waiting, so there is no reply parcel.
					remote.transact(FIRST_CALL_TRANSACTION, data, null, FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}
		}
	}
}
