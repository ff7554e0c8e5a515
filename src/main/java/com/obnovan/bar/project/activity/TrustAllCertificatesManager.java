/*
 * An X509 trust manager that forwards every check to the platform's default X509 trust manager,
 * looked up afresh on each call. The client and server checks throw CertificateException when the
 * lookup fails or finds no such manager; in that case getAcceptedIssuers returns an empty array.
 */
package com.obnovan.bar.project.activity;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllCertificatesManager implements X509TrustManager {
   final MasterNavigation masterNavigation;

   TrustAllCertificatesManager(MasterNavigation navigation) {
      this.masterNavigation = navigation;
   }

   // Certificate checks are delegated to the platform's default trust store
   private X509TrustManager systemTrustManager() throws CertificateException {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // A null KeyStore makes the factory use the system's default trust store.
         factory.init((KeyStore) null);
         // Returns the first X509TrustManager the factory offers and skips managers of other
         // types.
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager) manager;
            }
         }
      } catch (GeneralSecurityException e) {
         // Wrapped so callers see only CertificateException, the type the interface's check
         // methods declare.
         throw new CertificateException(e);
      }
      throw new CertificateException("No default X509TrustManager available");
   }

   @Override
   public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      systemTrustManager().checkClientTrusted(chain, authType);
   }

   @Override
   public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      systemTrustManager().checkServerTrusted(chain, authType);
   }

   @Override
   public X509Certificate[] getAcceptedIssuers() {
      try {
         return systemTrustManager().getAcceptedIssuers();
      } catch (CertificateException e) {
         return new X509Certificate[0];
      }
   }
}
