/*
 * Points Log at a temporary folder and writes one String entry and one byte[] entry. It restores
 * the old path in finally so later logging goes where it did before. It then checks that both
 * entries landed in that day's "Debug" + yyyyMMdd file.
 */
package com.melmerio.utils;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writeLogAppendsToTheDayFile() throws Exception {
		String old = Log.getLOG_PATH();
		Log.setLOG_PATH(tmp.getRoot().getPath());
		try {
			Log.writeLog("first entry");
			Log.writeLog("second entry".getBytes());
		} finally {
			Log.setLOG_PATH(old);
		}
		File day = new File(tmp.getRoot(), "Debug" + new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(new Date()));
		String text = new String(Files.readAllBytes(day.toPath()));
		// The whole file must match, so nothing else may be in it. Each line is a bracketed
		// prefix, whose content is not checked, then the text, then CRLF.
		assertTrue(text, text.matches("(?s)\\[[^]]+\\]first entry\r\n\\[[^]]+\\]second entry\r\n"));
	}
}
