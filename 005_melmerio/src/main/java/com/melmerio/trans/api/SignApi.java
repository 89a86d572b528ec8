/*
 * Wraps the signature handler from SdkApi. startSign_Api begins a capture, stopSign_Api ends it,
 * and the get methods read the result as compressed bytes, their length or a Bitmap. Each method
 * fetches the handler again and, on a RemoteException, prints it and returns a fallback instead of
 * the handler's value.
 */
package com.melmerio.trans.api;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.sign.IStartSignListenner;

/**
 * 描述：电子签名工具类<br/>
 * <pre>
 *             使用步骤：<br/>
 *             		 1、调用startSign <br/>
 *             		 2、用户签购<br/>
 *             		 3、调用getSignBmp或getSignatureCompressData来获取签购数据<br/>
 * </pre>
 * 
 */
public class SignApi {

    private static final String TAG = "SignApi";

    /**
     * 对每次签名压缩后的数据进行累积。
     * 
     * @return byte[] 返回压缩数据，压缩后数据全部为机器识别字节，不能直接查看
     */
    public static byte[] getSignatureCompressData_Api() {
        // Stays null when the remote call throws, so callers must handle a null array.
        byte[] signature = null;
        try {
            signature = SdkApi.getInstance().getSignHandler().getSignatureCompressData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * 获取所有的签购内容,直接转换成图片。 <b>返回值:</b> null:签名错误<br>
     * 
     * @return Bitmap
     */
    public static Bitmap getSignBmp_Api() {
        // Also stays null when the remote call throws.
        Bitmap singBmp = null;
        try {
            singBmp = SdkApi.getInstance().getSignHandler().getSignBmp();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return singBmp;
    }

    /**
     * 获取每次签名压缩后的数据的长度。
     * 
     * @return int 返回压缩后数据全部长度个数
     */
    public static int getSignatureLength_Api() {
        // Falls back to 0 on a RemoteException, the same value as a zero length.
        int length = 0;
        try {
            length = SdkApi.getInstance().getSignHandler().getSignatureLength();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * 开启签名线程。 <b>返回值:</b> 0<br/>
     * 
     * @param timeOut
     *            超时时间单位毫秒
     * @param dispMsg
     *            签购区提示语
     * @param starSignListenner
     *            签名回调接口
     */
    public static int startSign_Api(int timeOut, String dispMsg,
            IStartSignListenner starSignListenner) {
        // The handler's result is not read; the method returns 0 whether or not the remote call
        // succeeded.
        try {
            SdkApi.getInstance().getSignHandler().startSign(timeOut, dispMsg,
                    starSignListenner);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static int startSign_Api(int timeOut, String dispMsg) {
        // Delegates with a null listener and returns 0 regardless of the outcome.
        startSign_Api(timeOut, dispMsg, null);
        return 0;
    }
    /**
     * 停止签名。 
     * 
     */
    public static void stopSign_Api() {
        try {
            SdkApi.getInstance().getSignHandler().stopSign();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public static void setSignBoardStyle(int signBoardStyle) {
        try {
            // Forwards the style value unchanged; a RemoteException is printed and otherwise
            // ignored.
            SdkApi.getInstance().getSignHandler().setSignBoardStyle(signBoardStyle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
    }
}
