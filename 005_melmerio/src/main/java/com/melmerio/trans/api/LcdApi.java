/*
 * Gives callers a screen, LED and widget API by two routes. The LED calls forward to the SDK's LCD
 * handler through SdkApi and return a fixed default when the remote call fails. The display calls
 * each build one BodyTextProperty describing a piece of text or a widget and add it to the shared
 * AppContext.BODYTEXTLIST. They then hand the whole list to AppContext.EventCall.pageRepaint, so
 * the page is redrawn from the full list every time. LcdInit must set EventCall from the activity
 * before any display call, because none of them check it for null. ScrCls_Api starts a fresh empty
 * list.
 */
package com.melmerio.trans.api;

import android.app.Activity;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.base.interfaces.EventCallback;
import com.melmerio.page.widget.body.custom.RadioBtn;
import com.melmerio.trans.api.body.BodyTextProperty;
import com.melmerio.trans.api.constants.Config;
import com.melmerio.trans.api.constants.LcdApiConstants;
import com.melmerio.utils.CommonConvert;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class LcdApi {
	private static final int LED_RED = 1;
	private static final int LED_BLUE = 2;
	private static final int LED_GREEN = 3;
	private static final int LED_YELLOW = 4;
	private static final int LED_DEV_NOT_OPEN = -114;
	private static final int LED_DEV_IS_OCCUPIED = -111;
	private static final int LED_ALREADY_OPENED = -112;
	private static final int LED_DEV_ERROR = -113;
	
	private static int LED_OPENFlAG = 0;
	private static boolean LED_ISLIGHT = false;

	public static int LedLightOn_Api(int index) {
		// The value 1 is what the caller gets if the remote call throws, because the catch only
		// logs the exception.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getLcdHandler().LedLightOn_Api(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
		
	}

	public static int LedLightOff_Api(int index) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getLcdHandler().LedLightOff_Api(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int LedOper_Api(int index, int oper) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getLcdHandler().LedOper_Api(index, oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static boolean Led_GetStatus_Api(int index) {
		// A failed remote call leaves this as false, so a failure reads the same as "not lit".
		boolean ret = false;
		try {
			ret = SdkApi.getInstance().getLcdHandler().Led_GetStatus_Api(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static void LcdInit(Activity context) {
		// The activity must implement EventCallback, or this cast throws ClassCastException.
		AppContext.EventCall = (EventCallback)context;
	}
	
	public static void ScrCls_Api() {
		AppContext.TEMPSTR = "";
		// A new Vector replaces the old one rather than clearing it, so earlier entries are
		// dropped by reference.
		AppContext.BODYTEXTLIST = new Vector<>();
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}

	public static void ScrClsRam_Api() {
	}

	public static void ScrClrLine_Api(int ucStartLine, int ucEndLine) {
		AppContext.TEMPSTR = "";

		// The list is not created here, so a null list is left alone and no repaint is sent.
		if(AppContext.BODYTEXTLIST == null) return;
		BodyTextProperty body;
		// The range is inclusive at both ends: with start 2 and end 3, entries on rows 2 and 3 are
		// removed and row 4 stays.
		for(int i=0;i<AppContext.BODYTEXTLIST.size();i++){
			body = (BodyTextProperty)AppContext.BODYTEXTLIST.get(i);
			if(body.getRow()>=ucStartLine && body.getRow()<=ucEndLine){
				AppContext.BODYTEXTLIST.removeElementAt(i);
				// removeElementAt shifts later entries down one place, so the index steps back to
				// test the entry that now sits at i; without it, adjacent matches would be
				// skipped.
				i--;
			}
		}
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);		
	}

	public static void ScrClrLineRam_Api(int ucStartLine, int ucEndLine) {
	}

	public static void ScrBrush_Api() {
	}

	public static void ScrGray_Api(int Mode) {
	}

	public static void ScrBackLight_Api(int Time) {
	}

	public static void ScrFontSet_Api(int FontSize) {
	}

	public static void ScrDrawLineRam_Api(int x1, int y1, int x2, int y2,
			int color) {
	}

	public static void ScrDrawLine_Api(short x1, short y1, short x2, short y2,
			short color) {
		// The short arguments widen to int and are passed on, then ScrBrush_Api is called after
		// the RAM draw.
		ScrDrawLineRam_Api(x1, y1, x2, y2, color);
		ScrBrush_Api();
	}

	public static int GetRowHeight() {
		return 0;
	}

	public static int GetCurFontWidth() {
		return 0;
	}

	public static void DrawLineRam(int row, int col, byte[] str, int atr) {
	}

	/**
	 * Shows plain text at a row and column. Any earlier text entry on the same row is removed
	 * first, so calling it twice for row 1 leaves only the second string. The entry is tagged with
	 * the current SAMEPAGETEXTBOX marker.
	 */
	public static void ScrDisp_Api(int row, int col, String str, int atr) {
		BodyTextProperty body = new BodyTextProperty();
		body.setRow(row);
		body.setCol(col);
		body.setStr(str);
		body.setStyle(Config.STYLE_TEXT);
		body.setAtr(atr);
		body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		delRepeatRow(row,Config.STYLE_TEXT);
		AppContext.BODYTEXTLIST.addElement(body);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	 
	// Removes the first element on the given row that has the given style.
	public static void delRepeatRow(int row,int style){
		
		// Leaves the list untouched when it is null; a row with no match is also a no-op.
		if (AppContext.BODYTEXTLIST!=null) {
			for(int i=0;i<AppContext.BODYTEXTLIST.size();i++){
				BodyTextProperty tempBody = (BodyTextProperty)AppContext.BODYTEXTLIST.get(i);
				if (tempBody.getRow()==row&&tempBody.getStyle()==style ) {
					// Returning right away means at most one entry is removed per call, and the
					// loop index is never reused after the removal.
					AppContext.BODYTEXTLIST.remove(i);
					return;
				}
			}
		}
	}
	
	/**
	 * Adds an input text field. Its length limits, text style and line flag are stored on the
	 * entry. An earlier text field on the same row is removed first, while text entries on that
	 * row stay.
	 */
	public static void DrawRect_Api(int row, int col, int width, int height,
			int maxlen, int minlen, int textStyle, int atr, boolean linesFlag) {
		BodyTextProperty body = new BodyTextProperty();
		body.setRow(row);
		body.setCol(col);
		body.setStyle(Config.STYLE_TEXTFIELD);
		body.setWidth(width);
		body.setHeight(height);
		body.setMaxlen(maxlen);
		body.setMinlen(minlen);
		body.setTextStyle(textStyle);
		body.setAtr(atr);
		body.setLinesFlag(linesFlag);
		body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		delRepeatRow(row,Config.STYLE_TEXTFIELD);
		AppContext.BODYTEXTLIST.addElement(body);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	
	/**
	 * Does the same as the overload above, but also stores defaultValue as the field's initial
	 * text in str.
	 */
	public static void DrawRect_Api(int row, int col, int width, int height,
			int maxlen, int minlen, int textStyle, int atr,String defaultValue,boolean linesFlag) {
		BodyTextProperty body = new BodyTextProperty();
		body.setRow(row);
		body.setCol(col);
		body.setStyle(Config.STYLE_TEXTFIELD);
		body.setWidth(width);
		body.setHeight(height);
		body.setMaxlen(maxlen);
		body.setMinlen(minlen);
		body.setTextStyle(textStyle);
		body.setAtr(atr);
		body.setStr(defaultValue);
		body.setLinesFlag(linesFlag);
		body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		delRepeatRow(row,Config.STYLE_TEXTFIELD);
		AppContext.BODYTEXTLIST.addElement(body);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}

	/**
	 * Adds a radio group, pairing text[i] with value[i] by index. The value array must be at least
	 * as long as text, or the loop throws ArrayIndexOutOfBoundsException. Nothing is removed from
	 * the row first, so repeated calls add further groups.
	 */
	public static void DrawRadioButton_Api(int row, int col, int width,
			int height, String[] text, int[] value, int atr,
			int isCheck, int orientation) {
		
		BodyTextProperty body = new BodyTextProperty();
		body.setRow(row);
		body.setOrientation(orientation);
		body.setCol(col);
		body.setStyle(Config.STYLE_RADIOBUTTON);
		body.setWidth(width);
		body.setHeight(height);
		ArrayList<RadioBtn> list = new ArrayList<RadioBtn>();
		// Builds one RadioBtn per label: text {"A","B"} with value {5,7} gives buttons A→5 and
		// B→7.
		for(int i=0; i<text.length; i++){
			RadioBtn button = new RadioBtn();
			button.setText(text[i]);
			button.setValue(value[i]);
			list.add(button);
		}
		body.setList(list);
		body.setIsCheck(isCheck);
		body.setAtr(atr);
		body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		AppContext.BODYTEXTLIST.addElement(body);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	
	public static void ScrDisp_Api(int row, int col, byte[] buf, int atr) {
		// Turns the byte buffer into a string and trims surrounding whitespace before storing it.
		String str = CommonConvert.BytesToString(buf).trim();
		BodyTextProperty body = new BodyTextProperty();
		body.setRow(row);
		body.setCol(col);
		body.setStr(str);
		body.setStyle(Config.STYLE_TEXT);
		body.setAtr(atr);
		delRepeatRow(row,Config.STYLE_TEXT);
		AppContext.BODYTEXTLIST.addElement(body);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);	
	}
	

	public static int GetLineEx(byte[] lnBuf, int maxLen, byte[] pData,
			int dataLen) {
		return 0;
	}

	public static int GetMaxCharShowInLine() {
		return 0;
	}

	public static void ScrDispRam_Api(int row, int col, byte[] str, int atr) {
	}

	public static void ScrDispRam_Api(int row, int col, String str, int atr) {
	}

	public static void ScrPlotRam_Api(int X, int Y, int Color) {
	}

	public static void ScrPlot_Api(int X, int Y, int Color) {
	}

	public static void ScrDrLogoxy_Api(int LogoWighX, int LogoHightY,
			int StartX, int StartY, byte[] Logo) {
	}

	public static void ScrDrLogoxyRam_Api(int LogoWighX, int LogoHightY,
			int StartX, int StartY, byte[] Logo) {
	}

	public static void DispTitleLib(String Title) {
	}

	/**
	 * The barStyle argument is stored in the orientation field of the entry.
	 */
	public static void DrawProgressBar_Api(int row, int col, int atr, int barStyle) {
		BodyTextProperty body = new BodyTextProperty();
		body.setRow(row);
		body.setCol(col);
		body.setAtr(atr);
		body.setStyle(Config.STYLE_PROGRESSBAR);
		body.setOrientation(barStyle);
		body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		
		AppContext.BODYTEXTLIST.addElement(body);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}

	// Picks a new random marker shared by the widgets drawn afterwards on the same page.
	public static void TextBoxSameRandom_Api() {
		// A new Random is made on each call, and nextInt can return any int, negative ones
		// included.
		Random rd = new Random();
		// Widgets drawn after this call carry the new value in their random field until it is
		// changed again.
		LcdApiConstants.SAMEPAGETEXTBOX = rd.nextInt();
	}

	public static void DrawSpinner_Api(int row, int col, int width, int height, String[] text, int[] value, int atr,
			int isCheck, int orientation) {
		
		BodyTextProperty body = new BodyTextProperty();
		body.setRow(row);
		body.setOrientation(orientation);
		body.setCol(col);
		body.setStyle(Config.STYLE_SPINNER);
		body.setWidth(width);
		body.setHeight(height);
		ArrayList<RadioBtn> list = new ArrayList<RadioBtn>();

		for(int i=0; i<text.length; i++){
			RadioBtn button = new RadioBtn();
			button.setText(text[i]);
			button.setValue(value[i]);
			list.add(button);
		}
		body.setList(list);
		body.setIsCheck(isCheck);
		body.setAtr(atr);
		body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		
		AppContext.BODYTEXTLIST.addElement(body);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
		
	}

	/**
	 * The key code is stored as its decimal text in defaultVal, so 13 becomes "13".
	 */
	public static void DrawButton_Api(int row, int col, String str, int keyCode, int atr) {
		BodyTextProperty body = new BodyTextProperty();
		body.setRow(row);
		body.setCol(col);
		body.setStr(str);
		body.setStyle(Config.STYLE_BUTTON);
		body.setAtr(atr);
		body.setDefaultVal(String.valueOf(keyCode));
		body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		
		AppContext.BODYTEXTLIST.addElement(body);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	

	/**
	 * The trimmed string from the buffer becomes the content of an image entry.
	 */
	public static void ShowQrCode_Api(int row, int col, byte[] buf, int atr) {
		String str = CommonConvert.BytesToString(buf).trim();
		BodyTextProperty body = new BodyTextProperty();
		body.setRow(row);
		body.setCol(col);
		body.setStr(str);
		body.setStyle(Config.STYLE_IMAGE);
		body.setAtr(atr);
		AppContext.BODYTEXTLIST.addElement(body);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);	
	}

	/**
	 * The listener is kept in the entry's obj field and amt in its text, for the page to use when
	 * it renders the entry.
	 */
	public static void ShowPassWd(int row, int col, KeyListener keyListener2, String amt) {
		
		BodyTextProperty body = new BodyTextProperty();
		body.setRow(row);
		body.setCol(col);
		body.setStr(amt);
		body.setStyle(Config.STYLE_PASSWD);
		body.setObj(keyListener2);
		AppContext.BODYTEXTLIST.addElement(body);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
		
	}

}
