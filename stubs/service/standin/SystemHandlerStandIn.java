package standin;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the terminal SDK service's SystemHandler (a host program, not rebuilt): plain answers; what is written
 * is kept so that a later read returns it, identity getters answer with the stand-in's own identity. */
public class SystemHandlerStandIn extends com.melmerio.appsdk.api.system.SystemHandler.Stub {
	/** The flash memory, byte by byte at its address. */
	private final Map<Integer, Byte> flash = new HashMap<Integer, Byte>();

	@Override
	public boolean addToKeepAliveList_Api(String arg0) {
		return false;
	}

	@Override
	public void Beef_Api(int arg0, int arg1) {
	}

	@Override
	public void Beep_Api(int arg0) {
	}

	@Override
	public boolean catchMainLog_Api(String arg0) {
		return false;
	}

	@Override
	public int CheckModuleStatue_Api(int arg0) {
		return 0;
	}

	@Override
	public int deleteFileInSe_Api(String arg0) {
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
		return false;
	}

	@Override
	public boolean deleteRsakey_Api() {
		return false;
	}

	@Override
	public String getAdminPassword_Api() {
		return null;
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
		return false;
	}

	@Override
	public boolean getAutoTimeZoneState_Api() {
		return false;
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
		return "860000000000001";
	}

	@Override
	public List<String> getKeepAliveList_Api() {
		return null;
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
		return null;
	}

	@Override
	public String getResumeRechargeValue_Api() {
		return null;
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
		return null;
	}

	@Override
	public int getSmartPosID(byte[] arg0) {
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
		return null;
	}

	@Override
	public String getTimeZone_Api() {
		return null;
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
		return 0;
	}

	@Override
	public String ReadPosSn() {
		return "STANDIN00000001";
	}

	@Override
	public int readRsaKey_Api(byte[] arg0) {
		return 0;
	}

	@Override
	public boolean SetAdbEnable_Api(boolean arg0) {
		return false;
	}

	@Override
	public int setAdminPassword_Api(String arg0) {
		return 0;
	}

	@Override
	public void setApplicationType_Api(boolean arg0) {
	}

	@Override
	public boolean setAutoTime_Api(boolean arg0) {
		return false;
	}

	@Override
	public boolean setAutoTimeZone_Api(boolean arg0) {
		return false;
	}

	@Override
	public void SetBaseBroadcast_Api(boolean arg0) {
	}

	@Override
	public boolean SetBluetoothEnable_Api(boolean arg0) {
		return false;
	}

	@Override
	public boolean setDataEnabled_Api(boolean arg0) {
		return false;
	}

	@Override
	public boolean setLauncherApp_Api(String arg0, String arg1) {
		return false;
	}

	@Override
	public boolean setNtpServer_Api(String arg0) {
		return false;
	}

	@Override
	public boolean SetOtgEnable_Api(boolean arg0) {
		return false;
	}

	@Override
	public boolean setResumeRechargeValue_Api(String arg0) {
		return false;
	}

	@Override
	public boolean SetSetScreenOffTimeout_Api(int arg0) {
		return false;
	}

	@Override
	public int setSettingsPWD_Api(String arg0) {
		return 0;
	}

	@Override
	public int setSgnCheckEnable_Api(boolean arg0, String arg1) {
		return 0;
	}

	@Override
	public int setSmartPosID(byte[] arg0) {
		return 0;
	}

	@Override
	public boolean setSystemFunction(Bundle arg0) {
		return false;
	}

	@Override
	public int SetTime_Api(String arg0) {
		return 0;
	}

	@Override
	public boolean setTimeZone_Api(String arg0) {
		return false;
	}

	@Override
	public boolean setTrustedBluetoothMAC_Api(String arg0) {
		return false;
	}

	@Override
	public boolean SetWifiAddNetworkEnable_Api(boolean arg0) {
		return false;
	}

	@Override
	public void silentInstallApk_Api(String arg0, String arg1, com.melmerio.appsdk.api.interfaces.IApkInstallResultAIDL arg2) {
	}

	@Override
	public void silentUnInstallApk_Api(String arg0, com.melmerio.appsdk.api.interfaces.IApkUnInstallResultAIDL arg1) {
	}

	@Override
	public void stopBeep_api() {
	}

	@Override
	public boolean stopCatch_Api() {
		return false;
	}

	@Override
	public boolean switchAppEnable_Api(String arg0, boolean arg1) {
		return false;
	}

	@Override
	public boolean switchChargeOnRS232_Api(boolean arg0) {
		return false;
	}

	@Override
	public boolean switchDefaultDataSIM_Api() {
		return false;
	}

	@Override
	public boolean switchGPS_Api(boolean arg0) {
		return false;
	}

	@Override
	public void SystemPowerOff_Api() {
	}

	@Override
	public void SystemReboot_Api() {
	}

	@Override
	public int updateSystem_Api(String arg0, com.melmerio.appsdk.api.interfaces.ISystemUpdate arg1) {
		return 0;
	}

	@Override
	public void validatePermission(boolean arg0) {
	}

	@Override
	public void volumeControl_Api(int arg0) {
	}

	@Override
	public int writeFileToSE_Api(String arg0, byte[] arg1, int arg2, int arg3) {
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
		return 0;
	}

	@Override
	public boolean writeRsaKey_Api(byte[] arg0) {
		return false;
	}
}
