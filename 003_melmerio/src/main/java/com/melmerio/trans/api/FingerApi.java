/*
 * Exposes fingerprint reader operations as static methods that forward each call to the finger
 * handler obtained from the SdkApi singleton, which is reached over Binder and can throw
 * RemoteException. Every int-returning wrapper starts from -1 and returns it unchanged when the
 * remote call throws, after printing the stack trace, so a transport failure also yields -1.
 * Operations that report progress take one of the nested listener interfaces and wrap it in a new
 * AIDL Stub whose methods forward each event to the listener only when it is not null. No state is
 * kept between calls; the enrollment callbacks also convert an integer stage code into an FType.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IFingerEntryProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGetProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGrapImgProcessAIDL;
import com.melmerio.appsdk.client.SdkApi;

public class FingerApi{

    /**
     * Stage reported to IFingerEntryProcess.failed; the remote side sends a plain int that is
     * mapped by ordinal, so the declaration order fixes the mapping: 0 GRAB_IMG, 1 GENERATE_CHAR,
     * 2 MERGE_CHAR, 3 STORE_CHAR. Reordering or inserting constants changes how incoming codes are
     * read.
     */
    public static enum FType{
        GRAB_IMG,
        GENERATE_CHAR,
        MERGE_CHAR,
        STORE_CHAR
    }

    /**
     * Base callback that every listener here extends; each wrapper that takes a listener forwards
     * the remote putFinger event to it.
     */
    public interface IFingerGrapImgProcess{
        public void putFinger();
    }

    /**
     * Listener for FingerGetFp_Api; success delivers the feature bytes together with a size, and
     * failed delivers a single code.
     */
    public interface IFingerGetProcess extends IFingerGrapImgProcess{
        void upImg();
        void success(byte[] fp, int size);
        void failed(int code);
    }

    /**
     * Listener for both FingerEnterFp_Api overloads; success receives whatever the remote side
     * passes as its handle argument.
     */
    public interface IFingerEntryProcess extends IFingerGrapImgProcess{
        void entryFinger(int count);
        void removeFinger();
        void upImg();
        /**
         * @param count 第几次录入指纹
         * @param type 类型
         * @param code 错误码
         */
        void failed(int count, FType type, int code);
        void success(int index);
    }


    public static int FingerOpen_Api()
    {
        // Stays -1 if the remote call throws RemoteException; the other plain int wrappers below
        // follow the same pattern.
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerOpen_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerClose_Api()
    {
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerClose_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerDelete_Api(int fingerIndex)
    {
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerDelete_Api(fingerIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerDeleteAll_Api()
    {
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerDeleteAll_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerGetCount_Api()
    {
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerGetCount_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerGetNextEmptyID_Api()
    {
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerGetNextEmptyID_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerCheckIDTemplate_Api(int fingerID)
    {
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerCheckIDTemplate_Api(fingerID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerVerify_Api(int fingerID, IFingerGrapImgProcess listener)
    {
        int Ret = -1;
        // Copied into a final local so the anonymous Stub can capture it; a null listener is
        // accepted and its events are dropped.
        final IFingerGrapImgProcess listemp = listener;
        try {
            // The Stub is created per call and handed to the remote side, so putFinger arrives
            // through Binder and may run on a binder thread rather than the caller's thread.
            Ret = SdkApi.getInstance().getFingerHandler().FingerVerify_Api(fingerID, new IFingerGrapImgProcessAIDL.Stub() {
                @Override
                public void putFinger() throws RemoteException {
                    if(listemp!= null){
                        listemp.putFinger();
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Same as FingerVerify_Api but without a fingerID, calling the remote FingerVerifyAll_Api.
     */
    public static int FingerVerifyAll_Api(IFingerGrapImgProcess listener)
    {
        int Ret = -1;
        final IFingerGrapImgProcess listemp = listener;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerVerifyAll_Api(new IFingerGrapImgProcessAIDL.Stub() {
                @Override
                public void putFinger() throws RemoteException {
                    if(listemp != null){
                        listemp.putFinger();
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * ImageData is passed straight through with no null check, unlike the device info and serial
     * number wrappers below.
     */
    public static int FingerUpImage_Api(byte[] ImageData)
    {
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerUpImage_Api(ImageData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerGetDevInfo_Api(byte[] devInfo){
        int Ret = -1;
        // A null buffer returns -240 without contacting the remote handler; FingerGetDevSN_Api
        // applies the same check.
        if(devInfo == null){
            return -240;
        }
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerGetDevInfo_Api(devInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerGetDevSN_Api(byte[] sn){
        int Ret = -1;
        if(sn == null){
            return -240;
        }
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerGetDevSN_Api(sn);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * timeout is forwarded unchanged; only putFinger is reported back while the grab runs.
     */
    public static int FingerGrabImg_Api(int timeout, IFingerGrapImgProcess listener){
        int Ret = -1;
        final IFingerGrapImgProcess listemp = listener;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerGrabImg_Api(timeout, new IFingerGrapImgProcessAIDL.Stub() {
                @Override
                public void putFinger() throws RemoteException {
                    if(listemp != null){
                        listemp.putFinger();
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * featureType and timeOutMs go to the remote handler unchanged; the returned int comes from
     * the call itself, while the feature data arrives only through the success callback.
     */
    public static int FingerGetFp_Api(int featureType, int timeOutMs, IFingerGetProcess listener){
        int Ret = -1;
        final IFingerGetProcess listemp = listener;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerGetFp_Api(featureType, timeOutMs, new IFingerGetProcessAIDL.Stub() {
                @Override
                public void putFinger() throws RemoteException {
                    if(listemp != null){
                        listemp.putFinger();
                    }
                }

                @Override
                public void upImg() throws RemoteException {
                    if(listemp != null){
                        listemp.upImg();
                    }
                }

                @Override
                public void success(byte[] fp, int size) throws RemoteException {
                    if(listemp != null){
                        listemp.success(fp, size);
                    }
                }

                @Override
                public void failed(int code) throws RemoteException {
                    if(listemp != null){
                        listemp.failed(code);
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Enrolls under fingerID through the remote FingerEnterFp_Api; the overload further down adds
     * featureType and calls FingerEnterFType_Api instead, with identical callback forwarding.
     */
    public static int FingerEnterFp_Api(int fingerID, int entryCount, int timeOutMs, IFingerEntryProcess listener){
        int Ret = -1;
        final IFingerEntryProcess listemp = listener;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerEnterFp_Api(fingerID, entryCount, timeOutMs, new IFingerEntryProcessAIDL.Stub() {
                @Override
                public void upImg() throws RemoteException {
                    if(listemp != null){
                        listemp.upImg();
                    }
                }

                @Override
                public void success(int handle) throws RemoteException {
                    if(listemp != null){
                        listemp.success(handle);
                    }
                }

                @Override
                public void removeFinger() throws RemoteException {
                    if(listemp != null){
                        listemp.removeFinger();
                    }
                }

                @Override
                public void putFinger() throws RemoteException {
                    if(listemp != null){
                        listemp.putFinger();
                    }
                }

                @Override
                public void failed(int count, int type, int code) throws RemoteException {
                    if(listemp != null){
                        // Converts the int stage through FType's ordinal order, for example type 1
                        // becomes GENERATE_CHAR; a value outside 0 to 3 throws
                        // ArrayIndexOutOfBoundsException inside this callback before the listener
                        // is reached.
                        listemp.failed(count, FType.values()[type], code);
                    }
                }

                @Override
                public void entryFinger(int count) throws RemoteException {
                    if(listemp != null){
                        listemp.entryFinger(count);
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Exports from the feature buffer chosen by feature_buff_index into buf through the remote
     * FingerExportChar_Api.
     */
    public static int FingerExportChar_Api(int feature_buff_index, byte[] buf){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerExportChar_Api(feature_buff_index, buf);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Same as the two-argument form but also passes feature_buff_type, calling the remote
     * FingerECharFType_Api.
     */
    public static int FingerExportChar_Api(int feature_buff_index, byte[] buf, int feature_buff_type){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerECharFType_Api(feature_buff_index, buf, feature_buff_type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Returns the byte array produced by the remote handler, or null when the call throws.
     */
    public static byte[] FingerGetBmp_Api(byte[] ImageData){
        byte[] imagedata = null;
        try {
            imagedata = SdkApi.getInstance().getFingerHandler().FingerGetBmp_Api(ImageData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return imagedata;
    }

    public static boolean FingerIsHas_Api(){
        // Defaults to false, so a RemoteException reads the same as the remote side reporting
        // false.
        boolean Ret = false;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerIsHas_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Has no result; a RemoteException is printed and otherwise ignored.
     */
    public static void FingerClearCache_Api(){
        try {
            SdkApi.getInstance().getFingerHandler().FingerClearCache_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like FingerVerify_Api but also passes timeout to the remote FingerVerifySetTimeout_Api.
     */
    public static int FingerVerifySetTimeout_Api(int fingerID, int timeout, FingerApi.IFingerGrapImgProcess listener)
    {
        int Ret = -1;
        final FingerApi.IFingerGrapImgProcess listemp = listener;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerVerifySetTimeout_Api(fingerID, timeout, new IFingerGrapImgProcessAIDL.Stub() {
                @Override
                public void putFinger() throws RemoteException {
                    if(listemp != null){
                        listemp.putFinger();
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Enrolls a finger, storing its features with the given feature type.
     */
    public static int FingerEnterFp_Api(int fingerID, int entryCount, int featureType,int timeOutMs, IFingerEntryProcess listener){
        int Ret = -1;
        final FingerApi.IFingerEntryProcess listemp = listener;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerEnterFType_Api(fingerID, entryCount, featureType, timeOutMs, new IFingerEntryProcessAIDL.Stub() {
                @Override
                public void upImg() throws RemoteException {
                    if(listemp != null){
                        listemp.upImg();
                    }
                }

                @Override
                public void success(int handle) throws RemoteException {
                    if(listemp != null){
                        listemp.success(handle);
                    }
                }

                @Override
                public void removeFinger() throws RemoteException {
                    if(listemp != null){
                        listemp.removeFinger();
                    }
                }

                @Override
                public void putFinger() throws RemoteException {
                    if(listemp != null){
                        listemp.putFinger();
                    }
                }

                @Override
                public void failed(int count, int type, int code) throws RemoteException {
                    if(listemp != null){
                        // Same ordinal mapping as in the other enrollment overload; for example
                        // type 3 becomes STORE_CHAR.
                        listemp.failed(count, FType.values()[type], code);
                    }
                }

                @Override
                public void entryFinger(int count) throws RemoteException {
                    if(listemp != null){
                        listemp.entryFinger(count);
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }
}
