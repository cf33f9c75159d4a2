/*
 * A Parcelable that carries only a binder, used to deliver a result code and a Bundle back to this
 * object. Writing it lazily creates a CallbackStub, whose send reaches onReceiveResult. Reading it
 * back wraps the received binder with ResultBinder.Stub.asInterface.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {

	public final Handler handler;
	public ResultBinder service;

	public class ReceiveResultTask implements Runnable {

		public final int resultCode;
		public final Bundle resultData;

		public ReceiveResultTask(int resultCode, Bundle resultData) {
			this.resultCode = resultCode;
			this.resultData = resultData;
		}

		@Override
		public void run() {
			ResultReceiver.this.onReceiveResult(resultCode, resultData);
		}
	}

	public class CallbackStub extends ResultBinder.Stub {

		@Override
		public void send(int resultCode, Bundle resultData) {
			// The only constructor sets handler to null, so send calls onReceiveResult directly on
			// the invoking thread and never posts a ReceiveResultTask.
			if (handler != null) {
				handler.post(new ReceiveResultTask(resultCode, resultData));
			} else {
				onReceiveResult(resultCode, resultData);
			}
		}
	}

	public ResultReceiver(Parcel in) {
		handler = null;
		service = ResultBinder.Stub.asInterface(in.readStrongBinder());
	}

	/**
	 * Empty hook for subclasses that receives each result delivered through the stub.
	 */
	public void onReceiveResult(int resultCode, Bundle resultData) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The lock makes concurrent writes create and share a single stub. Once service is set,
		// every parcel written from this object carries the same binder.
		synchronized (this) {
			if (service == null) {
				service = new CallbackStub();
			}
			out.writeStrongBinder(service.asBinder());
		}
	}

	public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
		@Override
		public ResultReceiver createFromParcel(Parcel in) {
			return new ResultReceiver(in);
		}

		@Override
		public ResultReceiver[] newArray(int size) {
			return new ResultReceiver[size];
		}
	};
}
