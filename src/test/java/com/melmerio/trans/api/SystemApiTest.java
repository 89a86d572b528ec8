/*
 * Checks SystemApi and the DevInfoApi, TmsFunc, PedApi and Rs232Api calls beside it against the
 * handlers in SdkService.ENGINE, after Host.bindSdk points the SDK at a new temporary folder for
 * each test. Most tests call an API and then compare its result with what the matching handler
 * answers or records in its kept map, so they show arguments passed through and answers returned.
 * Others cover argument checks with their return codes, files written into the bound folder, a
 * permission path driven through Robolectric shadows, and a serial-number download in which a
 * worker thread runs the session and the test thread acts as the peer on port 1.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.melmerio.base.interfaces.ISystemOper;
import com.melmerio.trans.api.struct.DateUser;
import com.melmerio.trans.api.struct.TimeUser;
import com.melmerio.utils.DateUtils;

import standin.Host;
import standin.Rs232HandlerStandIn;
import standin.SdkService;
import standin.SystemHandlerStandIn;

@RunWith(RobolectricTestRunner.class)
public class SystemApiTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The handler object the SDK calls; its kept map stores the arguments it received, keyed by
	 * method name.
	 */
	private final SystemHandlerStandIn service = SdkService.ENGINE.systemHandler;

	@Before
	public void bind() throws Exception {
		// The root is passed without a trailing slash; the env test expects param.env directly in
		// this folder.
		Host.bindSdk(folder.getRoot().getPath());
	}

	@Test
	public void versionsAndIdentityComeFromTheApiAndTheService() throws Exception {
		Bundle all = SystemApi.GetAllVersion_Api();
		assertEquals("V0000C221120300", all.getString("APICORE_VER"));
		assertEquals(service.GetAllVersion_Api().getString("SERVICE_VER"), all.getString("SERVICE_VER"));

		byte[] out = new byte[64];
		byte[] num = new byte[4];
		// In the first entry the name starts at offset 0, the value length (15) is at 20 and the
		// value starts at 21; num is the entry count 1, little-endian.
		assertEquals(0, SystemApi.GetVersion_Api(out, num));
		assertEquals("APICORE_VER", new String(out, 0, 11));
		assertEquals(15, out[20]);
		assertEquals("V0000C221120300", new String(out, 21, 15));
		assertArrayEquals(new byte[] { 1, 0, 0, 0 }, num);

		String sn = service.ReadPosSn();
		assertEquals(sn, SystemApi.ReadPosSn_Api());
		// The TUSN is the fixed prefix 00001404 followed by the POS serial.
		assertEquals("00001404" + sn, SystemApi.ReadPosTUSN_Api());
		assertEquals(SdkService.ENGINE.devinformHandler.DevInfoGetSerialNo_Api(), DevInfoApi.DevInfoGetSerialNo_Api());
		assertEquals(SdkService.ENGINE.devinformHandler.DevInfoGetICCID_Api(), DevInfoApi.DevInfoGetICCID_Api());
		assertEquals(SdkService.ENGINE.devinformHandler.DevInfoGetTUSN_Api(), DevInfoApi.DevInfoGetTUSN_Api());
		assertTrue(DevInfoApi.DevInfoUpdateSystemTime_Api("20200520", "220023"));
		assertEquals("220023", SdkService.ENGINE.devinformHandler.time);
	}

	/**
	 * The casts fit DateUser's short year and byte month and day; an int above 127 would wrap when
	 * narrowed to a byte.
	 */
	private static DateUser date(int year, int mon, int day) {
		DateUser d = new DateUser();
		d.setYear((short) year);
		d.setMon((byte) mon);
		d.setDay((byte) day);
		return d;
	}

	private static TimeUser time(int hour, int min, int sec) {
		TimeUser t = new TimeUser();
		t.setHour((byte) hour);
		t.setMin((byte) min);
		t.setSec((byte) sec);
		return t;
	}

	@Test
	public void setTimeSendsTheDigitsOfDateAndTime() {
		assertEquals(0, SystemApi.SetTime_Api(date(2019, 12, 31), time(23, 57, 19)));
		// Fields go out as yyyyMMddHHmmss: 2019, 12, 31, 23, 57, 19 become the 14 digits
		// 20191231235719.
		assertEquals("20191231235719", service.kept.get("SetTime_Api"));
	}

	@Test
	public void setTimeRefusesNullAndFieldsOutOfRange() {
		// Clearing first lets the final null check prove that no rejected call reached the
		// service.
		service.kept.remove("SetTime_Api");
		// A null date or time answers 238; any field out of range answers 1: years 1999 and 2050,
		// month 13, day 0, hour 24, minute 60, second 60.
		assertEquals(238, SystemApi.SetTime_Api(null, time(1, 1, 1)));
		assertEquals(238, SystemApi.SetTime_Api(date(2020, 1, 1), null));
		assertEquals(1, SystemApi.SetTime_Api(date(1999, 1, 1), time(1, 1, 1)));
		assertEquals(1, SystemApi.SetTime_Api(date(2050, 1, 1), time(1, 1, 1)));
		assertEquals(1, SystemApi.SetTime_Api(date(2020, 13, 1), time(1, 1, 1)));
		assertEquals(1, SystemApi.SetTime_Api(date(2020, 1, 0), time(1, 1, 1)));
		assertEquals(1, SystemApi.SetTime_Api(date(2020, 1, 1), time(24, 1, 1)));
		assertEquals(1, SystemApi.SetTime_Api(date(2020, 1, 1), time(1, 60, 1)));
		assertEquals(1, SystemApi.SetTime_Api(date(2020, 1, 1), time(1, 1, 60)));
		assertEquals(null, service.kept.get("SetTime_Api"));
	}

	@Test
	public void clockTimersAndBeeper() {
		byte[] buf = new byte[8];
		SystemApi.GetSysTime_Api(buf);
		Calendar now = Calendar.getInstance();
		// Byte 1 holds the two-digit year in BCD, so 2019 is 0x19, decoded as 1 * 10 + 9; byte 7
		// is the weekday with Sunday as 0, one less than Calendar.DAY_OF_WEEK.
		assertEquals(now.get(Calendar.YEAR) % 100, (buf[1] >> 4) * 10 + (buf[1] & 0x0F));
		assertEquals(now.get(Calendar.DAY_OF_WEEK) - 1, buf[7]);
		DateUser d = new DateUser();
		TimeUser t = new TimeUser();
		assertEquals(0, SystemApi.GetTime_Api(d, t));
		assertEquals(now.get(Calendar.YEAR), d.getYear());
		assertEquals("2019-12-31 23:57", DateUtils.format("20191231235719", "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));

		int timer = SystemApi.TimerSet_Api();
		// A fresh timer has not reached 10000, but after Delay_Api(30) it has passed a limit of
		// 20.
		assertEquals(0, SystemApi.TimerCheck_Api(timer, 10000));
		SystemApi.Delay_Api(30);
		assertEquals(1, SystemApi.TimerCheck_Api(timer, 20));

		SystemApi.Beep_Api(3);
		SystemApi.Beef_Api(1, 200);
		assertEquals(3, service.kept.get("Beep_Api"));
		assertArrayEquals(new int[] { 1, 200 }, (int[]) service.kept.get("Beef_Api"));
	}

	@Test
	public void settersHandOnTheirArgumentsAndGettersAnswerTheService() {
		assertTrue(SystemApi.setTrustedBluetoothMAC_Api(Arrays.asList("A", "B")));
		// The list reaches the service joined by commas.
		assertEquals("A,B", service.kept.get("setTrustedBluetoothMAC_Api"));
		assertEquals(0, SystemApi.setAdminPassword_Api("1234"));
		assertEquals("1234", SystemApi.getAdminPassword_Api());
		assertTrue(SystemApi.addToKeepAliveList_Api("com.a"));
		assertEquals(Arrays.asList("com.a"), SystemApi.getKeepAliveList_Api());
		assertTrue(SystemApi.deleteFromKeepAliveList_Api("com.a"));
		assertTrue(SystemApi.getKeepAliveList_Api().isEmpty());
	}

	@Test
	public void trafficWithoutUsageAccessAsksForIt() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric's AppOpsManager shadow denies usage-stats access, so the traffic query
		// answers -1 and starts the usage-access settings screen, read back from the application
		// shadow.
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
				Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
		assertEquals(-1, SystemApi.getTotalDataTraffic_Api(0, 0, 1000));
		assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void secureStorageReadsBackWhatWasWritten() {
		byte[] data = "secret".getBytes();
		byte[] back = new byte[6];
		assertEquals(0, SystemApi.writeNvRamFile_Api(100, data, 6));
		assertEquals(0, SystemApi.readNvRamFile_Api(100, back, 6));
		assertArrayEquals(data, back);

		assertEquals(0, SystemApi.writeFileToSE_Api("se.bin", data, 0, 6));
		back = new byte[3];
		// Reading three bytes starting at offset 3 of secret gives ret.
		assertEquals(0, SystemApi.readFileFromSE_Api("se.bin", back, 3, 3));
		assertEquals("ret", new String(back));
		ArrayList<String> list = new ArrayList<String>();
		assertEquals(0, SystemApi.getFileListInSe_Api(list));
		assertTrue(list.contains("se.bin"));
		assertEquals(0, SystemApi.deleteFileInSe_Api("se.bin"));
		list.clear();
		SystemApi.getFileListInSe_Api(list);
		assertFalse(list.contains("se.bin"));

		back = new byte[6];
		assertEquals(0, SystemApi.writeFlashData_Api(5000, data));
		assertEquals(0, SystemApi.readFlashData_Api(5000, back));
		assertArrayEquals(data, back);

		back = new byte[6];
		// writeRsaKey_Api answers a boolean, while readRsaKey_Api answers a status code.
		assertTrue(SystemApi.writeRsaKey_Api(data));
		assertEquals(0, SystemApi.readRsaKey_Api(back));
		assertArrayEquals(data, back);
	}

	@Test
	public void installsAndUpdatesReportThroughTheirCallbacks() {
		final String[] heard = new String[3];
		// heard is only checked after all three calls return, so each callback must have run
		// before its API call returned.
		SystemApi.silentInstallApk_Api("/x/a.apk", "com.a", new SystemApi.IAppInstallResult() {
			@Override
			public void onInstallFinished(String pkg, int returnCode, String msg) {
				heard[0] = pkg + ":" + returnCode;
			}
		});
		SystemApi.silentUnInstallApk_Api("com.b", new SystemApi.IAppUninstallResult() {
			@Override
			public void onUnInstallFinished(String pkg, int returnCode, String msg) {
				heard[1] = pkg + ":" + returnCode;
			}
		});
		assertEquals(0, SystemApi.updateSystem_Api(null, "/x/ota.zip", new ISystemOper() {
			@Override
			public void updateAndroidResult(String filePath, int result) {
				heard[2] = filePath + ":" + result;
			}
		}));
		assertArrayEquals(new String[] { "com.a:0", "com.b:0", "/x/ota.zip:0" }, heard);

		byte[] ver = new byte[32];
		assertEquals(0, TmsFunc.GetAppVerForTMS_Api(ver));
		// The version is padded with spaces to the full 32-byte buffer: 14 digits and 18 spaces.
		assertEquals("00001001000000                  ", new String(ver));
	}

	@Test
	public void envParametersGoThroughTheBackupFile() {
		// Putting a value does not by itself make IsEnvParam_Api true; putting RECOVERENV
		// afterwards writes param.env into the bound folder.
		assertEquals(0, SystemApi.PutEnv_Api("TIMEOUT", "60", 2));
		assertFalse(SystemApi.IsEnvParam_Api());
		assertEquals(0, SystemApi.PutEnv_Api("RECOVERENV", "", 0));
		assertTrue(new File(folder.getRoot(), "param.env").exists());
		assertTrue(SystemApi.IsEnvParam_Api());
		byte[] value = new byte[8];
		// Only this call, whose last two arguments 10 and 99 bracket 60, answers 1; raising the
		// first bound to 70 answers 0, as do the narrower call and the unknown name.
		assertEquals(1, SystemApi.GetEnv_Api("TIMEOUT", value, 0, 8, 10, 99));
		assertEquals("60", new String(value).trim());
		assertEquals(0, SystemApi.GetEnv_Api("TIMEOUT", value, 0, 8, 70, 99));
		assertEquals(0, SystemApi.GetEnv_Api("TIMEOUT", value, 1, 1, 0, 0));
		assertEquals(0, SystemApi.GetEnv_Api("OTHER", value, 1, 8, 0, 0));
		// Clearing makes IsEnvParam_Api false again.
		SystemApi.ClearEnvParam_Api();
		assertFalse(SystemApi.IsEnvParam_Api());
	}

	@Test
	public void putEnvReturnCodes() {
		// A null name or negative length answers 1 and a null value answers 2; RECOVERENV answered
		// 0 after TIMEOUT was put, but here, with nothing put, it answers 3.
		assertEquals(1, SystemApi.PutEnv_Api(null, "1", 1));
		assertEquals(1, SystemApi.PutEnv_Api("A", "1", -1));
		assertEquals(2, SystemApi.PutEnv_Api("A", null, 1));
		assertEquals(3, SystemApi.PutEnv_Api("RECOVERENV", "", 0));
	}

	/**
	 * Runs a serial-number download on port 1 while this thread is the peer: once the session
	 * reads the port, the record goes on the line. Answers the call's result and what it sent back.
	 */
	private int downloadSn(byte[] record, byte[] sentBack) throws Exception {
		Rs232HandlerStandIn port = SdkService.ENGINE.rs232Handler;
		// The record is written only once the receive count moves, which shows the session has
		// started reading port 1.
		int before = port.receives();
		ExecutorService session = Executors.newSingleThreadExecutor();
		try {
			Future<Integer> result = session.submit(new Callable<Integer>() {
				@Override
				public Integer call() {
					return SystemApi.DownLoadSn_Api(1);
				}
			});
			while (port.receives() == before) {
				Thread.sleep(1);
			}
			assertEquals(0, Rs232Api.PortSends_Api(1, record, record.length));
			// The five-second bound makes a stuck session fail the test instead of hanging it.
			int ret = result.get(5, TimeUnit.SECONDS);
			// Reads the reply the session wrote back on the port.
			assertEquals(sentBack.length, port.PortRecv_Api(1, sentBack, sentBack.length, 0));
			return ret;
		} finally {
			// shutdownNow interrupts a session still blocked on the port.
			session.shutdownNow();
		}
	}

	@Test
	public void downLoadSnSavesThePinPadSerialAndAnswersItsStatus() throws Exception {
		byte[] back = new byte[6];
		// Record: 0x02, 0x55, a two-byte length 8, then eight ASCII bytes. In each reply the last
		// byte is the XOR of the bytes between 0x02 and it: 0x55 ^ 0x00 ^ 0x01 ^ 0x00 = 0x54.
		assertEquals(0, downloadSn(new byte[] { 0x02, 0x55, 0, 8, 'P', 'P', '0', '1', '2', '3', '4', '5' }, back));
		assertArrayEquals(new byte[] { 0x02, 0x55, 0, 1, 0, 0x54 }, back);
		byte[] sn = new byte[10];
		assertEquals(0, PedApi.PEDReadPinPadSn_Api(sn));
		// The saved serial reads back with the two-digit length 08 in front of PP012345.
		assertEquals("08PP012345", new String(sn));

		// The length bytes 3 and 9 announce far more than the single byte that follows, and the
		// reply carries status 1, with 0x55 ^ 0x00 ^ 0x01 ^ 0x01 = 0x55.
		assertEquals(1, downloadSn(new byte[] { 0x02, 0x55, 3, 9, 'P' }, back));
		assertArrayEquals(new byte[] { 0x02, 0x55, 0, 1, 1, 0x55 }, back);
	}
}
