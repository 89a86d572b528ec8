package standin;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/** Stand-in for the terminal SDK service's FiscalHandler (a host program, not rebuilt): plain answers. The fiscal
 * memory keeps what is written: data by id (read back by id and as records), and the write-once (worm) flash
 * entries with their date, which a read of a date range writes to the file named; version and SN getters answer
 * with the stand-in's own identity; the rest 0. */
public class FiscalHandlerStandIn extends com.melmerio.appsdk.api.fiscal.FiscalHandler.Stub {
	private final TreeMap<Integer, byte[]> data = new TreeMap<Integer, byte[]>();
	private final List<Long> wormDates = new ArrayList<Long>();
	private final List<byte[]> worm = new ArrayList<byte[]>();

	private static int fill(byte[] out, String text) {
		byte[] b = text.getBytes();
		System.arraycopy(b, 0, out, 0, Math.min(out.length, b.length));
		return 0;
	}

	@Override
	public int FiscalAuth_Api() {
		return 0;
	}

	@Override
	public int FiscalBindServer_Api() {
		return 0;
	}

	@Override
	public int FiscalCloseDatabase_Api() {
		return 0;
	}

	@Override
	public int FiscalDBRecordCheck_Api() {
		return 0;
	}

	@Override
	public int FiscalDBRecordClose_Api() {
		return 0;
	}

	@Override
	public int FiscalDBRecordOpen_Api() {
		return 0;
	}

	@Override
	public int FiscalDBRecordRead_Api(int arg0, int[] arg1, byte[] arg2, int[] arg3) {
		byte[] record = data.get(arg0);
		if (record == null) {
			return -1;
		}
		System.arraycopy(record, 0, arg2, 0, Math.min(record.length, arg2.length));
		arg1[0] = 0;
		arg3[0] = record.length;
		return 0;
	}

	@Override
	public long FiscalGetFreeDiskSpace_Api() {
		return 0;
	}

	@Override
	public int FiscalGetHdVersion_Api(byte[] arg0) {
		return fill(arg0, "FISCAL-HW-STANDIN-1.0");
	}

	@Override
	public int FiscalGetIdkey_Api(long arg0, int arg1) {
		return 0;
	}

	@Override
	public int FiscalGetIds_Api(int arg0, int arg1, int arg2, byte[] arg3) {
		return 0;
	}

	@Override
	public int FiscalGetSoftVersion_Api(byte[] arg0) {
		return fill(arg0, "FISCAL-SW-STANDIN-1.0");
	}

	@Override
	public int FiscalGetSysSN_Api(byte[] arg0) {
		return fill(arg0, "FISCALSN-STANDIN-0001");
	}

	@Override
	public int FiscalGetTotalRow_Api() {
		return data.size();
	}

	@Override
	public int FiscalOpenDatabase_Api() {
		return 0;
	}

	@Override
	public int FiscalPowerOff_Api() {
		return 0;
	}

	@Override
	public int FiscalPowerOn_Api() {
		return 0;
	}

	@Override
	public int FiscalReadDataById_Api(int arg0, byte[] arg1) {
		byte[] stored = data.get(arg0);
		if (stored == null) {
			return -1;
		}
		System.arraycopy(stored, 0, arg1, 0, Math.min(stored.length, arg1.length));
		return 0;
	}

	@Override
	public boolean FiscalReadWormFlashData_Api(long arg0, long arg1, String arg2) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < worm.size(); i++) {
			long date = wormDates.get(i);
			if (date >= arg0 && date <= arg1) {
				out.write(worm.get(i), 0, worm.get(i).length);
			}
		}
		try (FileOutputStream file = new FileOutputStream(arg2)) {
			out.writeTo(file);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public int FiscalUpdateServer_Api(byte[] arg0, int arg1) {
		return 0;
	}

	@Override
	public int FiscalWriteDataById_Api(int arg0, byte[] arg1, long arg2) {
		data.put(arg0, Arrays.copyOf(arg1, (int) arg2));
		return 0;
	}

	@Override
	public long FiscalWriteWormFlashData_Api(long arg0, byte[] arg1, long arg2) {
		wormDates.add(arg0);
		worm.add(Arrays.copyOf(arg1, (int) arg2));
		return 0;
	}
}
