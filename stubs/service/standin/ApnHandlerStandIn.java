package standin;

import java.util.ArrayList;
import java.util.List;

import com.melmerio.appsdk.api.struct.ApnInfo;

/**
 * Stand-in for the terminal SDK service's ApnHandler (a host program, not rebuilt): the APNs added
 * are kept, each with the next id, and listed; the preferred APN is the one last selected by name
 * or set as default by id. Numeric is mcc + mnc, as in the APN database.
 */
public class ApnHandlerStandIn extends com.melmerio.appsdk.api.common.ApnHandler.Stub {
	public final List<ApnInfo> apns = new ArrayList<ApnInfo>();
	private ApnInfo prefer;
	private int nextId = 1;

	@Override
	public int AddApn_Api(ApnInfo arg0) {
		arg0.apnId = nextId++;
		apns.add(arg0);
		return 0;
	}

	@Override
	public void ApnOpen() {
	}

	@Override
	public int DeleteApn(String arg0, String arg1) {
		ApnInfo apn = find(arg0, arg1);
		return apn != null && apns.remove(apn) ? 0 : 1;
	}

	@Override
	public boolean DeleteApn_Api(int arg0) {
		return apns.remove(byId(arg0));
	}

	@Override
	public List<ApnInfo> getAllApnList() {
		return new ArrayList<ApnInfo>(apns);
	}

	@Override
	public boolean getGprsAPNId(String arg0, String arg1) {
		return find(arg0, arg1) != null;
	}

	@Override
	public ApnInfo getPreferApn_Api() {
		return prefer;
	}

	@Override
	public int SelectedApn_Api(String arg0) {
		for (ApnInfo apn : apns) {
			if (apn.name != null && apn.name.equals(arg0)) {
				prefer = apn;
				return 0;
			}
		}
		return 1;
	}

	@Override
	public int setDefaultApn(int arg0) {
		prefer = byId(arg0);
		return prefer != null ? 0 : 1;
	}

	@Override
	public int updateGprsAPN(String arg0, ApnInfo arg1) {
		ApnInfo old = byId(Integer.parseInt(arg0));
		if (old == null) {
			return 1;
		}
		arg1.apnId = old.apnId;
		apns.set(apns.indexOf(old), arg1);
		return 0;
	}

	private ApnInfo byId(int id) {
		for (ApnInfo apn : apns) {
			if (apn.apnId == id) {
				return apn;
			}
		}
		return null;
	}

	private ApnInfo find(String name, String numeric) {
		for (ApnInfo apn : apns) {
			if (apn.name != null && apn.name.equals(name) && numeric.equals(apn.mcc + apn.mnc)) {
				return apn;
			}
		}
		return null;
	}
}
