/*
 * Checks that PrinterApi forwards its calls to the printer handler of SdkService.ENGINE. The
 * handler's given list records each call as the method name followed by its arguments. Each test
 * binds the SDK, clears the list and compares the whole recorded sequence, so both call order and
 * argument values are checked.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.SdkService;

@RunWith(RobolectricTestRunner.class)
public class PrinterApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * given is reached through the static ENGINE and persists between tests, which is why bind
	 * clears it.
	 */
	private final List<String> printer = SdkService.ENGINE.printerHandler.given;

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath());
		printer.clear();
	}

	@Test
	public void textModeReachesThePrinterInTheEncodingSetLangSets() {
		assertEquals(0, PrinterApi.PrnOpen_Api("", null));
		// The language and encoding constants are recorded by value: 2 and 3 here, 0 and 4 after
		// the switch.
		PrinterApi.SetLang_Api(PrinterApi.LANG_ENGLISH, PrinterApi.ENCODING_UTF8);
		assertEquals(PrinterApi.LANG_ENGLISH, PrinterApi.GetLang_Api());
		// Each string is recorded as "价 1" or "价 2" only because its bytes match the encoding
		// SetLang_Api chose just before.
		assertEquals(0, PrinterApi.PrnStr_Api("价 1".getBytes(Charset.forName("UTF-8"))));
		PrinterApi.SetLang_Api(PrinterApi.LANG_CH, PrinterApi.ENCODING_GBK);
		assertEquals(0, PrinterApi.PrnStr_Api("价 2".getBytes(Charset.forName("GBK"))));
		assertEquals(0, PrinterApi.PrnSetGray_Api(3));
		PrinterApi.PrnFontSet_Api(1, 2, 0);
		assertEquals(0, PrinterApi.PrnSetFont_Api(24, 1));
		assertEquals(0, PrinterApi.PrnStart_Api());
		// PrnStatus_Api answers 0 but adds nothing to the list.
		assertEquals(0, PrinterApi.PrnStatus_Api());
		assertEquals(Arrays.asList("PrnOpen_Api[]", "SetLang_Api[2, 3]", "PrnStr_Api[价 1]", "SetLang_Api[0, 4]",
				"PrnStr_Api[价 2]", "PrnSetGray_Api[3]", "PrnFontSet_Api[1, 2, 0]", "PrnSetFont_Api[24, 1]",
				"PrnStart_Api[]"), printer);
	}

	@Test
	public void layoutReachesThePrinterWithItsTextAndCodes() {
		assertEquals(0, PrinterApi.printSetTextSize_Api(24));
		assertEquals(24, PrinterApi.printGetTextSize_Api());
		PrinterApi.printAddText_Api(0, 1, "TOTAL 9.99");
		PrinterApi.printAddBarCode_Api(1, 2, 80, "6901234");
		// The five-argument form is recorded as printAddBarCode_Api with false inserted fourth,
		// while this six-argument form is recorded under printerAddBarCode_Api.
		PrinterApi.printAddBarCode_Api(1, 2, 80, true, "6901234", "CODE128");
		PrinterApi.printAddQrCode_Api(1, 200, "https://127.0.0.1/r");
		// The byte 0xF0 is recorded as -16, its signed Java value.
		PrinterApi.printAddImage_Api(0, 8, 1, new byte[] { (byte) 0xF0 });
		PrinterApi.printStartPrint_Api();
		assertEquals(0, PrinterApi.printQueryStatus_Api());
		assertEquals(0, PrinterApi.PrnSelectModule_Api(PrinterApi.MODULE_NAME_ASD18, null));
		// Neither printQueryStatus_Api nor PrnGetSupportModule_Api adds a list entry.
		assertArrayEquals(new String[] { "PRN-STANDIN" }, PrinterApi.PrnGetSupportModule_Api());
		assertEquals(Arrays.asList("printSetTextSize_Api[24]", "printAddText_Api[0, 1, TOTAL 9.99]",
				"printAddBarCode_Api[1, 2, 80, false, 6901234]",
				"printerAddBarCode_Api[1, 2, 80, true, 6901234, CODE128]",
				"printAddQrCode_Api[1, 200, https://127.0.0.1/r]", "printAddImage_Api[0, 8, 1, [-16]]",
				"printStartPrint_Api[]", "PrnSelectModule_Api[asd18, null]"), printer);
	}

	@Test
	public void logoIsPrintedAndANullBitmapNeverReachesThePrinter() {
		// A null bitmap answers 1 and records nothing; a real bitmap is recorded by its width and
		// height, 16x8.
		assertEquals(1, PrinterApi.PrnLogo_Api((Bitmap) null));
		assertTrue(printer.isEmpty());
		assertEquals(0, PrinterApi.PrnLogo_Api(Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888)));
		assertEquals(Arrays.asList("PrnLogo_Api[16x8]"), printer);
	}
}
