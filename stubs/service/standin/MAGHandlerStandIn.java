package standin;

/**
 * Stand-in for the terminal SDK service's MAGHandler (a host program, not rebuilt): plain answers.
 * A test swipes a card by handing the stand-in its tracks (swipe); MagSwiped_Api then answers 0
 * (1 while no card was swiped), MagRead_Api gives the tracks one after another in RBuf with their
 * lengths in RLen[0..2], and MagReset_Api forgets them.
 */
public class MAGHandlerStandIn extends com.melmerio.appsdk.api.cards.MAGHandler.Stub {
	private byte[][] tracks;
	/** What MagSetCheckLrc_Api last set. */
	public boolean checkLrc;

	/** The tracks 1, 2 and 3 of the card swiped next (an empty array for a blank track). */
	public void swipe(byte[] track1, byte[] track2, byte[] track3) {
		tracks = new byte[][] { track1, track2, track3 };
	}

	@Override
	public byte[] getTrackData_Api(int arg0) {
		return tracks == null ? null : tracks[arg0 - 1];
	}

	@Override
	public int MagClose_Api() {
		return 0;
	}

	@Override
	public int MagGetTradCode_Api(int arg0) {
		return 0;
	}

	@Override
	public int MagOpen_Api() {
		return 0;
	}

	@Override
	public int MagRead_Api(byte[] arg0, byte[] arg1) {
		if (tracks == null) {
			return 1;
		}
		int pos = 0;
		for (int i = 0; i < 3; i++) {
			System.arraycopy(tracks[i], 0, arg0, pos, tracks[i].length);
			pos += tracks[i].length;
			arg1[i] = (byte) tracks[i].length;
		}
		return 0;
	}

	@Override
	public void MagReset_Api() {
		tracks = null;
	}

	@Override
	public int MagSetCheckLrc_Api(boolean arg0) {
		checkLrc = arg0;
		return 0;
	}

	@Override
	public int MagSwiped_Api() {
		return tracks == null ? 1 : 0;
	}
}
