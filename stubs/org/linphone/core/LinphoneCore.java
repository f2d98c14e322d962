/* Stand-in for the VoIP core's LinphoneCore: keeps listeners, calls and their states, mic mute, auth
 * infos and proxy configs, and tells the listeners on the main thread (no real SIP stack here). */
package org.linphone.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinphoneCore {

	public enum RegistrationState {
		RegistrationProgress, RegistrationOk, RegistrationCleared, RegistrationFailed
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<LinphoneCoreListenerBase> mListeners = new CopyOnWriteArrayList<>();
	private final List<LinphoneCall> mCalls = new ArrayList<>();
	private final List<LinphoneAuthInfo> mAuthInfos = new ArrayList<>();
	private final List<LinphoneProxyConfig> mProxies = new ArrayList<>();
	private volatile boolean mMicMuted;

	public void addListener(LinphoneCoreListenerBase listener) {
		mListeners.add(listener);
	}

	public void removeListener(LinphoneCoreListenerBase listener) {
		mListeners.remove(listener);
	}

	// ---- calls ----

	public synchronized LinphoneCall[] getCalls() {
		return mCalls.toArray(new LinphoneCall[0]);
	}

	public synchronized int getCallsNb() {
		return mCalls.size();
	}

	/** The call in progress or running; a call still ringing in is not current. */
	public synchronized LinphoneCall getCurrentCall() {
		for (LinphoneCall call : mCalls) {
			if (call.mState != LinphoneCall.State.IncomingReceived) {
				return call;
			}
		}
		return null;
	}

	/** Places a call to the address: OutgoingInit, then OutgoingProgress while the far end rings. */
	public LinphoneCall invite(LinphoneAddress to) {
		LinphoneCall call = new LinphoneCall(this, false, to, LinphoneCall.State.OutgoingInit);
		synchronized (this) {
			mCalls.add(call);
		}
		notifyCallState(call, LinphoneCall.State.OutgoingInit, "Starting outgoing call");
		setCallState(call, LinphoneCall.State.OutgoingProgress, "Outgoing call in progress");
		return call;
	}

	/** Answers a call ringing in: its streams start. */
	public void acceptCall(LinphoneCall call) {
		if (call.mState != LinphoneCall.State.IncomingReceived) {
			throw new IllegalStateException("Call is not ringing in: " + call.mState);
		}
		setCallState(call, LinphoneCall.State.StreamsRunning, "Streams running");
	}

	/** Ends the call from this side (a call still ringing in is declined). */
	public void terminateCall(LinphoneCall call) {
		endCall(call, call.mState == LinphoneCall.State.IncomingReceived ? Reason.Declined : Reason.None);
	}

	public void terminateAllCalls() {
		for (LinphoneCall call : getCalls()) {
			terminateCall(call);
		}
	}

	/** This core holds no conferences. */
	public boolean isInConference() {
		return false;
	}

	public void terminateConference() {
	}

	public void muteMic(boolean isMuted) {
		mMicMuted = isMuted;
	}

	public boolean isMicMuted() {
		return mMicMuted;
	}

	// ---- accounts ----

	public synchronized void addAuthInfo(LinphoneAuthInfo info) {
		mAuthInfos.add(info);
	}

	public synchronized void removeAuthInfo(LinphoneAuthInfo info) {
		mAuthInfos.remove(info);
	}

	/**
	 * username may also be a "sip:user@domain" identity; a null realm or domain (on either side)
	 * matches any.
	 */
	public synchronized LinphoneAuthInfo findAuthInfo(String username, String realm, String domain) {
		String user = username;
		if (user != null && (user.startsWith("sip:") || user.contains("@"))) {
			user = LinphoneAddress.parse(user, null).getUserName();
		}
		for (LinphoneAuthInfo info : mAuthInfos) {
			if (info.getUsername().equals(user) && matches(info.getRealm(), realm)
					&& matches(info.getDomain(), domain)) {
				return info;
			}
		}
		return null;
	}

	private static boolean matches(String a, String b) {
		return a == null || b == null || a.equals(b);
	}

	/** Registers the proxy config: RegistrationProgress, then RegistrationOk when an auth info for it exists, else RegistrationFailed. */
	public void addProxyConfig(LinphoneProxyConfig proxy) {
		synchronized (this) {
			mProxies.add(proxy);
		}
		setRegistrationState(proxy, RegistrationState.RegistrationProgress, "Registration in progress");
		if (findAuthInfo(proxy.getIdentity(), proxy.getRealm(), proxy.getDomain()) != null) {
			setRegistrationState(proxy, RegistrationState.RegistrationOk, "Registration successful");
		} else {
			proxy.mError = Reason.Unauthorized;
			setRegistrationState(proxy, RegistrationState.RegistrationFailed, "Unauthorized");
		}
	}

	/** Unregisters and removes every proxy config: RegistrationCleared for each. */
	public void clearProxyConfigs() {
		LinphoneProxyConfig[] proxies;
		synchronized (this) {
			proxies = mProxies.toArray(new LinphoneProxyConfig[0]);
			mProxies.clear();
		}
		for (LinphoneProxyConfig proxy : proxies) {
			setRegistrationState(proxy, RegistrationState.RegistrationCleared, "Unregistration done");
		}
	}

	// ---- state changes (also driven by the door station side) ----

	/** A call rings in from the remote address. */
	LinphoneCall receiveCall(LinphoneAddress from) {
		LinphoneCall call = new LinphoneCall(this, true, from, LinphoneCall.State.IncomingReceived);
		synchronized (this) {
			mCalls.add(call);
		}
		notifyCallState(call, LinphoneCall.State.IncomingReceived, "Incoming call");
		return call;
	}

	void endCall(LinphoneCall call, Reason reason) {
		synchronized (this) {
			if (!mCalls.remove(call)) {
				return;
			}
		}
		call.mReason = reason;
		setCallState(call, LinphoneCall.State.CallEnd, reason == Reason.Declined ? "Call declined" : "Call terminated");
		setCallState(call, LinphoneCall.State.CallReleased, "Call released");
	}

	/**
	 * mState changes at once, but listeners hear of it later on the main thread, so by then
	 * getState() may already be past the state they are given. The real core calls its listeners
	 * as each change happens.
	 */
	void setCallState(LinphoneCall call, LinphoneCall.State state, String message) {
		call.mState = state;
		notifyCallState(call, state, message);
	}

	private void notifyCallState(final LinphoneCall call, final LinphoneCall.State state, final String message) {
		mHandler.post(new Runnable() {
			public void run() {
				for (LinphoneCoreListenerBase l : mListeners) {
					l.callState(LinphoneCore.this, call, state, message);
				}
			}
		});
	}

	private void setRegistrationState(final LinphoneProxyConfig proxy, final RegistrationState state, final String message) {
		mHandler.post(new Runnable() {
			public void run() {
				for (LinphoneCoreListenerBase l : mListeners) {
					l.registrationState(LinphoneCore.this, proxy, state, message);
				}
			}
		});
	}
}
