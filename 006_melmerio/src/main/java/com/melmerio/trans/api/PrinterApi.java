/*
 * Exposes the printer service as static methods that other code calls without holding any state.
 * Each method gets the printer handler from SdkApi.getInstance() and forwards its arguments to the
 * handler method of the same or a similar name. Any RemoteException is printed and swallowed, and
 * the caller gets a fixed fallback value instead. A few methods do local work first: SetLang_Api
 * sets the CommonConvert encoding, PrnStr_Api(byte[]) decodes bytes through CommonConvert, and
 * PrnFontSet_Api(AssetManager, String) copies a font asset to /sdcard/fonts/ before registering it
 * with the service.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.utils.CommonConvert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrinterApi {
	/**
	 * The LANG_* values are passed unchanged as the lang argument of SetLang_Api. They are only
	 * meaningful to the printer service.
	 */
	public static final int LANG_CH = 0;
	public static final int LANG_PERSIAN = 1;
	public static final int LANG_ENGLISH = 2;
	public static final int LANG_FRENCH = 3;
	public static final int LANG_RUSSIAN = 4;
	public static final int LANG_SPANISH = 5;
	public static final int LANG_PORTUGUESE = 6;

	/**
	 * These two values are the only encodeType values for which SetLang_Api also switches the
	 * local CommonConvert encoding. Any other value goes only to the service.
	 */
	public static final int ENCODING_UTF8 = 3;
	public static final int ENCODING_GBK = 4;

	public static final String USE_DRIVER_PRINT = "usedriverPrint";

	/** 打印模块名：asd18模块 */
	public static final String MODULE_NAME_ASD18 = "asd18";

	/**
	 * 保留接口，当前不做任何处理
	 * @param mContext
	 */
	public static void setContext(Context mContext){

	}

	/**
	 * Fallback on RemoteException differs by family: the lowercase print*-named int methods return
	 * -1, the Prn*-named ones and GetPrintState return 1, and GetLang_Api returns 0, so callers
	 * must compare against the sentinel of the family they use.
	 */
	public static int printEnd_Api(){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().printEnd_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int printQueryStatus_Api(){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().printQueryStatus_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Unlike the other two barcode overloads, this one calls the handler's printerAddBarCode_Api
	 * (with "printer" in the name) and passes the extra code string through untouched. It returns
	 * nothing, so a failed remote call only shows up in the log.
	 */
	public static void printAddBarCode_Api(final int align,final int width,final int height,final boolean isShowtext,final String barcode,final String code){
		try {
			SdkApi.getInstance().getPrinterHandler().printerAddBarCode_Api(align, width, height, isShowtext, barcode, code);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static int printPaperFeed_Api(int pixel){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().printPaperFeed_Api(pixel);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 设置字体大小
	 * @param textSize
	 */
	public static int printSetTextSize_Api(int textSize){
		// A result of -1 can come from the service itself or from the swallowed RemoteException,
		// and the two cannot be told apart here.
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().printSetTextSize_Api(textSize);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 设置加粗
	 * @param isBold
	 */
	public static void printSetBlodText_Api(boolean isBold){
		try {
			SdkApi.getInstance().getPrinterHandler().printSetBlodText_Api(isBold);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取字体大小
	 * @return
	 */
	public static int printGetTextSize_Api(){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().printGetTextSize_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 设置删除线
	 * @param isLineThrough
	 */
	public static void printSetLineThrough_Api(boolean isLineThrough){
		try {
			SdkApi.getInstance().getPrinterHandler().printSetLineThrough_Api(isLineThrough);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置斜体
	 * @param value
	 */
	public static void printSetItalic_Api(float value){
		try {
			SdkApi.getInstance().getPrinterHandler().printSetItalic_Api(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置对齐方式
	 * @param value
	 */
	public static void printSetAlign_Api(int value){
		try {
			SdkApi.getInstance().getPrinterHandler().printSetAlign_Api(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param gray 灰度等级
	 * 设置打印灰度等级
	 */
	public static void printSetGray_Api(int gray){
		try {
			SdkApi.getInstance().getPrinterHandler().printSetGray_Api(gray);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param isInvert :true反显，false:正常显示
	 * 设置打印反显或正常显示
	 */
	public static void printSetInvert_Api(boolean isInvert){
		try {
			SdkApi.getInstance().getPrinterHandler().printSetInvert_Api(isInvert);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The Bundle is forwarded as-is; its keys are interpreted only by the service.
	 */
	public static void PrnSetParams_Api(Bundle bundle){
		try {
			SdkApi.getInstance().getPrinterHandler().PrnSetParams_Api(bundle);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 在缓冲区相应位置设置打印内容
	 * @param font 字体
	 * @param align 对齐方式
	 * @param text 打印内容
	 */
	public static void printAddText_Api(final int font ,final int align ,final String text){
		try {
			SdkApi.getInstance().getPrinterHandler().printAddText_Api(font, align, text);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打印条形码
	 * @param align 对齐方式
	 * @param width 条码宽度
	 * @param height 高度
	 * @param isShowtext 是否显示条码下面数字
	 * @param barcode 条形码内容
	 */
	public static void printAddBarCode_Api(int align,int width,int height,boolean isShowtext,String barcode){
		try {
			SdkApi.getInstance().getPrinterHandler().printAddBarCode_Api(align, width, height, isShowtext, barcode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打印条形码
	 * @param align 对齐方式
	 * @param width 条码宽度
	 * @param height 高度
	 * @param barcode 条形码内容
	 */
	public static void printAddBarCode_Api(int align,int width,int height,String barcode){
		// Same handler call as the five-argument overload, with isShowtext fixed to false, so no
		// text is asked for under the bars.
		try {
			SdkApi.getInstance().getPrinterHandler().printAddBarCode_Api(align, width, height, false, barcode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打印二维码
	 * @param align 对齐方式
	 * @param height 高度
	 * @param qrCode 二维码内容
	 */
	public static void printAddQrCode_Api(int align,int height, String qrCode){
		try {
			SdkApi.getInstance().getPrinterHandler().printAddQrCode_Api(align, height, qrCode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 当前位置打印图片
	 * @param offset 偏移位置
	 * @param width 打印宽度
	 * @param height 打印高度
	 * @param imageData 图片数据
	 */
	public static void printAddImage_Api(int offset,int width,int height,byte[] imageData){
		try {
			SdkApi.getInstance().getPrinterHandler().printAddImage_Api(offset, width, height, imageData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 走纸几行
	 * @param lines
	 */
	public static void printFeedLine_Api(int lines){
		try {
			SdkApi.getInstance().getPrinterHandler().printFeedLine_Api(lines);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始执行打印操作
	 */
	public static void printStartPrint_Api(){
		try {
			SdkApi.getInstance().getPrinterHandler().printStartPrint_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Takes a pixel count like printPaperFeed_Api but calls a different handler method and falls
	 * back to 1 rather than -1.
	 */
	public static int PrnStep_Api(int pixel){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStep_Api(pixel);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PrnStatus_Api(Context mContext){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStatus_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PrnStatus_Api(){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStatus_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static void PrnClrBuff_Api(){
		try {
			SdkApi.getInstance().getPrinterHandler().PrnClrBuff_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void PrnLessen_Api(boolean b) {

	}

	public static void PrnZoom_Api(boolean type) {
	}

	public static void PrnHTSet_Api(boolean b) {

	}

	public static void PrnLeftIndSet_Api(short usLeftIndent){
		try {
			SdkApi.getInstance().getPrinterHandler().PrnLeftIndSet_Api(usLeftIndent);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void PrnLineSpaceSet_Api( short ucLineSpace,int ucCharSpace){
		try {
			SdkApi.getInstance().getPrinterHandler().PrnLineSpaceSet_Api(ucLineSpace, ucCharSpace);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void PrnSpeedSet_Api( int ucSpeed){
		try {
			SdkApi.getInstance().getPrinterHandler().PrnSpeedSet_Api(ucSpeed);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void PrnFontSet_Api( int Ascii,  int CFont,  int Zoom){
		try {
			SdkApi.getInstance().getPrinterHandler().PrnFontSet_Api(Ascii, CFont, Zoom);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void PrnHTSet_Api( int HT){
		try {
			SdkApi.getInstance().getPrinterHandler().PrnHTSet_Api(HT);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Remote result is returned unchanged; 1 is returned only when the RemoteException path is
	 * taken.
	 */
	public static int PrnStr_Api(String strIn){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStr_Api(strIn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PrnCheckPrnData_Api() {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnCheckPrnData_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PrnStart_Api(){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStart_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int GetPrintState(){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().GetPrintState();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Raw logo bytes go to the handler's PrnLogoBuf_Api, a different method from the one the
	 * Bitmap overload uses. ArorFnFlag is passed through without checks.
	 */
	public static int PrnLogo_Api(byte[] Logo, int ArorFnFlag){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnLogoBuf_Api(Logo, ArorFnFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PrnLogo_Api(Bitmap bitmap) {
		int Ret = 1;
		// A null bitmap returns 1 at once, without any call to the service.
		if(bitmap == null)
			return Ret;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnLogo_Api(bitmap);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PrnSetGray_Api(int Gray){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnSetGray_Api(Gray);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Encoding is applied in two places: locally on CommonConvert for the two known values, then
	 * remotely together with lang.
	 */
	public static void SetLang_Api(int lang, int encodeType){
		if (ENCODING_UTF8 == encodeType) {
			// The local encoding is set before the remote call, so it stays changed even if the
			// call below throws.
			CommonConvert.setEncoding("UTF-8");
		} else if (ENCODING_GBK == encodeType) {
			CommonConvert.setEncoding("GBK");
		}
		try {
			SdkApi.getInstance().getPrinterHandler().SetLang_Api(lang, encodeType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static int GetLang_Api(){
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().GetLang_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PrnSetFont_Api(int font, int style){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnSetFont_Api(font, style);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static void PrnClose_Api(){
		try {
			SdkApi.getInstance().getPrinterHandler().PrnClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void PrnCut_Api(){
		try {
			SdkApi.getInstance().getPrinterHandler().PrnCut_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static int PrnOpen_Api(String str, Context mContext){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnOpen_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static StringBuffer strSb = new StringBuffer();

	/**
	 * Bytes are turned into a String by CommonConvert, the same helper whose encoding SetLang_Api
	 * sets, and then printed through the String overload, which supplies the result.
	 */
	public static int PrnStr_Api(byte buf[]) {
		String str = CommonConvert.BytesToString(buf);
		return PrnStr_Api(str);
	}

	/**
	 * 该接口来支持加载不支持的字库，路径为模块内部路径地址
	 * @param path
	 * @return
	 */
	public static int setFontName_Api(String path){
		// Catches Exception rather than only RemoteException, so runtime exceptions from the
		// handler are also swallowed and 1 is returned. The same holds for the module methods
		// further down.
		int ret = 1;
		try {
			ret = SdkApi.getInstance().getPrinterHandler().setFontName_Api(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 该接口来支持不支持的字库，字库取自应用自身的assets，复制到/sdcard/fonts/后加载
	 * @param am 本应用的资产对象（可以从context 中获取 mContext.getAssets()）
	 * @param path 字库的路径"/assets/.." 从assets目录往下的路径。如果字库放在assets目录下只要传固定名字即可（例如"awms02.ttf"）
	 */
	public static void PrnFontSet_Api(AssetManager am, String path){
		OutputStream os = null;
		InputStream is = null;
		String fontPath = "";
		File partial = null;
		try {
			// AssetManager.open expects a path relative to the assets root, so one leading slash
			// is removed. An empty path throws StringIndexOutOfBoundsException here, which the
			// IOException handler below does not catch.
			if(path.charAt(0) == '/')
				path = path.substring(1,path.length());
			// Only the last path segment names the target file. For "/fonts/awms02.ttf": after
			// stripping it is "fonts/awms02.ttf", index is 5, fontName is "awms02.ttf", and
			// fontPath becomes "/sdcard/fonts/awms02.ttf".
			int index = path.lastIndexOf("/");
			String fontName = "";
			if(index > 0){
				fontName = path.substring(index + 1,path.length());
			}else{
				fontName = path;
			}
			// mkdir creates only the final directory and its result is not checked. If it fails,
			// createNewFile below throws IOException and the font is not registered.
			File dir = new File("/sdcard/fonts/");
			if(!dir.exists()){
				dir.mkdir();
			}
			fontPath = "/sdcard/fonts/" + fontName;
			dir = new File(fontPath);
			// An existing file is reused without comparing content. Two assets with the same file
			// name in different asset folders therefore share one target, and whichever was copied
			// first wins.
			if(!dir.exists()){
				dir.createNewFile();
				// Marks the freshly created file as incomplete, so the IOException handler can
				// delete it. Otherwise a truncated font would pass the exists check on every later
				// call and never be recopied.
				partial = dir;
				//创建输出流
				os = new FileOutputStream(dir);
				//创建输入流
				is = am.open(path);
				// Copies in 1024-byte chunks. Only len bytes of each read are written, so a short
				// final read adds no stale bytes.
				byte[] bytes = new byte[1024];
				int len = 0;
				while((len = is.read(bytes)) != -1){
					os.write(bytes,0,len);
				}
				// Cleared only after the whole stream has been copied. From here on an IOException
				// leaves the finished file in place.
				partial = null;
			}
			// Runs for both new and already existing files. The result of setFontName_Api is
			// discarded, and its own failures are caught inside it.
			setFontName_Api(fontPath);
		} catch (IOException e) {
			e.printStackTrace();
			// partial is non-null only if the exception came between creating the file and
			// finishing the copy.
			if(null != partial){
				partial.delete();
			}
		} finally {
			// Each stream is closed in its own try, so a failure closing the input does not stop
			// the output from being closed.
			try {
				if(null != is){
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(null != os)
					os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 释放当前选择的打印模块
	 */
	public static void PrnReleaseModule_Api() {
		try {
			SdkApi.getInstance().getPrinterHandler().PrnReleaseModule_Api();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择打印模块
	 * @param name 打印模块名（取自PrnGetSupportModule_Api接口）
	 * @param param 传入参数，为NULL表示无参数传入
	 */
	public static int PrnSelectModule_Api(String name,Bundle param) {
		// Returns the service's result, or 1 when any exception is caught. The param Bundle is
		// forwarded as given, including null.
		int ret = 1;
		try {
			ret = SdkApi.getInstance().getPrinterHandler().PrnSelectModule_Api(name, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取设备支持的打印模块名称列表
	 * @return 打印模块名列表，出错时为null
	 */
	public static String[] PrnGetSupportModule_Api() {
		// Stays null if any exception is thrown, so callers must handle null before iterating.
		String[] str = null;
		try {
			str = SdkApi.getInstance().getPrinterHandler().PrnGetSupportModule_Api();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 获取模块的相关信息
	 * @return 模块信息，出错时为null
	 * */
	public static Bundle PrnGetModuleInfo_Api() {
		// Null on any exception, as for the module list above.
		Bundle bundle = null;
		try {
			bundle = SdkApi.getInstance().getPrinterHandler().PrnGetModuleInfo_Api();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * @param quality 介质质量
	*/
	public static int PrnSetQuality_Api(int quality) {
		// Forwards the quality value unchanged and returns 1 only when the RemoteException path is
		// taken.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnSetQuality_Api(quality);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
}
