/*
 * Forwards tax-control device open, close and send calls to the remote handle that SdkApi
 * supplies. Each wrapper sets ret to 1 first. A RemoteException is therefore logged and reported
 * as 1, not thrown. Otherwise the remote result comes back unchanged.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class TaxControlApi{
	public static int TaxControlOpendev_Api()
	{
		int ret = 1;
		try {
			ret = SdkApi.getInstance().getTaxControlHandle().TaxControlOpendev_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static int TaxControlClosedev_Api()
	{
		int ret = 1;
		try {
			ret = SdkApi.getInstance().getTaxControlHandle().TaxControlClosedev_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static int TaxControlSenddev_Api(byte[] sebuffer,byte[] rebuffer)
	{
		int ret = 1;
		try {
			ret = SdkApi.getInstance().getTaxControlHandle().TaxControlSenddev_Api(sebuffer,rebuffer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Works like TaxControlSenddev_Api but also passes a timeout to the remote call.
	 */
	public static int TaxControlSenddevWithTimeOut_Api(byte[] sebuffer,byte[] rebuffer,int timeout)
	{
		int ret = 1;
		try {
			ret = SdkApi.getInstance().getTaxControlHandle().TaxControlSenddevWithTimeOut_Api(sebuffer,rebuffer,timeout);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
