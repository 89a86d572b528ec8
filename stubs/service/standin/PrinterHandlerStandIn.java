package standin;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the terminal SDK service's PrinterHandler (a host program, not rebuilt): plain answers. The printer
 * keeps what it was given, in order, and reports its status as 0 (ready); what is set is kept so that a later read
 * returns it, the module list answers with the stand-in's own identity. */
public class PrinterHandlerStandIn extends com.melmerio.appsdk.api.printer.PrinterHandler.Stub {
	/** What the printer was given, one entry a call: its name and its arguments, e.g. "PrnStr_Api[abc]". */
	public final List<String> given = new ArrayList<String>();
	private int lang;
	private int textSize;
	private Bundle module;

	private int keep(String call, Object... args) {
		given.add(call + Arrays.deepToString(args));
		return 0;
	}

	@Override
	public int GetLang_Api() {
		return lang;
	}

	@Override
	public int GetPrintState() {
		return 0;
	}

	@Override
	public void printAddBarCode_Api(int arg0, int arg1, int arg2, boolean arg3, String arg4) {
		keep("printAddBarCode_Api", arg0, arg1, arg2, arg3, arg4);
	}

	@Override
	public void printAddImage_Api(int arg0, int arg1, int arg2, byte[] arg3) {
		keep("printAddImage_Api", arg0, arg1, arg2, arg3);
	}

	@Override
	public void printAddQrCode_Api(int arg0, int arg1, String arg2) {
		keep("printAddQrCode_Api", arg0, arg1, arg2);
	}

	@Override
	public void printAddText_Api(int arg0, int arg1, String arg2) {
		keep("printAddText_Api", arg0, arg1, arg2);
	}

	@Override
	public int printEnd_Api() {
		return keep("printEnd_Api");
	}

	@Override
	public void printerAddBarCode_Api(int arg0, int arg1, int arg2, boolean arg3, String arg4, String arg5) {
		keep("printerAddBarCode_Api", arg0, arg1, arg2, arg3, arg4, arg5);
	}

	@Override
	public void printFeedLine_Api(int arg0) {
		keep("printFeedLine_Api", arg0);
	}

	@Override
	public int printGetTextSize_Api() {
		return textSize;
	}

	@Override
	public int printPaperFeed_Api(int arg0) {
		return keep("printPaperFeed_Api", arg0);
	}

	@Override
	public int printQueryStatus_Api() {
		return 0;
	}

	@Override
	public void printSetAlign_Api(int arg0) {
		keep("printSetAlign_Api", arg0);
	}

	@Override
	public void printSetBlodText_Api(boolean arg0) {
		keep("printSetBlodText_Api", arg0);
	}

	@Override
	public void printSetGray_Api(int arg0) {
		keep("printSetGray_Api", arg0);
	}

	@Override
	public void printSetInvert_Api(boolean arg0) {
		keep("printSetInvert_Api", arg0);
	}

	@Override
	public void printSetItalic_Api(float arg0) {
		keep("printSetItalic_Api", arg0);
	}

	@Override
	public void printSetLineThrough_Api(boolean arg0) {
		keep("printSetLineThrough_Api", arg0);
	}

	@Override
	public int printSetTextSize_Api(int arg0) {
		textSize = arg0;
		return keep("printSetTextSize_Api", arg0);
	}

	@Override
	public void printStartPrint_Api() {
		keep("printStartPrint_Api");
	}

	@Override
	public int PrnCheckPrnData_Api() {
		return 0;
	}

	@Override
	public void PrnClose_Api() {
		keep("PrnClose_Api");
	}

	@Override
	public void PrnClrBuff_Api() {
		keep("PrnClrBuff_Api");
	}

	@Override
	public void PrnCut_Api() {
		keep("PrnCut_Api");
	}

	@Override
	public void PrnFontSet_Api(int arg0, int arg1, int arg2) {
		keep("PrnFontSet_Api", arg0, arg1, arg2);
	}

	@Override
	public Bundle PrnGetModuleInfo_Api() {
		return module;
	}

	@Override
	public String[] PrnGetSupportModule_Api() {
		return new String[] { "PRN-STANDIN" };
	}

	@Override
	public void PrnHTSet_Api(int arg0) {
		keep("PrnHTSet_Api", arg0);
	}

	@Override
	public void PrnLeftIndSet_Api(int arg0) {
		keep("PrnLeftIndSet_Api", arg0);
	}

	@Override
	public void PrnLineSpaceSet_Api(int arg0, int arg1) {
		keep("PrnLineSpaceSet_Api", arg0, arg1);
	}

	@Override
	public int PrnLogo_Api(Bitmap arg0) {
		// Only the bitmap's size is kept, as in "PrnLogo_Api[384x120]" for a 384 by 120 image; the
		// pixels are neither kept nor printed, where a real printer service would print the logo.
		return keep("PrnLogo_Api", arg0.getWidth() + "x" + arg0.getHeight());
	}

	@Override
	public int PrnLogoBuf_Api(byte[] arg0, int arg1) {
		return keep("PrnLogoBuf_Api", arg0, arg1);
	}

	@Override
	public int PrnOpen_Api() {
		return keep("PrnOpen_Api");
	}

	@Override
	public void PrnReleaseModule_Api() {
		module = null;
		keep("PrnReleaseModule_Api");
	}

	@Override
	public int PrnSelectModule_Api(String arg0, Bundle arg1) {
		module = arg1;
		return keep("PrnSelectModule_Api", arg0, arg1);
	}

	@Override
	public int PrnSetFont_Api(int arg0, int arg1) {
		return keep("PrnSetFont_Api", arg0, arg1);
	}

	@Override
	public int PrnSetGray_Api(int arg0) {
		return keep("PrnSetGray_Api", arg0);
	}

	@Override
	public void PrnSetParams_Api(Bundle arg0) {
		keep("PrnSetParams_Api", arg0);
	}

	@Override
	public int PrnSetQuality_Api(int arg0) {
		return keep("PrnSetQuality_Api", arg0);
	}

	@Override
	public void PrnSpeedSet_Api(int arg0) {
		keep("PrnSpeedSet_Api", arg0);
	}

	@Override
	public int PrnStart_Api() {
		return keep("PrnStart_Api");
	}

	@Override
	public int PrnStatus_Api() {
		return 0;
	}

	@Override
	public int PrnStep_Api(int arg0) {
		return keep("PrnStep_Api", arg0);
	}

	@Override
	public int PrnStr_Api(String arg0) {
		return keep("PrnStr_Api", arg0);
	}

	@Override
	public int setFontName_Api(String arg0) {
		return keep("setFontName_Api", arg0);
	}

	@Override
	public void SetLang_Api(int arg0, int arg1) {
		lang = arg0;
		keep("SetLang_Api", arg0, arg1);
	}
}
