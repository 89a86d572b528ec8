/*
 * Checks LocationApi against the location receiver of SdkService.ENGINE, whose fix bundle answers
 * every query. bind sets a fix with a latitude, city and district before each test. Clearing the
 * fix makes the next request fail.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.LocationHandlerStandIn;
import standin.SdkService;

@RunWith(RobolectricTestRunner.class)
public class LocationApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * This is the engine's own receiver, so a fix set here is what LocationApi reads.
	 */
	private final LocationHandlerStandIn receiver = SdkService.ENGINE.locationHandler;
	private final List<String> heard = new ArrayList<String>();
	/**
	 * Writes each callback into heard so the order of results compares as one string.
	 */
	private final LocationApi.AidlLocationCallback callback = new LocationApi.AidlLocationCallback() {
		public void onSuccess(Bundle locInfo) { heard.add("success " + locInfo.getString(LocationApi.LOCINFO_CITY)); }
		public void onError(int code, String msg) { heard.add("error " + code + " " + msg); }
	};

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
		Bundle fix = new Bundle();
		fix.putDouble("lat", 22.5);
		fix.putString(LocationApi.LOCINFO_CITY, "Shenzhen");
		fix.putString(LocationApi.LOCINFO_DISTRICT, "Nanshan");
		receiver.fix = fix;
	}

	@Test
	public void startedLocationGivesPositionAndAddress() {
		// Start, location type and coordinate type are set before LocationLoc_Api. The getters
		// then read the fix: latitude 22.5 and district Nanshan.
		assertEquals(0, LocationApi.LocationStart_Api());
		assertTrue(LocationApi.SetLocationType_Api(1));
		LocationApi.LocationSetCoorType_Api("B");
		assertEquals("B", LocationApi.LocationGetCoorType_Api());
		assertTrue(LocationApi.LocationLoc_Api(10));
		assertEquals(0, LocationApi.LocationResult_Api());
		assertEquals(22.5, LocationApi.LocationGetLat_Api(), 0);
		Bundle info = new Bundle();
		LocationApi.LocationGetLocInfo_Api(info);
		assertEquals("Nanshan", info.getString(LocationApi.LOCINFO_DISTRICT));
	}

	@Test
	public void locationInfoReachesTheCallback() {
		LocationApi.getLocationInfo(new Bundle(), callback);
		// With a null callback nothing reaches heard.
		LocationApi.getLocationInfo(new Bundle(), null);
		receiver.fix = null;
		// With no fix the callback gets onError with -1 and "no location".
		LocationApi.getLocationInfo(new Bundle(), callback);
		assertEquals("[success Shenzhen, error -1 no location]", heard.toString());
	}
}
