/*
 * Validates client and server certificate chains for MyService's TLS setup by delegating each
 * check to the platform's default X509 trust manager. A new trust manager is fetched on every
 * call.
 */
package com.obnovan.bar.project.service;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class MyServiceTrustManager implements X509TrustManager {
    final MyService service;

    MyServiceTrustManager(MyService service){this.service = service;}

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returning no issuers affects only what is advertised; the chain checks still use the
        // full default trust store.
        return new X509Certificate[0];
    }

    // Certificate checks are delegated to the platform's default trust store
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Rewrapped so that algorithm or keystore errors can pass through method signatures
            // that allow only CertificateException.
            throw new CertificateException(e);
        }
        // Reached only if the factory returns no X509TrustManager; every check then fails.
        throw new CertificateException("No default X509TrustManager available");
    }
}
