/*
 * Checks that a ResultReceiver rebuilt from a parcel forwards send calls over its binder to the
 * original's onReceiveResult.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {

	@Test
	public void parcelledCopyDeliversResultToOriginal() throws Exception {
		final Object[] got = new Object[2];
		Parcel in = Parcel.obtain();
		// A null binder in the source parcel builds the original.
		in.writeStrongBinder(null);
		in.setDataPosition(0);
		ResultReceiver receiver = new ResultReceiver(in) {
			@Override
			public void onReceiveResult(int resultCode, Bundle resultData) {
				got[0] = resultCode;
				got[1] = resultData;
			}
		};
		Parcel out = Parcel.obtain();
		receiver.writeToParcel(out, 0);
		out.setDataPosition(0);
		ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(out);
		// Both parcels are recycled before send, so delivery rests only on the copy's binder.
		in.recycle();
		out.recycle();
		Bundle bundle = new Bundle();
		bundle.putString("k", "v");

		copy.service.send(7, bundle);

		assertEquals(7, got[0]);
		assertEquals("v", ((Bundle) got[1]).getString("k"));
	}
}
