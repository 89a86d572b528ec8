/*
 * Round-trips text through compressed hex, and files through .jz and back. It also checks that
 * failures end up in the log file under LOG_PATH.
 */
package com.melmerio.compress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melmerio.utils.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompressTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void stringComesBackFromItsCompressedHex() throws Exception {
		// Repeated text gives the compressor something to shrink. GBK must carry the Chinese
		// characters both ways.
		String s = "交易记录 0001 交易记录 0001 交易记录 0001";
		String hex = CompressString.compress(s, "GBK");
		assertTrue(hex.matches("[0-9A-F]+"));
		assertEquals(s, DecompressString.decompress(hex, "GBK"));
	}

	@Test
	public void fileComesBackFromItsJzFile() throws Exception {
		File src = tmp.newFile("a.log");
		byte[] data = new byte[10000];
		// A pattern with period 7 compresses well, so the .jz must come out smaller than the 10000
		// input bytes.
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (i % 7);
		}
		Files.write(src.toPath(), data);
		CompressFile.main(new String[] { src.getPath() });
		File jz = new File(src.getPath() + ".jz");
		assertTrue(jz.length() < data.length);
		// DecompressFile writes its output next to its input with .txt appended, so the result is
		// a.log.jz.txt.
		DecompressFile.main(new String[] { jz.getPath() });
		assertArrayEquals(data, Files.readAllBytes(new File(jz.getPath() + ".txt").toPath()));
	}

	@Test
	public void failuresAreLoggedAndNotThrown() throws Exception {
		String old = Log.getLOG_PATH();
		// LOG_PATH is global. It points at a temporary folder here and is restored in finally, so
		// other tests keep their own path.
		Log.setLOG_PATH(tmp.newFolder("log").getPath());
		try {
			File plain = tmp.newFile("plain.jz");
			Files.write(plain.toPath(), "not gzip".getBytes());
			DecompressFile.main(new String[] { plain.getPath() });
			// A non-gzip input yields no bytes. File.length is 0 whether or not the .txt was
			// created.
			assertEquals(0, new File(plain.getPath() + ".txt").length());
			try {
				CompressString.compress("x", "no-such-encoding");
				fail();
			} catch (UnsupportedEncodingException e) {
			}
		} finally {
			Log.setLOG_PATH(old);
		}
		// Takes the first file in the log folder, expecting the single log file that holds both
		// failures, including the encoding error that was also thrown to the caller.
		String log = new String(Files.readAllBytes(new File(tmp.getRoot(), "log").listFiles()[0].toPath()));
		assertTrue(log, log.contains("ZipException") && log.contains("UnsupportedEncodingException"));
	}
}
