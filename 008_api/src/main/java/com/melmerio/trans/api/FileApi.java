/*
 * Maps drive-style path strings onto the device file system and offers file operations with
 * numbered return codes, plus an INI-style profile store built on them. Every public method that
 * takes a name first passes it through ChangDir. ChangDir resolves C: to the app directory, S: to
 * an external card found at class load, and bare relative names to getAppDataPath(). The profile
 * methods share one static cache, iniFile and iniPath: each call loads the file into it, reads or
 * edits the maps, and writers save the whole cache back through SaveWholeFile_Api and then clear
 * it. Errors come back as small integer codes rather than exceptions.
 */
package com.melmerio.trans.api;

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

public class FileApi{
    /**
     * Charset used by FileCRC32 to turn the file name into bytes for the native call.
     */
    private static String FileNameEncoding = "UTF-8";
    /**
     * 文件路径，以/开头
     * 为绝对路径，其它为相对路径，相对路径相对于getAppPath
     * 以 C: 开头对应 gCurPath，以 S: 开头对应 gSdPath
     */
    private static String gCurPath = null;
    /**
     * Stays null when the mount scan finds no external card, and then every S: path resolves to
     * null.
     */
    private static String gSdPath = null;
    
    static{
    	/**
    	 * 获得内置SD即C盘
    	 */
    	gCurPath = getInnerSDCardPath();
    	/**
    	 * 获得外置SD即S盘,有些没有会为空
    	 */
    	List<String> extPaths = getExtSDCardPath();
    	// Only the last matching mount is kept, so with two extSdCard entries the later line of
    	// the mount output wins.
    	for(String path:extPaths){
    		gSdPath = path;
    	}
    }
    /**
     * 获得内置SD路径，即当前应用目录
     * @return
     */
    private static String getInnerSDCardPath() {  
        return GlobalConstants.CurAppDir;
    } 
    /**
     * 获得扩展SD卡路径 比如： /mnt/extSdcard
     * @return
     */
    private static List<String> getExtSDCardPath() {   
        List<String> lResult = new ArrayList<String>();
        try {  
            Runtime rt = Runtime.getRuntime();  
            // Lists mounted file systems by running the mount command and reading its standard
            // output line by line.
            Process proc = rt.exec("mount");              
            InputStream is = proc.getInputStream();  
            InputStreamReader isr = new InputStreamReader(is);  
            BufferedReader br = new BufferedReader(isr);  
            String line;
            while ((line = br.readLine()) != null) {    
                if (line.contains("extSdCard")) {              
                    // The second space-separated field of a mount line is taken as the mount
                    // point, e.g. 'dev /mnt/extSdCard type ...' yields /mnt/extSdCard, and it is
                    // kept only if it is an existing directory.
                    String [] arr = line.split(" ");                  
                    String path = arr[1];  
                    File file = new File(path);
                    if (file.isDirectory()) 
                    {                  
                        lResult.add(path);  
                    }  
                }  
            }  
            isr.close();              
        } catch (Exception e) {  
        }
        // Any exception, including one from a matching line with no second field, ends the scan
        // and returns whatever was collected so far, possibly an empty list.
        return lResult;
    } 
    
    public static String getAppPath() {
    	return GlobalConstants.CurAppDir;
    }

    public static String getAppDataPath() {
        return getAppPath();
    }
    public static String getPublicPath() {
        return GlobalConstants.CurAppDir;
    }
    public static String getFileNameEncoding() {
        return FileNameEncoding;
    }
    public static void setFileNameEncoding(String fileNameEncoding) {
        FileNameEncoding = fileNameEncoding;
    }

