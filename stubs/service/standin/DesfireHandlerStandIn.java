package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.os.Bundle;

import com.melmerio.appsdk.api.struct.DFNameInfo;

/**
 * Stand-in for the terminal SDK service's DesfireHandler (a host program, not rebuilt): plain answers.
 * A DESFire card with the stand-in's own UID keeps what is written: applications (the AID and DF
 * name are read from the create parameters' bytes, laid out as DesfireCardApi documents: AID(3),
 * KeyADD_AES(1), NumOfKey(1), DF_Name), and in the selected application, data files, value files
 * and record files. The key settings answer the NumOfKey the selected application was created
 * with (0 at the card level). -1 answers an operation on a file that does not exist.
 */
public class DesfireHandlerStandIn extends com.melmerio.appsdk.api.cards.DesfireHandler.Stub {
	/** The stand-in card's own UID (7 bytes). */
	public static final byte[] UID = { 0x53, 0x49, 0x4E, 0x44, 0x46, 0x00, 0x01 };

	private static class DFile {
		Bundle settings;
		byte[] data = new byte[0];
		int value;
		List<byte[]> records = new ArrayList<byte[]>();
	}

	private static class App {
		byte[] param;
		Map<Integer, DFile> files = new LinkedHashMap<Integer, DFile>();
	}

	private final Map<String, App> apps = new LinkedHashMap<String, App>();
	private App selected = new App();
	private int keySetting;
	private final Map<Integer, Integer> keyVersions = new LinkedHashMap<Integer, Integer>();

	private static String aid(byte[] aid) {
		return String.format("%02X%02X%02X", aid[0], aid[1], aid[2]);
	}

	/** The first byte array among the parameters. */
	private static byte[] paramBytes(Bundle param) {
		for (String key : param.keySet()) {
			Object v = param.get(key);
			if (v instanceof byte[]) {
				return (byte[]) v;
			}
		}
		return new byte[5];
	}

	private int create(int fileNo, Bundle param) {
		DFile f = new DFile();
		f.settings = param;
		selected.files.put(fileNo, f);
		return 0;
	}

	/**
	 * No limit of the value file is checked here, whereas a real DESFire value file refuses a
	 * debit below its lower limit or a credit above its upper limit.
	 */
	private int addValue(int fileNo, int delta) {
		DFile f = selected.files.get(fileNo);
		if (f == null) {
			return -1;
		}
		f.value += delta;
		return 0;
	}

	@Override
	public int DesfireAbortTransaction_Api() {
		return 0;
	}

	/**
	 * Any key number and key are accepted with 0 here, whereas a real DESFire card refuses an
	 * authentication with a wrong key.
	 */
	@Override
	public int DesfireAuth_Api(int arg0, byte[] arg1) {
		return 0;
	}

	@Override
	public int DesfireAuthAes_Api(int arg0, byte[] arg1) {
		return 0;
	}

	@Override
	public int DesfireAuthIso_Api(int arg0, byte[] arg1) {
		return 0;
	}

	@Override
	public int DesfireCardCheck_Api(int arg0, byte[] arg1, byte[] arg2) {
		arg1[0] = 'A';
		System.arraycopy(UID, 0, arg2, 0, UID.length);
		return 0;
	}

	@Override
	public int DesfireCardClose_Api() {
		return 0;
	}

	@Override
	public int DesfireCardOpen_Api() {
		return 0;
	}

	@Override
	public int DesfireChangeAppKey_Api(int arg0, int arg1, int arg2, byte[] arg3, byte[] arg4, int arg5) {
		keyVersions.put(arg2, arg5);
		return 0;
	}

	@Override
	public int DesfireChangeFileSettings_Api(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6) {
		return 0;
	}

	@Override
	public int DesfireChangeKeySetting_Api(int arg0) {
		keySetting = arg0;
		return 0;
	}

	@Override
	public int DesfireChangePiccMkey_Api(int arg0, byte[] arg1, int arg2) {
		keyVersions.put(0, arg2);
		return 0;
	}

	@Override
	public int DesfireClearRecordFile_Api(int arg0) {
		DFile f = selected.files.get(arg0);
		if (f == null) {
			return -1;
		}
		f.records.clear();
		return 0;
	}

	/**
	 * Writes and value changes take effect at once in this stub, so commit and abort change
	 * nothing, whereas a real DESFire card holds changes to value, backup and record files until a
	 * commit and drops them on an abort.
	 */
	@Override
	public int DesfireCommitTransaction_Api() {
		return 0;
	}

	@Override
	public int DesfireCreateApp_Api(Bundle arg0) {
		App app = new App();
		app.param = paramBytes(arg0);
		apps.put(aid(app.param), app);
		return 0;
	}

	@Override
	public int DesfireCreateBackupFile_Api(int arg0, Bundle arg1) {
		return create(arg0, arg1);
	}

	@Override
	public int DesfireCreateCyclicrecordFile_Api(int arg0, Bundle arg1) {
		return create(arg0, arg1);
	}

	@Override
	public int DesfireCreateRecordFile_Api(int arg0, Bundle arg1) {
		return create(arg0, arg1);
	}

	@Override
	public int DesfireCreateStdFile_Api(int arg0, Bundle arg1) {
		return create(arg0, arg1);
	}

	@Override
	public int DesfireCreateValueFile_Api(int arg0, Bundle arg1) {
		return create(arg0, arg1);
	}

	@Override
	public int DesfireCreditValueFile_Api(int arg0, int arg1, int arg2) {
		return addValue(arg0, arg2);
	}

