package standin;

/**
 * Stand-in for the terminal SDK service's ICHandler (a host program, not rebuilt): plain answers.
 * A contact card with the stand-in's own ATR is in the slot; an APDU is answered with its own data
 * and 90 00. The memory card (MemIcc*) keeps what is written and its key, not set at first (any
 * key matches): a verify (CheckOrModify 1) compares with it, an update (0) replaces it after the old
 * key matched; one try less for each wrong key, all tries again after a right one.
 */
public class ICHandlerStandIn extends com.melmerio.appsdk.api.cards.ICHandler.Stub {
	/** The stand-in card's own answer to reset. */
	public static final byte[] ATR = { 0x3B, 0x02, 0x53, 0x49 };
	/** The card type IccGetCardType_Api answers (IcApi's constants); a test may set it. */
	public int cardType = 7;
	private final byte[] memory = new byte[1024];
	/** The tries the memory card's key starts with: the stand-in's own choice; a test may set it. */
	public int memStartTries = 3;
	private byte[] memKey;
	private int memWrong;

	@Override
	public int IcCardSetAutoResp(int arg0, int arg1) {
		return 0;
	}

	@Override
	public int IccDetect_Api(int arg0) {
		return 0;
	}

	@Override
	public int IccDetectOut_Api(int arg0) {
		return 0;
	}

	@Override
	public int IccGetCardType_Api() {
		return cardType;
	}

	@Override
	public int IccInit_Api(int arg0, int arg1, byte[] arg2, byte[] arg3) {
		System.arraycopy(ATR, 0, arg2, 0, ATR.length);
		arg3[0] = (byte) ATR.length;
		return 0;
	}

	@Override
	public void IccIsoCommand_Api(int arg0, com.melmerio.appsdk.api.struct.Apdu arg1) {
		PICCHandlerStandIn.answer(arg1);
	}

	@Override
	public void IccPowerOff_Api(int arg0) {
	}

	@Override
	public int Mem4442IccGetPwdCount_Api(byte[] arg0, int arg1) {
		arg0[0] = (byte) (memStartTries - memWrong);
		return 0;
	}

	@Override
	public int MemIccCheck_Api(byte arg0, byte arg1, int arg2, byte[] arg3, int arg4) {
		return 0;
	}

	@Override
	public int MemIccPowerOff_Api(byte arg0, byte arg1) {
		return 0;
	}

	@Override
	public int MemIccPowerOn_Api(byte arg0, byte arg1) {
		return 0;
	}

	@Override
	public int MemIccPwdProc_Api(byte arg0, byte arg1, int arg2, byte[] arg3, byte[] arg4, byte[] arg5, int arg6) {
		if (memKey != null && !java.util.Arrays.equals(memKey, arg3)) {
			memWrong = Math.min(memStartTries, memWrong + 1);
			return 1;
		}
		memWrong = 0;
		if (arg2 == 0) {
			memKey = arg4.clone();
		}
		return 0;
	}

	@Override
	public int MemIccReadData_Api(byte arg0, byte arg1, int arg2, int arg3, byte[] arg4, int arg5) {
		System.arraycopy(memory, arg2, arg4, 0, arg3);
		return arg3;
	}

	@Override
	public int MemIccWriteData_Api(byte arg0, byte arg1, byte[] arg2, int arg3, int arg4, byte[] arg5, int arg6) {
		System.arraycopy(arg2, 0, memory, arg3, arg4);
		return 0;
	}
}
