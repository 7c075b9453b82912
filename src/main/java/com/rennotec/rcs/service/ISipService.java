/*
 * Declares the SIP call and account operations that clients invoke across a binder boundary.
 * SipServiceStub decodes incoming transactions into these methods, and its asInterface hands
 * clients either the local implementation or a SipServiceProxy. Every method declares
 * RemoteException because a call may cross processes.
 */
package com.rennotec.rcs.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISipService extends IInterface {
    /**
     * Boolean results travel back as 1 or 0, and boolean arguments are read as true for any
     * nonzero int, as SipServiceStub encodes them.
     */
    boolean canCall(String user, String password, String server, String proxy, String target) throws RemoteException;

    void declineCall(int sessionId) throws RemoteException;

    void transferCall(int sessionId) throws RemoteException;

    void answerCall(int sessionId) throws RemoteException;

    void hangUp(int sessionId) throws RemoteException;

    void setDtmfEnabled(int sessionId, boolean enabled) throws RemoteException;

    void setVideoEnabled(int sessionId, boolean enabled) throws RemoteException;

    boolean hasAccount(String user, String password, String server, String proxy) throws RemoteException;

    void setRegistrationInterval(String account, int interval, int retryInterval) throws RemoteException;

    int getSessionCode(int sessionId, String key) throws RemoteException;

    /**
     * Sent over the binder as a float with Parcel.writeFloat, unlike the int results of the other
     * getters.
     */
    float getVolume(int stream) throws RemoteException;

    String getSessionName(int sessionId) throws RemoteException;

    void setSessionName(int sessionId, String name) throws RemoteException;

    void setCodecPriority(int codec, int priority) throws RemoteException;

    void removeAccount(String account) throws RemoteException;

    void setSpeakerphone(boolean on) throws RemoteException;

    boolean isInCall() throws RemoteException;

    /**
     * The stub reads these eight arguments in declaration order, so a caller must write them in
     * the same order: three strings, the int port, two strings, then the two flags.
     */
    void configureAccount(String userName, String password, String server, int port, String proxy, String displayName, boolean enabled, boolean autoRegister) throws RemoteException;

    void setMuted(int sessionId, boolean muted) throws RemoteException;

    void setMicMuted(boolean muted) throws RemoteException;

    void setHold(int sessionId, boolean hold) throws RemoteException;

    boolean isHeld(int sessionId) throws RemoteException;

    void setSessionParam(int sessionId, String name, int value) throws RemoteException;

    void reset() throws RemoteException;

    int getStatus() throws RemoteException;

    int createSession(String target, boolean video) throws RemoteException;

    int createSessionWithOptions(String target, boolean video, boolean secure) throws RemoteException;

    int createSessionForUser(String target, boolean video, String user) throws RemoteException;

    int connectAccount(String account, boolean register) throws RemoteException;

    int getAccountIndex(String account) throws RemoteException;

    int findAccount(String account) throws RemoteException;

    void closeSession(int sessionId) throws RemoteException;
}
