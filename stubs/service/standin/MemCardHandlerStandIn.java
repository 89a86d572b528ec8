package standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal SDK service's MemCardHandler (a host program, not rebuilt): plain answers,
 * with 1 for success as MemCardApi documents. An SLE4442 card (256 bytes for each ctrl value) and an
 * SLE4428 card (1 KB) keep what is written. The SLE4442 key is not set at first (a verify is
 * accepted); once sle4442ModifyKey_Api wrote one, a verify compares with it: one try less for each
 * wrong key, all tries again after a right one.
 */
public class MemCardHandlerStandIn extends com.melmerio.appsdk.api.cards.MemCardHandler.Stub {
	private final Map<Byte, byte[]> sle4442 = new HashMap<Byte, byte[]>();
	private final byte[] sle4428 = new byte[1024];
	/** The tries a key starts with: the stand-in's own choice; a test may set it. */
	public int startTries = 3;
	private byte[] key;
	private int wrong;

	private byte[] area(byte ctrl) {
		if (!sle4442.containsKey(ctrl)) {
			sle4442.put(ctrl, new byte[256]);
		}
		return sle4442.get(ctrl);
	}

	private boolean check(byte[] pwd) {
		if (key != null && (wrong >= startTries || !Arrays.equals(key, pwd))) {
			wrong = Math.min(startTries, wrong + 1);
			return false;
		}
		wrong = 0;
		return true;
	}

	@Override
	public int sle4428Close_Api() {
		return 1;
	}

	@Override
	public int sle4428Open_Api(int arg0, byte[] arg1) {
		System.arraycopy(ICHandlerStandIn.ATR, 0, arg1, 0, ICHandlerStandIn.ATR.length);
		return 1;
	}

	@Override
	public int sle4428ReadNoProtect_Api(int arg0, byte[] arg1, int arg2) {
		System.arraycopy(sle4428, arg0, arg1, 0, arg2);
		return 1;
	}

	@Override
	public int sle4428VerifyKey_Api(byte arg0, byte arg1) {
		return 1;
	}

	/** mode 0 compares Data with the card's bytes, mode 1 writes it. */
	@Override
	public int sle4428WriteAndCompareProtect_Api(int arg0, byte[] arg1, int arg2, byte arg3) {
		if (arg3 == 0) {
			return Arrays.equals(Arrays.copyOfRange(sle4428, arg0, arg0 + arg2), Arrays.copyOf(arg1, arg2)) ? 1 : 0;
		}
		return sle4428WriteNoProtect_Api(arg0, arg1, arg2);
	}

	@Override
	public int sle4428WriteNoProtect_Api(int arg0, byte[] arg1, int arg2) {
		System.arraycopy(arg1, 0, sle4428, arg0, arg2);
		return 1;
	}

	@Override
	public int sle4442Close_Api() {
		return 1;
	}

	@Override
	public int sle4442ModifyKey_Api(byte[] arg0, byte[] arg1) {
		if (!check(arg0)) {
			return 0;
		}
		key = arg1.clone();
		return 1;
	}

	@Override
	public int sle4442Open_Api(int arg0, byte[] arg1) {
		System.arraycopy(ICHandlerStandIn.ATR, 0, arg1, 0, ICHandlerStandIn.ATR.length);
		return 1;
	}

	/** Returns the count of bytes read. */
	@Override
	public int sle4442Read_Api(byte arg0, byte arg1, byte[] arg2, int arg3) {
		System.arraycopy(area(arg0), arg1 & 0xFF, arg2, 0, arg3);
		return arg3;
	}

	@Override
	public int sle4442RemainCheckTime_Api() {
		return startTries - wrong;
	}

	@Override
	public int sle4442Verify_Api(byte[] arg0) {
		return check(arg0) ? 1 : 0;
	}

	@Override
	public int sle4442Write_Api(byte arg0, byte arg1, byte[] arg2, int arg3) {
		System.arraycopy(arg2, 0, area(arg0), arg1 & 0xFF, arg3);
		return 1;
	}
}
