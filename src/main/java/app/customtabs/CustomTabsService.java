/*
 * Defines the client side of a Binder interface registered under the descriptor
 * "android.support.customtabs.ICustomTabsService", with calls to warm up, to open a session tied
 * to a callback, and to hint a URL that may be launched. Stub.asInterface chooses between a
 * same-process implementation and Proxy. Each Proxy call writes its arguments into a Parcel, sends
 * it with a fixed transaction code, rethrows any exception written into the reply, and then reads
 * an int where any nonzero value means true.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface for the Custom Tabs service; Stub.asInterface wraps a remote binder in Proxy.
 */
public interface CustomTabsService extends IInterface {

	boolean mayLaunchUrl(
			SessionCallback sessionCallback,
			Uri uri,
			Bundle bundle,
			List<Bundle> list) throws RemoteException;

	boolean newSession(SessionCallback sessionCallback) throws RemoteException;

	boolean warmup(long flags) throws RemoteException;

	abstract class Stub extends Binder implements CustomTabsService {
		/**
		 * A null binder yields null. A binder in this process that implements the interface is
		 * used directly; anything else is marshalled through Proxy.
		 */
		public static CustomTabsService asInterface(IBinder service) {
			if (service == null) {
				return null;
			}
			IInterface iface = service.queryLocalInterface(
					"android.support.customtabs.ICustomTabsService");
			// queryLocalInterface returns an object only for a binder in this process registered
			// under this descriptor, and the instanceof check rejects a local object of another
			// type.
			if (iface == null || !(iface instanceof CustomTabsService)) {
				return new Proxy(service);
			}
			return (CustomTabsService) iface;
		}

		public static class Proxy implements CustomTabsService {

			public IBinder remote;

			public Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public boolean warmup(long flags) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				boolean result;

				try {
					// The descriptor must be written first so the receiving side can check that
					// the caller targets the same interface. Codes 2, 3 and 4 must match the
					// service's codes for warmup, newSession and mayLaunchUrl.
					data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					data.writeLong(flags);
					remote.transact(2, data, reply, 0);
					reply.readException();
					result = 0 != reply.readInt();
				} finally {
					// Both parcels come from a shared pool and are released in finally, so they go
					// back even when transact or readException throws.
					reply.recycle();
					data.recycle();
				}

				return result;
			}

			@Override
			public boolean mayLaunchUrl(
					SessionCallback sessionCallback,
					Uri url,
					Bundle extras,
					List<Bundle> list) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				boolean result;

				try {
					data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					data.writeStrongBinder(sessionCallback != null ? sessionCallback.asBinder() : null);
					// Each nullable object is preceded by a presence flag: 1 followed by its
					// contents, or 0 alone. For example, a null url with non-null extras writes 0,
					// then 1, then the bundle.
					if (url != null) {
						data.writeInt(1);
						url.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					if (extras != null) {
						data.writeInt(1);
						extras.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// A null list is written as a length of -1, so the receiver can tell it apart
					// from an empty list.
					data.writeTypedList(list);
					remote.transact(4, data, reply, 0);
					reply.readException();
					result = 0 != reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}

				return result;
			}

			@Override
			public boolean newSession(SessionCallback sessionCallback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				boolean result;

				try {
					data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					// The callback is dereferenced directly, so this call needs a non-null one.
					data.writeStrongBinder(sessionCallback.asBinder());
					remote.transact(3, data, reply, 0);
					reply.readException();
					result = 0 != reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}

				return result;
			}
		}
	}
}
