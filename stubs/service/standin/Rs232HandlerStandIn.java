package standin;

/** Stand-in for the terminal SDK service's Rs232Handler (a host program, not rebuilt): plain answers; what is sent on a
 * port comes back on it. A send answers 0 once all its bytes are on the line, as the SDK's callers read it. */
public class Rs232HandlerStandIn extends com.melmerio.appsdk.api.rs232.Rs232Handler.Stub {
	/** The bytes sent on each port and not yet received back. */
	private final java.util.Map<Integer, java.io.ByteArrayOutputStream> lines = new java.util.HashMap<Integer, java.io.ByteArrayOutputStream>();

	/** How often a port has been read, so that a peer can tell when a session is reading it. */
	private int receives;

	private java.io.ByteArrayOutputStream line(int port) {
		if (!lines.containsKey(port)) {
			lines.put(port, new java.io.ByteArrayOutputStream());
		}
		return lines.get(port);
	}

	@Override
	public int PortClose_Api(int arg0) {
		return 0;
	}

	@Override
	public int PortIsEmpty(int arg0) {
		return 0;
	}

	@Override
	public int PortOpen_Api(int arg0) {
		return 0;
	}

	@Override
	public synchronized int PortRecv_Api(int arg0, byte[] arg1, int arg2, int arg3) {
		receives++;
		byte[] all = line(arg0).toByteArray();
		int n = Math.min(arg2, all.length);
		System.arraycopy(all, 0, arg1, 0, n);
		line(arg0).reset();
		line(arg0).write(all, n, all.length - n);
		return n;
	}

	@Override
	public synchronized int PortReset_Api(int arg0) {
		line(arg0).reset();
		return 0;
	}

	@Override
	public synchronized int PortSends_Api(int arg0, byte[] arg1, int arg2) {
		line(arg0).write(arg1, 0, arg2);
		return 0;
	}

	public synchronized int receives() {
		return receives;
	}

	@Override
	public int PortSetBaud_Api(int arg0, int arg1, int arg2, int arg3, int arg4) {
		return 0;
	}
}
