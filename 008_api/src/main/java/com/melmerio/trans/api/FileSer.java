/*
 * Serves file requests for the host app. initFileLogBroard must run first: it stores the
 * application context and package name, registers a receiver for ACTION and handles any pending
 * request at once. firstRun reads and deletes a JSON request file named after the package in
 * PATH_LOG, then either lists a directory ("F") or zips a path on a worker thread ("L"). Both
 * handlers confine paths to the app data directory through changePath and report through a
 * broadcast on ACTION_DOWN. exitFileLog unregisters the receiver.
 */
package com.melmerio.trans.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FileSer {
    static final String TAG = "FileSer";

    /**
     * ACTION is the incoming trigger, and ACTION_DOWN carries results back out.
     */
    private static final String ACTION = "com.melmerio.ota.app.log";
    private static final String ACTION_DOWN = "com.melmerio.ota.app.done";
    /**
     * These keys name fields of the request JSON and also the extras of the outgoing result
     * broadcast.
     */
    private static final String CMD_TYPE = "type";
    private static final String CMD_BODY = "body";
    private static final String CMD_PKG = "pkg";
    private static final String CMD_ID = "id";
    private static final String PATH_LOG = "/storage/sdcard0/log";

    /**
     * Set only by initFileLogBroard; changePath and exitFileLog dereference it, so calling them
     * earlier throws NullPointerException.
     */
    private static Context mContext;
    private static String mPkg = "";
    private static String mParamPath = "";

    private static final boolean SUPPORT = true;

    /**
     * The receiver ignores broadcasts that have no pkg extra or that name another package, so each
     * app handles only its own request file.
     */
    private static BroadcastReceiver mBroard = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String pkg = intent.getStringExtra(CMD_PKG);
            if (pkg == null) {
                return;
            }
            if (!pkg.contentEquals(mPkg))
                return;
            firstRun();
        }
    };

    /**
     * Calls firstRun immediately, so a request written before registration is still processed.
     */
    public static void initFileLogBroard(Context context, String paramPath) {
        mContext = context.getApplicationContext();
        mPkg = mContext.getPackageName();
        mParamPath = paramPath;
        mContext.registerReceiver(mBroard, new IntentFilter(ACTION));
        firstRun();
    }

    public static void exitFileLog() {
        mContext.unregisterReceiver(mBroard);
    }

    private static void firstRun() {
        try {
            // A failure here is only printed; the request read below will then find nothing to
            // process.
            File out = new File(PATH_LOG);
            if (!out.exists())
                out.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String reqPath = PATH_LOG + File.separator + mPkg + ".req.bin";
        int fileSize = FileApi.GetFileSize_Api(reqPath);
        // A size of 0 is treated as "no request" and ends processing.
        if (fileSize == 0) {
            return;
        }

        byte[] readbuf = new byte[fileSize];
        // readlen passes fileSize into ReadFile_Api and is read back afterwards; if the reported
        // length differs from fileSize, the request is dropped.
        byte[] readlen = new byte[4];
        C.int2lArry(readlen, fileSize);
        int Ret = FileApi.ReadFile_Api(reqPath, readbuf, 0, readlen);
        // The request file is deleted before the result is checked, so a failed or malformed
        // request is consumed and is not retried on the next broadcast.
        FileApi.DelFile_Api(reqPath);
        if (Ret != 0)
            return;
        int realLen = C.lArry2int(readlen);
        if (realLen != fileSize)
            return;
        // The bytes are decoded with the platform default charset.
        String param = new String(readbuf);
        JSONObject object;
        String type = "";
        try {
            object = new JSONObject(param);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // A missing type stays "" and matches neither branch, so nothing happens; a missing body
        // stays null, which changePath maps to the app data root.
        try {
            type = object.getString(CMD_TYPE);
        } catch (JSONException e) {
        }
        String id = "";
        try {
            id = object.getString(CMD_ID);
        } catch (JSONException e) {
        }
        String body = null;
        try {
            body = object.getString(CMD_BODY);
        } catch (JSONException e) {
        }
        // "F" runs synchronously on the calling thread, while "L" hands its work to a new thread
        // inside zipFile.
        if (type.contentEquals("F")) {
            getFileList(body, id);
        } else if (type.contentEquals("L")) {
            zipFile(body, id);
        }
    }

    /**
     * Resolves null or empty to the parent of the files directory and resolves relative paths
     * under that directory; absolute paths are kept. It returns null when the canonical target
     * falls outside that root. For example, "files/a" is accepted, while "../x" and "/sdcard/x"
     * give null. The returned value is the uncanonicalized newPath.
     */
    static String changePath(String path) {
        String rootdir = mContext.getApplicationContext().getFilesDir().getParent();
        String newPath = null;
        if (path == null || path.length() == 0) {
            newPath = rootdir;
        } else {
            if (!path.startsWith("/")) {
                newPath = rootdir + File.separator + path;
            } else {
                newPath = path;
            }
        }
        try {
            String base = new File(rootdir).getCanonicalPath();
            String target = new File(newPath).getCanonicalPath();
            // Appending the separator stops a sibling such as base + "2" from passing the prefix
            // test.
            if (!target.equals(base) && !target.startsWith(base + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return newPath;
    }

    /**
     * 
     * 通过广播发送 JSONArray，每项包含：fileName，fileTimes，fileFlag，length
     * */
    static void getFileList(String path, String cmdId) {
        // Produces no broadcast when the path is rejected, missing, a plain file or unlistable.
        // Only immediate children are listed, not recursively; times and lengths are sent as
        // strings, and fileFlag is "1" for files and "0" otherwise.
        File root = null;
        String rootdir = changePath(path);
        if (rootdir == null) {
            return;
        }
        root = new File(rootdir);

        if (!root.exists()) {
            return;
        }
        File[] fileList = null;
        if (root.isFile()) {
            return;
        }
        fileList = root.listFiles();
        if (fileList == null) {
            return;
        }
        JSONArray jsonArry = new JSONArray();
        try {
            for (int i = 0; i < fileList.length; i++) {
                JSONObject jobject = new JSONObject();
                File temp = fileList[i];

                jobject.put("fileName", temp.getAbsolutePath());
                jobject.put("fileTimes", temp.lastModified() + "");
                jobject.put("length", temp.length() + "");
                if (temp.isFile()) {
                    jobject.put("fileFlag", "1");
                } else {
                    jobject.put("fileFlag", "0");
                }
                jsonArry.put(jobject);
            }
            snedDownIntent("F", cmdId, jsonArry.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void zipFile(final String source, final String cmdId) {
        // Each call starts its own thread, so the caller returns before zipping finishes.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String rootPath = changePath(source);
                if (rootPath == null) {
                    Log.e(TAG, "source = " + source + " ," + "文件不存在");
                    return;
                }
                ArrayList<File> mlist = new ArrayList<File>();

                File file = new File(rootPath);
                if (!file.exists()) {
                    Log.e(TAG, "source = " + source + " ," + "文件不存在");
                    return;
                }
                // A directory goes into the list as one entry for ZipUtils to pack.
                mlist.add(file);

                Date d = new Date();
                SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
                String date = sf.format(d);
                // The archive name joins the device serial, a yyyyMMddHHmmss timestamp and the
                // package, so repeated requests within the same second share a name.
                String dest = PATH_LOG + File.separator + SystemApi.ReadPosSn() + "_" + date + "_" + mPkg + ".zip";
                File out = new File(dest);
                if (out.exists()) {
                    if (!out.mkdirs()) {
                        Log.e(TAG, "dest = " + dest + " ," + "mkdir failed");
                        return;
                    }
                }

                try {
                    ZipUtils.zipFiles(mlist, out, "for ota log");
                    ZipUtils.getEntriesNames(out);
                    // The body is the archive path and is broadcast only on success; on
                    // IOException the partial archive is deleted and nothing is sent.
                    snedDownIntent("L", cmdId, dest);
                } catch (IOException e) {
                    e.printStackTrace();
                    FileApi.DelFile_Api(dest);
                }
            }

        });
        t.start();
    }

    private static void snedDownIntent(String type, String cmdId, String body) {
        Intent intent = new Intent();
        intent.putExtra(CMD_TYPE, type);
        intent.putExtra(CMD_ID, cmdId);
        intent.putExtra(CMD_BODY, body);
        intent.putExtra(CMD_PKG, mPkg);
        intent.setAction(ACTION_DOWN);
        // Before initFileLogBroard has run, results are silently dropped.
        if (mContext != null) {
            mContext.sendBroadcast(intent);
        }
    }
}
