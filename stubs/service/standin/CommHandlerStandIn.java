package standin;

import java.util.ArrayList;
import java.util.List;

import android.content.ContentValues;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IAPNOperSer;
import com.melmerio.appsdk.api.interfaces.IEthernetOperSer;

/**
 * Stand-in for the terminal SDK service's CommHandler (a host program, not rebuilt): an APN added
 * is kept and reported as set; mobile data and Ethernet switches are accepted and their state kept.
 */
public class CommHandlerStandIn extends com.melmerio.appsdk.api.common.CommHandler.Stub {
	public final List<ContentValues> apns = new ArrayList<ContentValues>();
	public boolean mobileData;
	public boolean ethernet;
	/** The last static Ethernet configuration: address, DNS, gateway, prefix. */
	public String[] staticConfig;

	@Override
	public void addApn(ContentValues arg0, IAPNOperSer arg1) throws RemoteException {
		apns.add(arg0);
		arg1.setDefaultAPNResult(true);
	}

	@Override
	public void EthernetClose(IEthernetOperSer arg0) {
		ethernet = false;
	}

	@Override
	public void EthernetGetIpConfig(IEthernetOperSer arg0) {
	}

	@Override
	public void EthernetOpen(IEthernetOperSer arg0) {
		ethernet = true;
	}

	@Override
	public void EthernetSaveDhcpConfig(IEthernetOperSer arg0) {
		staticConfig = null;
	}

	@Override
	public void EthernetSaveStaticConfig(IEthernetOperSer arg0, String arg1, String arg2, String arg3, String arg4) {
		staticConfig = new String[] { arg1, arg2, arg3, arg4 };
	}

	@Override
	public void openGPRS(boolean arg0) {
		mobileData = arg0;
	}
}
