/*
 * Checks the CustomTabsService proxy's wire format against a hand-written remote Binder. The fake
 * decodes each transaction by its code and records the values in got. Its replies drive the
 * boolean results, and the asserts compare what arrived with what was passed.
 */
package app.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceTest {

	@Test
	public void proxySendsArgumentsAndReturnsAnswers() throws Exception {
		final Object[] got = new Object[5];
		Binder remote = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
				// Fails the transaction unless the proxy wrote this interface token first.
				data.enforceInterface("android.support.customtabs.ICustomTabsService");
				if (code == 2) {
					got[0] = data.readLong();
				} else if (code == 3) {
					got[1] = data.readStrongBinder();
				} else {
					got[2] = data.readStrongBinder();
					// Each nullable Parcelable is read behind its own 1/0 presence flag.
					got[3] = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
					got[4] = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
					data.createTypedArrayList(Bundle.CREATOR);
				}
				reply.writeNoException();
				// Writes the boolean answer as an int. Code 3 answers 0, so newSession must return
				// false while the others return true.
				reply.writeInt(code == 3 ? 0 : 1);
				return true;
			}
		};
		final Binder session = new Binder();
		SessionCallback callback = new SessionCallback() {
			@Override
			public IBinder asBinder() {
				return session;
			}
		};
		Bundle extras = new Bundle();
		extras.putString("k", "v");
		Uri uri = Uri.parse("https://example.com/");

		// remote has no attached interface, so asInterface must return a proxy that marshals every
		// call.
		CustomTabsService service = CustomTabsService.Stub.asInterface(remote);

		assertTrue(service.warmup(5L));
		assertFalse(service.newSession(callback));
		assertTrue(service.mayLaunchUrl(callback, uri, extras, Collections.singletonList(extras)));
		assertEquals(5L, got[0]);
		// Checks that the callback's own binder, not a wrapper, crossed the parcel.
		assertSame(session, got[1]);
		assertSame(session, got[2]);
		assertEquals(uri, got[3]);
		assertEquals("v", ((Bundle) got[4]).getString("k"));
		assertNull(CustomTabsService.Stub.asInterface(null));
	}
}
