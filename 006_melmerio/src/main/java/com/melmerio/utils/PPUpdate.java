/*
 * Walks the zip's entries in order and cuts each one into pieces. fill gathers a piece, and
 * sendPiece frames it, writes it and waits for the answer. The answer for one piece is awaited
 * before the next piece is read, and the first non-zero status stops the whole update.
 */
package com.melmerio.utils;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import android.content.Context;

import com.melmerio.trans.api.ExComm;

/**
 * Updates the PIN pad's program: each file of an update zip from the app's assets goes to the PIN
 * pad over the framed serial link (ExComm), in pieces of PIECE bytes under the program-update
 * command APPUPDATEEX_API; the PIN pad answers each piece with its status byte.
 * Returns 0 when every piece was taken, else the first non-zero status; 255 when a write fails,
 * 254 when no answer comes, 238 when there is no zip to read.
 * The piece size (PIECE) and the framing of the pieces are this build's assumption: no file of the
 * project describes the PIN pad's update protocol. The OTA call (no zip, no Context) is not
 * supported and answers 238.
 */
public class PPUpdate {
	/** Given by the caller of an update. */
	public interface IUpdatePinPadListener {
	}

	private static final int PIECE = 512;
	private final Context context;

	public PPUpdate(Context context, IUpdatePinPadListener listener) {
		this.context = context;
	}

	/** The OTA update: it names no zip, and without a Context no asset can be read, so 238. */
	public int PPAutoUpdate() {
		return PPAutoUpdate(null);
	}

	public int PPAutoUpdate(String zipName) {
		if (context == null || zipName == null)
			return 238;
		// One buffer is reused for every piece. Its extra ExComm.NOUSEDATALEN bytes leave room for
		// MakeRs232SendPack to build the frame in the same array.
		byte[] piece = new byte[PIECE + ExComm.NOUSEDATALEN];
		try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(zipName))) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				// Pieces never span entries. A 1300-byte entry goes as 512, 512 and 276, then fill
				// returns 0 and the next entry starts. An empty entry sends nothing.
				for (int n = fill(zip, piece); n > 0; n = fill(zip, piece)) {
					int ret = sendPiece(piece, n);
					if (ret != 0)
						return ret;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 238;
		}
		return 0;
	}

	/** Reads the entry's next PIECE bytes into piece (fewer only at its end); returns the count. */
	private static int fill(ZipInputStream zip, byte[] piece) throws IOException {
		int n = 0;
		// Loops because one read may return fewer bytes than asked. It stops at PIECE, or when
		// read gives -1 at the end of the entry.
		for (int r = 0; n < PIECE && (r = zip.read(piece, n, PIECE - n)) > 0;)
			n += r;
		return n;
	}

	private static int sendPiece(byte[] piece, int len) {
		byte[] recv = new byte[ExComm.MAXSENDRECVLEN];
		byte[] recvLen = new byte[4];
		// Preset so that a reply which leaves the first byte unwritten is not taken as status 0.
		recv[0] = (byte) 0xff;
		len = ExComm.MakeRs232SendPack(ExComm.APPUPDATEEX_API, piece, len);
		if (ExComm.Rs232Write(piece, len) != 0)
			return 255;
		if (ExComm.Rs232Read(ExComm.APPUPDATEEX_API, recv, recvLen, 5000) != 0)
			return 254;
		return recv[0];
	}
}
