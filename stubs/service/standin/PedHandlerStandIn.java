package standin;

/** Stand-in for the terminal SDK service's PedHandler (a host program, not rebuilt): plain answers; what is saved is kept so that a later read returns it. */
public class PedHandlerStandIn extends com.melmerio.appsdk.api.ped.PedHandler.Stub {
	/** The PIN pad serial number as last saved. */
	private byte[] pinPadSn = new byte[0];

	@Override
	public int writeRSAKeyEx_Api(int keyIndex, int modLen, byte[] mod, int expLen, byte[] exp, byte[] conf) {
		return 0;
	}

	@Override
	public int calcRSAEx_Api(int keyIndex, int dataLen, byte[] dataIn, byte[] dataOut, byte[] conf) {
		return 0;
	}

	@Override
	public int PEDGetEMVOfflinePin_Api(String prompt, int minLen, int maxLen, int timeout) {
		return 0;
	}

	@Override
	public int PEDGetExpress_Api(String prompt, byte[] pinLens, int timeout, com.melmerio.transex.ped.IGetPinResultListenner listener) {
		return 0;
	}

	@Override
	public int PEDReadPinPadSn_Api(byte[] sn) {
		System.arraycopy(pinPadSn, 0, sn, 0, Math.min(pinPadSn.length, sn.length));
		return 0;
	}

	@Override
	public int PEDSavePinPadSn_Api(byte[] sn) {
		pinPadSn = sn.clone();
		return 0;
	}

	@Override
	public int PEDSnMacOnly_Api(byte[] data, int len, byte[] mac, int mode) {
		return 0;
	}
}
