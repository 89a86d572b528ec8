/*
 * Forwards key, certificate, random-number and encryption requests to the HSM handler obtained
 * from SdkApi, one remote call per method. Each method catches RemoteException, prints its stack
 * trace and returns a fallback instead of throwing: false, null or 0 for most, nothing for
 * resetKeyStore_Api, but true from isTampered_Api.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

import javax.security.auth.x500.X500Principal;

public class HsmApi {

	/**
	 * Returns false when the remote call fails; both aliases go to the handler as given.
	 */
	public static boolean injectPublicKeyCertificate_Api(String alias,
			String aliasPrivateKey, byte[] bufCert, int dataFormat) {
		try {
			return SdkApi.getInstance().getHsmHandler()
					.injectPublicKeyCertificate_Api(alias, aliasPrivateKey,
							bufCert, dataFormat);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean injectRootCertificate_Api(int certType, String alias, byte[] bufCert, int dataFormat){
		boolean Ret = false;
		try {
			Ret = SdkApi.getInstance().getHsmHandler().injectRootCertificate_Api(certType, alias, bufCert, dataFormat);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static boolean deleteCertificate_Api(int certType, String alias) {
		boolean Ret = false;
		try {
			Ret = SdkApi.getInstance().getHsmHandler().deleteCertificate_Api(
					certType, alias);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static byte[] getCertificate_Api(int certType, String alias,
			int dataFormat) {
		byte[] Ret = null;
		try {
			Ret = SdkApi.getInstance().getHsmHandler().getCertificate_Api(
					certType, alias, dataFormat);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static boolean deleteKeyPair_Api(String aliasPrivateKey) {
		boolean Ret = false;
		try {
			Ret = SdkApi.getInstance().getHsmHandler().deleteKeyPair_Api(
					aliasPrivateKey);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Remote failures are only logged, and no result reaches the caller.
	 */
	public static void resetKeyStore_Api() {
		try {
			SdkApi.getInstance().getHsmHandler().resetKeyStore_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static boolean injectPrivateKey_Api(byte[] keyBuffer,
			int dataFormat) {
		boolean ret = false;
		try {
			ret = SdkApi.getInstance().getHsmHandler().injectPrivateKey_Api(
					keyBuffer, dataFormat);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static boolean isTampered_Api() {
		boolean Ret = false;
		try {
			Ret = SdkApi.getInstance().getHsmHandler().isTampered_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			// A failed remote call reports the device as tampered, so an unreachable handler never
			// reads as untouched.
			Ret = true;
		}
		return Ret;
	}

	public static byte[] generateRandom_Api(int length) {
		byte[] Ret = null;
		try {
			Ret = SdkApi.getInstance().getHsmHandler().generateRandom_Api(length);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static boolean generateKeyPair_Api(String aliasPrivateKey,
			int algorithm, int keySize) {
		boolean ret = false;
		try {
			ret = SdkApi.getInstance().getHsmHandler().generateKeyPair_Api(
					aliasPrivateKey, algorithm, keySize);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static byte[] encrypt_Api(int algorithm, String aliasPrivateKey,
			byte[] bufPlain) {
		byte[] Ret = null;
		try {
			Ret = SdkApi.getInstance().getHsmHandler().encrypt_Api(
					algorithm, aliasPrivateKey, bufPlain);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static byte[] decrypt_Api(int algorithm, String aliasPrivateKey,
			byte[] bufCipher) {
		byte[] Ret = null;
		try {
			Ret = SdkApi.getInstance().getHsmHandler().decrypt_Api(
					algorithm, aliasPrivateKey, bufCipher);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static byte[] generateCSR_Api(String aliasPrivateKey,
			X500Principal subject) {
		byte[] Ret = null;
		// The subject travels inside a Bundle under the key X500Principal, the form the handler's
		// generateCSR_Api takes.
		Bundle bund_subject = new Bundle();
		bund_subject.putSerializable("X500Principal", subject);
		try {
			Ret = SdkApi.getInstance().getHsmHandler().generateCSR_Api(
					aliasPrivateKey, bund_subject);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static String[] queryCertificates_Api(int certType) {
		String[] Ret = null;
		try {
			Ret = SdkApi.getInstance().getHsmHandler().queryCertificates_Api(
					certType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Returns 0 when the remote call fails, so a result of 0 alone does not show the store is
	 * full.
	 */
	public static long getFreeSpace_Api() {
		long ret = 0;
		try {
			ret = SdkApi.getInstance().getHsmHandler().getFreeSpace_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
