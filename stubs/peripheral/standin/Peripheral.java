package standin;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.melmerio.trans.api.ExComm;

/**
 * Stand-in for the external peripheral box (PIN pad, external reader and screen) that ExComm
 * reaches through the port an app hands in with ExComm.setRs232Oper (a device: not rebuilt).
 * It reads each framed command (STX, length, BCD function id, data, BCC, ETX) and answers with a
 * frame of the same function id. The data of that answer is what a test set for the id with
 * answer(), else the single status byte 0. Every command's data is kept in order, so a test can
 * see what the job sent.
 */
public class Peripheral implements ExComm.IRs232Oper {
	/** Function id and data of each framed command received, in order. */
	public final List<int[]> ids = new ArrayList<int[]>();
	public final List<byte[]> commands = new ArrayList<byte[]>();
	/** Bytes received that are not a frame (e.g. the cancel text "CANCELTOQUIT"). */
	public final List<byte[]> raw = new ArrayList<byte[]>();
	private final Map<Integer, byte[]> answers = new HashMap<Integer, byte[]>();
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

	/** The data the next commands with this function id are answered with. */
	public void answer(int funcId, byte[] data) {
		answers.put(funcId, data);
	}

	@Override
	public int portSetBaud(int baud, int databits, int parity, int stopbits) {
		return 0;
	}

	/** 0: every byte was taken, as the app's own port (UartOper.SendDatas) answers; ExComm's callers check for 0. */
	@Override
	public synchronized int portSends(byte[] data, int len) {
		int dataLen = len >= 7 ? ((data[1] & 0xFF) << 8 | (data[2] & 0xFF)) - 3 : -1;
		if (data[0] != 0x02 || dataLen < 0 || dataLen + 7 != len || data[len - 1] != 0x03) {
			byte[] r = new byte[len];
			System.arraycopy(data, 0, r, 0, len);
			raw.add(r);
			return 0;
		}
		int funcId = bcd(data[3]) * 100 + bcd(data[4]);
		byte[] cmd = new byte[dataLen];
		System.arraycopy(data, 5, cmd, 0, dataLen);
		ids.add(new int[] { funcId });
		commands.add(cmd);
		byte[] reply = answers.containsKey(funcId) ? answers.get(funcId) : new byte[] { 0 };
		byte[] frame = frame(funcId, reply);
		pending.write(frame, 0, frame.length);
		return 0;
	}

	@Override
	public synchronized int portRecvs(byte[] buf, int len) {
		byte[] all = pending.toByteArray();
		int n = Math.min(len, all.length);
		System.arraycopy(all, 0, buf, 0, n);
		pending.reset();
		pending.write(all, n, all.length - n);
		return n;
	}

	/** The function id of the last framed command received. */
	public int lastId() {
		return ids.get(ids.size() - 1)[0];
	}

	/** The data of the last framed command received. */
	public byte[] lastCommand() {
		return commands.get(commands.size() - 1);
	}

	/** A frame as ExComm reads it: STX, length (data + 3), two BCD id bytes, data, BCC, ETX. */
	public static byte[] frame(int funcId, byte[] data) {
		byte[] f = new byte[data.length + 7];
		f[0] = 0x02;
		f[1] = (byte) ((data.length + 3) >> 8);
		f[2] = (byte) (data.length + 3);
		f[3] = (byte) ((funcId / 1000 % 10) << 4 | funcId / 100 % 10);
		f[4] = (byte) ((funcId / 10 % 10) << 4 | funcId % 10);
		System.arraycopy(data, 0, f, 5, data.length);
		int bcc = 0;
		for (int i = 1; i < data.length + 5; i++) {
			bcc ^= f[i];
		}
		f[data.length + 5] = (byte) bcc;
		f[data.length + 6] = 0x03;
		return f;
	}

	private static int bcd(byte b) {
		return ((b >> 4) & 0x0F) * 10 + (b & 0x0F);
	}
}
