package standin;

/** Stand-in for the terminal SDK service's Rs232Handler (a host program, not rebuilt): plain answers. */
public class Rs232HandlerStandIn extends com.melmerio.appsdk.api.rs232.Rs232Handler.Stub {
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
	public int PortRecv_Api(int arg0, byte[] arg1, int arg2, int arg3) {
		return 0;
	}

	@Override
	public int PortReset_Api(int arg0) {
		return 0;
	}

	@Override
	public int PortSends_Api(int arg0, byte[] arg1, int arg2) {
		return 0;
	}

	@Override
	public int PortSetBaud_Api(int arg0, int arg1, int arg2, int arg3, int arg4) {
		return 0;
	}
}
