package standin;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.melmerio.trans.api.SystemApi;

/** Stand-in for the terminal SDK service's SystemHandler (a host program, not rebuilt): plain answers; what is written
 * is kept so that a later read returns it, identity getters answer with the stand-in's own identity, install and update
 * requests call the callback they carry with success (0). */
public class SystemHandlerStandIn extends com.melmerio.appsdk.api.system.SystemHandler.Stub {
	/** The flash memory, byte by byte at its address. */
	private final Map<Integer, Byte> flash = new HashMap<Integer, Byte>();
	/** The NV-RAM, byte by byte at its offset. */
	private final Map<Integer, Byte> nvRam = new HashMap<Integer, Byte>();
	/** The files kept in the SE, by name. */
	private final Map<String, byte[]> seFiles = new TreeMap<String, byte[]>();
	private final List<String> keepAlive = new ArrayList<String>();
	private byte[] rsaKey;
	private byte[] smartPosId;
	/** What each setter, switch or request was handed last, by its name; the matching getters answer from it. */
	public final Map<String, Object> kept = new HashMap<String, Object>();

	private boolean keep(String name, Object value) {
		kept.put(name, value);
		return true;
	}

	@Override
	public boolean addToKeepAliveList_Api(String arg0) {
		return keepAlive.add(arg0);
	}

	@Override
	public void Beef_Api(int arg0, int arg1) {
		keep("Beef_Api", new int[] { arg0, arg1 });
	}

	@Override
	public void Beep_Api(int arg0) {
		keep("Beep_Api", arg0);
	}

	@Override
	public boolean catchMainLog_Api(String arg0) {
		return keep("catchMainLog_Api", arg0);
	}

	@Override
	public int CheckModuleStatue_Api(int arg0) {
		return 0;
	}

	@Override
	public int deleteFileInSe_Api(String arg0) {
		seFiles.remove(arg0);
		return 0;
	}

	@Override
	public int deleteFlashData_Api(int arg0, int arg1) {
		for (int i = 0; i < arg1; i++) {
			flash.remove(arg0 + i);
		}
		return 0;
	}

	@Override
	public boolean deleteFromKeepAliveList_Api(String arg0) {
		return keepAlive.remove(arg0);
	}

	@Override
	public boolean deleteRsakey_Api() {
		rsaKey = null;
		return true;
	}

	@Override
	public String getAdminPassword_Api() {
		return (String) kept.get("setAdminPassword_Api");
	}

	@Override
	public Bundle GetAllVersion_Api() {
		Bundle versions = new Bundle();
		versions.putString("SERVICE_VER", "SERVICE-STANDIN-1.0");
		versions.putString("HARDWARE_VER", getHardwareVersion());
		versions.putString("FIRMWARE_VER", getFirmwareVersion());
		return versions;
	}

	@Override
	public String getAndroidKernelVersion() {
		return "KERNEL-STANDIN-1.0";
	}

	@Override
	public int getAntennaState() {
		return 0;
	}

	@Override
	public boolean getAutoTimeState_Api() {
		Object v = kept.get("setAutoTime_Api");
		return v == null ? false : (Boolean) v;
	}

	@Override
	public boolean getAutoTimeZoneState_Api() {
		Object v = kept.get("setAutoTimeZone_Api");
		return v == null ? false : (Boolean) v;
	}

	@Override
	public String getCSN() {
		return "CSN-STANDIN-0001";
	}

	@Override
	public String getDefaultDataSIM_Api() {
		return null;
	}

	@Override
	public int getFileListInSe_Api(List<String> arg0) {
		arg0.addAll(seFiles.keySet());
		return 0;
	}

	@Override
	public String getFirmwareVersion() {
		return "FW-STANDIN-1.0";
	}

	@Override
	public String getHardwareVersion() {
		return "HW-STANDIN-1.0";
	}

	@Override
	public String getImei() {
		return "IMEI-STANDIN-0001";
	}

	@Override
	public List<String> getKeepAliveList_Api() {
		return new ArrayList<String>(keepAlive);
	}

	@Override
	public int getLastShutdownCause_Api() {
		return 0;
	}

	@Override
	public Bundle getLifeInform_Api() {
		return null;
	}

	@Override
	public String getMachineType_Api() {
		return "STANDIN-POS";
	}

	@Override
	public Bundle getModuleSupport_Api() {
		return null;
	}

	@Override
	public String getNtpServer_Api() {
		return (String) kept.get("setNtpServer_Api");
	}

	@Override
	public String getResumeRechargeValue_Api() {
		return (String) kept.get("setResumeRechargeValue_Api");
	}

	@Override
	public String getROMVersion() {
		return "ROM-STANDIN-1.0";
	}

