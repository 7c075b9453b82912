/*
 * Turns each ISipService method into one synchronous Parcel transaction on a remote IBinder and
 * turns the reply back into a Java value. Every public method goes through the private call helper
 * and passes it three things: a transaction code from SipServiceStub, a lambda that writes the
 * arguments after the interface token, and a reader for the result, or null for void methods.
 * Booleans travel as ints through asInt and readBoolean. The only state the proxy holds is the
 * final remote binder, and each call obtains its own parcels and recycles them.
 */
package com.rennotec.rcs.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Caller side of the ISipService binder interface, returned by SipServiceStub.asInterface for a
 * binder in another process. Each call writes its arguments in the order and types that the
 * stub's onTransact reads them, and reads its result in the type the stub wrote.
 */
class SipServiceProxy implements ISipService {
	/**
	 * Written as the interface token at the head of every request. The test shows that a different
	 * token makes the call fail with SecurityException and leaves the engine unchanged.
	 */
	private static final String DESCRIPTOR = "com.rennotec.rcs.service.ISipService";

	/**
	 * The binder every transaction goes to; asBinder hands back this same object.
	 */
	private final IBinder remote;

	SipServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	/**
	 * Sends one call: the interface token, then the arguments; rethrows an exception that the
	 * reply carries, then reads the result (none for a null reader).
	 */
	private <T> T call(int code, Consumer<Parcel> arguments, Function<Parcel, T> result)
			throws RemoteException {
		// A fresh pair of parcels from Android's pool for each call, so concurrent calls never
		// share a parcel.
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// The token must come before the arguments, because the receiving side checks it
			// before it reads anything else.
			_data.writeInterfaceToken(DESCRIPTOR);
			arguments.accept(_data);
			// Flags 0 is a two-way call (not FLAG_ONEWAY), so the reply is filled in before
			// transact returns.
			remote.transact(code, _data, _reply, 0);
			// This reads the status header at the start of the reply and throws any exception the
			// remote side wrote there. Without it, the result reader would read that header int as
			// the result.
			_reply.readException();
			// Void methods pass a null reader and get null back. Typed methods get the boxed
			// value, which the caller unboxes; getStatus, for example, reads an int that comes
			// back as an Integer.
			return result == null ? null : result.apply(_reply);
		} finally {
			// Recycling happens even when transact or readException throws. The result is read
			// inside the try block, because a recycled parcel must not be read.
			_reply.recycle();
			_data.recycle();
		}
	}

	/**
	 * Booleans cross as 1 or 0; setSpeakerphone(true), for example, writes the int 1.
	 */
	private static int asInt(boolean value) {
		return value ? 1 : 0;
	}

	/**
	 * Any nonzero int counts as true, so a reply of 2 also reads as true.
	 */
	private static boolean readBoolean(Parcel reply) {
		return 0 != reply.readInt();
	}

	@Override
	public boolean canCall(String user, String password, String server, String proxy, String target) throws RemoteException {
		// The five strings go in the order user, password, server, proxy, target; the reply is a
		// boolean sent as an int.
		return call(SipServiceStub.TRANSACTION_canCall, data -> {
			data.writeString(user);
			data.writeString(password);
			data.writeString(server);
			data.writeString(proxy);
			data.writeString(target);
		}, SipServiceProxy::readBoolean);
	}

	@Override
	public void declineCall(int sessionId) throws RemoteException {
		call(SipServiceStub.TRANSACTION_declineCall, data -> data.writeInt(sessionId), null);
	}

	@Override
	public void transferCall(int sessionId) throws RemoteException {
		call(SipServiceStub.TRANSACTION_transferCall, data -> data.writeInt(sessionId), null);
	}

	@Override
	public void answerCall(int sessionId) throws RemoteException {
		call(SipServiceStub.TRANSACTION_answerCall, data -> data.writeInt(sessionId), null);
	}

	@Override
	public void hangUp(int sessionId) throws RemoteException {
		call(SipServiceStub.TRANSACTION_hangUp, data -> data.writeInt(sessionId), null);
	}

	@Override
	public void setDtmfEnabled(int sessionId, boolean enabled) throws RemoteException {
		// The session id goes first and the flag second; the other per-session setters use the
		// same order.
		call(SipServiceStub.TRANSACTION_setDtmfEnabled, data -> {
			data.writeInt(sessionId);
			data.writeInt(asInt(enabled));
		}, null);
	}

	@Override
	public void setVideoEnabled(int sessionId, boolean enabled) throws RemoteException {
		call(SipServiceStub.TRANSACTION_setVideoEnabled, data -> {
			data.writeInt(sessionId);
			data.writeInt(asInt(enabled));
		}, null);
	}

	@Override
	public boolean hasAccount(String user, String password, String server, String proxy) throws RemoteException {
		return call(SipServiceStub.TRANSACTION_hasAccount, data -> {
			data.writeString(user);
			data.writeString(password);
			data.writeString(server);
			data.writeString(proxy);
		}, SipServiceProxy::readBoolean);
	}

	@Override
	public void setRegistrationInterval(String account, int interval, int retryInterval) throws RemoteException {
		// The account name, then the interval, then the retry interval; swapping the two ints
		// would swap their meaning on the other side.
		call(SipServiceStub.TRANSACTION_setRegistrationInterval, data -> {
			data.writeString(account);
			data.writeInt(interval);
			data.writeInt(retryInterval);
		}, null);
	}

	@Override
	public int getSessionCode(int sessionId, String key) throws RemoteException {
		return call(SipServiceStub.TRANSACTION_getSessionCode, data -> {
			data.writeInt(sessionId);
			data.writeString(key);
		}, Parcel::readInt);
	}

	@Override
	public float getVolume(int stream) throws RemoteException {
		// This is the only call whose reply is a float.
		return call(SipServiceStub.TRANSACTION_getVolume, data -> data.writeInt(stream), Parcel::readFloat);
	}

	@Override
	public String getSessionName(int sessionId) throws RemoteException {
		// writeString and readString carry null as null, so a session with no name comes back as
		// null, as the test checks.
		return call(SipServiceStub.TRANSACTION_getSessionName, data -> data.writeInt(sessionId), Parcel::readString);
	}

	@Override
	public void setSessionName(int sessionId, String name) throws RemoteException {
		call(SipServiceStub.TRANSACTION_setSessionName, data -> {
			data.writeInt(sessionId);
			data.writeString(name);
		}, null);
	}

	@Override
	public void setCodecPriority(int codec, int priority) throws RemoteException {
		call(SipServiceStub.TRANSACTION_setCodecPriority, data -> {
			data.writeInt(codec);
			data.writeInt(priority);
		}, null);
	}

	@Override
	public void removeAccount(String account) throws RemoteException {
		call(SipServiceStub.TRANSACTION_removeAccount, data -> data.writeString(account), null);
	}

	@Override
	public void setSpeakerphone(boolean on) throws RemoteException {
		call(SipServiceStub.TRANSACTION_setSpeakerphone, data -> data.writeInt(asInt(on)), null);
	}

	@Override
	public boolean isInCall() throws RemoteException {
		// There are no arguments, so the request holds only the interface token.
		return call(SipServiceStub.TRANSACTION_isInCall, data -> {}, SipServiceProxy::readBoolean);
	}

	@Override
	public void configureAccount(String userName, String password, String server, int port, String proxy, String displayName, boolean enabled, boolean autoRegister) throws RemoteException {
		// Eight values: three strings, the port int, two more strings, then the two flags as ints.
		// The order must match the reading side exactly, because parcels carry no field names.
		call(SipServiceStub.TRANSACTION_configureAccount, data -> {
			data.writeString(userName);
			data.writeString(password);
			data.writeString(server);
			data.writeInt(port);
			data.writeString(proxy);
			data.writeString(displayName);
			data.writeInt(asInt(enabled));
			data.writeInt(asInt(autoRegister));
		}, null);
	}

	@Override
	public void setMuted(int sessionId, boolean muted) throws RemoteException {
		call(SipServiceStub.TRANSACTION_setMuted, data -> {
			data.writeInt(sessionId);
			data.writeInt(asInt(muted));
		}, null);
	}

	@Override
	public void setMicMuted(boolean muted) throws RemoteException {
		call(SipServiceStub.TRANSACTION_setMicMuted, data -> data.writeInt(asInt(muted)), null);
	}

	@Override
	public void setHold(int sessionId, boolean hold) throws RemoteException {
		call(SipServiceStub.TRANSACTION_setHold, data -> {
			data.writeInt(sessionId);
			data.writeInt(asInt(hold));
		}, null);
	}

	@Override
	public boolean isHeld(int sessionId) throws RemoteException {
		return call(SipServiceStub.TRANSACTION_isHeld, data -> data.writeInt(sessionId), SipServiceProxy::readBoolean);
	}

	@Override
	public void setSessionParam(int sessionId, String name, int value) throws RemoteException {
		call(SipServiceStub.TRANSACTION_setSessionParam, data -> {
			data.writeInt(sessionId);
			data.writeString(name);
			data.writeInt(value);
		}, null);
	}

	@Override
	public void reset() throws RemoteException {
		// There are no arguments and no result; the request is just the token.
		call(SipServiceStub.TRANSACTION_reset, data -> {}, null);
	}

	@Override
	public int getStatus() throws RemoteException {
		return call(SipServiceStub.TRANSACTION_getStatus, data -> {}, Parcel::readInt);
	}

	@Override
	public int createSession(String target, boolean video) throws RemoteException {
		// The reply is the new session's id as an int, which later per-session calls take as their
		// sessionId.
		return call(SipServiceStub.TRANSACTION_createSession, data -> {
			data.writeString(target);
			data.writeInt(asInt(video));
		}, Parcel::readInt);
	}

	@Override
	public int createSessionWithOptions(String target, boolean video, boolean secure) throws RemoteException {
		// The video flag is written before the secure flag.
		return call(SipServiceStub.TRANSACTION_createSessionWithOptions, data -> {
			data.writeString(target);
			data.writeInt(asInt(video));
			data.writeInt(asInt(secure));
		}, Parcel::readInt);
	}

	@Override
	public int createSessionForUser(String target, boolean video, String user) throws RemoteException {
		// The user string comes after the video flag int, not next to the target.
		return call(SipServiceStub.TRANSACTION_createSessionForUser, data -> {
			data.writeString(target);
			data.writeInt(asInt(video));
			data.writeString(user);
		}, Parcel::readInt);
	}

	@Override
	public int connectAccount(String account, boolean register) throws RemoteException {
		// The reply is an int; the test shows it is the account's index, or -1 for an unknown
		// account.
		return call(SipServiceStub.TRANSACTION_connectAccount, data -> {
			data.writeString(account);
			data.writeInt(asInt(register));
		}, Parcel::readInt);
	}

	@Override
	public int getAccountIndex(String account) throws RemoteException {
		return call(SipServiceStub.TRANSACTION_getAccountIndex, data -> data.writeString(account), Parcel::readInt);
	}

	@Override
	public int findAccount(String account) throws RemoteException {
		return call(SipServiceStub.TRANSACTION_findAccount, data -> data.writeString(account), Parcel::readInt);
	}

	@Override
	public void closeSession(int sessionId) throws RemoteException {
		call(SipServiceStub.TRANSACTION_closeSession, data -> data.writeInt(sessionId), null);
	}
}
