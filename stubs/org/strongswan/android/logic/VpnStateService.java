// Stand-in for strongSwan's org.strongswan.android.logic.VpnStateService: the IKEv2 connection state, told to its listeners.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.strongswan.android.data.VpnProfile;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {

    private final CopyOnWriteArrayList<VpnStateListener> mListeners = new CopyOnWriteArrayList<>();
    private final IBinder mBinder = new LocalBinder();
    private long mConnectionID = 0;
    private VpnProfile mProfile;
    private State mState = State.DISABLED;
    private ErrorState mError = ErrorState.NO_ERROR;

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    public enum ErrorState {
        NO_ERROR
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void registerListener(VpnStateListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        mListeners.remove(listener);
    }

    public long getConnectionID() {
        return mConnectionID;
    }

    public VpnProfile getProfile() {
        return mProfile;
    }

    public State getState() {
        return mState;
    }

    public ErrorState getErrorState() {
        return mError;
    }

    /** The string id describing the current error; 0 while there is none (the stand-in raises no errors). */
    public int getErrorText() {
        return 0;
    }

    /** Starts the profile: CONNECTING, then CONNECTED. */
    public void connect(VpnProfile profile) {
        // Nothing is connected here: the state reaches CONNECTED within this call, while the
        // library starts its charon VPN service and reports CONNECTED once the tunnel is up.
        mConnectionID++;
        mProfile = profile;
        mError = ErrorState.NO_ERROR;
        setState(State.CONNECTING);
        setState(State.CONNECTED);
    }

    /** Stops a running connection: DISCONNECTING, then DISABLED. */
    public void disconnect() {
        mError = ErrorState.NO_ERROR;
        if (mState == State.DISABLED) {
            return;
        }
        setState(State.DISCONNECTING);
        // the engine tells of the stop later, as the real one does once the tunnel is down
        new Handler(Looper.getMainLooper()).post(() -> setState(State.DISABLED));
    }

    private void setState(State state) {
        mState = state;
        // Listeners run on the calling thread, while the library posts state changes to the main
        // thread.
        for (VpnStateListener listener : mListeners) {
            listener.stateChanged();
        }
    }
}
