/*
 * Runs CommApi's TCP, TLS and Bluetooth paths against real loopback sockets and Robolectric
 * shadows. ApnApi and the APN and network calls run against the bound SDK service. The transport
 * state is global: G_CommPara, G_TelSel, SSL_CERT_FOLDER and the log path are changed per test,
 * and setUp and tearDown put back what they saved.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.melmerio.appsdk.api.struct.ApnInfo;
import com.melmerio.trans.api.constants.StructConstants;
import com.melmerio.trans.api.struct.CommParaStruc;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

import standin.Host;
import standin.SdkService;

/** CommApi against a server of the test's own on the loopback address, and ApnApi through the service. */
@RunWith(RobolectricTestRunner.class)
public class CommApiTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The most recent echo server, kept so that tearDown can close it.
	 */
	private ServerSocket server;
	/**
	 * The shared parameter block. Tests change its mode, SSL flag and server fields in place, then
	 * pass it to CommParamSet_Api.
	 */
	private final CommParaStruc para = StructConstants.G_CommPara;
	private String logPath, certFolder;

	@Before
	public void setUp() throws Exception {
		logPath = Log.getLOG_PATH();
		certFolder = CommApi.SSL_CERT_FOLDER;
		Log.setLOG_PATH(tmp.newFolder("log").getPath());
		// Defaults for every test are Ethernet up, LAN mode, no TLS and G_TelSel 0, so each test
		// starts with the primary server.
		CommApi.InitComm_Api(RuntimeEnvironment.getApplication());
		ethernet(true);
		para.setCurCommMode(CommApi.LAN);
		para.UseSSL = 0;
		CommApi.G_TelSel = 0;
	}

	@After
	public void tearDown() throws Exception {
		CommApi.CommClose_Api();
		if (server != null) {
			server.close();
		}
		Log.setLOG_PATH(logPath);
		CommApi.SSL_CERT_FOLDER = certFolder;
	}

	private void ethernet(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// null removes the Ethernet network, which CommCheck_Api then treats as the network being
		// down.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** A server on the loopback address that sends back what it receives, for 10 s at most. */
	private int echoServer(ServerSocket s) throws Exception {
		server = s;
		// accept gives up after 10 s if no client comes, so a failing test does not leave the
		// thread waiting.
		server.setSoTimeout(10000);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Serves one client only. The loop echoes until the peer closes (read returns -1)
				// or 10 s pass without data.
				try (Socket c = server.accept()) {
					c.setSoTimeout(10000);
					InputStream in = c.getInputStream();
					OutputStream out = c.getOutputStream();
					byte[] buf = new byte[1024];
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
						out.flush();
					}
				} catch (Exception e) {
					// the test ended or timed out
				}
			}
		}).start();
		// The socket was created with port 0, so the system chose a free port; the test reads
		// which one here.
		return server.getLocalPort();
	}

	private void servers(String port1, String port2) {
		// Sets the encoding CommonConvert uses before the byte fields are handed to
		// CommParamSet_Api.
		CommonConvert.setEncoding("GBK");
		// Fixed-width fields padded with zeros: pad("8080", 6) gives '8','0','8','0',0,0.
		para.netSet.NetServerIp = pad("127.0.0.1", 16);
		para.netSet.NetServerPort = pad(port1, 6);
		para.netSet.NetServer2Ip = pad("127.0.0.1", 16);
		para.netSet.NetServer2Port = pad(port2, 6);
		CommApi.CommParamSet_Api(para);
	}

	private static byte[] pad(String s, int len) {
		byte[] b = new byte[len];
		// Copies s.length() bytes, which matches the byte count only for ASCII text such as
		// addresses and port numbers.
		System.arraycopy(s.getBytes(), 0, b, 0, s.length());
		return b;
	}

	private static String exchange(String data, int mode) {
		assertEquals(0, CommApi.CommTxd_Api(data.getBytes(), data.length(), mode));
		byte[] buf = new byte[100];
		byte[] len = new byte[4];
		// len comes back as 4 bytes giving the received count. 3000 bounds the wait.
		assertEquals(0, CommApi.CommRxd_Api(buf, len, mode, 0, 3000));
		return new String(buf, 0, CommonConvert.bytesToInt(len));
	}

	@Test
	public void tcpSendsWithAndWithoutLengthHeaderAndReceivesTheAnswer() throws Exception {
		// Port 1 for the backup is never tried, because the primary answers.
		servers(String.valueOf(echoServer(new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))), "1");
		assertEquals(0, CommApi.CommCheck_Api(0));
		// Modes 0 and 1 are the two framings the test name refers to. Either way, the echo must
		// come back exactly as sent.
		assertEquals("hello", exchange("hello", 0));
		assertEquals("raw bytes", exchange("raw bytes", 1));
		CommApi.CommClose_Api();
		assertEquals(255, CommApi.CommTxd_Api("x".getBytes(), 1, 0));
	}

	@Test
	public void tcpCodes() throws Exception {
		// 254 for a length of 0, or longer than the buffer (5 > 4). 252 for the unknown mode 2 on
		// both send and receive. 255 when the mode is COM.
		assertEquals(254, CommApi.CommTxd_Api(new byte[4], 0, 0));
		assertEquals(254, CommApi.CommTxd_Api(new byte[4], 5, 0));
		assertEquals(252, CommApi.CommTxd_Api(new byte[4], 4, 2));
		assertEquals(252, CommApi.CommRxd_Api(new byte[4], new byte[4], 2, 0, 100));
		para.setCurCommMode(CommApi.COM);
		assertEquals(255, CommApi.CommTxd_Api(new byte[4], 4, 0));
		para.setCurCommMode(CommApi.LAN);

		// Binding and then closing yields a port nothing listens on, so connecting there is
		// refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		String closedPort = String.valueOf(closed.getLocalPort());
		closed.close();
		ethernet(false);
		servers(closedPort, closedPort);
		assertEquals("network down: a dial is started", 6, CommApi.CommCheck_Api(0));
		ethernet(true);
		// With the network up but both servers refusing, the check answers 8.
		assertEquals(8, CommApi.CommCheck_Api(0));

		// The primary server refuses: the check switches to the backup server and connects.
		servers(closedPort, String.valueOf(echoServer(new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))));
		// The check moves from the refused primary to the backup. This leaves G_TelSel at 1 and
		// the current port at the backup's.
		assertEquals(0, CommApi.CommCheck_Api(3));
		assertEquals(1, CommApi.G_TelSel);
		byte[] ip = new byte[16];
		byte[] port = new byte[6];
		CommApi.CommGetCurIpPort_Api(ip, port);
		assertEquals(String.valueOf(server.getLocalPort()), CommonConvert.BytesToString(port));
		// The echo server only answers what it receives. With nothing sent, the read times out
		// after 1500 and gives 255.
		assertEquals(255, CommApi.CommRxd_Api(new byte[10], new byte[4], 0, 0, 1500));
	}

	@Test
	public void sslExchangeWithTheCertificateSavedUnderTheAppFolder() throws Exception {
		File ks = new File(tmp.getRoot(), "server.p12");
		String keytool = System.getProperty("java.home") + "/bin/keytool";
		run(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
				"-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "secret");
		File cer = new File(tmp.getRoot(), "server.pem");
		// This PEM export is the root certificate handed to CommApi below.
		run(keytool, "-exportcert", "-rfc", "-alias", "server", "-keystore", ks.getPath(), "-storepass", "secret", "-file", cer.getPath());
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(ks.toPath())) {
			store.load(in, "secret".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, "secret".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		// A TLS server socket running the same echo loop.
		int port = echoServer(ctx.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress()));

		CommApi.SSL_CERT_FOLDER = tmp.newFolder("security").getPath();
		byte[] pem = Files.readAllBytes(cer.toPath());
		// Before anything is saved, selecting slot 3 answers 2.
		assertEquals(2, CommApi.SslSelCerts_Api(3, CommApi.LOCAL_CERT_ROOT));
		assertEquals(0, CommApi.SslSaveCertBuf_Api(3, CommApi.LOCAL_CERT_ROOT, pem, pem.length));
		// The certificate lands, byte for byte, in the file s3.1 of the certificate folder.
		assertArrayEquals(pem, Files.readAllBytes(new File(CommApi.SSL_CERT_FOLDER, "s3.1").toPath()));
		assertEquals(0, CommApi.SslSelCerts_Api(3, CommApi.LOCAL_CERT_ROOT));

		para.UseSSL = CommApi.SSL;
		// Both servers point at the TLS port, so whichever one is selected gets the handshake.
		servers(String.valueOf(port), String.valueOf(port));
		assertEquals(0, CommApi.CommCheck_Api(0));
		assertEquals("over tls", exchange("over tls", 0));
	}

	private static void run(String... cmd) throws Exception {
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// keytool's output is drained so the process cannot block on a full pipe before waitFor.
		p.getInputStream().readAllBytes();
		assertEquals(0, p.waitFor());
	}

	@Test
	public void bluetoothConnectsToTheBondedDeviceAndSends() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
		// The shadow adapter is enabled and reports one bonded device, which the check then
		// connects to.
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		para.setCurCommMode(CommApi.BLUETOOTH);
		assertEquals(0, CommApi.CommCheck_Api(0));
		assertEquals(0, CommApi.CommTxd_Api("ping".getBytes(), 4, 0));
		// Nothing comes back from the shadow's socket, so the receive times out.
		assertEquals(255, CommApi.CommRxd_Api(new byte[10], new byte[4], 0, 0, 500));
	}

	@Test
	public void apnsAndNetworkSwitchesThroughTheService() throws Exception {
		Host.bindSdk(tmp.getRoot().getPath());
		// Emptied so that the counts below start from zero.
		SdkService.ENGINE.apnHandler.apns.clear();
		ApnInfo info = new ApnInfo();
		info.name = "work";
		info.apn = "internet.example";
		info.mcc = "460";
		info.mnc = "01";
		assertEquals(0, ApnApi.AddApn_Api(info));
		List<ApnInfo> all = ApnApi.getAllApnList_Api();
		assertEquals(1, all.size());
		assertEquals("internet.example", all.get(0).apn);
		// mcc 460 and mnc 01 join into 46001, the numeric form matched here.
		assertTrue(new ApnApi().getGprsAPNId_Api("work", "46001"));
		assertEquals(0, ApnApi.SelectedApn_Api("work"));
		assertEquals("work", ApnApi.getPreferApn_Api().name);
		info.apn = "other.example";
		// The update takes the apnId as a string.
		assertEquals(0, ApnApi.updateGprsAPN_Api(String.valueOf(all.get(0).apnId), info));
		assertEquals("other.example", ApnApi.getAllApnList_Api().get(0).apn);
		assertTrue(ApnApi.DeleteApn_Api(all.get(0).apnId));
		// After the last deletion, the list comes back as null rather than empty.
		assertEquals(null, ApnApi.getAllApnList_Api());

		// A one-element array lets the anonymous callback store its result.
		final boolean[] set = new boolean[1];
		ContentValues values = new ContentValues();
		values.put("apn", "standin.apn");
		CommApi.addApn_Api(RuntimeEnvironment.getApplication(), values, new CommApi.IAPNOper() {
			@Override
			public void setDefaultAPNResult(boolean result) {
				set[0] = result;
			}
		});
		// The callback has already run by the time addApn_Api returns.
		assertTrue(set[0]);
		assertEquals("standin.apn", SdkService.ENGINE.commHandler.apns.get(0).getAsString("apn"));
		CommApi.openGPRS_Api(RuntimeEnvironment.getApplication(), true);
		assertTrue(SdkService.ENGINE.commHandler.mobileData);
		CommApi.EthernetSaveStaticConfig_Api(RuntimeEnvironment.getApplication(), null, "127.0.0.2", "127.0.0.1", "127.0.0.1", "8");
		assertEquals("127.0.0.2", SdkService.ENGINE.commHandler.staticConfig[0]);
	}
}