	@Override
	public String getRootCertName_Api() {
		return null;
	}

	@Override
	public String getRootCertVersion_Api() {
		return null;
	}

	@Override
	public String getSettingsPWD_Api() {
		return (String) kept.get("setSettingsPWD_Api");
	}

	@Override
	public int getSmartPosID(byte[] arg0) {
		if (smartPosId != null) {
			System.arraycopy(smartPosId, 0, arg0, 0, smartPosId.length);
		}
		return 0;
	}

	@Override
	public android.content.Intent getSysgHWDetectionIntent() {
		return null;
	}

	@Override
	public android.content.Intent getSysHWMaintainIntent() {
		return null;
	}

	@Override
	public String getSysOTAVerison_Api() {
		return "OTA-STANDIN-1.0";
	}

	@Override
	public Bundle getSystemInform_Api() {
		Bundle inform = new Bundle();
		inform.putString(SystemApi.SYS_SN, ReadPosSn());
		inform.putString(SystemApi.SYS_MODEL, getMachineType_Api());
		inform.putString(SystemApi.SYS_IMEI, getImei());
		inform.putString(SystemApi.SYS_FIRMWARE, getFirmwareVersion());
		inform.putString(SystemApi.SYS_HARDWARE, getHardwareVersion());
		return inform;
	}

	@Override
	public String getTimeZone_Api() {
		return (String) kept.get("setTimeZone_Api");
	}

	@Override
	public com.melmerio.appsdk.api.struct.AidlTrafficStats getTrafficStats_Api(String arg0, String arg1) {
		return null;
	}

	@Override
	public List<String> getUndeletableAppList_Api() {
		return null;
	}

	@Override
	public boolean isDebug_Api() {
		return false;
	}

	@Override
	public boolean isdeviceEnabled_Api() {
		return false;
	}

	@Override
	public boolean isForeground_Api(String arg0) {
		return false;
	}

	@Override
	public int IsHandleOnBase_Api() {
		return 0;
	}

	@Override
	public int readFileFromSE_Api(String arg0, byte[] arg1, int arg2, int arg3) {
		byte[] file = seFiles.get(arg0);
		if (file == null) {
			return -1;
		}
		System.arraycopy(file, arg2, arg1, 0, Math.min(arg3, file.length - arg2));
		return 0;
	}

	@Override
	public int readFlashData_Api(int arg0, byte[] arg1) {
		for (int i = 0; i < arg1.length; i++) {
			Byte b = flash.get(arg0 + i);
			arg1[i] = b == null ? 0 : b;
		}
		return 0;
	}

	@Override
	public int readNvRamFile_Api(int arg0, byte[] arg1, int arg2) {
		for (int i = 0; i < arg2; i++) {
			Byte b = nvRam.get(arg0 + i);
			arg1[i] = b == null ? 0 : b;
		}
		return 0;
	}

	@Override
	public String ReadPosSn() {
		return "STANDIN00000001";
	}

	@Override
	public int readRsaKey_Api(byte[] arg0) {
		if (rsaKey == null) {
			return -1;
		}
		System.arraycopy(rsaKey, 0, arg0, 0, rsaKey.length);
		return 0;
	}

	@Override
	public boolean SetAdbEnable_Api(boolean arg0) {
		return keep("SetAdbEnable_Api", arg0);
	}

	@Override
	public int setAdminPassword_Api(String arg0) {
		keep("setAdminPassword_Api", arg0);
		return 0;
	}

	@Override
	public void setApplicationType_Api(boolean arg0) {
		keep("setApplicationType_Api", arg0);
	}

	@Override
	public boolean setAutoTime_Api(boolean arg0) {
		return keep("setAutoTime_Api", arg0);
	}

	@Override
	public boolean setAutoTimeZone_Api(boolean arg0) {
		return keep("setAutoTimeZone_Api", arg0);
	}

	@Override
	public void SetBaseBroadcast_Api(boolean arg0) {
		keep("SetBaseBroadcast_Api", arg0);
	}

	@Override
	public boolean SetBluetoothEnable_Api(boolean arg0) {
		return keep("SetBluetoothEnable_Api", arg0);
	}

	@Override
	public boolean setDataEnabled_Api(boolean arg0) {
		return keep("setDataEnabled_Api", arg0);
	}

	@Override
	public boolean setLauncherApp_Api(String arg0, String arg1) {
		return keep("setLauncherApp_Api", arg0 + "/" + arg1);
	}

	@Override
	public boolean setNtpServer_Api(String arg0) {
		return keep("setNtpServer_Api", arg0);
	}

