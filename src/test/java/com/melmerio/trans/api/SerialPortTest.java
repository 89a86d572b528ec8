/*
 * Tests the serial paths. Rs232Api is used on a numbered port, UartOper and UpdatePPWithUartDriver
 * go through a USB device added to Robolectric's UsbManager shadow, and a pin-pad firmware update
 * is read from the app's assets. bind gives the UsbDevice a device name, and attach registers it
 * with or without permission, so each test decides whether a USB open can find and use it. Every
 * path gives back on receive the bytes it was sent, and that echo is what the tests check.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import com.melmerio.utils.UpdatePPWithUartDriver;

import standin.Host;
import standin.Peripheral;

@RunWith(RobolectricTestRunner.class)
public class SerialPortTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Shadow.newInstanceOf builds the device without running its constructor, so mName has to be
	 * set by reflection in bind.
	 */
	private final UsbDevice chip = Shadow.newInstanceOf(UsbDevice.class);

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
		ReflectionHelpers.setField(chip, "mName", "/dev/bus/usb/001/002");
	}

	@After
	public void unplug() {
		ExComm.setRs232Oper(null);
	}

	private void attach(boolean permitted) {
		// Adding the same device again updates its permission, which lets the UART test move from
		// refused to granted.
		shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(chip, permitted);
	}

	@Test
	public void rs232PortGivesBackWhatWasSent() {
		assertEquals(0, Rs232Api.PortOpen_Api(10));
		assertEquals(0, Rs232Api.PortSetBaud_Api(10, 115200, 8, 0, 1));
		assertEquals(0, Rs232Api.PortSends_Api(10, new byte[] { 'a', 'b', 'c' }, 3));
		byte[] got = new byte[8];
		// PortRecv_Api answers the number of bytes received, 3, although the buffer holds 8.
		assertEquals(3, Rs232Api.PortRecv_Api(10, got, 8, 100));
		assertEquals("abc", new String(got, 0, 3));
		assertEquals(0, Rs232Api.PortClose_Api(10));
	}

	@Test
	public void uartOperOpensTheUsbChipAndGivesBackWhatWasSent() {
		UartOper.initUartDriver(context);
		// The open steps from 1 with no device, to 2 with a device but no permission, to 0 once
		// permission is granted.
		assertEquals(1, UartOper.OpenUartPort(38400, 8, 1, 0, 0));
		attach(false);
		assertEquals(2, UartOper.OpenUartPort(38400, 8, 1, 0, 0));
		attach(true);
		assertEquals(0, UartOper.OpenUartPort(38400, 8, 1, 0, 0));
		assertEquals(0, UartOper.SendDatas(new byte[] { 1, 2, 3 }, 3));
		byte[] got = new byte[8];
		assertEquals(3, UartOper.RecvDatas(got, 8, 100));
		assertArrayEquals(new byte[] { 1, 2, 3 }, Arrays.copyOf(got, 3));
		// Nothing is left to read, so a second receive answers 0 when its timeout ends.
		assertEquals(0, UartOper.RecvDatas(got, 8, 50));
		assertEquals(0, UartOper.CloseUartPort());
		// After close, sending answers -1.
		assertEquals(-1, UartOper.SendDatas(new byte[] { 1 }, 1));
	}

	@Test
	public void updatePinPadDriverOpensAndClosesThePort() {
		// UpdatePPWithUartDriver is built on an Activity with the USB host feature enabled; before
		// any device is attached, PortOpen answers -1.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UpdatePPWithUartDriver uart = new UpdatePPWithUartDriver(activity);
		assertEquals(-1, uart.PortOpen());
		attach(true);
		assertEquals(0, uart.PortOpen());
		assertTrue(uart.isUsbOpen());
		assertEquals(2, uart.uartPortSend(new byte[] { 7, 8 }, 2));
		byte[] got = new byte[4];
		assertEquals(2, uart.uartPortRecv(got, 4));
		assertEquals(8, got[1]);
		// Calling PortOpen on an open port answers 0 and leaves it closed.
		assertEquals(0, uart.PortOpen());
		assertFalse(uart.isUsbOpen());
	}

	/** The app's assets come from an apk the test makes, holding assets/pp.zip. */
	@Test
	public void pinPadUpdateSendsTheAssetZipToThePinPad() throws Exception {
		File apk = dir.newFile("update.apk");
		byte[] firmware = { 0x5A, 1, 2, 3 };
		// pp.bin sits inside pp.zip. The inner zip has to be closed before toByteArray, which the
		// try block does, or its bytes would be incomplete.
		ByteArrayOutputStream inner = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(inner)) {
			z.putNextEntry(new ZipEntry("pp.bin"));
			z.write(firmware);
		}
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(apk))) {
			z.putNextEntry(new ZipEntry("assets/pp.zip"));
			z.write(inner.toByteArray());
		}
		// A fresh AssetManager is given the apk through the hidden addAssetPath method, and the
		// ContextWrapper hands that manager to PPUpdateAssetZipFiles_Api.
		final AssetManager assets = ReflectionHelpers.callConstructor(AssetManager.class);
		ReflectionHelpers.callInstanceMethod(assets, "addAssetPath", ReflectionHelpers.ClassParameter.from(String.class, apk.getPath()));
		Context withZip = new ContextWrapper(context) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
		Peripheral pad = new Peripheral();
		ExComm.setRs232Oper(pad);
		// The pad receives the unzipped contents of pp.bin, not the zip itself. A null argument to
		// the OTA update answers 238.
		assertEquals(0, PinpadApi.PPUpdateAssetZipFiles_Api(withZip, "pp.zip", null));
		assertArrayEquals(firmware, pad.lastCommand());
		assertEquals(238, PinpadApi.PPUpdateAutoFromOTA_Api(null));
	}
}
