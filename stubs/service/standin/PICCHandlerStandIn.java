package standin;

import android.os.Bundle;

import com.melmerio.appsdk.api.struct.Apdu;

/**
 * Stand-in for the terminal SDK service's PICCHandler (a host program, not rebuilt): plain answers.
 * A contactless card with the stand-in's own identity is always in the field; an APDU is answered
 * with its own data and 90 00; M1 blocks and NTAG pages keep what is written, and an M1 value
 * (the first 4 bytes of a block, little-endian) changes with the value operations.
 */
public class PICCHandlerStandIn extends com.melmerio.appsdk.api.cards.PICCHandler.Stub {
	/** The stand-in card's own identity (own bytes, not a real card's): Type A, this UID, ATQA, ATS, SAK. */
	public static final byte[] UID = { 0x53, 0x49, 0x4E, 0x31 };
	public static final byte[] ATQA = { 0x53, 0x41 };
	public static final byte[] ATS = { 0x53, 0x54 };
	public static final int SAK = 0x53;

	private final byte[][] m1Blocks = new byte[256][16];
	private final byte[] ntagPages = new byte[256 * 4];

	/** An M1 block of the card (shared with the contactless stand-in: one card). */
	public byte[] m1Block(int blkNo) {
		return m1Blocks[blkNo];
	}

	static int m1Value(byte[] block) {
		return (block[0] & 0xFF) | (block[1] & 0xFF) << 8 | (block[2] & 0xFF) << 16 | (block[3] & 0xFF) << 24;
	}

	static void setM1Value(byte[] block, int value) {
		for (int i = 0; i < 4; i++) {
			block[i] = (byte) (value >> (8 * i));
		}
	}

	/** The card's answer to a raw command: what was sent, then 90 00; returns its length. */
	static int answer(byte[] send, int sendLen, byte[] recv) {
		System.arraycopy(send, 0, recv, 0, sendLen);
		recv[sendLen] = (byte) 0x90;
		recv[sendLen + 1] = 0x00;
		return sendLen + 2;
	}

	@Override
	public int CommCardCommand_Api(byte[] arg0, int arg1, byte[] arg2) {
		answer(arg0, arg1, arg2);
		return 0;
	}

	@Override
	public int M1Authority_Api(int arg0, int arg1, byte[] arg2) {
		return 0;
	}

	@Override
	public int M1DecreaseValue_Api(int arg0, int arg1, int arg2) {
		byte[] block = m1Blocks[arg0].clone();
		setM1Value(block, m1Value(block) - arg1);
		m1Blocks[arg2] = block;
		return 0;
	}

	@Override
	public int M1IncreaseValue_Api(int arg0, int arg1, int arg2) {
		byte[] block = m1Blocks[arg0].clone();
		setM1Value(block, m1Value(block) + arg1);
		m1Blocks[arg2] = block;
		return 0;
	}

	@Override
	public int M1ReadBlock_Api(int arg0, byte[] arg1) {
		System.arraycopy(m1Blocks[arg0], 0, arg1, 0, 16);
		return 0;
	}

	@Override
	public int M1WriteBlock_Api(int arg0, byte[] arg1) {
		System.arraycopy(arg1, 0, m1Blocks[arg0], 0, 16);
		return 0;
	}

	@Override
	public int NFCListenStart_Api() {
		return 0;
	}

	@Override
	public int NFCListenStop_Api() {
		return 0;
	}

	@Override
	public int NFCPowerControl_Api(boolean arg0) {
		return 0;
	}

	/** Reads back what NFCWriteUriInfo_Api put in buff: the message and the info. */
	@Override
	public int NFCReadUriInfo_Api(byte[] arg0, byte[] arg1, byte[] arg2) {
		int msgLen = arg0[0] & 0xFF;
		System.arraycopy(arg0, 1, arg1, 0, msgLen);
		System.arraycopy(arg0, 2 + msgLen, arg2, 0, arg0[1 + msgLen] & 0xFF);
		return 0;
	}

