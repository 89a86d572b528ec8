package standin;

import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.OnUptSensorOnChangListener;

import java.io.ByteArrayOutputStream;

/** Stand-in for the terminal SDK service's UptHandler (a host program, not rebuilt): plain answers. What is sent on
 * an MDB bus (master, master 2, slave) comes back at its next read; an APDU sent to a SAM comes back as its
 * answer; GPIO outputs, IC LED, thresholds and the firmware path are kept; the sensor listener registered hears
 * what a test reports with sense(); a scan gives what a test hands in (scanned); a fault a test hands in is
 * thrown by initUpt_Api; identity getters answer with the stand-in's own identity; the rest 0 or null. */
public class UptHandlerStandIn extends com.melmerio.appsdk.api.upt.UptHandler.Stub {
	private static final int MASTER = 0, MASTER2 = 1, SLAVE = 2;
	private final ByteArrayOutputStream[] mdb = {new ByteArrayOutputStream(), new ByteArrayOutputStream(), new ByteArrayOutputStream()};
	private OnUptSensorOnChangListener sensorListener;
	public RemoteException fault;
	public byte[] scanned;
	public final byte[] gpioOut = new byte[2];
	public String icLed = "off";
	public int lightThreshold, proximityThreshold;
	public String firmware;

	/** Reports a change of the proximity and light sensors to the listener registered, if any. */
	public void sense(int proximity, int light) throws RemoteException {
		if (sensorListener != null) {
			sensorListener.onProximitySensorChanged(proximity);
			sensorListener.onLightSensorChanged(light);
		}
	}

	private int send(int bus, byte[] data) {
		mdb[bus].write(data, 0, data.length);
		return 0;
	}

	private byte[] read(int bus) {
		byte[] data = mdb[bus].toByteArray();
		mdb[bus].reset();
		return data;
	}

	@Override
	public void clearMDBMaster2DataBuffer_Api() {
		mdb[MASTER2].reset();
	}

	@Override
	public void clearMDBMasterDataBuffer_Api() {
		mdb[MASTER].reset();
	}

	@Override
	public void clearMDBSlaveDataBuffer_Api() {
		mdb[SLAVE].reset();
	}

	@Override
	public int closeCamera_Api() {
		return 0;
	}

	@Override
	public int closeMDBMaster2Mode_Api() {
		return 0;
	}

	@Override
	public int closeMDBMasterMode_Api() {
		return 0;
	}

	@Override
	public int closeMDBSlaveMode_Api() {
		return 0;
	}

	@Override
	public void closeUpt() {
	}

	@Override
	public String getBootVersion_Api() {
		return "BOOT-STANDIN-1.0";
	}

	@Override
	public int getConnectedState_Api() {
		return 0;
	}

	@Override
	public String getConnectedUptName_Api() {
		return "UPT-STANDIN";
	}

	@Override
	public int getGPIOInput1State_Api() {
		return 0;
	}

	@Override
	public int getGPIOInput2State_Api() {
		return 0;
	}

	@Override
	public String getSn_Api() {
		return "UPTSN-STANDIN-0001";
	}

	@Override
	public String getVosVersion_Api() {
		return "VOS-STANDIN-1.0";
	}

	@Override
	public void initUpt_Api() throws RemoteException {
		if (fault != null) {
			throw fault;
		}
	}

	@Override
	public int openCamera_Api(boolean arg0) {
		return 0;
	}

	@Override
	public int openMDBMaster2Mode_Api() {
		return 0;
	}

	@Override
	public int openMDBMasterMode_Api() {
		return 0;
	}

	@Override
	public int openMDBSlaveMode() {
		return 0;
	}

	@Override
	public byte[] readMDBMaster2Data_Api() {
		return read(MASTER2);
	}

	@Override
	public byte[] readMDBMasterData_Api() {
		return read(MASTER);
	}

	@Override
	public byte[] readMDBSlaveData_Api() {
		return read(SLAVE);
	}

	@Override
	public void registerUptSensorOnChangListener_Api(OnUptSensorOnChangListener arg0) {
		sensorListener = arg0;
	}

	@Override
	public int samCardClose_Api(byte arg0) {
		return 0;
	}

	@Override
	public int samCardEnableAutoReply_Api(byte arg0, boolean arg1) {
		return 0;
	}

	@Override
	public int samCardGetMaxNum_Api() {
		return 2;
	}

	@Override
	public int samCardOpen_Api(byte arg0) {
		return 0;
	}

	@Override
	public int samCardPowerOff_Api(byte arg0) {
		return 0;
	}

	@Override
	public byte[] samCardPowerOn_Api(byte arg0) {
		return null;
	}

	@Override
	public int samCardRelease_Api(byte arg0) {
		return 0;
	}

	@Override
	public byte[] samCardReset_Api(byte arg0, byte arg1) {
		return null;
	}

	@Override
	public byte[] samCardSendAPDU_Api(byte arg0, byte[] arg1) {
		return arg1;
	}

	@Override
	public int samCardSetComSpeed_Api(byte arg0, byte arg1) {
		return 0;
	}

	@Override
	public int sendDataMDBMaster2Mode_Api(byte[] arg0) {
		return send(MASTER2, arg0);
	}

	@Override
	public int sendDataMDBMasterMode_Api(byte[] arg0) {
		return send(MASTER, arg0);
	}

	@Override
	public int sendDataMDBSlaveMode_Api(byte[] arg0) {
		return send(SLAVE, arg0);
	}

	@Override
	public int setGPIOOutput1State_Api(byte arg0) {
		gpioOut[0] = arg0;
		return 0;
	}

	@Override
	public int setGPIOOutput2State_Api(byte arg0) {
		gpioOut[1] = arg0;
		return 0;
	}

	@Override
	public int setICLEDAlwaysOn_Api() {
		icLed = "on";
		return 0;
	}

	@Override
	public int setICLEDFlashes_Api() {
		icLed = "flashing";
		return 0;
	}

	@Override
	public int setICLEDTurnOff_Api() {
		icLed = "off";
		return 0;
	}

	@Override
	public int setLightSensorThreshold_Api(int arg0) {
		lightThreshold = arg0;
		return 0;
	}

	@Override
	public int setProximitySensorThreshold_Api(int arg0) {
		proximityThreshold = arg0;
		return 0;
	}

	@Override
	public byte[] startScan_Api(int arg0) {
		return scanned;
	}

	@Override
	public void unregisterUptSensorOnChangListener_Api() {
		sensorListener = null;
	}

	@Override
	public void updateFw_Api(String arg0) {
		firmware = arg0;
	}
}
