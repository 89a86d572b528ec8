package standin;

/** Stand-in for the terminal SDK service's CommHandler (a host program, not rebuilt): plain answers. */
public class CommHandlerStandIn extends com.melmerio.appsdk.api.common.CommHandler.Stub {
	@Override
	public void addApn(android.content.ContentValues arg0, com.melmerio.appsdk.api.interfaces.IAPNOperSer arg1) {
	}

	@Override
	public void EthernetClose(com.melmerio.appsdk.api.interfaces.IEthernetOperSer arg0) {
	}

	@Override
	public void EthernetGetIpConfig(com.melmerio.appsdk.api.interfaces.IEthernetOperSer arg0) {
	}

	@Override
	public void EthernetOpen(com.melmerio.appsdk.api.interfaces.IEthernetOperSer arg0) {
	}

	@Override
	public void EthernetSaveDhcpConfig(com.melmerio.appsdk.api.interfaces.IEthernetOperSer arg0) {
	}

	@Override
	public void EthernetSaveStaticConfig(com.melmerio.appsdk.api.interfaces.IEthernetOperSer arg0, String arg1, String arg2, String arg3, String arg4) {
	}

	@Override
	public void openGPRS(boolean arg0) {
	}
}