	/** Puts the message and the info into buff as [len]msg[len]info; returns its length. */
	@Override
	public int NFCWriteUriInfo_Api(byte[] arg0, byte[] arg1, byte[] arg2) {
		arg2[0] = (byte) arg0.length;
		System.arraycopy(arg0, 0, arg2, 1, arg0.length);
		arg2[1 + arg0.length] = (byte) arg1.length;
		System.arraycopy(arg1, 0, arg2, 2 + arg0.length, arg1.length);
		return 2 + arg0.length + arg1.length;
	}

	@Override
	public int NTAGAuthority_Api(byte[] arg0, byte[] arg1) {
		return 0;
	}

	/** Pages beginPage..endPage; returns the byte count. */
	@Override
	public int NTAGFastReadData_Api(int arg0, int arg1, byte[] arg2) {
		int len = (arg1 - arg0 + 1) * 4;
		System.arraycopy(ntagPages, arg0 * 4, arg2, 0, len);
		return len;
	}

	@Override
	public Bundle NTAGGetCardInfo_Api() {
		Bundle info = new Bundle();
		info.putString(com.melmerio.trans.api.PiccApi.NTAG_CARDVERSION, "NTAG-STANDIN-1.0");
		return info;
	}

	@Override
	public int NTAGReadCount_Api(byte[] arg0) {
		return 0;
	}

	/** Four pages from pageNum, as an NTAG read answers; returns the byte count. */
	@Override
	public int NTAGReadData_Api(int arg0, byte[] arg1) {
		System.arraycopy(ntagPages, arg0 * 4, arg1, 0, 16);
		return 16;
	}

	@Override
	public int NTAGReadSign_Api(byte[] arg0) {
		return 0;
	}

	@Override
	public int NTAGWriteData_Api(int arg0, byte[] arg1) {
		System.arraycopy(arg1, 0, ntagPages, arg0 * 4, 4);
		return 0;
	}

	@Override
	public int PiccCheck_Api(int arg0, byte[] arg1, byte[] arg2) {
		arg1[0] = 'A';
		System.arraycopy(UID, 0, arg2, 0, UID.length);
		return 0;
	}

	@Override
	public int PiccClose_Api() {
		return 0;
	}

	/** lenArray: the lengths of ATQA, ATS and UID. */
	@Override
	public int PiccGetCardInfo_Api(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3) {
		arg0[0] = (byte) ATQA.length;
		arg0[1] = (byte) ATS.length;
		arg0[2] = (byte) UID.length;
		System.arraycopy(ATQA, 0, arg1, 0, ATQA.length);
		System.arraycopy(ATS, 0, arg2, 0, ATS.length);
		System.arraycopy(UID, 0, arg3, 0, UID.length);
		return 0;
	}

	@Override
	public int PiccHalt_Api() {
		return 0;
	}

	/** Answers the APDU in place with its own data and 90 00. */
	@Override
	public void PiccIsoCommand_Api(Apdu arg0) {
		answer(arg0);
	}

	static void answer(Apdu apdu) {
		apdu.dataOut = new byte[512];
		System.arraycopy(apdu.DataIn, 0, apdu.dataOut, 0, apdu.Lc);
		apdu.lenOut = apdu.Lc;
		apdu.sWA = (byte) 0x90;
		apdu.sWB = 0x00;
		apdu.readCardDataOk = true;
	}

	@Override
	public int PiccIsoCommandType_Api(int arg0, byte[] arg1, int arg2, byte[] arg3) {
		answer(arg1, arg2, arg3);
		return 0;
	}

	@Override
	public int PiccOpen_Api() {
		return 0;
	}

	@Override
	public int PiccRemove_Api() {
		return 0;
	}

	@Override
	public int PiccRest_Api(int arg0, byte[] arg1) {
		System.arraycopy(ATQA, 0, arg1, 0, ATQA.length);
		return 0;
	}

	/** Returns the answer's length, as the external route does. */
	@Override
	public int SidCardCommand_Api(byte[] arg0, int arg1, byte[] arg2) {
		return answer(arg0, arg1, arg2);
	}
}
