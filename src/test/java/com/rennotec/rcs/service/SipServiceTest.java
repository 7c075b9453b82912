/*
 * Drives SipService end to end through the same Parcel path a caller in another process would use.
 * Each test binds the service, wraps its binder in a forwarding Binder and talks to it through the
 * proxy that asInterface returns. Results are checked both through the interface and by reading
 * the SipEngine's fields directly. Together the tests cover the binder wiring, accounts, session
 * lifecycle, in-call controls, audio and the status ladder.
 */
package com.rennotec.rcs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Calls reach the service as a caller in another process reaches it: through SipServiceProxy
 * and a plain Binder standing for the binder driver.
 */
@RunWith(RobolectricTestRunner.class)
public class SipServiceTest {
	/**
	 * Accounts are addressed by user@server, so these names refer to accounts that
	 * configureAccount was given as user "alice" or "bob" on server sip.example.org.
	 */
	private static final String ALICE = "alice@sip.example.org";
	private static final String BOB = "bob@sip.example.org";

	private SipService service;
	private IBinder local;
	private IBinder remote;
	private ISipService sip;
	private SipEngine engine;

	@Before
	public void bind() {
		// create() runs onCreate, which is where the service builds the binder that onBind
		// returns.
		service = Robolectric.buildService(SipService.class).create().get();
		local = service.onBind(new Intent(service, SipService.class));
		// The cast holds because onBind returns the object onCreate made. It lets the tests
		// inspect state that the interface does not expose.
		engine = (SipEngine) local;
		// Like the driver, it hands the parcels on and carries an exception back in the reply.
		remote = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				try {
					return local.transact(code, data, reply, flags);
				} catch (RuntimeException e) {
					// Rewinding first makes the exception header overwrite anything partly
					// written, so the proxy's readException finds it at the start of the reply.
					reply.setDataPosition(0);
					reply.writeException(e);
					return true;
				}
			}
		};
		// remote is a plain Binder with no local interface attached, so asInterface wraps it in a
		// proxy and every call is marshalled.
		sip = SipServiceStub.asInterface(remote);
	}

	@Test
	public void wire() throws Exception {
		// A null binder gives a null interface, and a binder from the same process is returned as
		// itself with no proxy in between.
		assertNull(SipServiceStub.asInterface(null));
		assertSame(local, SipServiceStub.asInterface(local));
		assertTrue(sip instanceof SipServiceProxy);
		assertSame(remote, sip.asBinder());

		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// INTERFACE_TRANSACTION is answered with the descriptor string.
		assertTrue(remote.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
		assertEquals("com.rennotec.rcs.service.ISipService", reply.readString());

		int session = sip.createSession("carol", false);
		data = Parcel.obtain();
		reply = Parcel.obtain();
		// A foreign token should be refused before the hang-up runs; the session still being
		// present shows that nothing was applied.
		data.writeInterfaceToken("com.example.Other");
		data.writeInt(session);
		remote.transact(SipServiceStub.TRANSACTION_hangUp, data, reply, 0);
		assertThrows(SecurityException.class, reply::readException);
		assertTrue(engine.sessions.containsKey(session));

		// A code one above TRANSACTION_findAccount is expected to be unhandled, so transact
		// returns false.
		assertFalse(remote.transact(SipServiceStub.TRANSACTION_findAccount + 1, Parcel.obtain(), Parcel.obtain(), 0));
	}

	@Test
	public void accounts() throws Exception {
		sip.configureAccount("alice", "old", "sip.example.org", 5060, "proxy.example.org", "Alice", true, false);
		sip.configureAccount("bob", "pw2", "sip.example.org", 5070, null, "Bob", false, true);
		// the same name replaces the account in place
		sip.configureAccount("alice", "pw", "sip.example.org", 5061, "proxy.example.org", "Alice A", true, true);
		// Index 0 shows that the replacement kept alice's position instead of being appended after
		// bob.
		SipEngine.Account alice = engine.accounts.get(0);
		assertEquals(2, engine.accounts.size());
		assertEquals(5061, alice.port);
		assertEquals("Alice A", alice.displayName);
		assertTrue(alice.enabled && alice.autoRegister);

		assertTrue(sip.hasAccount("alice", "pw", "sip.example.org", "proxy.example.org"));
		// The old password no longer matches, because the whole record was replaced.
		assertFalse(sip.hasAccount("alice", "old", "sip.example.org", "proxy.example.org"));
		assertTrue(sip.canCall("alice", "pw", "sip.example.org", "proxy.example.org", "carol"));
		assertFalse(sip.canCall("alice", "wrong", "sip.example.org", "proxy.example.org", "carol"));
		assertFalse(sip.canCall("alice", "pw", "sip.example.org", "proxy.example.org", ""));
		// The credentials match, including the null proxy, but bob's account is disabled, so
		// canCall is false.
		assertFalse("disabled", sip.canCall("bob", "pw2", "sip.example.org", null, "carol"));

		assertEquals(1, sip.getAccountIndex(BOB));
		assertEquals(0, sip.findAccount(ALICE));
		assertEquals(-1, sip.findAccount("nobody@sip.example.org"));
		sip.setRegistrationInterval(BOB, 300, 30);
		assertEquals(300, engine.accounts.get(1).interval);
		assertEquals(30, engine.accounts.get(1).retryInterval);
		// connectAccount returns the account's index; 1 is bob's position.
		assertEquals(1, sip.connectAccount(BOB, true));
		assertTrue(engine.accounts.get(1).registered);
		assertEquals(-1, sip.connectAccount("nobody@sip.example.org", true));

		sip.removeAccount(ALICE);
		assertEquals(-1, sip.getAccountIndex(ALICE));
		// Removing alice shifts bob from index 1 down to 0.
		assertEquals(0, sip.getAccountIndex(BOB));
	}

	@Test
	public void calls() throws Exception {
		int plain = sip.createSession("carol", true);
		int secure = sip.createSessionWithOptions("dave", false, true);
		int forUser = sip.createSessionForUser("erin", true, "alice");
		int other = sip.createSession("frank", false);
		// Ids count up across all the create methods: carol 1, dave 2, erin 3, frank 4.
		assertEquals(1, plain);
		assertEquals(4, other);
		SipEngine.Session kept = engine.sessions.get(secure);
		assertEquals("dave", kept.target);
		assertTrue(kept.secure && !kept.video);
		assertFalse(engine.sessions.get(plain).secure);
		assertEquals("alice", engine.sessions.get(forUser).user);
		assertTrue(engine.sessions.get(forUser).video);

		assertFalse(sip.isInCall());
		sip.answerCall(plain);
		// Only answering a session makes isInCall true; creating one does not.
		assertTrue(sip.isInCall());
		sip.hangUp(plain);
		assertFalse(sip.isInCall());
		sip.declineCall(secure);
		assertFalse(engine.sessions.containsKey(secure));
		sip.transferCall(forUser);
		assertFalse(engine.sessions.containsKey(forUser));
		sip.closeSession(other);
		// Each ending call removes its session, so after four endings the map is empty.
		assertTrue(engine.sessions.isEmpty());
	}

	@Test
	public void inCallControls() throws Exception {
		int session = sip.createSession("carol", true);
		SipEngine.Session kept = engine.sessions.get(session);
		sip.setHold(session, true);
		assertTrue(sip.isHeld(session));
		sip.setMuted(session, true);
		sip.setDtmfEnabled(session, true);
		sip.setVideoEnabled(session, false);
		// The session was created with video, and setVideoEnabled(false) turned it off.
		assertTrue(kept.muted && kept.dtmf && !kept.video);
		sip.setSessionName(session, "Carol");
		assertEquals("Carol", sip.getSessionName(session));
		sip.setSessionName(session, null);
		assertNull(sip.getSessionName(session));
		sip.setSessionParam(session, "code", 486);
		assertEquals(486, sip.getSessionCode(session, "code"));

		// an unknown session changes nothing
		sip.setHold(session + 1, true);
		sip.setSessionParam(session + 1, "code", 200);
		assertFalse(sip.isHeld(session + 1));
		// An unknown session gives -1 rather than the 200 that was sent to it.
		assertEquals(-1, sip.getSessionCode(session + 1, "code"));
		assertEquals(1, engine.sessions.size());
	}

	@Test
	public void audio() throws Exception {
		AudioManager audio = service.getSystemService(AudioManager.class);
		sip.setSpeakerphone(true);
		assertTrue(audio.isSpeakerphoneOn());
		sip.setMicMuted(true);
		assertTrue(audio.isMicrophoneMute());
		audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0);
		// The expected value is worked out with the same division as the service, so an exact
		// match with delta 0 holds; with a maximum of 7, for example, both sides give 3/7.
		assertEquals(3f / audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
				sip.getVolume(AudioManager.STREAM_VOICE_CALL), 0f);
		sip.setCodecPriority(8, 2);
		// The map holds an Integer, which is cast to int so the int overload of assertEquals is
		// used.
		assertEquals(2, (int) engine.codecPriorities.get(8));
	}

	@Test
	public void status() throws Exception {
		// The status climbs one step per stage: no account, then configured, then registered, then
		// a connected call.
		assertEquals(SipEngine.STATUS_NO_ACCOUNT, sip.getStatus());
		sip.configureAccount("alice", "pw", "sip.example.org", 5060, null, "Alice", true, false);
		assertEquals(SipEngine.STATUS_UNREGISTERED, sip.getStatus());
		sip.connectAccount(ALICE, true);
		assertEquals(SipEngine.STATUS_REGISTERED, sip.getStatus());
		sip.answerCall(sip.createSession("carol", false));
		assertEquals(SipEngine.STATUS_IN_CALL, sip.getStatus());

		// reset clears accounts and sessions together, so the status drops straight back to
		// STATUS_NO_ACCOUNT.
		sip.reset();
		assertEquals(SipEngine.STATUS_NO_ACCOUNT, sip.getStatus());
		assertFalse(sip.isInCall());
	}
}
