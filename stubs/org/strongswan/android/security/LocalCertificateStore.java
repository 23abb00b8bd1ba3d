// Stand-in for strongSwan's org.strongswan.android.security.LocalCertificateStore: the app's own CA certificates (in memory), also served as KeyStore type "LocalCertificateStore".
package org.strongswan.android.security;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class LocalCertificateStore {

    private static final String ALIAS_PREFIX = "local:";
    /**
     * Entries live only in this static map for the life of the process; strongSwan's class keeps
     * each certificate as a file in the app's storage, so its entries survive a restart.
     */
    private static final Map<String, X509Certificate> certificates = Collections.synchronizedMap(new LinkedHashMap<>());

    static {
        Security.addProvider(new LocalCertificateKeyStoreProvider());
    }

    public boolean addCertificate(Certificate cert) {
        String alias = getCertificateAlias(cert);
        if (alias.equals("")) {
            return false;
        }
        certificates.put(alias, (X509Certificate) cert);
        return true;
    }

    public Map<String, X509Certificate> getCertificates() {
        synchronized (certificates) {
            return new LinkedHashMap<>(certificates);
        }
    }

    /** "local:" and the SHA-1 of the public key, hex; "" if the certificate gives none. */
    public String getCertificateAlias(Certificate cert) {
        if (!(cert instanceof X509Certificate)) {
            return "";
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(cert.getPublicKey().getEncoded());
            StringBuilder alias = new StringBuilder(ALIAS_PREFIX);
            for (byte b : hash) {
                alias.append(String.format("%02x", b));
            }
            return alias.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static class LocalCertificateKeyStoreProvider extends Provider {
        public LocalCertificateKeyStoreProvider() {
            super("LocalCertificateKeyStoreProvider", 1.0, "KeyStore provider for local certificates");
            put("KeyStore.LocalCertificateStore", LocalCertificateKeyStoreSpi.class.getName());
        }
    }

    /** Certificate entries only; the alias a caller passes is replaced by the store's own. */
    public static class LocalCertificateKeyStoreSpi extends KeyStoreSpi {
        private final LocalCertificateStore mStore = new LocalCertificateStore();

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return certificates.get(alias);
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            mStore.addCertificate(cert);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            certificates.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(mStore.getCertificates().keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return certificates.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return certificates.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return false;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return mStore.getCertificateAlias(cert);
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
