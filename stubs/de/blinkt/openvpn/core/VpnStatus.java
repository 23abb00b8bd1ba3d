// Stand-in for ics-openvpn's VpnStatus: the last OpenVPN state, its listeners and the log.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.util.Log;

import com.valtavo.vpnthreesixfive.R;

import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;


public class VpnStatus {

    private static final CopyOnWriteArrayList<StateListener> stateListener = new CopyOnWriteArrayList<>();
    /**
     * Nothing in this stub ever calls these listeners, while the library reports byte counts to
     * them as traffic flows.
     */
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListener = new CopyOnWriteArrayList<>();
    private static final LinkedList<String> logbuffer = new LinkedList<>();
    private static String mLaststate = "NOPROCESS";
    private static String mLaststatemsg = "";
    private static int mLastStateresid = R.string.state_not_running;
    private static ConnectionStatus mLastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    /** Whether an OpenVPN connection is active: any level but LEVEL_NOTCONNECTED. */
    public static boolean isVPNActive() {
        return mLastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    /** Adds a state listener and tells it the last state. */
    public static synchronized void addStateListener(StateListener listener) {
        if (stateListener.addIfAbsent(listener)) {
            listener.updateState(mLaststate, mLaststatemsg, mLastStateresid, mLastLevel, null);
        }
    }

    public static void removeStateListener(StateListener listener) {
        stateListener.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListener.addIfAbsent(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListener.remove(listener);
    }

    public static synchronized void updateStateString(String state, String msg, int resid, ConnectionStatus level) {
        mLaststate = state;
        mLaststatemsg = msg;
        mLastStateresid = resid;
        mLastLevel = level;
        for (StateListener listener : stateListener) {
            listener.updateState(state, msg, resid, level, null);
        }
    }

    public static void setConnectedVPNProfile(String uuid) {
        // Only tells the listeners and keeps no uuid, while the library also remembers it.
        for (StateListener listener : stateListener) {
            listener.setConnectedVPN(uuid);
        }
    }

    /** Clears the log. */
    public static void clearLog() {
        synchronized (logbuffer) {
            logbuffer.clear();
        }
    }

    /** Logs an error given by its string id. */
    public static void logError(int resId) {
        // Logs the id in hex rather than its text, which the library resolves from resources.
        log("error @" + Integer.toHexString(resId));
    }

    public static void logException(Exception e) {
        logException("", e);
    }

    public static void logException(String context, Exception e) {
        log(context + " " + e);
    }

    private static void log(String message) {
        Log.e("OpenVPN", message);
        synchronized (logbuffer) {
            logbuffer.add(message);
        }
    }
}
