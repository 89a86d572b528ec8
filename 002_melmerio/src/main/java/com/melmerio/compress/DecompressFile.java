/*
 * Command-line tool that restores a gzip file. main checks that an argument was given and names an
 * existing regular file, then picks the output path: the second argument, or the source path with
 * ".txt" appended. decompress inflates the source in 4096-byte chunks into that file. Failures are
 * logged with Log.writeLog and printed, not rethrown, and both raw streams are closed in finally.
 */
package com.melmerio.compress;

import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPInputStream;

public class DecompressFile {
	private static void usage() {
		System.out.println("decompress.bat SrcFile [OutFile]");
	}

	private static void decompress(File srcFile, File outFile) {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(srcFile);
			// The output file is opened before the gzip header is checked, so a source that is not
			// gzip data still leaves an output file created or truncated.
			out = new FileOutputStream(outFile);
			// The constructor reads and checks the gzip header, so a source that is not gzip data
			// throws here and goes to the catch block.
			GZIPInputStream gzIn = new GZIPInputStream(in);
			int count;
			byte data[] = new byte[4096];
			// Each read returns decompressed bytes, and -1 once the gzip trailer has been read.
			while ((count = gzIn.read(data, 0, data.length)) > 0) {
				out.write(data, 0, count);
			}
			out.close();
			System.out.println("解压文件" + srcFile.getPath() + "成功");
			System.out.println("输出文件" + outFile.getPath());
			System.out.println("可用UE打开查看内容");
		} catch (Exception e) {
			Log.writeLog(e);
			e.printStackTrace();
			System.out.println("解压缩文件失败");
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				Log.writeLog(e);
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				Log.writeLog(e);
			}
		}
	}

	public static void main(String[] args) {
		if (args == null || args.length < 1) {
			usage();
			System.exit(1);
		}
		File srcFile = new File(args[0]);
		if (!srcFile.exists()) {
			System.out.println("文件" + srcFile.getName() + "不存在");
			System.exit(1);
		}
		if (!srcFile.isFile()) {
			System.out.println(srcFile.getName() + "不是文件");
			System.exit(1);
		}
		File outFile = null;
		if (args.length > 1) {
			outFile = new File(args[1]);
		} else {
			// For example, "b.jz" becomes "b.jz.txt".
			outFile = new File(args[0] + ".txt");
		}
		decompress(srcFile, outFile);
	}

}
