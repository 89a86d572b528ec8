/*
 * Builds a KeyStore that trusts one CA certificate, taking the certificate stream and the store
 * password from a CommApi.CertInfo. The constructor runs init, which, because hasLoad starts
 * false, creates an empty keystore of the default type. install then parses the certificate as
 * X.509, adds it as a trusted entry and marks the instance loaded, so later install calls return
 * the same keystore without reading the stream again.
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
 
    /**
     * Path read only by init's file-loading branch; saveToFile takes its own path argument.
     */
    private  String mytruststore="/mnt/sdcard/keystore/mytruststore"; //保存证书的本地路径
 
    private  File truststoreFile=new File(mytruststore);
    private KeyStore keystore = null;
    private List<String> listAliase=new ArrayList<String>();
	private static final String TAG = "TrustCertInstall";
    private String trustPasswprd=null;
    private CommApi.CertInfo mcertInfo;
 
    /**
     * Set by a successful install or file load; install checks it to return the cached keystore.
     */
    private boolean hasLoad ;
    public TrustCertInstall(Context mContext,CommApi.CertInfo cerInfo)  {
    	trustPasswprd = cerInfo.getCAPassword();
    	mcertInfo = cerInfo;
		init();
    }
 
    private void init(){
    	if (!hasLoad) {
			try {
		    	
		    	// load(null, null) initialises an empty store; without a load call, setEntry in
		    	// install would throw KeyStoreException for an uninitialised keystore.
		    	keystore = KeyStore.getInstance(KeyStore.getDefaultType());
		    	keystore.load(null, null);
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}
		} else {
			FileInputStream in = null;
			try {
				keystore = KeyStore.getInstance(KeyStore.getDefaultType());
				in = new FileInputStream(truststoreFile);
				keystore.load(in, trustPasswprd == null ? null : trustPasswprd.toCharArray());
				in.close();
				hasLoad = true;
				keystore.size(); // 查看keystore中有多少条目
				//enumeration of aliases
	            Enumeration<String> aliases = keystore.aliases();
	            String alias;
	            KeyStore.PasswordProtection pp = new KeyStore.PasswordProtection(trustPasswprd == null ? null : trustPasswprd.toCharArray());
                while(aliases.hasMoreElements()){
                    alias = aliases.nextElement();
                    
                    listAliase.add(alias);
                    
                    //get certificate
                    java.security.KeyStore.Entry entry= keystore.getEntry(alias, pp);
                    Log.writeLog(TAG+"is trustEntry!");
                    if(entry instanceof java.security.KeyStore.TrustedCertificateEntry){
                        Log.writeLog(TAG+"is trustEntry!");
                    }
                }
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}finally{
				try {
					if(in != null)in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    }
 

    /**
     * Returns null if parsing or storing fails, leaving hasLoad false so a later call retries with
     * a fresh stream from mcertInfo.
     */
    public KeyStore install(){
    	if (hasLoad) {
			return keystore;
		}
        InputStream trustFile = mcertInfo.getCAInputStream();
        String name = "icbcCA";
        try {
            //获取X.509格式的Certificate工厂
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            //获取x509格式的证书
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(trustFile);
            // A trusted certificate entry needs no protection parameter, hence null; an entry
            // already under the same alias is replaced.
            keystore.setEntry(name, new KeyStore.TrustedCertificateEntry(cert), null);
            listAliase.add(name);
        } catch (CertificateException e) {
			Log.writeLog(e);
            e.printStackTrace();
            return null;
        } catch (KeyStoreException e) {
			Log.writeLog(e);
            e.printStackTrace();
            return null;
        } finally{
        	// The stream is closed on success and on failure alike, so each install attempt
        	// consumes it.
        	try {
				trustFile.close();
			} catch (IOException e) {
				Log.writeLog(e);
				e.printStackTrace();
			}
        }
        hasLoad = true;
        return keystore; 
    }
 
    /**
     * Writes the whole keystore, protected by the CA password, to the given path; returns null if
     * opening or writing the file fails.
     */
    private  KeyStore saveToFile(String truststorename){
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(truststorename);
            keystore.store(out, trustPasswprd == null ? null : trustPasswprd.toCharArray());
            out.flush();
            out.close();
        } catch (Exception e){
			Log.writeLog(e);
            e.printStackTrace();
            return null;
        }finally{
            try {
				if(out != null)out.close();
			} catch (Exception e) {
				Log.writeLog(e);
	            e.printStackTrace();
			}
        }
        
        return keystore;
    }
}
