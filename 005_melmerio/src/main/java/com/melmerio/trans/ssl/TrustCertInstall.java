/*
 * Builds the trust KeyStore that SSLconnect hands to its TrustManagerFactory, holding the CA
 * certificate from a CommApi.CertInfo. The constructor stores the CA password and runs init, which
 * prepares keystore either empty in memory or, when hasLoad is set, loaded from the truststore
 * file with its aliases gathered in listAliase. install parses the CA stream as one X.509
 * certificate, stores it under a fixed alias and sets hasLoad, so later install calls on the same
 * object return the store unchanged. saveToFile writes the store to a given path with the same
 * password.
 */
package com.melmerio.trans.ssl;

import android.content.Context;

import com.melmerio.trans.api.CommApi;
import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class TrustCertInstall {
	private String mytruststore = "/mnt/sdcard/keystore/mytruststore";
	/**
	 * Read only by init's loading branch; saveToFile takes its own path argument.
	 */
	private File truststoreFile = new File(mytruststore);
	private KeyStore keystore = null;// 密钥
	private List<String> listAliase = new ArrayList<String>();
	private static final String TAG = "TrustCertInstall";
	/**
	 * Starts false, so the constructor's call to init takes the empty in-memory branch.
	 */
	private boolean hasLoad;
	private String trustPasswprd = null;
	private CommApi.CertInfo mcertInfo;

	public TrustCertInstall(Context c, CommApi.CertInfo certInfo) {
		trustPasswprd = certInfo.getCAPassword();
		mcertInfo = certInfo;
		init();
	}

	private void init() {
		if (!hasLoad) {// 在本地没有创建密钥存储文件
			try {
				keystore = KeyStore.getInstance(KeyStore.getDefaultType());// 密钥KEY的存储类型:KeyStore.getDefaultType()
				// Loading from a null stream initialises an empty store; without this, setEntry in
				// install would throw KeyStoreException.
				keystore.load(null, null);

			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}
		} else {// 证书已经存在加载证书
			FileInputStream KeyFis = null;
			try {
				keystore = KeyStore.getInstance(KeyStore.getDefaultType());
				KeyFis = new FileInputStream(truststoreFile);
				// The password checks the file's integrity here and also builds the
				// PasswordProtection used for getEntry below.
				keystore.load(KeyFis,
						trustPasswprd == null ? null : trustPasswprd
								.toCharArray());
				KeyFis.close();
				hasLoad = true;
				keystore.size();
				Enumeration<String> aliases = keystore.aliases();// 枚举密钥库中的别名
				// do not have trust store
				if (!aliases.hasMoreElements()) {
					// An empty store returns early with listAliase left empty.
					return;
				}
				KeyStore.PasswordProtection pp = new KeyStore.PasswordProtection(
						trustPasswprd == null ? null : trustPasswprd
								.toCharArray());
				while (aliases.hasMoreElements()) {
					String alias = aliases.nextElement();// 取下一个别名
					listAliase.add(alias);
					KeyStore.Entry trustEntry = keystore.getEntry(alias, pp);// 返回密钥实体用于检索特定别名与对应的实体
					Log.writeLog("TrustCertInstallis trustEntry!");
					if (trustEntry instanceof KeyStore.TrustedCertificateEntry) {// TrustedCertificateEntry表示可信的证书实体
						Log.writeLog("TrustCertInstallis trustEntry!");
					}
				}
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			} finally {
				// Closes again in case an exception skipped the close above; closing an already
				// closed stream does nothing.
				try {
					if (KeyFis != null){
						KeyFis.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}
	public KeyStore install(){
		// A second call returns the existing store without reading the CA stream again.
		if(hasLoad)return keystore;
		String name = "icbcCA";
		InputStream is= mcertInfo.getCAInputStream();
		
		try {
			CertificateFactory cf=CertificateFactory.getInstance("X.509");		
		    // generateCertificate reads only the first certificate, DER or PEM encoded, from the
		    // stream.
		    X509Certificate cert= (X509Certificate) cf.generateCertificate(is);
			// Trusted certificate entries carry no password, hence the null protection; an
			// existing entry under this alias is replaced.
			keystore.setEntry(name, new KeyStore.TrustedCertificateEntry(cert), null);
			listAliase.add(name);
		} catch (CertificateException e) {
			Log.writeLog(e);
			e.printStackTrace();
			// On failure hasLoad stays false, so a later install call tries the certificate again.
			return null;
		} catch (KeyStoreException e) {
			Log.writeLog(e);
			e.printStackTrace();
			return null;
		}finally{
			try {
				is.close();
			} catch (IOException e) {
				Log.writeLog(e);
				e.printStackTrace();
			}
		}
		hasLoad=true;
		return keystore;
	}
	private KeyStore saveToFile(String truststorename) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(truststorename);
			// A null password stores the file without an integrity check value.
			keystore.store(out, trustPasswprd == null ? null : trustPasswprd
					.toCharArray());
			out.flush();
			out.close();
		} catch (Exception e) {
			Log.writeLog(e);
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}
		}

		return keystore;
	}

}
