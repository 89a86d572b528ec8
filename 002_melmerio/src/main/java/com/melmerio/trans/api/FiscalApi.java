/*
 * Forwards fiscal-module calls to the fiscal handler that SdkApi returns over AIDL. Each method
 * catches RemoteException, prints it and returns a fallback: -1 for int and long results, false
 * for FiscalReadWormFlashData_Api. Arguments, including caller-supplied buffers and arrays, are
 * passed through unchanged, and no handler result is inspected here.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class FiscalApi {
	
	/**
	 * Ret starts at -1 so that value is returned when the remote call throws; a -1 from the
	 * service itself is indistinguishable from it.
	 */
	public static int FiscalPowerOn_Api(){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFiscalHandler().FiscalPowerOn_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	public static int FiscalPowerOff_Api(){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFiscalHandler().FiscalPowerOff_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * datetime and index are forwarded as given; nothing here checks their unit or range.
	 */
	public static int FiscalGetIdkey_Api(long datetime, int index){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFiscalHandler().FiscalGetIdkey_Api(datetime, index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	public static int FiscalOpenDatabase_Api(){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFiscalHandler().FiscalOpenDatabase_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	public static int FiscalCloseDatabase_Api(){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFiscalHandler().FiscalCloseDatabase_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int FiscalGetHdVersion_Api(byte[] data){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFiscalHandler().FiscalGetHdVersion_Api(data);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * startid, endid and count go to the handler with the caller's data buffer; no consistency
	 * between them is checked here.
	 */
	public static int FiscalGetIds_Api(int startid, int endid, int count, byte[] data){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFiscalHandler().FiscalGetIds_Api(startid, endid, count, data);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	public static int FiscalReadDataById_Api(int index, byte[] data){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFiscalHandler().FiscalReadDataById_Api(index, data);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * datalength is a long kept separate from data.length and is not compared with it here.
	 */
	public static int FiscalWriteDataById_Api(int index, byte[] data, long datalength){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFiscalHandler().FiscalWriteDataById_Api(index, data, datalength);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * The fallback is the long -1, so a check against -1 covers both a remote failure and a
	 * service answer of -1.
	 */
	public static long FiscalGetFreeDiskSpace_Api(){
		long Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFiscalHandler().FiscalGetFreeDiskSpace_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int FiscalGetTotalRow_Api(){
		int row = -1;

		try {
			row = SdkApi.getInstance().getFiscalHandler().FiscalGetTotalRow_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return row;
	}
	
	/**
	 * false is both the fallback and a possible handler answer, so a remote failure cannot be told
	 * apart from a plain false.
	 */
	public static boolean FiscalReadWormFlashData_Api(long startdate, long enddate, String filename){
		boolean b = false;
		try{
			b = SdkApi.getInstance().getFiscalHandler().FiscalReadWormFlashData_Api(startdate, enddate, filename);
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * Returns a long, which is -1 when the remote call throws.
	 */
	public static long FiscalWriteWormFlashData_Api(long datetime, byte[] data, long datalength){
		long ret = -1;
		try
		{
			ret = SdkApi.getInstance().getFiscalHandler().FiscalWriteWormFlashData_Api(datetime, data, datalength);
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int FiscalGetSoftVersion_Api(byte[] data){
		int ret = -1;
		try
		{
			ret = SdkApi.getInstance().getFiscalHandler().FiscalGetSoftVersion_Api(data);
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int FiscalGetSysSN_Api(byte[] sn){
		int ret = -1;
		try
		{
			ret = SdkApi.getInstance().getFiscalHandler().FiscalGetSysSN_Api(sn);
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * filenamelength is forwarded separately from filename.length and is not compared with it.
	 */
	public static int FiscalUpdateServer_Api(byte[] filename, int filenamelength){
		int ret = -1;
		try
		{
			ret = SdkApi.getInstance().getFiscalHandler().FiscalUpdateServer_Api(filename, filenamelength);
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int FiscalBindServer_Api(){
		int ret = -1;
		try
		{
			ret = SdkApi.getInstance().getFiscalHandler().FiscalBindServer_Api();
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int FiscalAuth_Api(){
		int ret = -1;
		try
		{
			ret = SdkApi.getInstance().getFiscalHandler().FiscalAuth_Api();
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * The DBRecord open, check, read and close calls only forward to the handler. This class keeps
	 * no state between them, so it neither tracks nor enforces any order of calls.
	 */
	public static int FiscalDBRecordOpen_Api(){
		int ret = -1;
		try
		{
			ret = SdkApi.getInstance().getFiscalHandler().FiscalDBRecordOpen_Api();
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int FiscalDBRecordClose_Api(){
		int ret = -1;
		try
		{
			ret = SdkApi.getInstance().getFiscalHandler().FiscalDBRecordClose_Api();
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int FiscalDBRecordCheck_Api(){
		int ret = -1;
		try
		{
			ret = SdkApi.getInstance().getFiscalHandler().FiscalDBRecordCheck_Api();
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * lenOfPkey and lenOfBuf are int arrays passed along with buf exactly as given; they are
	 * neither read nor sized here.
	 */
	public static int FiscalDBRecordRead_Api(int index, int[] lenOfPkey, byte[] buf, int[] lenOfBuf){
		int ret = -1;
		try
		{
			ret = SdkApi.getInstance().getFiscalHandler().FiscalDBRecordRead_Api(index, lenOfPkey, buf, lenOfBuf);
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
