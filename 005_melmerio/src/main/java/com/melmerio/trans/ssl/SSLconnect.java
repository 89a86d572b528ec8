/*
 * Builds an SSL client socket from the certificate material in a CommApi.CertInfo and connects it
 * to a host with a 30-second timeout. connect calls createSSLSocket, which calls getSSLContext.
 * getSSLContext loads an optional client key store into an X509 key manager and, when a CA stream
 * is present, a trust store built by TrustCertInstall. A context failure comes back as null, which
 * createSSLSocket turns into an IOException; connect logs any exception and returns null. The
 * socket lives in a static field shared by all instances.
 */
package com.melmerio.trans.ssl;

import android.content.Context;

import com.melmerio.trans.api.CommApi;
import com.melmerio.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SSLconnect {
	/**
	 * Static, so each connect call replaces the socket seen through every instance.
	 */
	public static Socket socket = null;
	private OutputStream out = null;
	private InputStream in = null;
	public int errCode = 0;
	public String errMsg = "";
	public String zhujiMsg = "";
	private Context mcontext;
	private static final String CLIENT_AGREEMENT = "SSL";
	private static final String CLIENT_KEY_MANAGER = "X509";
	private static final String CLIENT_TRUST_MANAGER = "X509";
	private CommApi.CertInfo mcertInfo;
	public SSLconnect(CommApi.CertInfo certInfo) {
		mcertInfo = certInfo;
	}

	/**
	 * Returns the connected socket, or null when context building, socket creation or connecting
	 * fails; such exceptions are logged rather than passed to the caller.
	 */
	public Socket connect(String ip, int port) throws IOException {
		try {
			socket = createSSLSocket();
			InetSocketAddress remoteAddr = new InetSocketAddress(ip,
					port);
			// 30000 ms is 30 seconds; connect throws if the handshake-free TCP connection is not
			// made in that time.
			socket.connect(remoteAddr, 30000); // 链接超时设定
			return socket;
		} catch (Exception e) {
			Log.writeLog(e);
			e.printStackTrace();
		}
		return null;
	}

	protected Socket createSSLSocket() throws IOException {
		SSLContext context = getSSLContext();
		if (context == null) {// 导入证书失败
			throw new IOException("导入证书失败");
		}
		SocketFactory factory = context.getSocketFactory();
		Socket tempsocket = null;
		// The no-argument createSocket gives an unconnected socket, so connect must supply the
		// address afterwards.
		tempsocket = factory.createSocket();
		return tempsocket;
	}

	private SSLContext getSSLContext() {
		SSLContext ctx = null;
		KeyManagerFactory keyManager = null;
		TrustManagerFactory tmf = null;
		KeyStore kks = null;
		KeyStore tks = null;
		try {
			ctx = SSLContext.getInstance(CLIENT_AGREEMENT);
			// 认证安全管理器
			tmf = TrustManagerFactory.getInstance(CLIENT_TRUST_MANAGER);

			kks = KeyStore.getInstance(KeyStore.getDefaultType());

			tks = KeyStore.getInstance(KeyStore.getDefaultType());
			InputStream CA = mcertInfo.getClientInputStream();
			// Without a client stream keyManager stays null, and ctx.init below receives null key
			// managers, leaving key selection to the provider default.
			if (CA != null) {
				keyManager = KeyManagerFactory
						.getInstance(CLIENT_KEY_MANAGER);

				// The same client password unlocks the key store here and the private keys in
				// keyManager.init; a null password is passed as null.
				kks.load(
						CA,
						mcertInfo.getClientKey() == null ? null : mcertInfo
								.getClientKey().toCharArray()); // 导入私钥证书密码
				keyManager
						.init(kks,
								mcertInfo.getClientKey() == null ? null
										: mcertInfo.getClientKey()
												.toCharArray());
			}
			InputStream TrustinStream = mcertInfo.getCAInputStream();
			if (TrustinStream != null) {
				TrustCertInstall truststore = new TrustCertInstall(
						mcontext, mcertInfo);
				// install returns null when the CA certificate cannot be parsed or stored;
				// tmf.init then gets null, which makes the factory use the platform's default
				// trust sources.
				tks = truststore.install();
			}
			tmf.init(tks);
			ctx.init(keyManager == null ? null : keyManager
					.getKeyManagers(), tmf.getTrustManagers(), null);
		} catch (Exception e) {
			Log.writeLog(e);
			e.printStackTrace();
			// Any failure yields null, which createSSLSocket reports as a certificate import
			// failure.
			ctx = null;
		}
		return ctx;
	}


}