    /**
     * Resolves a caller path to an absolute one, or returns null when it cannot. After trimming,
     * backslashes become slashes. A ':' as second character selects a drive: C:abc becomes
     * gCurPath + separator + abc and C:/abc becomes gCurPath + /abc. S: does the same with gSdPath
     * but gives null when no card was found, and U: or any other letter gives null. Without a
     * drive, a leading / keeps the path, and anything else is appended to getAppDataPath(). A null
     * input returns null, and a blank string makes charAt(0) throw.
     */
    private static String ChangDir(String dirIn) {
        String out = null;
        Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().getPath();
        if (dirIn == null) {
            return out;
        }
        dirIn = dirIn.trim();
        dirIn = dirIn.replace('\\', '/');
        // The length check sends a one-character name such as 'a' to the relative branch instead
        // of reading past its end.
        if (dirIn.length() > 1 && dirIn.charAt(1) == ':') {
            char first = dirIn.charAt(0);
            switch (first) {
            case 'c':
            case 'C':
                out = gCurPath;
                // Adds a separator only when the text after the drive letter does not already
                // start with one, so C: alone becomes gCurPath plus a separator.
                if (dirIn.length() < 3 || dirIn.charAt(2) != '/') {
                    out += File.separator;
                }
                out += dirIn.substring(2, dirIn.length());
                break;
            case 'u':
            case 'U':
                return out;
            case 's':
            case 'S':
                if (gSdPath == null) {
                    return out;
                }
                out = gSdPath;
                if (dirIn.length() < 3 || dirIn.charAt(2) != '/') {
                    out += '/';
                }
                out += dirIn.substring(2, dirIn.length());
                break;
            default:
                return out;
            }
        } else {
            if (dirIn.charAt(0) != '/') {
                out = getAppDataPath() + File.separator + dirIn;
            } else {
                out = dirIn;
            }
        }
        return out;
    }

