package standin;

import java.util.List;

/** Stand-in for the terminal SDK service's ApnHandler (a host program, not rebuilt): plain answers. */
public class ApnHandlerStandIn extends com.melmerio.appsdk.api.common.ApnHandler.Stub {
	@Override
	public int AddApn_Api(com.melmerio.appsdk.api.struct.ApnInfo arg0) {
		return 0;
	}

	@Override
	public void ApnOpen() {
	}

	@Override
	public int DeleteApn(String arg0, String arg1) {
		return 0;
	}

	@Override
	public boolean DeleteApn_Api(int arg0) {
		return false;
	}

	@Override
	public List<com.melmerio.appsdk.api.struct.ApnInfo> getAllApnList() {
		return null;
	}

	@Override
	public boolean getGprsAPNId(String arg0, String arg1) {
		return false;
	}

	@Override
	public com.melmerio.appsdk.api.struct.ApnInfo getPreferApn_Api() {
		return null;
	}

	@Override
	public int SelectedApn_Api(String arg0) {
		return 0;
	}

	@Override
	public int setDefaultApn(int arg0) {
		return 0;
	}

	@Override
	public int updateGprsAPN(String arg0, com.melmerio.appsdk.api.struct.ApnInfo arg1) {
		return 0;
	}
}
