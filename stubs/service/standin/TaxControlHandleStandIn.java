package standin;

/** Stand-in for the terminal SDK service's TaxControlHandle (a host program, not rebuilt): plain answers; what is
 * sent to the tax-control device comes back as its reply, in the caller's buffer. */
public class TaxControlHandleStandIn extends com.melmerio.appsdk.api.taxcontrol.TaxControlHandle.Stub {
	public boolean open;

	@Override
	public int TaxControlClosedev_Api() {
		open = false;
		return 0;
	}

	@Override
	public int TaxControlOpendev_Api() {
		open = true;
		return 0;
	}

	@Override
	public int TaxControlSenddev_Api(byte[] arg0, byte[] arg1) {
		System.arraycopy(arg0, 0, arg1, 0, Math.min(arg0.length, arg1.length));
		return 0;
	}

	@Override
	public int TaxControlSenddevWithTimeOut_Api(byte[] arg0, byte[] arg1, int arg2) {
		return TaxControlSenddev_Api(arg0, arg1);
	}
}
