/*
 * Receives binder transactions for ISipService and turns each known call code into a call on the
 * abstract methods a subclass implements. onTransact switches on the code, checks the interface
 * token, and reads the arguments from the data parcel in a fixed order. It then calls the method
 * and writes an empty exception header, followed by any result, into the reply. asInterface is the
 * client-side entry: it returns the local object when the binder is in the same process and
 * otherwise wraps the binder in a SipServiceProxy. The TRANSACTION_ constants are the numbering
 * both sides must share.
 */
package com.rennotec.rcs.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SipServiceStub extends Binder implements ISipService {
	public SipServiceStub() {
        // Registering this object under the descriptor lets queryLocalInterface on this binder
        // return it, which is what lets asInterface skip the proxy for in-process callers.
        attachInterface(this, "com.rennotec.rcs.service.ISipService");
	}
	
	public static ISipService asInterface(IBinder obj) {
		// A null binder yields null rather than a proxy, so callers must check the result before
		// use.
		if (obj == null)
			return null;
		// This is non-null only when the binder is a local object attached with this descriptor;
		// the instanceof check guards against some other interface registered under the same name.
		IInterface iin = obj.queryLocalInterface("com.rennotec.rcs.service.ISipService");
		if (iin != null && (iin instanceof ISipService))
			return (ISipService) iin;
		// Otherwise the binder belongs to another process, or to an object without this
		// descriptor, and is wrapped in a SipServiceProxy.
		return new SipServiceProxy(obj);
	}
	@Override
	public IBinder asBinder() {
		return this;
	}
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Answers the framework's descriptor query without enforceInterface, since this
		// transaction carries no interface token.
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.rennotec.rcs.service.ISipService");
			return true;
		}
		case TRANSACTION_configureAccount: {
			// enforceInterface throws SecurityException unless the parcel starts with this
			// descriptor, so a transaction written for a different interface never reaches
			// configureAccount.
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			// Arguments must be read in exactly the order the caller wrote them: userName,
			// password, server, port, proxy, displayName, enabled, autoRegister. Swapping two
			// reads silently shifts every later value.
			String _arg0 = "";
			_arg0 = data.readString();
			String _arg1 = "";
			_arg1 = data.readString();
			String _arg2 = "";
			_arg2 = data.readString();
			int _arg3 = 0;
			_arg3 = data.readInt();
			String _arg4 = "";
			_arg4 = data.readString();
			String _arg5 = "";
			_arg5 = data.readString();
			boolean _arg6 = false;
			// Booleans arrive as ints; any nonzero value, not just 1, counts as true.
			_arg6 = 0 != data.readInt();
			boolean _arg7 = false;
			_arg7 = 0 != data.readInt();
			configureAccount(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
			// writeNoException must come first in every reply, because the caller reads the
			// exception header before any result.
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_reset: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			reset();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_getStatus: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _result = getStatus();
			reply.writeNoException();
			// The result follows the exception header; for void methods such as reset, nothing
			// else is written.
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_createSessionWithOptions: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			String _arg0 = "";
			_arg0 = data.readString();
			boolean _arg1 = false;
			_arg1 = 0 != data.readInt();
			boolean _arg2 = false;
			_arg2 = 0 != data.readInt();
			// Example: a caller that writes target, 1, 0 arrives here as video true and secure
			// false.
			int _result = createSessionWithOptions(_arg0, _arg1, _arg2);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_createSessionForUser: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			String _arg0 = "";
			_arg0 = data.readString();
			boolean _arg1 = false;
			_arg1 = 0 != data.readInt();
			// Unlike createSessionWithOptions, the third value is read as a string, so the caller
			// must write a string, not an int, in that slot.
			String _arg2 = "";
			_arg2 = data.readString();
			int _result = createSessionForUser(_arg0, _arg1, _arg2);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_closeSession: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			closeSession(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_setMuted: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			boolean _arg1 = false;
			_arg1 = 0 != data.readInt();
			setMuted(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_getSessionName: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			String _result = getSessionName(_arg0);
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}
		case TRANSACTION_hangUp: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			hangUp(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_hasAccount: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			String _arg0 = "";
			_arg0 = data.readString();
			String _arg1 = "";
			_arg1 = data.readString();
			String _arg2 = "";
			_arg2 = data.readString();
			String _arg3 = "";
			_arg3 = data.readString();
			boolean _result = hasAccount(_arg0, _arg1, _arg2, _arg3);
			reply.writeNoException();
			// Boolean results go back as 1 or 0; a true hasAccount is written as int 1.
			reply.writeInt(_result?1:0);
			return true;
		}
		case TRANSACTION_canCall: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			String _arg0 = "";
			_arg0 = data.readString();
			String _arg1 = "";
			_arg1 = data.readString();
			String _arg2 = "";
			_arg2 = data.readString();
			String _arg3 = "";
			_arg3 = data.readString();
			String _arg4 = "";
			_arg4 = data.readString();
			// Five strings in order user, password, server, proxy, target; dropping one read would
			// leave target unread and shift the values canCall receives.
			boolean _result = canCall(_arg0, _arg1, _arg2, _arg3, _arg4);
			reply.writeNoException();
			reply.writeInt(_result?1:0);
			return true;
		}
		case TRANSACTION_setSessionParam: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			String _arg1 = "";
			// The parameter order is session id, name string, then int value, matching the
			// setSessionParam signature.
			_arg1 = data.readString();
			int _arg2 = 0;
			_arg2 = data.readInt();
			setSessionParam(_arg0, _arg1, _arg2);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_setHold: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			boolean _arg1 = false;
			_arg1 = 0 != data.readInt();
			setHold(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_setVideoEnabled: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			boolean _arg1 = false;
			_arg1 = 0 != data.readInt();
			setVideoEnabled(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_answerCall: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			answerCall(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_transferCall: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			transferCall(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_setSessionName: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			String _arg1 = "";
			_arg1 = data.readString();
			setSessionName(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_setCodecPriority: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			int _arg1 = 0;
			_arg1 = data.readInt();
			setCodecPriority(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_getVolume: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			float _result = getVolume(_arg0);
			reply.writeNoException();
			// getVolume is the only call whose result is a float, written with writeFloat; the
			// caller must read it with readFloat.
			reply.writeFloat(_result);
			return true;
		}
		case TRANSACTION_setDtmfEnabled: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			boolean _arg1 = false;
			_arg1 = 0 != data.readInt();
			setDtmfEnabled(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_isHeld: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			boolean _result = isHeld(_arg0);
			reply.writeNoException();
			reply.writeInt(_result?1:0);
			return true;
		}
		case TRANSACTION_setSpeakerphone: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			boolean _arg0 = false;
			// setSpeakerphone, like setMicMuted, takes no session id; its single argument is the
			// flag.
			_arg0 = 0 != data.readInt();
			setSpeakerphone(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_isInCall: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			// No arguments are read; only the token is checked before the boolean result is
			// returned as 1 or 0.
			boolean _result = isInCall();
			reply.writeNoException();
			reply.writeInt(_result?1:0);
			return true;
		}
		case TRANSACTION_setMicMuted: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			boolean _arg0 = false;
			_arg0 = 0 != data.readInt();
			setMicMuted(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_declineCall: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			declineCall(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_removeAccount: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			String _arg0 = "";
			_arg0 = data.readString();
			removeAccount(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_setRegistrationInterval: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			String _arg0 = "";
			// Reads the account string, then interval and retryInterval; the two ints are passed
			// through here without range checks.
			_arg0 = data.readString();
			int _arg1 = 0;
			_arg1 = data.readInt();
			int _arg2 = 0;
			_arg2 = data.readInt();
			setRegistrationInterval(_arg0, _arg1, _arg2);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_getSessionCode: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			int _arg0 = 0;
			_arg0 = data.readInt();
			String _arg1 = "";
			// The key string follows the session id, and the int from getSessionCode is returned
			// unchanged.
			_arg1 = data.readString();
			int _result = getSessionCode(_arg0, _arg1);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_createSession: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			String _arg0 = "";
			_arg0 = data.readString();
			boolean _arg1 = false;
			_arg1 = 0 != data.readInt();
			int _result = createSession(_arg0, _arg1);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_connectAccount: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			String _arg0 = "";
			_arg0 = data.readString();
			boolean _arg1 = false;
			_arg1 = 0 != data.readInt();
			// The register flag is decoded from an int like every other boolean, and the int
			// result of connectAccount goes back unchanged.
			int _result = connectAccount(_arg0, _arg1);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_getAccountIndex: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			String _arg0 = "";
			_arg0 = data.readString();
			int _result = getAccountIndex(_arg0);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_findAccount: {
			data.enforceInterface("com.rennotec.rcs.service.ISipService");
			String _arg0 = "";
			_arg0 = data.readString();
			// This is decoded the same way as getAccountIndex but dispatched under its own code,
			// so the two calls stay distinct on the binder.
			int _result = findAccount(_arg0);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		default:
			// Unknown codes fall through to Binder.onTransact, which handles the framework's
			// built-in transactions and returns false for anything else.
			return super.onTransact(code, data, reply, flags);
		}
	}
	/**
	 * Codes run consecutively from IBinder.FIRST_CALL_TRANSACTION. configureAccount is that base
	 * and findAccount is base + 31, giving 32 call codes. Both ends must use identical values, so
	 * changing an offset breaks any caller built with the old numbering.
	 */
	static final int TRANSACTION_configureAccount = IBinder.FIRST_CALL_TRANSACTION;
	static final int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 2;
	static final int TRANSACTION_createSessionWithOptions = IBinder.FIRST_CALL_TRANSACTION + 3;
	static final int TRANSACTION_createSessionForUser = IBinder.FIRST_CALL_TRANSACTION + 4;
	static final int TRANSACTION_closeSession = IBinder.FIRST_CALL_TRANSACTION + 5;
	static final int TRANSACTION_setMuted = IBinder.FIRST_CALL_TRANSACTION + 6;
	static final int TRANSACTION_getSessionName = IBinder.FIRST_CALL_TRANSACTION + 7;
	static final int TRANSACTION_hangUp = IBinder.FIRST_CALL_TRANSACTION + 8;
	static final int TRANSACTION_hasAccount = IBinder.FIRST_CALL_TRANSACTION + 9;
	static final int TRANSACTION_canCall = IBinder.FIRST_CALL_TRANSACTION + 10;
	static final int TRANSACTION_setSessionParam = IBinder.FIRST_CALL_TRANSACTION + 11;
	static final int TRANSACTION_setHold = IBinder.FIRST_CALL_TRANSACTION + 12;
	static final int TRANSACTION_setVideoEnabled = IBinder.FIRST_CALL_TRANSACTION + 13;
	static final int TRANSACTION_answerCall = IBinder.FIRST_CALL_TRANSACTION + 14;
	static final int TRANSACTION_transferCall = IBinder.FIRST_CALL_TRANSACTION + 15;
	static final int TRANSACTION_setSessionName = IBinder.FIRST_CALL_TRANSACTION + 16;
	static final int TRANSACTION_setCodecPriority = IBinder.FIRST_CALL_TRANSACTION + 17;
	static final int TRANSACTION_getVolume = IBinder.FIRST_CALL_TRANSACTION + 18;
	static final int TRANSACTION_setDtmfEnabled = IBinder.FIRST_CALL_TRANSACTION + 19;
	static final int TRANSACTION_isHeld = IBinder.FIRST_CALL_TRANSACTION + 20;
	static final int TRANSACTION_setSpeakerphone = IBinder.FIRST_CALL_TRANSACTION + 21;
	static final int TRANSACTION_isInCall = IBinder.FIRST_CALL_TRANSACTION + 22;
	static final int TRANSACTION_setMicMuted = IBinder.FIRST_CALL_TRANSACTION + 23;
	static final int TRANSACTION_declineCall = IBinder.FIRST_CALL_TRANSACTION + 24;
	static final int TRANSACTION_removeAccount = IBinder.FIRST_CALL_TRANSACTION + 25;
	static final int TRANSACTION_setRegistrationInterval = IBinder.FIRST_CALL_TRANSACTION + 26;
	static final int TRANSACTION_getSessionCode = IBinder.FIRST_CALL_TRANSACTION + 27;
	static final int TRANSACTION_createSession = IBinder.FIRST_CALL_TRANSACTION + 28;
	static final int TRANSACTION_connectAccount = IBinder.FIRST_CALL_TRANSACTION + 29;
	static final int TRANSACTION_getAccountIndex = IBinder.FIRST_CALL_TRANSACTION + 30;
	/**
	 * findAccount holds the last code; a new call needs the next free offset, 32, and a matching
	 * case in onTransact.
	 */
	static final int TRANSACTION_findAccount = IBinder.FIRST_CALL_TRANSACTION + 31;
}
