// Stand-in for ics-openvpn's OpenVPNStatusService: binds IServiceStatus, keeping the passwords handed to it by profile and type.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ConcurrentHashMap;

public class OpenVPNStatusService extends Service {

    private static final ConcurrentHashMap<String, String> cachedPasswords = new ConcurrentHashMap<>();

    private final IServiceStatus.Stub mBinder = new IServiceStatus.Stub() {
        @Override
        public void setCachedPassword(String uuid, int type, String password) {
            // This stub keeps the password in a map that nothing reads, while the library hands it
            // to its PasswordCache.
            cachedPasswords.put(uuid + ":" + type, password);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
