// Stand-in for strongSwan's org.strongswan.android.logic.TrustedCertificateManager: the CA certificates an IKEv2 profile may name (from the local store).
package org.strongswan.android.logic;

import org.strongswan.android.security.LocalCertificateStore;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

public class TrustedCertificateManager {

    private static TrustedCertificateManager instance;
    private Map<String, X509Certificate> mCACerts = new HashMap<>();
    private boolean mReload = true;

    public static synchronized TrustedCertificateManager getInstance() {
        if (instance == null) {
            instance = new TrustedCertificateManager();
        }
        return instance;
    }

    public synchronized void reset() {
        mReload = true;
    }

    public synchronized TrustedCertificateManager load() {
        if (mReload) {
            // Reads only the local store, while the library also loads the system and user
            // certificate stores.
            mCACerts = new LocalCertificateStore().getCertificates();
            mReload = false;
        }
        return this;
    }

    public synchronized X509Certificate getCACertificateFromAlias(String alias) {
        return mCACerts.get(alias);
    }
}