	@Override
	public boolean SetOtgEnable_Api(boolean arg0) {
		return keep("SetOtgEnable_Api", arg0);
	}

	@Override
	public boolean setResumeRechargeValue_Api(String arg0) {
		return keep("setResumeRechargeValue_Api", arg0);
	}

	@Override
	public boolean SetSetScreenOffTimeout_Api(int arg0) {
		return keep("SetSetScreenOffTimeout_Api", arg0);
	}

	@Override
	public int setSettingsPWD_Api(String arg0) {
		keep("setSettingsPWD_Api", arg0);
		return 0;
	}

	@Override
	public int setSgnCheckEnable_Api(boolean arg0, String arg1) {
		keep("setSgnCheckEnable_Api", arg0 + ":" + arg1);
		return 0;
	}

	@Override
	public int setSmartPosID(byte[] arg0) {
		smartPosId = arg0.clone();
		return 0;
	}

	@Override
	public boolean setSystemFunction(Bundle arg0) {
		return keep("setSystemFunction", arg0);
	}

	@Override
	public int SetTime_Api(String arg0) {
		keep("SetTime_Api", arg0);
		return 0;
	}

	@Override
	public boolean setTimeZone_Api(String arg0) {
		return keep("setTimeZone_Api", arg0);
	}

	@Override
	public boolean setTrustedBluetoothMAC_Api(String arg0) {
		return keep("setTrustedBluetoothMAC_Api", arg0);
	}

	@Override
	public boolean SetWifiAddNetworkEnable_Api(boolean arg0) {
		return keep("SetWifiAddNetworkEnable_Api", arg0);
	}

	@Override
	public void silentInstallApk_Api(String arg0, String arg1, com.melmerio.appsdk.api.interfaces.IApkInstallResultAIDL arg2) {
		try {
			arg2.onInstallFinished(arg1, 0, null);
		} catch (android.os.RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void silentUnInstallApk_Api(String arg0, com.melmerio.appsdk.api.interfaces.IApkUnInstallResultAIDL arg1) {
		if (arg1 == null) {
			return;
		}
		try {
			arg1.onDeleteFinished(arg0, 0, null);
		} catch (android.os.RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void stopBeep_api() {
		keep("stopBeep_api", true);
	}

	@Override
	public boolean stopCatch_Api() {
		return keep("stopCatch_Api", true);
	}

	@Override
	public boolean switchAppEnable_Api(String arg0, boolean arg1) {
		return keep("switchAppEnable_Api", arg0 + ":" + arg1);
	}

	@Override
	public boolean switchChargeOnRS232_Api(boolean arg0) {
		return keep("switchChargeOnRS232_Api", arg0);
	}

	@Override
	public boolean switchDefaultDataSIM_Api() {
		return false;
	}

	@Override
	public boolean switchGPS_Api(boolean arg0) {
		return keep("switchGPS_Api", arg0);
	}

	@Override
	public void SystemPowerOff_Api() {
		keep("SystemPowerOff_Api", true);
	}

	@Override
	public void SystemReboot_Api() {
		keep("SystemReboot_Api", true);
	}

	@Override
	public int updateSystem_Api(String arg0, com.melmerio.appsdk.api.interfaces.ISystemUpdate arg1) {
		try {
			arg1.updateAndroidResult(arg0, 0);
		} catch (android.os.RemoteException e) {
			throw new RuntimeException(e);
		}
		return 0;
	}

	@Override
	public void validatePermission(boolean arg0) {
		keep("validatePermission", arg0);
	}

	@Override
	public void volumeControl_Api(int arg0) {
		keep("volumeControl_Api", arg0);
	}

	@Override
	public int writeFileToSE_Api(String arg0, byte[] arg1, int arg2, int arg3) {
		byte[] old = seFiles.get(arg0);
		byte[] file = new byte[Math.max(old == null ? 0 : old.length, arg2 + arg3)];
		if (old != null) {
			System.arraycopy(old, 0, file, 0, old.length);
		}
		System.arraycopy(arg1, 0, file, arg2, arg3);
		seFiles.put(arg0, file);
		return 0;
	}

	@Override
	public int writeFlashData_Api(int arg0, byte[] arg1) {
		for (int i = 0; i < arg1.length; i++) {
			flash.put(arg0 + i, arg1[i]);
		}
		return 0;
	}

	@Override
	public int writeNvRamFile_Api(int arg0, byte[] arg1, int arg2) {
		for (int i = 0; i < arg2; i++) {
			nvRam.put(arg0 + i, arg1[i]);
		}
		return 0;
	}

	@Override
	public boolean writeRsaKey_Api(byte[] arg0) {
		rsaKey = arg0.clone();
		return true;
	}
}
