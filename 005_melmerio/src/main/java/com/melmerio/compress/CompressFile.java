/*
 * Command-line tool that gzip-compresses one file. main exits with status 1 unless the first
 * argument names an existing regular file, then picks the output path and calls compress. compress
 * streams the source through a GZIPOutputStream in 4096-byte chunks. Failures are logged and
 * printed rather than thrown.
 */
package com.melmerio.compress;

import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

public class CompressFile{
	private static void usage(){
		System.out.println("compress.bat SrcFile [OutFile]");
	}
	private static void compress(File srcFile, File outFile){
		FileInputStream in = null;
		FileOutputStream out = null;
		try{
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(outFile);
			GZIPOutputStream gzOut = new GZIPOutputStream(out);
			int count;
			byte data[] = new byte[4096];
			while ((count = in.read(data, 0, data.length)) > 0){
				gzOut.write(data, 0, count);
			}
			// Closing gzOut writes the gzip trailer and also closes out.
			gzOut.close();
			System.out.println("压缩文件"+srcFile.getPath()+"成功");
			System.out.println("输出文件"+outFile.getPath());
			System.out.println("可用UE以16进制模式打开查看内容");
		}catch (Exception e) {
			Log.writeLog(e);
			e.printStackTrace();
			System.out.println("压缩文件失败");
		}finally{
			try{
				if (in!=null)
					in.close();
			}catch (Exception e) {
				Log.writeLog(e);
			}
			try{
				if (out!=null)
					out.close();
			}catch (Exception e) {
				Log.writeLog(e);
			}
		}
	}
	public static void main(String[] args) {
		if (args ==null || args.length <1){
			usage();
			System.exit(1);
		}
		File srcFile = new File(args[0]);
		if (!srcFile.exists()){
			System.out.println("文件"+srcFile.getName()+"不存在");
			System.exit(1);
		}
		if (!srcFile.isFile()){
			System.out.println(srcFile.getName()+"不是文件");
			System.exit(1);
		}
		File outFile = null;
		// Without a second argument, the output is the source path plus ".jz", so a.log becomes
		// a.log.jz.
		if (args.length>1)
			outFile= new File(args[1]);
		else
			outFile = new File(args[0]+".jz");
		compress(srcFile,outFile);
	}

}
