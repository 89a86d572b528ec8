/*
 * Tests the file layer that maps device-style names onto the bound root folder: raw reads and
 * writes at offsets, whole-file saves, renames, deletes, a shared app file, INI profiles, and a
 * log request answered by broadcast. Names may carry a drive prefix; "C:" maps into the root,
 * while "U:" is refused. Each call returns 0 or a small code naming what failed. Length arrays are
 * 4-byte values converted with C.int2lArry and C.lArry2int, and reads update them in place. The
 * log test works through broadcasts: it writes a request file, sends a broadcast, and idles the
 * main looper until an answer of the right type appears.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melmerio.trans.api.jni.C;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class FileApiTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void bind() throws Exception {
		// Binds the SDK to the temporary folder, so relative names such as data/a.bin land under
		// it, and the first write creates the missing data folder.
		Host.bindSdk(tmp.getRoot().getPath());
	}

	private static byte[] len(int n) {
		byte[] l = new byte[4];
		C.int2lArry(l, n);
		return l;
	}

	private static String str(byte[] buf) {
		// String.trim drops the zero bytes left after the text, since it strips every char up to
		// and including the space.
		return new String(buf).trim();
	}

	@Test
	public void writeThenReadClipsAtTheEndAndFilesAreRenamedAndDeleted() {
		assertEquals(0, FileApi.WriteFile_Api("data/a.bin", "0123456789".getBytes(), 0, 10));
		assertTrue(new File(tmp.getRoot(), "data/a.bin").isFile());
		byte[] out = new byte[50];
		byte[] l = len(50);
		// Reading from offset 6 of a 10-byte file with room for 50 gives only the last 4 bytes,
		// and l is rewritten to 4.
		assertEquals(0, FileApi.ReadFile_Api("data/a.bin", out, 6, l));
		assertEquals(4, C.lArry2int(l));
		assertEquals("6789", str(out));

		assertEquals(0, FileApi.SaveWholeFile_Api("data/a.bin", "xyz".getBytes(), 3));
		assertEquals(3, FileApi.GetFileSize_Api("data/a.bin"));
		assertEquals(0, FileApi.ReNameFile_Api("data/a.bin", "data/b.bin"));
		// After a rename the old name is gone, and its size reads as 0 rather than as an error
		// code.
		assertEquals(0, FileApi.GetFileSize_Api("data/a.bin"));
		assertEquals(0, FileApi.DelFile_Api("data/b.bin"));
		assertFalse(new File(tmp.getRoot(), "data/b.bin").exists());

		// "C:c.bin" and "C:/c.bin" name the same file in the root.
		assertEquals(0, FileApi.WriteFile_Api("C:c.bin", "drive".getBytes(), 0, 5));
		out = new byte[5];
		assertEquals(0, FileApi.ReadFile_Api("C:/c.bin", out, 0, len(5)));
		assertEquals("drive", str(out));
		assertEquals(0, FileApi.DelFile_Api("C:c.bin"));
	}

	@Test
	public void fileCallsAnswerTheirCodes() throws Exception {
		byte[] buf = new byte[8];
		FileApi.WriteFile_Api("f.bin", "abcd".getBytes(), 0, 4);
		assertEquals(1, FileApi.ReadFile_Api(null, buf, 0, len(8)));
		assertEquals(1, FileApi.ReadFile_Api("U:f.bin", buf, 0, len(8)));
		// Offset 4 of a 4-byte file gives 2 on read, while a write at offset 4 appends and a write
		// at offset 5 gives 2. A missing file gives 3.
		assertEquals(2, FileApi.ReadFile_Api("f.bin", buf, 4, len(8)));
		assertEquals(3, FileApi.ReadFile_Api("none.bin", buf, 0, len(8)));
		assertEquals(1, FileApi.WriteFile_Api("U:f.bin", buf, 0, 4));
		assertEquals(2, FileApi.WriteFile_Api("f.bin", buf, 5, 4));
		assertEquals(0, FileApi.WriteFile_Api("f.bin", "e".getBytes(), 4, 1));
		assertEquals(5, FileApi.GetFileSize_Api("f.bin"));

		assertEquals(1, FileApi.DelFile_Api(null));
		// Delete codes differ from read codes: a null name gives 1, a refused drive 2, a missing
		// file 3, and a folder 10.
		assertEquals(2, FileApi.DelFile_Api("U:f.bin"));
		assertEquals(3, FileApi.DelFile_Api("none.bin"));
		tmp.newFolder("dir");
		assertEquals(10, FileApi.DelFile_Api("dir"));

		FileApi.WriteFile_Api("g.bin", buf, 0, 1);
		// Renaming onto an existing file gives 3, and renaming into a folder that does not exist
		// gives 4.
		assertEquals(3, FileApi.ReNameFile_Api("f.bin", "g.bin"));
		assertEquals(4, FileApi.ReNameFile_Api("f.bin", "nodir/g.bin"));
	}

	@Test
	public void appShareFileKeepsWhatIsWritten() {
		try {
			assertEquals(0, FileApi.WriteAppShare_Api(0, "shared".getBytes(), 6));
			byte[] out = new byte[3];
			assertEquals(0, FileApi.ReadAppShare_Api(3, out, 3));
			assertEquals("red", new String(out));
			// 204801 bytes is over the shared file's limit, so both the write and the read refuse
			// with 1.
			assertEquals(1, FileApi.WriteAppShare_Api(0, new byte[204801], 204801));
			assertEquals(1, FileApi.ReadAppShare_Api(0, new byte[204801], 204801));
		} finally {
			// The shared file is deleted in finally, so a later test starts without this content.
			FileApi.DelFile_Api(FileApi.appShareFileName);
		}
	}

	@Test
	public void iniProfileKeepsSectionsAndKeys() throws Exception {
		String ini = "cfg/app.ini";
		byte[] out = new byte[32];
		assertEquals(0, FileApi.WritePrivateProfileString_Api("comm", "ip", "127.0.0.1", ini));
		assertEquals(0, FileApi.WritePrivateProfileString_Api("comm", "port", "8080", ini));
		assertEquals(0, FileApi.GetPrivateProfileString_Api("comm", "ip", null, out, ini));
		assertEquals("127.0.0.1", str(out));
		assertEquals(0, FileApi.GetPrivateProfileSection_Api("comm", out, ini));
		// A section read lists its key=value lines, so the port entry shows up as port=8080.
		assertTrue(str(out).contains("port=8080"));

		assertEquals(0, FileApi.ChangePrivateProfileSectionName_Api("comm", "net", ini));
		assertEquals(0, FileApi.GetPrivateProfileString_Api("net", "port", null, out, ini));
		assertEquals("8080", str(out));
		// Renaming the section rewrites the header in the file to [net].
		assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), ini).toPath())).contains("[net]"));

		assertEquals(0, FileApi.WritePrivateProfileString_Api("comm", "ip", null, ini));
		// After the rename no comm section exists, so the key lookup gives 2. With a default of
		// "none" it returns 0 and copies the default instead.
		assertEquals(2, FileApi.GetPrivateProfileString_Api("comm", "ip", null, out, ini));
		assertEquals(0, FileApi.GetPrivateProfileString_Api("comm", "ip", "none", out, ini));
		assertEquals("none", str(out));
		assertEquals(0, FileApi.WritePrivateProfileString_Api("comm", null, null, ini));
		// Writing a null key to the missing section still returns 0 but leaves no section behind,
		// so the section read gives 2.
		assertEquals(2, FileApi.GetPrivateProfileSection_Api("comm", out, ini));

		assertEquals(1, FileApi.WritePrivateProfileString_Api("comm", "ip", "x", "U:app.ini"));
		assertEquals(1, FileApi.GetPrivateProfileString_Api("comm", "ip", null, out, "U:app.ini"));

		// a comment and a blank line inside a section
		Files.write(new File(tmp.getRoot(), "cfg/c.ini").toPath(), "[s]\r\n; note\r\n\r\nb=2\r\n".getBytes());
		// Lines end in CR LF, and the comment and the blank line inside the section are skipped on
		// the way to b.
		assertEquals(0, FileApi.GetPrivateProfileString_Api("s", "b", null, out, "cfg/c.ini"));
		assertEquals("2", str(out));
	}

	private Intent done(String type) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// Polls up to 2000 times with 5 ms pauses, about ten seconds in all. Each pass idles the
		// main looper so queued broadcasts are delivered before the recorded intents are scanned.
		for (int i = 0; i < 2000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent in : shadowOf(app).getBroadcastIntents()) {
				if ("com.melmerio.ota.app.done".equals(in.getAction()) && type.equals(in.getStringExtra("type"))) {
					return in;
				}
			}
			Thread.sleep(5);
		}
		throw new AssertionError("no answer of type " + type);
	}

	private void request(String json) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The request file is named after the package, and the broadcast carries the package name
		// so the receiver can find it.
		File req = new File("/storage/sdcard0/log", app.getPackageName() + ".req.bin");
		FileOutputStream out = new FileOutputStream(req);
		out.write(json.getBytes());
		out.close();
		app.sendBroadcast(new Intent("com.melmerio.ota.app.log").putExtra("pkg", app.getPackageName()));
	}

	@Test
	public void logRequestAnswersWithFileListOrZip() throws Exception {
		// The logs folder sits next to the files folder, under the app's data folder.
		File logs = new File(RuntimeEnvironment.getApplication().getFilesDir().getParent(), "logs");
		logs.mkdirs();
		new FileOutputStream(new File(logs, "a.log")).close();

		request("{\"type\":\"F\",\"id\":\"1\",\"body\":\"logs\"}");
		Intent f = done("F");
		assertEquals("1", f.getStringExtra("id"));
		// Type F answers with a JSON array of entries whose fileName is a full path.
		assertTrue(new JSONArray(f.getStringExtra("body")).getJSONObject(0).getString("fileName").endsWith("/logs/a.log"));

		request("{\"type\":\"L\",\"id\":\"2\",\"body\":\"logs\"}");
		// Type L answers with the path of a zip whose entries have relative names, such as
		// logs/a.log. The zip is deleted in finally.
		File zip = new File(done("L").getStringExtra("body"));
		try {
			ZipFile z = new ZipFile(zip);
			assertTrue(z.getEntry("logs/a.log") != null);
			z.close();
		} finally {
			zip.delete();
		}
	}
}
