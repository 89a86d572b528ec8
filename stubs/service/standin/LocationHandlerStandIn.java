package standin;

import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IAidlLocationCallbackAIDL;

/** Stand-in for the terminal SDK service's LocationHandler (a host program, not rebuilt): plain answers. The
 * place the receiver would find is what a test hands in (fix: "lat", "lng", "address" and the LocationApi
 * LOCINFO_ keys); once started, a locate makes it the current position that the getters read; the coordinate
 * and location types set are kept; the distance is Android's Location.distanceBetween. */
public class LocationHandlerStandIn extends com.melmerio.appsdk.api.location.LocationHandler.Stub {
	public Bundle fix;
	public int locationType;
	private boolean started;
	private Bundle current;
	private String coorType;

	private String get(String key) {
		return current == null ? null : current.getString(key);
	}

	@Override
	public void getLocationInfo(Bundle arg0, IAidlLocationCallbackAIDL arg1) throws RemoteException {
		if (fix == null) {
			arg1.onError(-1, "no location");
		} else {
			arg1.onSuccess(fix);
		}
	}

	@Override
	public double LocationCalDistance_Api(double arg0, double arg1, double arg2, double arg3) {
		float[] result = new float[1];
		Location.distanceBetween(arg0, arg1, arg2, arg3, result);
		return result[0];
	}

	@Override
	public void LocationClrBuff_Api() {
		current = null;
	}

	@Override
	public String LocationGetAddress_Api() {
		return get("address");
	}

	@Override
	public String LocationGetCity_Api() {
		return get("city");
	}

	@Override
	public String LocationGetCoorType_Api() {
		return coorType;
	}

	@Override
	public String LocationGetDistrict_Api() {
		return get("district");
	}

	@Override
	public String LocationGetErrInfo_Api() {
		return current == null ? "no location" : "";
	}

	@Override
	public double LocationGetLat_Api() {
		return current == null ? 0 : current.getDouble("lat");
	}

	@Override
	public double LocationGetLng_Api() {
		return current == null ? 0 : current.getDouble("lng");
	}

	@Override
	public void LocationGetLocInfo_Api(Bundle arg0) {
		if (current != null) {
			arg0.putAll(current);
		}
	}

	@Override
	public String LocationGetProvince_Api() {
		return get("province");
	}

	@Override
	public boolean LocationLoc_Api(int arg0) {
		current = started ? fix : null;
		return current != null;
	}

	@Override
	public int LocationResult_Api() {
		return current == null ? -1 : 0;
	}

	@Override
	public void LocationSetCoorType_Api(String arg0) {
		coorType = arg0;
	}

	@Override
	public int LocationStart_Api() {
		started = true;
		return 0;
	}

	@Override
	public void LocationStop_Api() {
		started = false;
	}

	@Override
	public boolean SetLocationType_Api(int arg0) {
		locationType = arg0;
		return true;
	}
}
