package standin;

/** Stand-in for the terminal SDK service's ContactlessHandler (a host program, not rebuilt): plain answers. */
public class ContactlessHandlerStandIn extends com.melmerio.appsdk.api.cards.ContactlessHandler.Stub {
	/** The card\'s security memory, by offset. */
	private final byte[] securityMem = new byte[1024];

	@Override
	public int cardAAnticollision_Api(byte[] arg0, int[] arg1) {
		return 0;
	}

	@Override
	public int cardADeselect_Api() {
		return 0;
	}

	@Override
	public int cardAPause_Api() {
		return 0;
	}

	@Override
	public int cardARats_Api(int arg0, byte[] arg1) {
		return 0;
	}

	@Override
	public int cardAReq_Api(byte[] arg0) {
		return 0;
	}

	@Override
	public int cardAWakeUp_Api(byte[] arg0) {
		return 0;
	}

	@Override
	public int closeField_Api() {
		return 0;
	}

	@Override
	public int M1Decrement_Api(int arg0, int arg1) {
		return 0;
	}

	@Override
	public int M1Increment_Api(int arg0, int arg1) {
		return 0;
	}

	@Override
	public int M1Restore_Api(int arg0) {
		return 0;
	}

	@Override
	public int M1Transfer_Api(int arg0) {
		return 0;
	}

	@Override
	public int openField_Api() {
		return 0;
	}

	@Override
	public int readSecurityMem_Api(int arg0, byte[] arg1, int arg2) {
		System.arraycopy(securityMem, arg0, arg1, 0, arg2);
		return 0;
	}

	@Override
	public int writeSecurityMem_Api(int arg0, byte[] arg1, int arg2) {
		System.arraycopy(arg1, 0, securityMem, arg0, arg2);
		return 0;
	}
}
