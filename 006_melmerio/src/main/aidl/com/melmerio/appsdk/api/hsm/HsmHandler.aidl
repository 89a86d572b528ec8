package com.melmerio.appsdk.api.hsm;

import android.os.Bundle;

interface HsmHandler {
    byte[] decrypt_Api(int algorithm, String aliasPrivateKey, in byte[] bufCipher);
    boolean deleteCertificate_Api(int certType, String alias);
    boolean deleteKeyPair_Api(String aliasPrivateKey);
    byte[] encrypt_Api(int algorithm, String aliasPrivateKey, in byte[] bufPlain);
    byte[] generateCSR_Api(String aliasPrivateKey, in Bundle subject);
    boolean generateKeyPair_Api(String aliasPrivateKey, int algorithm, int keySize);
    byte[] generateRandom_Api(int length);
    byte[] getCertificate_Api(int certType, String alias, int dataFormat);
    long getFreeSpace_Api();
    boolean injectPrivateKey_Api(in byte[] keyBuffer, int dataFormat);
    boolean injectPublicKeyCertificate_Api(String alias, String aliasPrivateKey, in byte[] bufCert, int dataFormat);
    boolean injectRootCertificate_Api(int certType, String alias, in byte[] bufCert, int dataFormat);
    boolean isTampered_Api();
    String[] queryCertificates_Api(int certType);
    void resetKeyStore_Api();
}
