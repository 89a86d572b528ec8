package standin;

import java.util.Arrays;

/**
 * Stand-in for the terminal SDK service's At88scXXHandler (a host program, not rebuilt): plain answers.
 * An AT88SC102 card with the stand-in's own manufacturer code keeps what is written to its issuer
 * zone, code-protected zone, test block and application areas 1 and 2 (64 bytes each; all zones
 * start as zeros, an erase writes 0xFF as AT88scApi erases area 0), and its security code, not set
 * at first (a verify is accepted): once written, a wrong code counts up the error counter, a right
 * one clears it. An AT88SC1608 card keeps what is written to its user zones. -1 answers a range
 * outside a zone.
 */
public class At88scXXHandlerStandIn extends com.melmerio.appsdk.api.cards.At88scXXHandler.Stub {
	/** The stand-in card's own manufacturer (short) code. */
	public static final byte[] MFRS_CODE = { 0x53, 0x49 };

	private byte[] issuer = new byte[8];
	private final byte[] codeProtected = new byte[8];
	private byte[] testBlock = new byte[2];
	private final byte[][] appAreas = { null, new byte[64], new byte[64] };
	private byte[] securityCode;
	private int pwdErrors;
	private final byte[][] userZones = new byte[8][256];
	private final byte[] configZone = new byte[128];

	private static int copy(byte[] from, int fromPos, byte[] to, int toPos, int len) {
		if (fromPos < 0 || len < 0 || fromPos + len > from.length || toPos < 0 || toPos + len > to.length) {
			return -1;
		}
		System.arraycopy(from, fromPos, to, toPos, len);
		return 0;
	}

	@Override
	public int EarseEzData_Api(int arg0, int arg1, int arg2) {
		if (arg1 < 0 || arg2 < 0 || arg1 + arg2 > 64) {
			return -1;
		}
		Arrays.fill(appAreas[arg0], arg1, arg1 + arg2, (byte) 0xFF);
		return 0;
	}

	@Override
	public int Get1608ConfigZoneData(int arg0, int arg1, byte[] arg2) {
		return copy(configZone, arg0, arg2, 0, arg1);
	}

	@Override
	public int GetEzKey(int arg0, int arg1, byte[] arg2) {
		return 0;
	}

	@Override
	public int icc102CheckCardType_Api(byte[] arg0) {
		return 0;
	}

	@Override
	public int icc102ReadAppArea_Api(int arg0, int arg1, int arg2, byte[] arg3) {
		return copy(appAreas[arg0], arg1, arg3, 0, arg2);
	}

	@Override
	public int icc102ReadCodeProtectedBlock_Api(int arg0, int arg1, byte[] arg2) {
		return copy(codeProtected, arg0, arg2, 0, arg1);
	}

	@Override
	public int icc102ReadErrorCountBlock_Api(byte[] arg0) {
		arg0[0] = (byte) pwdErrors;
		arg0[1] = 0;
		return 0;
	}

	@Override
	public byte[] icc102ReadMfrsLoneCode_Api() {
		return issuer.clone();
	}

	@Override
	public byte[] icc102ReadMfrsShortCode_Api() {
		return MFRS_CODE.clone();
	}

	@Override
	public int icc102ReadPwdErrorCount_Api() {
		return pwdErrors;
	}

	@Override
	public byte[] icc102ReadTestBlock_Api() {
		return testBlock.clone();
	}

	@Override
	public int icc102UpdatePwd_Api(byte[] arg0) {
		securityCode = arg0.clone();
		return 0;
	}

	@Override
	public int icc102VerifyPwd_Api(byte[] arg0) {
		if (securityCode != null && !Arrays.equals(securityCode, arg0)) {
			pwdErrors++;
			return 1;
		}
		pwdErrors = 0;
		return 0;
	}

	@Override
	public int icc102WriteAppArea_Api(byte arg0, byte arg1, byte[] arg2) {
		return copy(arg2, 0, appAreas[arg0], arg1, arg2.length);
	}

	@Override
	public int icc102WriteCardMfrsData_Api(byte[] arg0) {
		issuer = arg0.clone();
		return 0;
	}

	@Override
	public int icc102WriteCodeProtectedBlock_Api(int arg0, int arg1, byte[] arg2) {
		return copy(arg2, 0, codeProtected, arg0, arg1);
	}

	@Override
	public int icc102WriteTestBlock_Api(byte[] arg0) {
		testBlock = arg0.clone();
		return 0;
	}

	@Override
	public int icc1608Certify_Api() {
		return 0;
	}

	@Override
	public int icc1608CheckCardType_Api(byte[] arg0) {
		return 0;
	}

	@Override
	public int icc1608Read_Api(byte arg0, byte arg1, byte[] arg2) {
		return copy(userZones[arg0], arg1 & 0xFF, arg2, 0, arg2.length);
	}

	@Override
	public int icc1608SelectUserArea_Api(byte arg0) {
		return 0;
	}

	@Override
	public int icc1608VerifyKey_Api(byte arg0, byte[] arg1, byte arg2) {
		return 0;
	}

	@Override
	public int icc1608Write(byte arg0, byte arg1, byte[] arg2) {
		return copy(arg2, 0, userZones[arg0], arg1 & 0xFF, arg2.length);
	}

	@Override
	public int powerDown_Api() {
		return 0;
	}

	@Override
	public int powerOn_Api() {
		return 0;
	}

	@Override
	public int Verify102EzKey_Api(int arg0, int arg1, byte[] arg2) {
		return 0;
	}
}
