package standin;

/** Stand-in for the terminal SDK service's PedHandler (a host program, not rebuilt): plain answers; what is saved is kept so that a later read returns it, the RSA
 * calculation hands its data back, the PIN entry's listener hears pinEntered. */
public class PedHandlerStandIn extends com.melmerio.appsdk.api.ped.PedHandler.Stub {
	/** The PIN pad serial number as last saved. */
	private byte[] pinPadSn = new byte[0];
	/** The RSA keys written, modulus and exponent by slot. */
	public final java.util.Map<Integer, byte[][]> rsaKeys = new java.util.HashMap<Integer, byte[][]>();
	/** What the PIN entry's listener hears as the PIN entered; a test sets it. */
	public byte[] pinEntered = new byte[0];

	@Override
	public int writeRSAKeyEx_Api(int keyIndex, int modLen, byte[] mod, int expLen, byte[] exp, byte[] conf) {
		rsaKeys.put(keyIndex, new byte[][] { java.util.Arrays.copyOf(mod, modLen), java.util.Arrays.copyOf(exp, expLen) });
		return 0;
	}

	@Override
	public int calcRSAEx_Api(int keyIndex, int dataLen, byte[] dataIn, byte[] dataOut, byte[] conf) {
		System.arraycopy(dataIn, 0, dataOut, 0, dataLen);
		return dataLen;
	}

	@Override
	public int PEDGetEMVOfflinePin_Api(String prompt, int minLen, int maxLen, int timeout) {
		return 0;
	}

	@Override
	public int PEDGetExpress_Api(String prompt, byte[] pinLens, int timeout, com.melmerio.transex.ped.IGetPinResultListenner listener)
			throws android.os.RemoteException {
		listener.onEnter(pinEntered);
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
