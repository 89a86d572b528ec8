package standin;

/** Stand-in for the terminal SDK service's DevinformHandler (a host program, not rebuilt): plain answers; identity
 * getters answer with the stand-in's own identity, the system time asked to be set is kept. */
public class DevinformHandlerStandIn extends com.melmerio.appsdk.api.devinform.DevinformHandler.Stub {
	/** The date and time last asked for by DevInfoUpdateSystemTime_Api, as sent. */
	public String date, time;

	@Override
	public String DevInfoGetAndroidKernelVersion_Api() {
		return "KERNEL-STANDIN-1.0";
	}

	@Override
	public String DevInfoGetAndroidOSVersion_Api() {
		return "OS-STANDIN-1.0";
	}

	@Override
	public String DevInfoGetFirmwareVersion_Api() {
		return "FW-STANDIN-1.0";
	}

	@Override
	public String DevInfoGetHardwareVersion_Api() {
		return "HW-STANDIN-1.0";
	}

	@Override
	public String DevInfoGetICCID_Api() {
		return "ICCID-STANDIN-0001";
	}

	@Override
	public String DevInfoGetIMSI_Api() {
		return "IMSI-STANDIN-0001";
	}

	@Override
	public String DevInfoGetManufacture_Api() {
		return "STANDIN";
	}

	@Override
	public String DevInfoGetModel_Api() {
		return "STANDIN-POS";
	}

	@Override
	public String DevInfoGetROMVerion_Api() {
		return "ROM-STANDIN-1.0";
	}

	@Override
	public String DevInfogetSafeModuleVersion_Api() {
		return "SE-STANDIN-1.0";
	}

	@Override
	public String DevInfoGetSerialNo_Api() {
		return "STANDIN00000001";
	}

	@Override
	public long DevInfoGetSETime_Api() {
		return 0;
	}

	@Override
	public String DevInfoGetTUSN_Api() {
		return "00001404STANDIN00000001";
	}

	@Override
	public boolean DevInfoUpdateSystemTime_Api(String arg0, String arg1) {
		date = arg0;
		time = arg1;
		return true;
	}
}
