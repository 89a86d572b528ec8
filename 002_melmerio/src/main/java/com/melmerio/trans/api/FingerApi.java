/*
 * Forwards fingerprint operations to the finger handler that SdkApi returns over AIDL. Every call
 * catches RemoteException, prints it and returns a fallback: -1 for int results, false for
 * FingerIsHas_Api and null for FingerGetBmp_Api; FingerClearCache_Api returns nothing. Operations
 * that report progress take a plain listener from the interfaces declared here and wrap it in a
 * new AIDL Stub that forwards each callback. A null listener is allowed, and its callbacks are
 * then dropped. Callbacks may arrive on a Binder thread rather than the thread that started the
 * call.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IFingerEntryProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGetProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGrapImgProcessAIDL;
import com.melmerio.appsdk.client.SdkApi;

public class FingerApi {

    /**
     * Base listener type; putFinger is shared by every listener and is the only callback the
     * verify and grab calls forward.
     */
    public interface IFingerGrapImgProcess{
        void putFinger();
    }

    /**
     * Order matters because the failed callbacks turn an int into a constant with FType.values():
     * 0 is GRAB_IMG, 1 GENERATE_CHAR, 2 MERGE_CHAR and 3 STORE_CHAR. Reordering or inserting
     * constants changes what every incoming int means.
     */
    public enum FType{
        GRAB_IMG,
        GENERATE_CHAR,
        MERGE_CHAR,
        STORE_CHAR
    }

    /**
     * Listener for FingerGetFp_Api: success passes the template array and len as received, and
     * failed passes the service's error code unchanged.
     */
    public interface IFingerGetProcess extends IFingerGrapImgProcess{
        void upImg();
        void success(byte[] template, int len);
        void failed(int errorCode);
    }

    /**
     * Listener for both FingerEnterFp_Api overloads; every index comes straight from the service,
     * and failed also receives the failing step as an FType.
     */
    public interface IFingerEntryProcess extends IFingerGrapImgProcess{

        void entryFinger(int index);
        void removeFinger();
        void upImg();
        void success(int index);
        void failed(int index, FType type, int errorCode);
    }

    /**
     * Ret starts at -1 so that value is returned when the remote call throws; a -1 returned by the
     * service itself looks the same to the caller.
     */
    public static int FingerOpen_Api(){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerOpen_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerClose_Api(){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerClose_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * fingerIndex is passed on without any range check here.
     */
    public static int FingerDelete_Api(int fingerIndex){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerDelete_Api(fingerIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerDeleteAll_Api(){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerDeleteAll_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerGetCount_Api(){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerGetCount_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerGetNextEmptyID_Api(){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerGetNextEmptyID_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerCheckIDTemplate_Api(int fingerID){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerCheckIDTemplate_Api(fingerID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerVerify_Api(int fingerID, IFingerGrapImgProcess listener){
        int Ret = -1;
        // Copied into a final local so that the anonymous Stub can capture it; before Java 8, only
        // final variables could be captured.
        final IFingerGrapImgProcess listemp = listener;

        try {
            // A fresh Stub is made for each call, so callbacks from one verification never reach
            // the listener of another.
            Ret = SdkApi.getInstance().getFingerHandler().FingerVerify_Api(fingerID, new IFingerGrapImgProcessAIDL.Stub() {

                @Override
                public void putFinger() throws RemoteException {
                    // The null check lets callers pass null when they need no prompt; the
                    // verification result comes only from the return value.
                    if(listemp != null){
                        listemp.putFinger();
                    }
                }});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Takes no fingerID; the wrapping and the fallback match FingerVerify_Api.
     */
    public static int FingerVerifyAll_Api(IFingerGrapImgProcess listener){
        int Ret = -1;
        final IFingerGrapImgProcess listemp = listener;

        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerVerifyAll_Api(new IFingerGrapImgProcessAIDL.Stub() {

                @Override
                public void putFinger() throws RemoteException {
                    if(listemp != null){
                        listemp.putFinger();
                    }
                }});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * imageData goes to the service as given, and the caller chooses its size.
     */
    public static int FingerUpImage_Api(byte[] imageData){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerUpImage_Api(imageData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerGetDevInfo_Api(byte[] devInfo){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerGetDevInfo_Api(devInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerGetDevSN_Api(byte[] sn){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerGetDevSN_Api(sn);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Wraps the listener exactly as FingerVerify_Api does and passes timeOutMs through unchanged.
     */
    public static int FingerGrabImg_Api(int timeOutMs, IFingerGrapImgProcess listener){
        int Ret = -1;
        final IFingerGrapImgProcess listemp = listener;

        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerGrabImg_Api(timeOutMs, new IFingerGrapImgProcessAIDL.Stub() {

                @Override
                public void putFinger() throws RemoteException {
                    if(listemp != null){
                        listemp.putFinger();
                    }
                }});
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return Ret;
    }

    /**
     * All four callbacks are forwarded one to one, each skipped when the listener is null;
     * featureType and timeOutMs are passed through unchanged.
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
                public void success(byte[] template, int len) throws RemoteException {
                    if(listemp != null){
                        listemp.success(template, len);
                    }
                }

                @Override
                public void failed(int errorCode) throws RemoteException {
                    if(listemp != null){
                        listemp.failed(errorCode);
                    }
                }});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Only failed is translated: its int type becomes an FType by ordinal. A type outside 0..3
     * therefore throws ArrayIndexOutOfBoundsException inside the callback, and the listener is not
     * called. All other callbacks pass their arguments through unchanged.
     */
    public static int FingerEnterFp_Api(int fingerID, int entryCount, int timeOutMs, IFingerEntryProcess listener){
        final IFingerEntryProcess listemp = listener;
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerEnterFp_Api(fingerID, entryCount, timeOutMs, new IFingerEntryProcessAIDL.Stub() {

                @Override
                public void upImg() throws RemoteException {
                    if(listemp != null){
                        listemp.upImg();
                    }
                }

                @Override
                public void success(int index) throws RemoteException {
                    if(listemp != null){
                        listemp.success(index);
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
                public void failed(int index, int type, int errorCode) throws RemoteException {
                    if(listemp != null){
                        listemp.failed(index, FType.values()[type], errorCode);
                    }
                }

                @Override
                public void entryFinger(int index) throws RemoteException {
                    if(listemp != null){
                        listemp.entryFinger(index);
                    }
                }});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int FingerExportChar_Api(int slotId, byte[] buf){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerExportChar_Api(slotId, buf);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Overload that also takes featureType; it is routed to FingerECharFType_Api instead of
     * FingerExportChar_Api.
     */
    public static int FingerExportChar_Api(int slotId, byte[] buf, int featureType){
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerECharFType_Api(slotId, buf, featureType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Returns the service's array, or null when the remote call throws, so callers must check for
     * null.
     */
    public static byte[] FingerGetBmp_Api(byte[] imageData){
        byte[] imagedata = null;
        try {
            imagedata = SdkApi.getInstance().getFingerHandler().FingerGetBmp_Api(imageData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return imagedata;
    }

    /**
     * false is both the fallback and a possible answer, so a RemoteException reads the same as the
     * service saying false.
     */
    public static boolean FingerIsHas_Api(){
        boolean Ret = false;
        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerIsHas_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Nothing is returned, so a failed remote call shows only as a printed stack trace.
     */
    public static void FingerClearCache_Api(){
        try {
            SdkApi.getInstance().getFingerHandler().FingerClearCache_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like FingerVerify_Api, with timeout passed through; only putFinger is forwarded.
     */
    public static int FingerVerifySetTimeout_Api(int fingerID, int timeout, IFingerGrapImgProcess listener){
        int Ret = -1;
        final IFingerGrapImgProcess listemp = listener;

        try {
            Ret = SdkApi.getInstance().getFingerHandler().FingerVerifySetTimeout_Api(fingerID, timeout, new IFingerGrapImgProcessAIDL.Stub() {

                @Override
                public void putFinger() throws RemoteException {
                    if(listemp != null){
                        listemp.putFinger();
                    }
                }});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Overload with featureType, routed to FingerEnterFType_Api. Its callback wrapping, including
     * the FType ordinal mapping in failed, matches the overload above.
     */
    public static int FingerEnterFp_Api(int fingerID, int entryCount, int featureType, int timeOutMs, IFingerEntryProcess listener){
        final IFingerEntryProcess listemp = listener;
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getFingerHandler()
                    .FingerEnterFType_Api(fingerID, entryCount, featureType, timeOutMs, new IFingerEntryProcessAIDL.Stub() {

                        @Override
                        public void upImg() throws RemoteException {
                            if(listemp != null){
                                listemp.upImg();
                            }
                        }

                        @Override
                        public void success(int index) throws RemoteException {
                            if(listemp != null){
                                listemp.success(index);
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
                        public void failed(int index, int type, int errorCode) throws RemoteException {
                            if(listemp != null){
                                listemp.failed(index, FType.values()[type], errorCode);
                            }
                        }

                        @Override
                        public void entryFinger(int index) throws RemoteException {
                            if(listemp != null){
                                listemp.entryFinger(index);
                            }
                        }});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }
}
