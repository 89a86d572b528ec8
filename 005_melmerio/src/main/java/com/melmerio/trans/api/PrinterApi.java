/*
 * Forwards printer calls to the printer handler that SdkApi.getInstance() returns, and fetches
 * that handler again in each call, so the class keeps no printer state of its own. Most methods
 * wrap a single remote call in a try block. On a RemoteException that block prints the exception
 * and returns a fixed fallback (-1, 1 or 0 depending on the method, or nothing) instead of the
 * handler's result. SetLang_Api also sets CommonConvert's encoding locally before it forwards the
 * call. PrnFontSet_Api(AssetManager, String) copies a font asset under /sdcard/fonts once and then
 * passes that path to setFontName_Api.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.utils.CommonConvert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrinterApi {
	public static final int LANG_CH = 0;		///< chinese
	public static final int LANG_PERSIAN = 1;	///< Persian
	public static final int LANG_ENGLISH = 2;	///< English
	public static final int LANG_FRENCH  = 3;	///< French
	public static final int LANG_RUSSIAN  = 4; 	///< Russian
	public static final int LANG_SPANISH = 5; 	///< Spanish
	public static final int LANG_PORTUGUESE = 6; 	///< Portuguese
	public static StringBuffer strSb = new StringBuffer();
	public static void setContext(Context context)
	{
	}
	/**
	 * These are the encoding codes SetLang_Api compares against. Any other encodeType is still
	 * forwarded but leaves CommonConvert's encoding unchanged.
	 */
	public final static int ENCODING_UTF8 = 3;
	public final static int ENCODING_GBK = 4;

    public static int printEnd_Api()
    {
        // Ret starts at -1, so a RemoteException leaves -1 as the result; otherwise the handler's
        // value is returned as is. printPaperFeed_Api, printSetTextSize_Api and
        // printGetTextSize_Api use the same -1 fallback.
        int Ret =-1;
        try {
            Ret = SdkApi.getInstance().getPrinterHandler().printEnd_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }
    public static int printQueryStatus_Api()
    {
        int Ret =-1;
        try {
            Ret = SdkApi.getInstance().getPrinterHandler().printQueryStatus_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * With a message argument the call goes to the handler's printerAddBarCode_Api. That is a
     * different remote method from the printAddBarCode_Api used by the two shorter overloads
     * below.
     */
    public static void printAddBarCode_Api(int align,
            int width, int height, boolean isShowtext,  String format,
            String message)
    {
        try
        {
            SdkApi.getInstance().getPrinterHandler().printerAddBarCode_Api( align,
                     width,  height,  isShowtext,  format,
                     message);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
    public static int printPaperFeed_Api(int pixel)
    {
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getPrinterHandler().printPaperFeed_Api(pixel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int printSetTextSize_Api(int textSize)
    {
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getPrinterHandler().printSetTextSize_Api(textSize);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }
    public static void printSetBlodText_Api(boolean isBold)
    {
        try {
            SdkApi.getInstance().getPrinterHandler().printSetBlodText_Api(isBold);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
     
    }
    public static int  printGetTextSize_Api()
    {
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getPrinterHandler().printGetTextSize_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }
    public static void printSetLineThrough_Api(boolean isLineThrough)
    {
        try {
            SdkApi.getInstance().getPrinterHandler().printSetLineThrough_Api(isLineThrough);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
    }
    public static void printSetItalic_Api(float value)
    {
        try {
            SdkApi.getInstance().getPrinterHandler().printSetItalic_Api(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
     
    }
    public static void printSetAlign_Api(int value)
    {
        try {
            SdkApi.getInstance().getPrinterHandler().printSetAlign_Api(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
    }
    public static void printSetGray_Api(int gray)
    {
        try {
            SdkApi.getInstance().getPrinterHandler().printSetGray_Api(gray);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
    }
    public static void printAddText_Api(int font,int align,
            String text)
    {
        try
        {
            SdkApi.getInstance().getPrinterHandler().printAddText_Api(font,align,text);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        
    }
    public static void printAddBarCode_Api(int align,
            int width, int height, boolean isShowtext,  String format)
    {
        try
        {
            SdkApi.getInstance().getPrinterHandler().printAddBarCode_Api(align,
                     width,height,isShowtext,format);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
       
    }
    
    /**
     * Same as the five-argument overload with isShowtext passed as false.
     */
    public static void printAddBarCode_Api(int align,
            int width, int height, String format)
    {
        try
        {
            SdkApi.getInstance().getPrinterHandler().printAddBarCode_Api(align,
                     width,  height,false,  format);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
      
    }
    public static void printAddQrCode_Api(int align, int height,
            String qrCode)
    {
        try
        {
            SdkApi.getInstance().getPrinterHandler().printAddQrCode_Api(align,height,qrCode);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
      
    }
    public static void printAddImage_Api(int offset, int width, int height,byte[] data)
    {
        try {
            SdkApi.getInstance().getPrinterHandler().printAddImage_Api(offset,  width,  height, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public static void printFeedLine_Api(int lines)
    {
        try {
            SdkApi.getInstance().getPrinterHandler().printFeedLine_Api(lines);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      
    }
    
    public static void printStartPrint_Api()
    {
        try {
            SdkApi.getInstance().getPrinterHandler().printStartPrint_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
    }
	public static int PrnStep_Api(int pixel)
	{
		// The int-returning Prn methods, and GetPrintState, fall back to 1 rather than -1, so
		// after a RemoteException a caller sees 1, not a negative value.
		int Ret =1 ;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStep_Api(pixel);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * The context argument is not used; this overload makes the same remote call as the one
	 * without arguments.
	 */
	public static int PrnStatus_Api(Context context) 
	{
		int Ret=1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStatus_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int PrnStatus_Api() 
	{
		int Ret=1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStatus_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static void PrnClrBuff_Api() 
	{
		try {
			SdkApi.getInstance().getPrinterHandler().PrnClrBuff_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void PrnLeftIndSet_Api(short usLeftIndent) 
	{
		try {
			SdkApi.getInstance().getPrinterHandler().PrnLeftIndSet_Api(usLeftIndent);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void PrnLineSpaceSet_Api(short ucLineSpace,int ucCharSpace) 
	{
		try {
			SdkApi.getInstance().getPrinterHandler().PrnLineSpaceSet_Api(ucLineSpace,ucCharSpace);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void PrnSpeedSet_Api(int ucSpeed) 
	{
		try {
			SdkApi.getInstance().getPrinterHandler().PrnSpeedSet_Api(ucSpeed);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void PrnFontSet_Api(int Ascii,int CFont,int Zoom) 
	{
		try {
			SdkApi.getInstance().getPrinterHandler().PrnFontSet_Api(Ascii, CFont, Zoom);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void PrnHTSet_Api(int HT) 
	{
		try {
			SdkApi.getInstance().getPrinterHandler().PrnHTSet_Api(HT);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static int PrnStr_Api(String strIn)
	{
		int Ret =1 ;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStr_Api(strIn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	public static int PrnCheckPrnData_Api()
	{
		int Ret =1 ;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnCheckPrnData_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int PrnStart_Api()
	{
		int Ret =1 ;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStart_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int GetPrintState() 
	{
		int Ret =1 ;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().GetPrintState();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int PrnLogo_Api(byte[] Logo,int ArorFnFlag)
	{
		int Ret =1 ;
		try {
			// Raw logo bytes and their flag go to the handler's PrnLogoBuf_Api, while the Bitmap
			// overload below calls PrnLogo_Api.
			Ret = SdkApi.getInstance().getPrinterHandler().PrnLogoBuf_Api(Logo,ArorFnFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int PrnLogo_Api(Bitmap bitmap)
	{
		int Ret =1 ;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnLogo_Api(bitmap);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * 设置打印灰度级别
	 * @param Gray  灰度值
	 */
	public static int PrnSetGray_Api(int Gray)
	{
		int Ret=1;
		try
		{
			Ret = SdkApi.getInstance().getPrinterHandler().PrnSetGray_Api(Gray);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return Ret;
	}
	public static void SetLang_Api(int lang, int encodeType)
	{
		// The local encoding is switched before the remote call, so it changes even when the
		// handler call then throws. For example, encodeType 3 selects UTF-8 and 4 selects GBK. A
		// value of 5 keeps whatever encoding CommonConvert already had, yet 5 is still sent to the
		// handler.
		if(ENCODING_UTF8 == encodeType)
		{
			CommonConvert.setEncoding("UTF-8");
		} else if(ENCODING_GBK == encodeType) {
			CommonConvert.setEncoding("GBK");
		}
		try {
			SdkApi.getInstance().getPrinterHandler().SetLang_Api(lang, encodeType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static int GetLang_Api()
	{
		// The fallback is 0, the same value as LANG_CH, so a failed remote call cannot be told
		// apart from that language code.
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().GetLang_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	public static int PrnSetFont_Api(int font, int style){
		int ret = 1;
		
		try {
			ret = SdkApi.getInstance().getPrinterHandler().PrnSetFont_Api(font, style);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	public static void PrnLessen_Api(boolean flag)
	{
	}
	public static void PrnZoom_Api(boolean flag)
	{
	}
	public static void PrnHTSet_Api(boolean flag)
	{
	}
	/**
	 * Neither printerserver nor context reaches the handler; only the argument-less PrnOpen_Api is
	 * called remotely.
	 */
	public static int PrnOpen_Api(String printerserver,Context context)
	{
		int Ret=1;
		try{
		Ret = SdkApi.getInstance().getPrinterHandler().PrnOpen_Api();
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return Ret;
	}
	public static void PrnClose_Api()
	{
		try {
			SdkApi.getInstance().getPrinterHandler().PrnClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void PrnCut_Api()
	{
		try {
			SdkApi.getInstance().getPrinterHandler().PrnCut_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static int PrnStr_Api(byte[] buf)
	{
		// CommonConvert turns the bytes into a String, and SetLang_Api is where this class sets
		// CommonConvert's encoding. The String overload then prints it, including its fallback of
		// 1.
		return PrnStr_Api(CommonConvert.BytesToString(buf));
	}
	public static int setFontName_Api(String fontPath){
		int ret = 1;
		
		try {
			ret = SdkApi.getInstance().getPrinterHandler().setFontName_Api(fontPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	/**
	 * Makes a font asset usable by the printer. The name after the last slash becomes the file
	 * name under /sdcard/fonts/, and the asset is copied there if no file of that name exists. The
	 * absolute path is then passed to setFontName_Api, and an IOException ends the method without
	 * setting the font.
	 */
	public static void PrnFontSet_Api(AssetManager assets,String fontName){
		OutputStream fos = null;
		InputStream is = null;
		
		try {
			// An empty name makes charAt(0) throw StringIndexOutOfBoundsException, and a null name
			// throws NullPointerException. Neither is an IOException, so both leave the method
			// once the finally block has run.
			if(fontName.charAt(0)=='/'){
				fontName = fontName.substring(1,fontName.length());
			}
			String fontpath = "";
			String newFontName = "";
			// Example: "/fonts/a.ttf" becomes the asset path "fonts/a.ttf". The last slash is at
			// index 5, so newFontName is "a.ttf" and fontpath becomes "/sdcard/fonts/a.ttf". A
			// name without a slash is used whole.
			int index = fontName.lastIndexOf("/");
			if(index > 0){
				newFontName = fontName.substring(index + 1,fontName.length());
			}else{
				newFontName = fontName;
			}
			
			File fileDir = new File("/sdcard/fonts/");
			// The result of mkdir is not checked, and mkdir creates only the last directory level.
			// If the directory is still missing, createNewFile below throws an IOException that is
			// caught at the end.
			if(!fileDir.exists()){
				fileDir.mkdir();
			}
			
			// copy the font out of the assets once, then reuse the file
			fontpath = "/sdcard/fonts/" + newFontName;
			File fontFile = new File(fontpath);
			// An existing file is reused without checking its content. The copy is written to a
			// temporary file and renamed only once complete, so a failed copy is retried later.
			if(!fontFile.exists()){
				// The temporary file is created before the asset is opened; only a complete copy
				// is renamed to the font path.
				File tmpFile = new File(fontpath + ".tmp");
				// A leftover .tmp from an earlier failed copy makes createNewFile return false,
				// which is ignored. The FileOutputStream then truncates that file and the copy
				// starts over.
				tmpFile.createNewFile();
				fos = new FileOutputStream(tmpFile);		
				int len = 0;
				byte[] readBuf = new byte[1024];
				is = assets.open(fontName);				
				// Copies in 1024-byte chunks, writing only the len bytes each read returned, until
				// read reports the end of the stream with -1.
				while ((len = is.read(readBuf)) != -1) {
					fos.write(readBuf, 0, len);
				}
				// Closing before renameTo ensures all bytes are written and the file is released
				// before it takes its final name. The second close in the finally block does
				// nothing further on an already closed FileOutputStream.
				fos.close();
				// A failed rename becomes an IOException, so setFontName_Api is skipped and the
				// .tmp file is left behind.
				if(!tmpFile.renameTo(fontFile)){
					throw new IOException("rename failed: " + fontpath);
				}
			}
			// This line runs whether the font file already existed or was just copied, so every
			// successful call sends the path to the handler, not only calls that copied.
			setFontName_Api(fontpath);			
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			// Each stream is closed in its own try, so a failure closing one does not stop the
			// other from closing. Either stream is still null if the failure came before it was
			// opened.
			try {
				if(is!=null){
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				if(fos!=null){
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}
}
