/*
 * Stand-in for the full app's SIP/VoIP engine (signalling stack, SIP server, audio path), which
 * can't be had here. It keeps accounts and sessions in memory and answers each ISipService call
 * from what earlier calls told it; audio calls go to the device's AudioManager.
 */
package com.rennotec.rcs.service;

import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class SipEngine extends SipServiceStub {
	/** getStatus: no account configured. */
	static final int STATUS_NO_ACCOUNT = 0;
	/** getStatus: accounts configured, none registered. */
	static final int STATUS_UNREGISTERED = 1;
	/** getStatus: an account registered, no session connected. */
	static final int STATUS_REGISTERED = 2;
	/** getStatus: a session connected. */
	static final int STATUS_IN_CALL = 3;

	static class Account {
		String user, password, server, proxy, displayName;
		int port, interval, retryInterval;
		boolean enabled, autoRegister, registered;

		String name() {
			return user + "@" + server;
		}
	}

	static class Session {
		String target, user, name;
		boolean video, secure, connected, held, muted, dtmf;
		final Map<String, Integer> params = new HashMap<>();
	}

	private final AudioManager audioManager;
	final List<Account> accounts = new ArrayList<>();
	final Map<Integer, Session> sessions = new HashMap<>();
	final Map<Integer, Integer> codecPriorities = new HashMap<>();
	private int nextSessionId = 1;

	public SipEngine(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	private Account find(String user, String password, String server, String proxy) {
		for (Account a : accounts) {
			if (Objects.equals(a.user, user) && Objects.equals(a.password, password)
					&& Objects.equals(a.server, server) && Objects.equals(a.proxy, proxy))
				return a;
		}
		return null;
	}

	private Account named(String account) {
		int index = getAccountIndex(account);
		return index < 0 ? null : accounts.get(index);
	}

	/** Applies a change to a session; an unknown session id changes nothing. */
	private void update(int sessionId, Consumer<Session> change) {
		Session s = sessions.get(sessionId);
		if (s != null)
			change.accept(s);
	}

	@Override
	public synchronized void configureAccount(String userName, String password, String server, int port, String proxy, String displayName, boolean enabled, boolean autoRegister) {
		Account a = new Account();
		a.user = userName;
		a.password = password;
		a.server = server;
		a.port = port;
		a.proxy = proxy;
		a.displayName = displayName;
		a.enabled = enabled;
		a.autoRegister = autoRegister;
		int index = getAccountIndex(a.name());
		if (index < 0)
			accounts.add(a);
		else
			accounts.set(index, a);
	}

	@Override
	public synchronized boolean hasAccount(String user, String password, String server, String proxy) {
		return find(user, password, server, proxy) != null;
	}

	@Override
	public synchronized boolean canCall(String user, String password, String server, String proxy, String target) {
		Account a = find(user, password, server, proxy);
		return a != null && a.enabled && target != null && !target.isEmpty();
	}

	@Override
	public synchronized int getAccountIndex(String account) {
		for (int i = 0; i < accounts.size(); i++) {
			if (accounts.get(i).name().equals(account))
				return i;
		}
		return -1;
	}

	@Override
	public synchronized int findAccount(String account) {
		return getAccountIndex(account);
	}

	@Override
	public synchronized int connectAccount(String account, boolean register) {
		int index = getAccountIndex(account);
		if (index >= 0)
			accounts.get(index).registered = register;
		return index;
	}

	@Override
	public synchronized void setRegistrationInterval(String account, int interval, int retryInterval) {
		Account a = named(account);
		if (a != null) {
			a.interval = interval;
			a.retryInterval = retryInterval;
		}
	}

	@Override
	public synchronized void removeAccount(String account) {
		accounts.remove(named(account));
	}

	@Override
	public synchronized int createSession(String target, boolean video) {
		return createSessionWithOptions(target, video, false);
	}

	@Override
	public synchronized int createSessionWithOptions(String target, boolean video, boolean secure) {
		Session s = new Session();
		s.target = target;
		s.video = video;
		s.secure = secure;
		sessions.put(nextSessionId, s);
		return nextSessionId++;
	}

	@Override
	public synchronized int createSessionForUser(String target, boolean video, String user) {
		int sessionId = createSession(target, video);
		sessions.get(sessionId).user = user;
		return sessionId;
	}

	@Override
	public synchronized void answerCall(int sessionId) {
		update(sessionId, s -> s.connected = true);
	}

	@Override
	public synchronized void declineCall(int sessionId) {
		sessions.remove(sessionId);
	}

	@Override
	public synchronized void transferCall(int sessionId) {
		sessions.remove(sessionId);
	}

	@Override
	public synchronized void hangUp(int sessionId) {
		sessions.remove(sessionId);
	}

	@Override
	public synchronized void closeSession(int sessionId) {
		sessions.remove(sessionId);
	}

	@Override
	public synchronized boolean isInCall() {
		for (Session s : sessions.values()) {
			if (s.connected)
				return true;
		}
		return false;
	}

	@Override
	public synchronized void setHold(int sessionId, boolean hold) {
		update(sessionId, s -> s.held = hold);
	}

	@Override
	public synchronized boolean isHeld(int sessionId) {
		Session s = sessions.get(sessionId);
		return s != null && s.held;
	}

	@Override
	public synchronized void setMuted(int sessionId, boolean muted) {
		update(sessionId, s -> s.muted = muted);
	}

	@Override
	public synchronized void setDtmfEnabled(int sessionId, boolean enabled) {
		update(sessionId, s -> s.dtmf = enabled);
	}

	@Override
	public synchronized void setVideoEnabled(int sessionId, boolean enabled) {
		update(sessionId, s -> s.video = enabled);
	}

	@Override
	public synchronized void setSessionName(int sessionId, String name) {
		update(sessionId, s -> s.name = name);
	}

	@Override
	public synchronized String getSessionName(int sessionId) {
		Session s = sessions.get(sessionId);
		return s == null ? null : s.name;
	}

	@Override
	public synchronized void setSessionParam(int sessionId, String name, int value) {
		update(sessionId, s -> s.params.put(name, value));
	}

	/** Returns -1 for an unknown session or a name never set. */
	@Override
	public synchronized int getSessionCode(int sessionId, String key) {
		Session s = sessions.get(sessionId);
		return s == null ? -1 : s.params.getOrDefault(key, -1);
	}

	@Override
	public synchronized void setSpeakerphone(boolean on) {
		audioManager.setSpeakerphoneOn(on);
	}

	@Override
	public synchronized void setMicMuted(boolean muted) {
		audioManager.setMicrophoneMute(muted);
	}

	@Override
	public synchronized float getVolume(int stream) {
		return (float) audioManager.getStreamVolume(stream) / audioManager.getStreamMaxVolume(stream);
	}

	@Override
	public synchronized void setCodecPriority(int codec, int priority) {
		codecPriorities.put(codec, priority);
	}

	/**
	 * The highest that holds: a connected session is STATUS_IN_CALL, else a registered account
	 * STATUS_REGISTERED, else any account STATUS_UNREGISTERED, else STATUS_NO_ACCOUNT.
	 */
	@Override
	public synchronized int getStatus() {
		if (isInCall())
			return STATUS_IN_CALL;
		for (Account a : accounts) {
			if (a.registered)
				return STATUS_REGISTERED;
		}
		return accounts.isEmpty() ? STATUS_NO_ACCOUNT : STATUS_UNREGISTERED;
	}

	@Override
	public synchronized void reset() {
		accounts.clear();
		sessions.clear();
	}
}
