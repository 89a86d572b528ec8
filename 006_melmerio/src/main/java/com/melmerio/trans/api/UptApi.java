/*
 * Exposes the UPT device service as static methods, and each method fetches the handler from
 * SdkApi.getInstance().getUptHandler() and passes its arguments on unchanged. Results from the
 * handler, whether int codes, strings or byte arrays, come back as received. Any RemoteException
 * from the cross-process call is rethrown wrapped in a RuntimeException, so callers see no checked
 * exceptions. The calls cover MDB master, master 2 and slave channels, the camera, GPIO, SAM card
 * slots, the IC LED, sensor thresholds and callbacks, scanning and firmware update. The only local
 * logic is the adapter that turns a plain listener into the binder Stub.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

/**
 * Holds no fields, and the handler is looked up again on every call rather than cached here.
 */
public class UptApi {

    /**
     * 初始化UPT
     */
    public static void initUpt_Api(){
        try {
            // No value comes back, so success shows only as the absence of an exception.
            SdkApi.getInstance().getUptHandler().initUpt_Api();
        } catch (RemoteException e) {
            // The RemoteException is kept as the cause, so the binder failure stays visible in the
            // stack trace. Callers that want to recover from a lost service must catch
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * 清除主机2模式的缓存
     */
    public static void clearMDBMaster2DataBuffer_Api(){
        try {
            // Master 2, master and slave modes each have their own clear, open, close, read and
            // send method in this class, and nothing here ties one mode's calls to another's.
            SdkApi.getInstance().getUptHandler().clearMDBMaster2DataBuffer_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 清除主机模式的缓存
     */
    public static void clearMDBMasterDataBuffer_Api(){
        try {
            SdkApi.getInstance().getUptHandler().clearMDBMasterDataBuffer_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 清除从机模式的缓存
     */
    public static void clearMDBSlaveDataBuffer_Api(){
        try {
            SdkApi.getInstance().getUptHandler().clearMDBSlaveDataBuffer_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 关闭摄像头
     */
    public static int closeCamera_Api(){
        try {
            // The int from the handler is returned without any check; what a given code means is
            // decided by the handler, not here.
            return SdkApi.getInstance().getUptHandler().closeCamera_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 关闭主机2模式
     */
    public static int closeMDBMaster2Mode_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().closeMDBMaster2Mode_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 关闭主机模式
     */
    public static int closeMDBMasterMode_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().closeMDBMasterMode_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 关闭从机模式
     */
    public static int closeMDBSlaveMode_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().closeMDBSlaveMode_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取boot版本
     * @return boot版本
     */
    public static String getBootVersion_Api(){
        try {
            // No default, trimming or other change is applied to the returned string.
            return SdkApi.getInstance().getUptHandler().getBootVersion_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取GPIO通道1的状态
     */
    public static int getGPIOInput1State_Api(){
        try {
            // Input channels 1 and 2 have separate getters, and the state value is passed through
            // raw.
            return SdkApi.getInstance().getUptHandler().getGPIOInput1State_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取GPIO通道2的状态
     */
    public static int getGPIOInput2State_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().getGPIOInput2State_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取UPT连接状态
     */
    public static int getConnectedState_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().getConnectedState_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取已连接的UPT名字
     */
    public static String getConnectedUptName_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().getConnectedUptName_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取SN
     * @return sn
     */
    public static String getSn_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().getSn_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取VOS版本
     * @return VOS版本
     */
    public static String getVosVersion_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().getVosVersion_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 开启摄像头
     * @param flag
     */
    public static int openCamera_Api(boolean flag){
        try {
            // flag is forwarded as is, and its meaning is decided by the handler.
            return SdkApi.getInstance().getUptHandler().openCamera_Api(flag);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 开启主机2模式
     */
    public static int openMDBMaster2Mode_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().openMDBMaster2Mode_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 开启主机模式
     */
    public static int openMDBMasterMode_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().openMDBMasterMode_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 开启从机模式
     */
    public static int openMDBSlaveMode_Api(){
        try {
            // Forwards to the handler's openMDBSlaveMode, not to a method with the _Api suffix
            // that the other mode calls use.
            return SdkApi.getInstance().getUptHandler().openMDBSlaveMode();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 读取主机2的data
     * @return byte[]
     */
    public static byte[] readMDBMaster2Data_Api(){
        try {
            // The returned array is the handler's result as received, with no copy or length check
            // made here.
            return SdkApi.getInstance().getUptHandler().readMDBMaster2Data_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 读取主机的data
     * @return byte[]
     */
    public static byte[] readMDBMasterData_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().readMDBMasterData_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 读取从机的data
     * @return byte[]
     */
    public static byte[] readMDBSlaveData_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().readMDBSlaveData_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Local callback type that lets app code receive sensor events without implementing the appsdk
     * binder interface; registerUptSensorOnChangListener_Api adapts it.
     */
    public  static interface OnUptSensorOnChangListener {
        void onProximitySensorChanged(int val);

        void onLightSensorChanged(int val);
    }

    /**
     * 设置当检测到距离或者光线变化时，通知的回调
     * @param uptSensorOnChangListener 回调接收器
     */
    public static void registerUptSensorOnChangListener_Api(OnUptSensorOnChangListener uptSensorOnChangListener){
        try {
            // A fresh Stub wraps the given listener on every registration. The listener is
            // captured by the anonymous class without a null check, and it is only used once an
            // event arrives.
            SdkApi.getInstance().getUptHandler().registerUptSensorOnChangListener_Api(new com.melmerio.appsdk.api.interfaces.OnUptSensorOnChangListener.Stub() {
                @Override
                public void onProximitySensorChanged(int val) throws RemoteException {
                    // Events may arrive on a binder thread, so the listener must not assume it
                    // runs on the main thread.
                    uptSensorOnChangListener.onProximitySensorChanged(val);
                }

                @Override
                public void onLightSensorChanged(int val) throws RemoteException {
                    // Light-sensor events take the same path as proximity events, with the value
                    // passed on untouched.
                    uptSensorOnChangListener.onLightSensorChanged(val);
                }
            });
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 关闭sam卡
     * @param byslot sam卡槽号
     */
    public static int samCardClose_Api(byte byslot)
    {
    	try {
			// SAM card calls take the slot number as a byte and forward it unchanged.
			return SdkApi.getInstance().getUptHandler().samCardClose_Api(byslot);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
    }

    /**
     * 设置是否启用自动回复
     * @param byslot sam卡槽号
     * @param enable 启动的使能
     */
    public static int samCardEnableAutoReply_Api(byte byslot, boolean enable)
    {
        try {
            // enable is passed for the given slot, and the returned int comes straight from the
            // handler.
            return SdkApi.getInstance().getUptHandler().samCardEnableAutoReply_Api(byslot, enable);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取sam卡的卡槽个数
     * @return count
     */
    public static int samCardGetMaxNum_Api()
    {
        try {
            return SdkApi.getInstance().getUptHandler().samCardGetMaxNum_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 打开sam卡
     * @param byslot sam卡槽号
     */
    public static int samCardOpen_Api(byte byslot)
    {
        try {
            return SdkApi.getInstance().getUptHandler().samCardOpen_Api(byslot);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 关闭sam卡电源
     * @param byslot sam卡槽号
     */
    public static int samCardPowerOff_Api(byte byslot)
    {
    	try {
			return SdkApi.getInstance().getUptHandler().samCardPowerOff_Api(byslot);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}

    }

    /**
     * 打开sam卡电源
     * @param byslot sam卡槽号
     * @return byte[]
     */
    public static byte[] samCardPowerOn_Api(byte byslot)
    {
    	try {
			// Power-on returns the handler's byte array rather than the status int that power-off
			// returns.
			return SdkApi.getInstance().getUptHandler().samCardPowerOn_Api(byslot);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}

    }

    /**
     * 释放sam卡
     * @param byslot sam卡槽号
     */
    public static int samCardRelease_Api(byte byslot)
    {
    	try {
			return SdkApi.getInstance().getUptHandler().samCardRelease_Api(byslot);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}

    }

    /**
     * 重置sam卡
     * @param slot sam卡槽号
     * @param nvoltage 电压类型
     * @return byte[]
     */
    public static byte[] samCardReset_Api(byte slot, byte nvoltage)
    {
        try {
            // Both slot and nvoltage are forwarded as raw bytes; the encoding of the voltage value
            // is defined by the handler.
            return SdkApi.getInstance().getUptHandler().samCardReset_Api(slot, nvoltage);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 发送sam卡ADPU指令给sam卡
     * @param slot sam卡槽号
     * @param snddata 发送的apdu数组
     * @return byte[]
     */
    public static byte[] samCardSendAPDU_Api(byte slot,byte[] snddata)
    {
        try {
            // snddata is passed to the handler as is. The response bytes are returned unchanged,
            // with no APDU framing or status-word parsing done here.
            return SdkApi.getInstance().getUptHandler().samCardSendAPDU_Api(slot, snddata);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 设置sam卡通讯速度
     * @param slot sam卡槽号
     * @param byspeed 通讯速度
     */
    public static int samCardSetComSpeed_Api(byte slot,byte byspeed)
    {
    	try {
			// byspeed is a raw byte forwarded without any range check.
			return SdkApi.getInstance().getUptHandler().samCardSetComSpeed_Api(slot, byspeed);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
    }

    /**
     * 发送主机模式的data
     * @param data 数据
     */
    public static int sendDataMDBMasterMode_Api(byte[] data){
        try {
            // data goes to the master channel with no length or null check here.
            return SdkApi.getInstance().getUptHandler().sendDataMDBMasterMode_Api(data);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 发送主机2模式的data
     * @param data 数据
     */
    public static int sendDataMDBMaster2Mode_Api(byte[] data){
        try {
            return SdkApi.getInstance().getUptHandler().sendDataMDBMaster2Mode_Api(data);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     *  发送从机模式的data
     * @param data 数据
     */
    public static int sendDataMDBSlaveMode_Api(byte[] data){
        try {
            return SdkApi.getInstance().getUptHandler().sendDataMDBSlaveMode_Api(data);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 设置GPIO1的状态
     * @param state 状态
     */
    public static int setGPIOOutput1State_Api(byte state){
        try {
            // state is a byte forwarded without validation; output channels 1 and 2 have separate
            // setters.
            return SdkApi.getInstance().getUptHandler().setGPIOOutput1State_Api(state);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 设置GPIO2的状态
     * @param state 状态
     */
    public static int setGPIOOutput2State_Api(byte state){
        try {
            return  SdkApi.getInstance().getUptHandler().setGPIOOutput2State_Api(state);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     *  IC灯打开
     */
    public static int setICLEDAlwaysOn_Api(){
        try {
            // Each of the three IC LED calls (always on, flashing, off) maps one-to-one onto a
            // handler method that takes no arguments.
            return SdkApi.getInstance().getUptHandler().setICLEDAlwaysOn_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * IC灯闪烁
     */
    public static int setICLEDFlashes_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().setICLEDFlashes_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * IC灯关闭
     */
    public static int setICLEDTurnOff_Api(){
        try {
            return SdkApi.getInstance().getUptHandler().setICLEDTurnOff_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 设置光线感应阈值
     * @param val 阈值
     */
    public static int setLightSensorThreshold_Api(int val){
        try {
            // The threshold int is forwarded without a range check, and the proximity threshold
            // below is handled the same way.
            return SdkApi.getInstance().getUptHandler().setLightSensorThreshold_Api(val);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 设置距离阈值
     * @param val 阈值
     */
    public static int setProximitySensorThreshold_Api(int val){
        try {
            return SdkApi.getInstance().getUptHandler().setProximitySensorThreshold_Api(val);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 扫描
     * @param TimeOut  超时时间
     * @return byte[]
     */
    public static byte[] startScan_Api(int TimeOut)
    {
        try {
            // TimeOut is forwarded as an int; its unit and the content of the returned bytes are
            // set by the handler.
            return SdkApi.getInstance().getUptHandler().startScan_Api(TimeOut);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }



    /**
     * 关闭UPT
     */
    public static void closeUpt_Api()
    {
        try {
            // Forwards to the handler's closeUpt, which has no _Api suffix.
            SdkApi.getInstance().getUptHandler().closeUpt();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 反注册sensor回调
     */
    public static void unregisterUptSensorOnChangListener_Api()
    {
        try {
            // Takes no listener argument, so which registration is removed is left to the handler.
            SdkApi.getInstance().getUptHandler().unregisterUptSensorOnChangListener_Api();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 升级
     * @param path 文件路径
     */
    public static void updateFw_Api(String path)
    {
        try {
            // path is handed over as a string and nothing is returned, so no outcome other than a
            // RemoteException is reported here.
            SdkApi.getInstance().getUptHandler().updateFw_Api(path);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

}