    /**
     * Any exception from the existence check is logged and treated as a missing file.
     */
    private static boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e("123456", e.toString());
            return false;
        }
    }

    /**
     * Renames via File.renameTo and returns 0 on success, 1 for a null name, 2 when either name
     * cannot be resolved, 3 when the source is missing or the target already exists, 4 when
     * renameTo fails and 10 on an exception.
     */
    public static int ReNameFile_Api(String OldfName, String NewFileName) {
        try {
            if (OldfName == null || NewFileName == null) {
                return 1;
            }
            String OldTemp = ChangDir(OldfName);
            String NewTemp = ChangDir(NewFileName);
            if (OldTemp == null || NewTemp == null) {
                return 2;
            }
            // Refusing an existing target means a rename never overwrites another file.
            if (!fileIsExists(OldTemp) || fileIsExists(NewTemp)) {
                return 3;
            }
            File fd = new File(OldTemp);
            File nfd = new File(NewTemp);
            Boolean result = fd.renameTo(nfd);
            // 重命名
            if (result) {
                return 0;
            } else {
                return 4;
            }
        } catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
            return 10;
        }
    }

    /**
     * Reads from offset Start into Buf. Length is an in/out array: the requested count is taken
     * from it with C.lArry2int, and the count actually read is written back with C.int2lArry.
     * Returns 0 on success, 1 for a bad name, a negative Start or an exception, 3 when the file is
     * missing and 2 when Start is at or past its end.
     */
    public static int ReadFile_Api(String FileName, byte[] Buf, int Start, byte[] Length) {
        try {
            if (FileName == null) {
                return 1;
            }
            String newName = ChangDir(FileName);
            if (newName == null) {
                return 1;
            }
            if (!fileIsExists(newName)) {
                return 3;
            }
            if (Start < 0) {
                return 1;
            }
            File f = new File(newName);
            RandomAccessFile raf = new RandomAccessFile(f, "r");
            if (Start >= raf.length()) {
                raf.close();
                return 2;
            }
            int leng = C.lArry2int(Length);
            // Clamps the count to the bytes left after Start: a 100-byte file with Start 90 and a
            // request of 20 reads 10, while Start 80 with a request of 20 keeps 20.
            if (leng + Start >= raf.length()) {
                leng = (int) raf.length() - Start;
            }
            raf.seek(Start);
            // The count written back is what read() returned, which may be less than requested.
            leng = raf.read(Buf, 0, leng);
            raf.close();
            C.int2lArry(Length, leng);
            return 0;
        } catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
            return 1;
        }
    }

    /**
     * Writes Length bytes of Buf at offset Start, first creating parent directories and the file.
     * Start may equal the current length, which appends, but a negative or larger Start returns 2.
     * A non-positive Length returns 0 without touching anything, and a null or unresolvable name
     * or an exception returns 1.
     */
    public static int WriteFile_Api(String FileName, byte[] Buf, int Start, int Length) {
        try {
            if (FileName == null) {
                return 1;
            }
            String newName = ChangDir(FileName);
            if (newName == null) {
                return 1;
            }
            if (Length <= 0) {
                return 0;
            }
            // CreateAppFolder leaves an empty file, so for a new file the length check below sees
            // 0 and Start 0 is accepted.
            CreateAppFolder(newName);
            File f = new File(newName);
            RandomAccessFile raf = new RandomAccessFile(f, "rw");
            if (Start < 0 || Start > raf.length()) {
                raf.close();
                return 2;
            }
            raf.seek(Start);
            raf.write(Buf, 0, Length);
            // Syncing the descriptor before closing pushes the written bytes to storage before
            // success is returned.
            FileDescriptor fd = raf.getFD();
            fd.sync();
            raf.close();
        } catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
            return 1;
        }
        return 0;
    }

    /**
     * Deleting first drops any old tail, so saving 10 bytes over a 50-byte file leaves exactly 10
     * bytes; the delete result is ignored, so a missing file is fine.
     */
    public static int SaveWholeFile_Api(String FileName, byte[] Buf, int Len) {
        DelFile_Api(FileName);
        return WriteFile_Api(FileName, Buf, 0, Len);

    }

    /**
     * Returns the size in bytes, or 0 for a null, unresolvable or missing name or on an exception,
     * so an empty file and a missing one look the same to callers.
     */
    public static int GetFileSize_Api(String FileName) {
        int leng = 0;
        try {
            if (FileName == null) {
                return leng;
            }
            String NewName = ChangDir(FileName);
            if (NewName == null) {
                return leng;
            }
            if (!fileIsExists(NewName)) {
                return leng;
            }
            File fd = new File(NewName);
            leng = (int) fd.length();
        } catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
            leng = 0;
        }
        return leng;
    }

    /**
     * Returns 0 after deleting, 1 for a null name, 2 when the name cannot be resolved, 3 when the
     * file does not exist and 10 on any exception. The file is opened read-write before the
     * delete, and its descriptor is synced and closed afterwards.
     */
    public static int DelFile_Api(String FileName) {
        try {
            if (FileName == null) {
                return 1;
            }
            String newName = ChangDir(FileName);
            if (newName == null) {
                return 2;
            }
            boolean r = fileIsExists(newName);
            if (!r) {
                return 3;
            }
            File f = new File(newName);
            RandomAccessFile raf = new RandomAccessFile(f, "rw");
            f.delete();
            FileDescriptor fd = raf.getFD();
            fd.sync();
            raf.close();
            return 0;
        } catch (Exception e) {
            return 10;
        }
    }

    // 未实现，总是返回1
    public static int ReadAppShare_Api(int Addr, byte[] OutData, int RLen) {
        return 1;
    }

    // 未实现，总是返回1
    public static int WriteAppShare_Api(int Addr, byte[] InData, int WLen) {
        return 1;
    }

    /**
     * Uses the name as given, without ChangDir. A plain file or an empty directory is deleted, and
     * a path that is neither returns 0. For a non-empty directory the directory itself is kept,
     * and each child whose name contains Debug is passed back in with a path built from
     * Log.LOG_PATH rather than from fileName.
     */
    public static int DeleteDebug_Api(String fileName) {
        String tempStr = "";
        try {
            File file = new File(fileName);
            if (file.isFile()) {
                file.delete();
                return 0;
            }
            if (!file.isDirectory()) {
                return 0;
            }
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return 0;
            }
            for (int i = 0; i < childFiles.length; i++) {
                tempStr = childFiles[i].getName();
                if (tempStr.contains("Debug")) {
                    DeleteDebug_Api(com.melmerio.utils.Log.LOG_PATH + "/" + tempStr);
                }
            }
        } catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
            return 1;
        }
        return 0;
    }

    /**
     * Reads a GBK text file into a list of lines without their terminators, using the name as
     * given; null is returned if opening or reading fails.
     */
    public static List ReadFileLine(String fileName) {
        List list = new ArrayList();
        try {
            InputStreamReader in = new InputStreamReader(new FileInputStream(fileName), "GBK");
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
        }
        return null;
    }

    /**
     * Ensures that an absolute file path exists as an empty file. Nothing happens when the path
     * already exists or contains no '/'; otherwise all parent directories are created, then the
     * file. Failures are only logged, so callers learn of them through their own later file
     * access.
     */
    public static void CreateAppFolder(String FileName) {
        String dirs;
        String fileName;
        try {
            FileName.trim();
            if (fileIsExists(FileName)) {
                return;
            }
            int index = FileName.lastIndexOf("/");
            if (index == -1) {
                return;
            }
            dirs = FileName.substring(0, index); // 获得新建文件的路径
            fileName = FileName.substring(index + 1, FileName.length());
            // 获得新建的文件名称
            // 建文件夹
            File dir = new File(dirs);
            Boolean dirResult = dir.mkdirs();

            // 再用来建文件
            File fd = new File(FileName);
            fd.createNewFile();
            return;
        } catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
            return;
        }
    }

    /**
     * Profile cache mapping each section name to a map of key to value, filled by load and cleared
     * by write; all access goes through synchronized static methods, so concurrent profile calls
     * take turns.
     */
    private static Map<String, Map<String, Object>> iniFile = null;
    /**
     * Path the cache was last loaded for; load compares it with the incoming path by reference.
     */
    private static String iniPath = null;

    /**
     * Edits the cache with INI-style delete rules. A null section does nothing, a null key removes
     * the whole section and a null value removes that key. Otherwise the key is set, creating the
     * section if needed and overwriting an existing value.
     */
    private static synchronized void setValue(String section, String key, Object value) {
        if (section == null) {
            return;
        }
        Map<String, Object> sectionMap = iniFile.get(section);
        if (key == null) {
            if (sectionMap == null) {
                return;
            }
            iniFile.remove(section);
            return;
        }
        if (value == null) {
            if (sectionMap == null) {
                return;
            }
            Set<String> keySet = sectionMap.keySet();
            // The key is matched by content and only the first match is removed; the break stops
            // the loop right after the key set changes.
            for (String keyT : keySet) {
                if (keyT.contentEquals(key)) {
                    sectionMap.remove(keyT);
                    break;
                }
            }
            return;
        }
        if (sectionMap == null) {
            sectionMap = new HashMap<String, Object>();
            iniFile.put(section, sectionMap);
        }
        sectionMap.put(key, value);
    }

    /**
     * Returns null when either the section or the key is absent; callers cast the result to
     * String.
     */
    private static synchronized Object getValue(String section, String key) {
        Object obj = null;
        Map<String, Object> item = iniFile.get(section);
        if (item != null) {
            obj = item.get(key);
        }
        return obj;
    }

    private static synchronized Map<String, Object> getKeySet(String section) {
        Map<String, Object> item = iniFile.get(section);
        return item;
    }

    /**
     * Moves the old section's map under the new name; an existing section with that name is
     * replaced, and a missing old section leaves the cache unchanged.
     */
    private static synchronized void changeSection(String oldSection, String newSection) {
        Map<String, Object> item = iniFile.get(oldSection);
        if (item == null) {
            return;
        }
        iniFile.remove(oldSection);
        iniFile.put(newSection, item);
    }

    /**
     * Parses the file at path into the cache. A path that is a different String object resets the
     * cache, while the same object merges the file's lines into the existing maps. A missing or
     * unreadable file is caught and leaves the cache as it is, so a write call can start a new
     * file from an empty cache.
     */
    private static synchronized void load(String path) {
        try {
            if ((iniPath == null) || (path != iniPath)) {
                iniPath = path;
                iniFile = new HashMap<String, Map<String, Object>>();
            }
            if (iniFile == null) {
                iniFile = new HashMap<String, Map<String, Object>>();
            }
            InputStreamReader in = new InputStreamReader(new FileInputStream(path), "GBK");// //读取文件
            BufferedReader br = new BufferedReader(in);// //创建缓冲区
            String str = null;

            String section = null;
            Map<String, Object> itemMap;
            String key;
            String value;

            for (str = br.readLine(); str != null; str = br.readLine()) {// //逐行读取
                str = str.trim();// //去掉首尾空白符
                // A header runs from after '[' up to the first ']'. A line with no ']' makes
                // substring throw, which ends parsing and keeps only the lines read before it. A
                // repeated header replaces the earlier section with an empty map.
                if (str.startsWith("[")) {// //查找section标志
                    itemMap = new HashMap<String, Object>();
                    section = str.substring(1, str.indexOf("]"));
                    if (section != null) {
                        iniFile.put(section, itemMap);
                    }
                } else {
                    // Lines before the first header and lines without '=' are skipped, so they are
                    // lost when the cache is written back.
                    if (section != null && str.indexOf("=") >= 0) {
                        itemMap = iniFile.get(section);
                        // The split is at the first '=': 'a = b=c' gives key 'a' and value 'b=c';
                        // a later duplicate key overwrites the earlier value.
                        key = str.substring(0, str.indexOf("="));
                        if (key != null) {
                            key = key.trim();
                            value = str.substring(str.indexOf("=") + 1);
                            if (value != null) {
                                value = value.trim();
                            }
                            itemMap.put(key, value);
                        }
                    }
                }
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Writes the whole cache as [section] headers and key=value lines ended by CRLF, encoded as
     * GBK, replacing the file through SaveWholeFile_Api. It returns that call's code, or 5 on an
     * exception. Line order follows HashMap iteration, not the original file.
     */
    private static synchronized int write(String name) {
        try {
            StringBuilder sb = new StringBuilder("");
            Set<String> keySet = iniFile.keySet();
            for (String section : keySet) {
                sb.append("[").append(section).append("]").append("\r\n");
                Map<String, Object> map = iniFile.get(section);
                Set<String> keySet2 = map.keySet();
                for (String key : keySet2) {
                    sb.append(key).append("=").append(map.get(key)).append("\r\n");
                }
            }
            byte data[] = sb.toString().getBytes("GBK");
            int ret = 0;
            ret = SaveWholeFile_Api(name, data, data.length);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cache is cleared whatever the outcome, so the next profile call reloads from
            // disk.
            iniFile = null;
            iniPath = null;
        }
        return 5;
    }

    /**
     * Looks up a value, falls back to lpDefault, and copies it as GBK into lpReturnedString with a
     * trailing zero. Returns 1 for an unresolvable file name or an encoding error and 2 when
     * neither the key nor a default exists. The cache stays loaded afterwards.
     */
    public static synchronized int GetPrivateProfileString_Api(String lpAppName, String lpKeyName, String lpDefault, byte lpReturnedString[], String lpFileName) {
        String value;
        int copylen = 0;
        String file = ChangDir(lpFileName);
        if (file == null) {
            return 1;
        }
        load(file);
        value = (String) getValue(lpAppName, lpKeyName);
        if (value == null) {
            if (lpDefault == null) {
                return 2;
            }
            value = lpDefault;
        }
        ByteUtils.memset(lpReturnedString, (byte) 0x00, lpReturnedString.length);
        try {
            byte valueData[] = value.getBytes("GBK");
            // Copies at most length - 1 bytes so the last byte stays 0: a 10-byte value into an
            // 8-byte buffer copies 7 bytes.
            copylen = valueData.length <= (lpReturnedString.length - 1) ? valueData.length : lpReturnedString.length - 1;
            ByteUtils.memcpy(lpReturnedString, valueData, copylen);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Joins every key=value of a section with newlines into lpReturnedString, truncated and
     * zero-terminated as in GetPrivateProfileString_Api; returns 2 when the section is absent and
     * 3 on an encoding error.
     */
    public static synchronized int GetPrivateProfileSection_Api(String lpAppName, byte lpReturnedString[], String lpFileName) {
        int copylen = 0;
        String file = ChangDir(lpFileName);
        if (file == null) {
            return 1;
        }
        load(file);

        Map<String, Object> keyMap = getKeySet(lpAppName);
        if (keyMap == null) {
            return 2;
        }
        StringBuilder sb = new StringBuilder("");
        Set<String> keySet = keyMap.keySet();
        for (String key : keySet) {
            sb.append(key).append("=").append(keyMap.get(key)).append("\n");
        }

        ByteUtils.memset(lpReturnedString, (byte) 0x00, lpReturnedString.length);
        try {
            byte data[] = sb.toString().getBytes("GBK");
            copylen = data.length <= lpReturnedString.length - 1 ? data.length : lpReturnedString.length - 1;
            ByteUtils.memcpy(lpReturnedString, data, copylen);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 3;
    }

    /**
     * Loads, applies setValue's set-or-delete rules and rewrites the whole file, so a null
     * lpString deletes the key and a null lpKeyName deletes the section.
     */
    public static synchronized int WritePrivateProfileString_Api(String lpAppName, String lpKeyName, String lpString, String lpFileName) {
        String file = ChangDir(lpFileName);
        if (file == null) {
            return 1;
        }
        load(file);
        setValue(lpAppName, lpKeyName, lpString);
        int ret = write(file);
        return ret;
    }

    /**
     * The file is rewritten even when the old section was absent.
     */
    public static synchronized int ChangePrivateProfileSectionName_Api(String lpOldAppName, String lpNewAppName, String lpFileName) {
        String file = ChangDir(lpFileName);
        if (file == null) {
            return 1;
        }
        load(file);
        changeSection(lpOldAppName, lpNewAppName);
        return write(file);
    }

    public static int FileCRC32(String FileName, int len, byte[] lCRC) {
    	// Passes the name as bytes in FileNameEncoding, with a zero added at the end, together
    	// with len and lCRC to JFun.FileCRC32_jni and returns its result.
    	return JFun.FileCRC32_jni(CommonConvert.StringToBytes(FileName+"\0",FileNameEncoding), len, lCRC);
    }                                                            
}