	@Override
	public int DesfireDebitValueFile_Api(int arg0, int arg1, int arg2) {
		return addValue(arg0, -arg2);
	}

	@Override
	public int DesfireDeleteApp_Api(byte[] arg0) {
		return apps.remove(aid(arg0)) == null ? -1 : 0;
	}

	@Override
	public int DesfireDeleteFile_Api(int arg0) {
		return selected.files.remove(arg0) == null ? -1 : 0;
	}

	@Override
	public int DesfireFormatPicc_Api() {
		apps.clear();
		selected = new App();
		return 0;
	}

	/** The AIDs, 3 bytes each; returns their count. */
	@Override
	public int DesfireGetAppIds_Api(byte[] arg0) {
		int n = 0;
		for (App app : apps.values()) {
			System.arraycopy(app.param, 0, arg0, 3 * n++, 3);
		}
		return n;
	}

	@Override
	public List<DFNameInfo> DesfireGetDFNameInfoList_Api() {
		List<DFNameInfo> list = new ArrayList<DFNameInfo>();
		for (App app : apps.values()) {
			DFNameInfo info = new DFNameInfo();
			System.arraycopy(app.param, 0, info.AID, 0, 3);
			info.LenOfDFName = (byte) Math.min(16, app.param.length - 5);
			System.arraycopy(app.param, 5, info.DFName, 0, info.LenOfDFName);
			list.add(info);
		}
		return list;
	}

	/** The file numbers of the selected application; returns their count. */
	@Override
	public int DesfireGetFileIds_Api(byte[] arg0) {
		int n = 0;
		for (int fileNo : selected.files.keySet()) {
			arg0[n++] = (byte) fileNo;
		}
		return n;
	}

	/** The parameters the file was created with. */
	@Override
	public Bundle DesfireGetFileSetting_Api(int arg0) {
		DFile f = selected.files.get(arg0);
		return f == null ? null : f.settings;
	}

	@Override
	public int DesfireGetFreeMemory_Api() {
		return 0;
	}

	@Override
	public int DesfireGetIsoFIDs_Api(byte[] arg0) {
		return 0;
	}

	@Override
	public int DesfireGetKeySetting_Api(byte[] arg0) {
		arg0[0] = (byte) keySetting;
		arg0[1] = selected.param == null ? 0 : selected.param[4];
		return 0;
	}

	@Override
	public int DesfireGetKeyVersion_Api(int arg0, byte[] arg1) {
		Integer v = keyVersions.get(arg0);
		arg1[0] = (byte) (v == null ? 0 : v);
		return 0;
	}

	@Override
	public int DesfireGetUid_Api(byte[] arg0) {
		System.arraycopy(UID, 0, arg0, 0, UID.length);
		return 0;
	}

	@Override
	public int DesfireGetValue_Api(int arg0, int arg1, int[] arg2) {
		DFile f = selected.files.get(arg0);
		if (f == null) {
			return -1;
		}
		arg2[0] = f.value;
		return 0;
	}

	@Override
	public Bundle DesfireGetVersion_Api() {
		Bundle version = new Bundle();
		version.putByteArray("Serial_number", UID);
		return version;
	}

	@Override
	public int DesfireLimitedCreditValue_Api(int arg0, int arg1, int arg2) {
		return addValue(arg0, arg2);
	}

	@Override
	public int DesfireReadData_Api(char arg0, int arg1, int arg2, int arg3, byte[] arg4) {
		DFile f = selected.files.get((int) arg0);
		if (f == null || arg2 + arg3 > f.data.length) {
			return -1;
		}
		System.arraycopy(f.data, arg2, arg4, 0, arg3);
		return 0;
	}

	/** Records first..first+num-1 (oldest first), recordSize bytes each. */
	@Override
	public int DesfireReadRecord_Api(int arg0, int arg1, int arg2, int arg3, int arg4, byte[] arg5) {
		DFile f = selected.files.get(arg0);
		if (f == null || arg3 + arg4 > f.records.size()) {
			return -1;
		}
		for (int i = 0; i < arg4; i++) {
			byte[] r = f.records.get(arg3 + i);
			System.arraycopy(r, 0, arg5, i * arg2, Math.min(arg2, r.length));
		}
		return 0;
	}

	@Override
	public int DesfireSelectApp_Api(byte[] arg0) {
		App app = apps.get(aid(arg0));
		if (app == null) {
			return -1;
		}
		selected = app;
		return 0;
	}

	/** Adds a record holding len bytes of buf at offset. */
	@Override
	public int DesfireWriteCrecord_Api(int arg0, int arg1, int arg2, int arg3, byte[] arg4) {
		DFile f = selected.files.get(arg0);
		if (f == null) {
			return -1;
		}
		byte[] r = new byte[arg2 + arg3];
		System.arraycopy(arg4, 0, r, arg2, arg3);
		f.records.add(r);
		return 0;
	}

	@Override
	public int DesfireWriteData_Api(int arg0, int arg1, int arg2, int arg3, byte[] arg4) {
		DFile f = selected.files.get(arg0);
		if (f == null) {
			return -1;
		}
		if (arg2 + arg3 > f.data.length) {
			byte[] grown = new byte[arg2 + arg3];
			System.arraycopy(f.data, 0, grown, 0, f.data.length);
			f.data = grown;
		}
		System.arraycopy(arg4, 0, f.data, arg2, arg3);
		return 0;
	}
}
