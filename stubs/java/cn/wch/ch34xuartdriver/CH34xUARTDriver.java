package cn.wch.ch34xuartdriver;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/**
 * Stand-in for the outside driver of the CH34x USB-serial chip (cn.wch.ch34xuartdriver, a jar no
 * registry serves; the chip is a device): only the members the project calls, plain. It takes the
 * first USB device the UsbManager lists; the port opens once the app has permission for it, and
 * what is written on the port comes back on it.
 */
public class CH34xUARTDriver {
	private final UsbManager usbManager;
	private final Context context;
	private UsbDevice device;
	private boolean open;
	private final ByteArrayOutputStream line = new ByteArrayOutputStream();

	/**
	 * actionUsbPermission is ignored here. The stub requests no permission and only checks
	 * hasPermission in UartInit.
	 */
	public CH34xUARTDriver(UsbManager usbManager, Context context, String actionUsbPermission) {
		this.usbManager = usbManager;
		this.context = context;
	}

	/** Whether the system is a USB host. */
	public boolean UsbFeatureSupported() {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST);
	}

	/** Looks for an attached device; false when there is none. */
	public boolean ResumeUsbList() {
		Iterator<UsbDevice> devices = usbManager.getDeviceList().values().iterator();
		device = devices.hasNext() ? devices.next() : null;
		return device != null;
	}

	/** Opens the device found; false without it or without the permission to use it. */
	public boolean UartInit() {
		open = device != null && usbManager.hasPermission(device);
		return open;
	}

	/**
	 * Baud rate, data bits, stop bits, parity and flow control are ignored here. Only whether the
	 * port is open is returned, whereas the real driver writes these settings to the chip.
	 */
	public boolean SetConfig(int baudRate, byte dataBit, byte stopBit, byte parity, byte flowControl) {
		return open;
	}

	/** Returns the count written, -1 when the port is not open. */
	public synchronized int WriteData(byte[] data, int len) {
		if (!open) {
			return -1;
		}
		line.write(data, 0, len);
		return len;
	}

	/** Returns up to len bytes of what came back, 0 when nothing did, -1 when the port is not open. */
	public synchronized int ReadData(byte[] buf, int len) {
		if (!open) {
			return -1;
		}
		byte[] all = line.toByteArray();
		int n = Math.min(len, all.length);
		System.arraycopy(all, 0, buf, 0, n);
		line.reset();
		line.write(all, n, all.length - n);
		return n;
	}

	public synchronized void CloseDevice() {
		open = false;
		line.reset();
	}
}
