/*
 * Phone, speaker and microphone entry points that either do nothing or return a constant: 1 for
 * the status query and dial calls, and 0 for TelephoneEvent_Api.
 */
package com.melmerio.trans.api;

public class PhoneFunApi {	
	public static void PhoneHookDisable_Api() {
	}

	public static void PhoneHookEnable_Api() {
	}

	public static int PhoneStaQurry_Api(byte[] DataOut, byte[] DataOutLen) {
		return 1;
	}

	public static void PhoneHookDeal_Api() {
	}

	public static int PhoneTelDail_Api(int TelNum) {
		return 1;
	}

	public static void SpkOpen_Api() {
	}

	public static void SpkClose_Api() {
	}

	public static void SpkSoundSet_Api(int level) {
	}

	public static void CloseSound_Api() {
	}

	public static void PhoneMicSet_Api(int Level) {
	}

	public static int TelephoneEvent_Api(int result) {
		return 0;
	}

	public static void DispPhoneIcon_Api(int x, int y) {
	}

}
