/*
 * Global, mutable UI layout settings. setScreenSize records the screen size and its halves, and
 * getListPageSize derives from them how many list rows fit. The STYLE values are codes for the
 * different kinds of widget.
 */
package com.melmerio.trans.api.constants;

public class Config {
	
	public static int screenWidth;
	public static int screenHeight;
	public static int halfWidth;
	public static int halfHeight;
	
    public static void setScreenSize(int sw,int sh){
    	screenWidth = sw;
    	screenHeight = sh;
    	// The shift halves the value and drops an odd pixel, so a width of 481 gives 240.
    	halfWidth = sw>>1;
    	halfHeight = sh>>1;
    }
	
	public static int titleHeight=20;
	public static int CMD_BAR_HEIGHT=20;
	public static int fontHeight = 80;
	public static int colWidth=40;
	public static int pageSize = 0;
	public static int textBoxHeight=18;
	
	/**
	 * Rows per page equal (screenHeight - CMD_BAR_HEIGHT) / fontHeight, and the result is also
	 * kept in pageSize. For example, height 800 gives (800 - 20) / 80 = 9. setScreenSize must run
	 * first; otherwise screenHeight is 0 and -20 / 80 truncates to 0 rows.
	 */
	public static int getListPageSize(){
		int pageHeight = screenHeight-CMD_BAR_HEIGHT;
		pageSize = pageHeight/(fontHeight);
		return pageSize;
	}
	
	public static boolean menuFocusFlag = true;
	
	/**
	 *几种Style标签
	 */
	public static int STYLE_TEXT=0;
	public static int STYLE_LINE=1;
	public static int STYLE_TEXTFIELD=2;
	public static int STYLE_IMAGE=3;
	public static int STYLE_RADIOBUTTON=4;
	public static int STYLE_PROGRESSBAR=5;
	public static int STYLE_SPINNER=6;
	public static int STYLE_BUTTON=7;
	public static int STYLE_PASSWD=8;
	public static int PASS_STYLE = 21;
	public static int TEXT_STYLE = 20;
	public static int AMT_STYLE = 22;
	public static int PHONE_STYLE = 23;
	public static int IP_STYLE = 24;
	public static int NUMBER_STYLE = 25;
	public static int SPINER_STYLE = 26;
	public static int TEXT_PASS_STYLE = 27;
	
}
