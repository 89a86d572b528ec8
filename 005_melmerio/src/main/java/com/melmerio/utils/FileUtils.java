/*
 * Saves one serialized object as a length-prefixed record under the application directory. It also
 * reads a text file into a list of lines and appends single lines to a text file.
 */
package com.melmerio.utils;

import com.melmerio.trans.api.constants.GlobalConstants;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class FileUtils{
	/**
	 * Writes a 4-byte length and then the bytes from offset 0 without truncating, so trailing
	 * bytes from a longer earlier file remain. Returns 0 on success and 1 on any exception.
	 */
	public static int SaveFile(Object obj, String filePath)
	{
		File file;
		try {
			file = new File(GlobalConstants.CurAppDir + "/" + filePath);
			if (!file.exists()) {
				file.createNewFile();

			}

			RandomAccessFile rfile = new RandomAccessFile(file, "rw");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream objout = new ObjectOutputStream(out);
			objout.writeObject(obj);
			objout.flush();
			byte[] buf = out.toByteArray();
			// length-prefixed serialized object
			rfile.writeInt(buf.length);
			rfile.write(buf);
			rfile.close();
			objout.close();
			return 0;
		} catch (Exception e) {

			return 1;
		}

	}
	/**
	 * Lines come back without terminators; an empty file gives an empty list, and any failure
	 * gives null.
	 */
	public static List ReadFileLine(String fileName) {
		List list = new ArrayList();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(new File(fileName)));

			StringBuffer sb = new StringBuffer();
			String temp = null;
			while ((temp = br.readLine()) != null) {
				list.add(temp);
			}
			return list;
		} catch (Exception e) {
			return null;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
	}
	/**
	 * Append mode plus the added newline makes each call one line; failures are only printed.
	 */
	public static void WriteFileLine(String fileName, String content) {
		try {
			content = content + "\n";
			FileWriter writer = new FileWriter(fileName, true);
			writer.write(content);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
