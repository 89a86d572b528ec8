/*
 * Maps drive-style and relative path strings onto real Android storage paths, and offers C-style
 * file operations that report numeric result codes instead of throwing. ChangDir is the common
 * first step: the rename, read, write, size, delete, shared-file and INI methods pass their names
 * through it, and a null result ends the call. Byte-range reads and writes go through
 * RandomAccessFile, and writes are flushed with FileDescriptor.sync before returning. The INI
 * methods share one static cache, iniFile, keyed by section and then by key and tied to iniPath.
 * Each INI call loads the file into that cache, and writing the file back clears it so the next
 * call reads from disk again.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileApi {



	/**
	 * Static, so each construction replaces the Context held for the whole class.
	 */
	public  static Context mcontext;

	public FileApi(Context mContext){
		mcontext = mContext;

	}

    /**
     * Base directory for "C:" names, set once in the static block from getInnerSDCardPath.
     */
    private static String gCurPath = null;
    /**
     * Base directory for "S:" names; it stays null when no external card mount is found, and
     * ChangDir then rejects "S:" names.
     */
    private static String gSdPath = null;
	/**
	 * Cache for getAppDataPaths, filled on its first call.
	 */
	private static String gAppDataPath = null;
    
    static {	
        gCurPath = getInnerSDCardPath();
		List<String> lResult = getExtSDCardPath();
		for (String Sdpath : lResult) {
			// Only the last mount point found is kept: with two matches, A and then B, gSdPath
			// ends as B.
			gSdPath = Sdpath;
		}
    }
    /**
     * Runs the system "mount" command and takes the second space-separated field of each output
     * line containing "extSdCard", keeping it only if it names an existing directory. Any
     * exception, including a matching line with no space, ends the scan and returns the paths
     * gathered so far.
     */
    private static  List<String> getExtSDCardPath() {
	    List<String> lResult = new ArrayList<String>();
	    try {
		 	 Runtime rt = Runtime.getRuntime();
		 	 Process proc = rt.exec("mount");
		  	 InputStream is = proc.getInputStream();
		  	 InputStreamReader isr = new InputStreamReader(is);
		  	 BufferedReader br = new BufferedReader(isr);
		 	 String line;
		 	 while ((line = br.readLine()) != null) {
		 			if (line.contains("extSdCard")) {
				  	 	String[] arr = line.split(" ");
				 		String path = arr[1];
				  	 	File file = new File(path);
				  	 	if (file.isDirectory()) {
					 		lResult.add(path);
				 		}
			 	 	}
		 	 }
		 	 isr.close();
	   } catch (Exception e) {
	  }
	  return lResult;
   }
	
	public static String getAppPath() {
        return GlobalConstants.CurAppDir;
	}
	public static String getAppDataPath() {
        return GlobalConstants.CurAppDir;
	}
	/**
	 * Returns the app-specific external files directory of AppContext.Context, computed on the
	 * first call and returned from gAppDataPath afterwards.
	 */
	public static String  getAppDataPaths(){
		if(gAppDataPath != null){
			return gAppDataPath;
		}

		gAppDataPath = AppContext.Context.getExternalFilesDir(null).getPath();
		return gAppDataPath;
	}
	public static String getPublicPath() {
        return GlobalConstants.CurAppDir;
	}
	
	public static String getFileNameEncoding() {
		return mFileNameEncoding;
	}
	public static void setFileNameEncoding(String fileNameEncoding) {
		mFileNameEncoding = fileNameEncoding;
	}

	/**
	 * Charset that FileCRC32 uses to turn the file name into bytes; setFileNameEncoding changes
	 * it.
	 */
	private static String mFileNameEncoding = "UTF-8";


    private static String ChangDir(String dirIn)
    {
		Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在
		Environment.getExternalStorageDirectory().getPath();
		if (dirIn == null)
			return null;
		dirIn = dirIn.trim();
		dirIn = dirIn.replace('\\', '/');
		// A colon as the second character marks a drive prefix. With gSdPath "/sd", "S:/log/a.txt"
		// gives "/sd/log/a.txt", and "S:a.txt" has the missing slash added and gives "/sd/a.txt".
		// "U:" and any letter other than S or C give null.
		if (dirIn.length() > 1 && dirIn.charAt(1) == ':') {
			char first = dirIn.charAt(0);
			String out = null;
			if (first == 'u' || first == 'U' || first == 's' || first == 'S') {
				if (first == 'u' || first == 'U') {
				    return null;
			    }
				if (null == gSdPath)
					return null;
				out = gSdPath;
				if (dirIn.length() < 3 || dirIn.charAt(2) != '/') {
					out += "/";
				}
				out += dirIn.substring(2, dirIn.length());
				return out;
			} else if (first == 'c' || first == 'C') {
				out = gCurPath;
				if (dirIn.length() < 3 || dirIn.charAt(2) != '/') {
					// "C:" adds File.separator rather than "/", which is the same character on
					// Android.
					out += File.separator;
				}
				out += dirIn.substring(2, dirIn.length());
				return out;
			}
			return null;
		}
		// An input that is empty after trimming reaches charAt(0) here and throws
		// StringIndexOutOfBoundsException. An absolute name skips this block and comes back with
		// only the trim and slash changes.
		if (dirIn.charAt(0) != '/') {
			String AndroidOSV = Build.VERSION.RELEASE;
			// Only the release string exactly "10" uses the external files directory. There
			// "cfg.ini" becomes getAppDataPaths() + "/cfg.ini"; on any other release it becomes
			// GlobalConstants.CurAppDir + "/cfg.ini".
			if(AndroidOSV.equals("10")){
				dirIn = getAppDataPaths() + File.separator + dirIn;
			}else{
				dirIn = getAppDataPath() + File.separator + dirIn;
			}

        }
		return dirIn;

    }


    private static boolean fileIsExists(String path)
    {
        try
        {
            File f=new File(path);
            if(f.exists()==true)
            {
                return true;
            }
            return false;

        }
        catch (Exception e)
        {
            Log.e("123456",e.toString());
            return false;
        }
    }

    /**
     *
     * @param OldfName 原文件名
     * @param NewFileName 新文件名
     */
    public static int ReNameFile_Api(String OldfName, String NewFileName)
    {
        // Result codes: 0 renamed; 1 null argument; 2 a name ChangDir cannot map; 3 source missing
        // or target already present; 4 renameTo refused; 10 any exception. An existing target is
        // never overwritten.
        try
        {
            if (null == OldfName)
                return 1;
            if (null == NewFileName)
                return 1;

            String OldTemp = ChangDir(OldfName);
            String NewTemp = ChangDir(NewFileName);
            if (null == OldTemp)
                return 2;
            if (null == NewTemp)
                return 2;
            if (fileIsExists(OldTemp))
            {
                if (fileIsExists(NewTemp))
                    return 3;
                else
                {
                    File fd = new File(OldTemp);
                    File nfd = new File(NewTemp);
                    Boolean result = fd.renameTo(nfd);
                    if(result)
                        return 0;
                    else
                        return 4;
                }
            }
            return 3;

        }
        catch (Exception e)
        {
        	com.melmerio.utils.Log.writeLog(e);return 10;
        }
    }

    /**
     *
     * @param FileName 文件名
     * @param Buf     接收缓冲区
     * @param Start    指定要读的文件内容的起始位置
     * @param Length    指定要读的文件内容的长度
     */
    public static int ReadFile_Api(String FileName, byte[] Buf, int Start, byte[] Length)
    {
        // Result codes: 0 read done; 1 null or unmappable name, negative Start or exception; 2
        // Start at or past end of file; 3 file missing. Length is converted with C.lArry2int to
        // the count used for the read, and the value returned by raf.read is written back into it
        // with C.int2lArry.
        try
        {
            if (null == FileName)
                return 1;
            String newName = ChangDir(FileName);
            if (null == newName)
                return 1;
            if (!fileIsExists(newName))
                return 3;
            if (Start < 0)
                return 1;
            File f = new File(newName);
            RandomAccessFile raf = new RandomAccessFile(f, "r");
            if (Start >= raf.length()) {
                raf.close();
                return 2;
            }
            int leng = C.lArry2int(Length);
            // Clamps the read to the end of the file: with a 100-byte file, Start 90 and a request
            // of 20, leng becomes 10.
            if (leng + Start >= raf.length())
                leng = (int) raf.length() - Start;
            raf.seek(Start);
            // Buf must hold at least leng bytes from index 0, and the count returned by read
            // replaces leng.
            leng = raf.read(Buf, 0, leng);
            raf.close();
            C.int2lArry(Length, leng);
            return 0;
        }
        catch (Exception e)
        {
        	com.melmerio.utils.Log.writeLog(e);return 1;
        }

    }


    /**
     * Result codes: 0 written or Length not positive; 1 null or unmappable name, or exception; 2
     * Start negative or beyond the current length. Start equal to the length appends. An existing
     * file is overwritten in place and never truncated, so any bytes past Start + Length stay.
     */
    public static int WriteFile_Api(String FileName, byte[] Buf, int Start, int Length)
    {
        try
        {
            if (FileName == null)
                return 1;
            String newName = ChangDir(FileName);
            if (null == newName)
                return 1;
            if (Length <= 0)
                return 0;
            // Makes sure the parent directories and the file exist before opening, because a
            // missing parent directory would make RandomAccessFile fail.
            CreateAppFolder(newName);
            File f = new File(newName);
            RandomAccessFile raf = new RandomAccessFile(f, "rw");
            if (Start < 0 || Start > raf.length()) {
                raf.close();
                return 2;
            }
            raf.seek(Start);
            raf.write(Buf, 0, Length);
             // sync forces the bytes to the storage device before the method reports success.
             FileDescriptor fd = raf.getFD();
             fd.sync();
            raf.close();


            return 0;
        }
        catch (Exception e)
        {
        	com.melmerio.utils.Log.writeLog(e);return 1;
        }
    }
    /**
     * Deletes first and ignores that result, so the file ends up holding exactly Len bytes of Buf
     * with no old content past Len. With Len 0 the old file is removed and 0 is returned without
     * creating a new one.
     */
    public static int SaveWholeFile_Api(String FileName, byte[] Buf, int Len)
    {
        DelFile_Api(FileName);
        return WriteFile_Api(FileName, Buf, 0, Len);
    }

    /**
     * Returns the byte length of the resolved file. A null name, an unmappable name, a missing
     * file or an exception all give 0, so 0 alone cannot tell an empty file from a missing one.
     */
    public static int GetFileSize_Api(String FileName)
    {
        int leng = 0;
        try
        {
            if (null == FileName)
                return leng;
            String NewName = ChangDir(FileName);
            if (null == NewName)
                return leng;
            if (!fileIsExists(NewName))
                return leng;
            File fd = new File(NewName);
            leng = (int) fd.length();
        }
        catch (Exception e)
        {
        	com.melmerio.utils.Log.writeLog(e);
        	leng = 0;
        }
        return leng;
    }
    /**
     * Result codes: 0 delete attempted; 1 null name; 2 unmappable name; 3 file missing; 10 any
     * exception. The return value of File.delete is not checked.
     */
    public static int DelFile_Api(String FileName)
    {
        try
        {
            if (null == FileName)
                return 1;
            String newName = ChangDir(FileName);
            if (null == newName)
                return 2;
            boolean r = fileIsExists(newName);
            if (!r)
                return 3;
            File f = new File(newName);
            RandomAccessFile raf = new RandomAccessFile(f, "rw");
            f.delete();
            FileDescriptor fd = raf.getFD();
            fd.sync();
            raf.close();
            return 0;
        }
        catch (Exception e)
        {
            return 10;
        }
    }

    ///////////////txt读写///////////////////
    public static final String appShareFileName = "/mnt/sdcard/share/appShare.bin";
    /**
     * Works like ReadFile_Api but on appShareFileName, which is absolute and so passes through
     * ChangDir unchanged. A request is capped at 1024 * 200 = 204800 bytes and the count read is
     * not reported back. Codes: 0 done; 1 bad name, negative Addr, oversize request or exception;
     * 2 Addr at or past end; 3 file missing.
     */
    public static int ReadAppShare_Api(int Addr, byte[] OutData, int RLen)
    {
        try
        {
            if (null == FileApi.appShareFileName)
                return 1;
            String newName = ChangDir(FileApi.appShareFileName);
            if (null == newName)
                return 1;
            if (!fileIsExists(newName))
                return 3;
            if (Addr < 0)
                return 1;
            if (RLen > 1024 * 200)
                return 1;

            File f = new File(newName);
            RandomAccessFile raf = new RandomAccessFile(f, "r");
            if (Addr >= raf.length()) {
                raf.close();
                return 2;
            }
            int leng = RLen;
            // Example: a 300-byte file with Addr 250 and RLen 100 gives leng 50.
            if (leng + Addr >= raf.length())
            {
                leng = (int) raf.length() - Addr;
            }
            raf.seek(Addr);
            leng = raf.read(OutData, 0, leng);
            raf.close();
            return 0;
        }
        catch (Exception e)
        {
        	com.melmerio.utils.Log.writeLog(e);
            return 1;
        }
    }

    /**
     * Follows the same rules as WriteFile_Api on appShareFileName, and also returns 1 when WLen
     * exceeds 204800. The file and its directory are created if needed.
     */
    public static int WriteAppShare_Api(int Addr, byte[] InData, int WLen)
    {
        try
        {
            if (FileApi.appShareFileName == null)
                return 1;
            String newName = ChangDir(FileApi.appShareFileName);
            if (null == newName)
                return 1;
            if (WLen <= 0)
                return 0;
            if (WLen > 1024 * 200)
                return 1;

            CreateAppFolder(newName);
            File f = new File(newName);
            RandomAccessFile raf = new RandomAccessFile(f, "rw");
            if (Addr < 0 || Addr > raf.length()) {
                raf.close();
                return 2;
            }
            raf.seek(Addr);
            raf.write(InData, 0, WLen);
             FileDescriptor fd = raf.getFD();
            fd.sync();
            raf.close();
            return 0;
        }
        catch (Exception e)
        {
        	com.melmerio.utils.Log.writeLog(e);return 1;
        }
    }
    
	/**
	 * Deletes a plain file or an empty directory. For a non-empty directory it deletes nothing
	 * itself and recurses only on children whose names contain "Debug", building each child path
	 * under Log.LOG_PATH rather than under fileName. It returns 1 only when an exception is caught
	 * and 0 otherwise, whether or not anything was deleted.
	 */
	public static int DeleteDebug_Api (String fileName){
		String tempStr = "";
		try {
			File file = new File(fileName);
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File[] childFiles = file.listFiles();
				if (childFiles == null || childFiles.length == 0) {
					file.delete();
				} else {
					for (int i = 0; i < childFiles.length; i++) {
						tempStr = childFiles[i].getName();
						if(tempStr.contains("Debug")){
							DeleteDebug_Api(com.melmerio.utils.Log.LOG_PATH+"/"+tempStr);
						}
					}
				}
			}
		} catch (Exception e) {
			com.melmerio.utils.Log.writeLog(e);
			return 1;
		}
		return 0;
	}
    //从文本文件中按行读取数据，存入一个List中，出错时返回null
    public static List ReadFileLine(String fileName){
		List list = new ArrayList();
    	try {
			// Decodes the file as GBK and opens fileName as given, without going through ChangDir.
			InputStreamReader in = new InputStreamReader(new FileInputStream(fileName),  
					"GBK");  
			BufferedReader br = new BufferedReader(in);
			StringBuffer sb = new StringBuffer();
			String temp = null;  
			while ((temp = br.readLine()) != null) {  
				list.add(temp);
			}  
			
			br.close();  
			return list;
		
		} catch (Exception e) {
			com.melmerio.utils.Log.writeLog(e);
			return null;
		}
    }
    
    /////end////////////////////////////////////////    
    public static void CreateAppFolder(String FileName)
    {

        // Returns at once if the path already exists, and does nothing for a name without '/'.
        // Otherwise it makes every missing parent directory and then an empty file, e.g.
        // "/a/b/c.txt" creates /a/b and c.txt. Failures are only logged, so callers learn of them
        // when they open the file.
        try
        {
            FileName.trim();
            if (fileIsExists(FileName)) {
                return;
            }
            int index = -1;
            index = FileName.lastIndexOf("/");
            if (index == -1) {
                return;
            }


            String dirs = FileName.substring(0, index);
            String name = FileName.substring(index + 1, FileName.length());
            File dir = new File(dirs);
            Boolean b = dir.mkdirs();

            File fd = new File(FileName);
            fd.createNewFile();




        }
    catch (Exception e)
        {
        	com.melmerio.utils.Log.writeLog(e);}
    }

    /////////ini 文件操作//////////////////////////////////////////////////

    private static Map<String,Map<String,Object>> iniFile = null;
    /**
     * Names the file whose parsed contents iniFile holds. Null here and in iniFile means nothing
     * is cached, as after write.
     */
    private static String iniPath = null;

    //设置section中key的值
    private synchronized static void setValue(String section,String key,Object value){
        // A null key removes the whole section and a null value removes just the key. Otherwise
        // the section map is created on demand and the value is stored, replacing any earlier one.
        // load must run first, because iniFile must not be null here.
        if(null == section)
            return;
        Map<String,Object> sectionMap = iniFile.get(section);
        //删除section
        if(null == key){
            if(null == sectionMap)
                return;
            iniFile.remove(section);
            return;
        }
        //删除key
        if(null == value){
            if(null == sectionMap)
                return;
            sectionMap.remove(key);
            return;
        }
        if(sectionMap == null){
            sectionMap = new HashMap<String, Object>();
            iniFile.put(section,sectionMap);
        }
        sectionMap.put(key,value);
    }

    private synchronized static Object getValue(String section,String key){
        Map<String,Object> item = iniFile.get(section);
        Object obj = null;
        if(item != null){
            obj = item.get(key);
        }
        return obj;
    }

    private synchronized static Map<String,Object> getKeySet(String section){
        Map<String,Object> item = iniFile.get(section);
        return item;
    }

    /**
     * Moves the key map under newSection, replacing any section already named newSection. A
     * missing oldSection leaves the cache untouched.
     */
    private synchronized static void changeSection(String oldSection,String newSection){
        Map<String,Object> item = iniFile.get(oldSection);
        if(null == item)
            return;
        iniFile.remove(oldSection);
        iniFile.put(newSection,item);
    }

    @SuppressWarnings("resource")
    private synchronized static void load(String path) {
        // Switching to a different path drops the cache. Reloading the same path parses into the
        // existing map, where each section header found replaces that section with a fresh map. A
        // missing or unreadable file is only printed and the cache is left as it was, so lookups
        // then fall back to defaults.
        try{
            if(null == iniPath || !path.equals(iniPath)){
                iniPath = path;
                iniFile = new HashMap<String,Map<String,Object>>();
            }

            if(null == iniFile)
                iniFile = new HashMap<String,Map<String,Object>>();
            InputStreamReader in = new InputStreamReader(new FileInputStream(path),  "GBK");
            BufferedReader br = new BufferedReader(in);
            String str = br.readLine();
            Map<String,Object> sectionMap = null;
            String section = null;
            while(str != null){
                str = str.trim();
                // A header line takes the text between "[" and the first "]". A header with no "]"
                // throws here and ends the load, keeping only what was read before it. A repeated
                // header starts an empty map and loses the keys read under its earlier copy.
                if(str.startsWith("[")){
                    sectionMap = new HashMap<String,Object>();
                    section = str.substring(1,str.indexOf("]"));
                    if(null != section)
                        iniFile.put(section,sectionMap);
                }
                else{
                    // Lines before the first header, and lines without "=", are skipped. The split
                    // is at the first "=", so "path = a=b" gives key "path" and value "a=b", both
                    // trimmed.
                    if(null != section && str.indexOf("=") >= 0){
                        sectionMap = iniFile.get(section);
                        String key = str.substring(0,str.indexOf("="));
                        if(null != key) {
                            key = key.trim();
                            String value = str.substring(str.indexOf("=") + 1);
                            if(null != value)
                                value = value.trim();
                            sectionMap.put(key, value);
                        }
                    }
                }
                str = br.readLine();
            }
            br.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each cached section as "[name]" followed by key=value lines, all ending in CRLF. The
     * text is encoded as GBK and replaces the file through SaveWholeFile_Api, whose code is
     * returned; 5 means building or encoding failed. Section and key order follow HashMap
     * iteration, not the original file. The finally block clears the cache even on success, so the
     * next call reloads the file.
     */
    private synchronized static int write(String name){
        int ret = 0;
        try{

            StringBuilder sb = new StringBuilder("");
            Map<String,Object> map = null;
            Set<String> sections = iniFile.keySet();
            for (String section: sections) {
                sb.append("[").append(section).append("]").append("\r\n");
                map = iniFile.get(section);
                Set<String> keySet = map.keySet();
                for (String key:keySet) {
                    sb.append(key).append("=").append(map.get(key)).append("\r\n");
                }
            }
            byte[] data = sb.toString().getBytes("GBK");
            return SaveWholeFile_Api(name,data,data.length);
        }
        catch (Exception e) {
            e.printStackTrace();
            ret = 5;
        }
        finally{
            iniFile = null;
            iniPath = null;
        }
        return ret;
    }



    /**
     * Looks up the value or falls back to lpDefault. Code 2 means both are missing; code 1 means
     * an unmappable path or an encoding failure. The buffer is zero-filled and at most length - 1
     * GBK bytes are copied, so the result stays zero-terminated: a 10-byte value in an 8-byte
     * buffer copies 7 bytes.
     */
    public static synchronized int GetPrivateProfileString_Api(String lpAppName, String lpKeyName, String lpDefault, byte[] lpReturnedString,String lpFileName)
    {
        String file = ChangDir(lpFileName);
        if(null == file)
            return 1;
        load(file);
        String value = (String)getValue(lpAppName,lpKeyName);
        if(null == value)
            if(null == lpDefault)
                return 2;
            else value = lpDefault;
        ByteUtils.memset(lpReturnedString,0,lpReturnedString.length);
        int copylen = 0;
        try {
            byte[] valueData = value.getBytes("GBK");
            copylen = valueData.length < lpReturnedString.length - 1 ? valueData.length : lpReturnedString.length - 1;
            ByteUtils.memcpy(lpReturnedString,valueData,copylen);
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

        return 0;
    }


    /**
     * Joins every key of the section as key=value lines, each ending in a single LF, in HashMap
     * order. The text is copied GBK-encoded with the same zero-fill and length - 1 cap as
     * GetPrivateProfileString_Api. Codes: 1 unmappable path; 2 no such section; 3 encoding
     * failure.
     */
    public static synchronized int GetPrivateProfileSection_Api(String lpAppName, byte[] lpReturnedString,String lpFileName)
    {
        String file = ChangDir(lpFileName);
        if(null == file)
            return 1;
        load(file);
        Map<String,Object> keyMap = getKeySet(lpAppName);
        if(null == keyMap)
            return 2;
        StringBuilder sb = new StringBuilder("");
        Set<String> keySet = keyMap.keySet();
        for (String key:keySet) {
            sb.append(key).append("=").append(keyMap.get(key)).append("\n");
        }
        ByteUtils.memset(lpReturnedString,0,lpReturnedString.length);
        int copylen = 0;
        try {
            byte[] data = sb.toString().getBytes("GBK");
            copylen = data.length < lpReturnedString.length - 1 ? data.length : lpReturnedString.length - 1;
            ByteUtils.memcpy(lpReturnedString,data,copylen);
        } catch (Exception e) {
            e.printStackTrace();
            return 3;
        }
        return 0;
    }

    /**
     * Loads, applies setValue and saves the whole file in one synchronized call, so a null
     * lpKeyName deletes the section and a null lpString deletes the key. The result is write's
     * code: 0, a SaveWholeFile_Api code, or 5.
     */
    public static synchronized int WritePrivateProfileString_Api(String lpAppName, String lpKeyName, String lpString,String lpFileName)
    {
        String file = ChangDir(lpFileName);
        if(null == file)
            return 1;
        load(file);
        setValue(lpAppName,lpKeyName,lpString);
        int ret = write(file);
        return ret;
    }

    /**
     * Renames the section in the cached map, then saves the whole file.
     */
    public static synchronized int ChangePrivateProfileSectionName_Api(String lpOldAppName, String lpNewAppName, String lpFileName)
    {
        // The file is rewritten even when lpOldAppName does not exist, and an existing
        // lpNewAppName section is replaced by the renamed one.
        String file = ChangDir(lpFileName);
        if(null == file)
            return 1;
        load(file);
        changeSection(lpOldAppName,lpNewAppName);
        return write(file);
    }

    public static int FileCRC32(String FileName,int len,byte[] lCRC)
    {
    	// The name is used as given, without going through ChangDir, and a trailing "\0" is
    	// appended before encoding with mFileNameEncoding. len and lCRC go to the native call
    	// unchanged, and its return value is the result.
    	return JFun.FileCRC32_jni(CommonConvert.StringToBytes(FileName+"\0",mFileNameEncoding),len,lCRC);
    }



    /**
     * Because this returns GlobalConstants.CurAppDir, "C:" names resolve under the same directory
     * as relative names do on releases other than "10".
     */
    private static String getInnerSDCardPath() {

        return GlobalConstants.CurAppDir;
    }
}
