package standin;

/**
 * Stand-in for the terminal SDK service's ContactlessHandler (a host program, not rebuilt): plain answers.
 * The Type A card in the field is the PICC stand-in's card (its identity and M1 blocks); the M1
 * value operations work on a transfer buffer as the card does: restore/increment/decrement load
 * it, transfer writes it to a block.
 */
public class ContactlessHandlerStandIn extends com.melmerio.appsdk.api.cards.ContactlessHandler.Stub {
	/** The card\'s security memory, by offset. */
	private final byte[] securityMem = new byte[1024];
	private int transferValue;

	private static byte[] m1Block(int blkNo) {
		return SdkService.ENGINE.pICCHandler.m1Block(blkNo);
	}

	@Override
	public int cardAAnticollision_Api(byte[] arg0, int[] arg1) {
		System.arraycopy(PICCHandlerStandIn.UID, 0, arg0, 0, PICCHandlerStandIn.UID.length);
		arg1[0] = PICCHandlerStandIn.SAK;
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
		System.arraycopy(PICCHandlerStandIn.ATS, 0, arg1, 0, PICCHandlerStandIn.ATS.length);
		return 0;
	}

	@Override
	public int cardAReq_Api(byte[] arg0) {
		System.arraycopy(PICCHandlerStandIn.ATQA, 0, arg0, 0, PICCHandlerStandIn.ATQA.length);
		return 0;
	}

	@Override
	public int cardAWakeUp_Api(byte[] arg0) {
		System.arraycopy(PICCHandlerStandIn.ATQA, 0, arg0, 0, PICCHandlerStandIn.ATQA.length);
		return 0;
	}

	@Override
	public int closeField_Api() {
		return 0;
	}

	@Override
	public int M1Decrement_Api(int arg0, int arg1) {
		transferValue = PICCHandlerStandIn.m1Value(m1Block(arg0)) - arg1;
		return 0;
	}

	@Override
	public int M1Increment_Api(int arg0, int arg1) {
		transferValue = PICCHandlerStandIn.m1Value(m1Block(arg0)) + arg1;
		return 0;
	}

	@Override
	public int M1Restore_Api(int arg0) {
		transferValue = PICCHandlerStandIn.m1Value(m1Block(arg0));
		return 0;
	}

	@Override
	public int M1Transfer_Api(int arg0) {
		PICCHandlerStandIn.setM1Value(m1Block(arg0), transferValue);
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
