/*
 * Wraps a CH34x USB-to-serial driver for an Activity. It creates the driver, opens and closes the
 * port, sends and receives raw bytes, and lets the user pick baud rate, data bits, stop bits,
 * parity and flow control through nested dialogs. The five parameter fields reach the device only
 * when PortBaudSet runs, which PortOpen calls after a successful open, so a change made while the
 * port is open waits for the next PortBaudSet call. Status text from opening and configuring
 * accumulates in result, which PortBaudSet and PortParamsShowText return.
 */
package com.melmerio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.usb.UsbManager;

import cn.wch.ch34xuartdriver.CH34xUARTDriver;

public class UpdatePPWithUartDriver {
	/**
	 * True only after ResumeUsbList and UartInit both succeed in PortOpen; PortOpen reads it to
	 * decide whether to open or to close.
	 */
	private boolean isUsbOpen;
	public boolean isUsbOpen()
	{
		return isUsbOpen;
	}
	
	private Activity mActivity;
	private CH34xUARTDriver usbDriver;
	private static final String ACTION_USB_PERMISSION = "cn.wch.wchusbdriver.USB_PERMISSION";
	
	/**
	 * Log text appended by the open and configuration steps; it is replaced with a single message
	 * on close and otherwise never cleared.
	 */
	private String result = "";
	
	public UpdatePPWithUartDriver(Activity activity)
	{
		mActivity=activity;
		initPortValue();
	}
	
	private void initPortValue() {
		// The permission action string is handed to the driver for its USB permission request.
		usbDriver = new CH34xUARTDriver((UsbManager) mActivity.getSystemService(Context.USB_SERVICE), mActivity, ACTION_USB_PERMISSION);
		if (!usbDriver.UsbFeatureSupported())// 判断系统是否支持USB HOST
        {
			// Without USB host support the only button offered exits the process, and touching
			// outside the dialog does not dismiss it.
			Dialog dialog = new AlertDialog.Builder(mActivity)
    		.setTitle("提示")
    		.setMessage("您的手机不支持USB HOST，请更换其他手机再试！")
    		.setPositiveButton("确认",new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					System.exit(0);
				}
			})
    		.create();
    		dialog.setCanceledOnTouchOutside(false);
    		dialog.show();
        }
		isUsbOpen=false;
	}
	
	/**
	 * 串口发送数据
	 * @param sendbuff 串口发送数据
	 * @param len 串口发送数据的长度
	 * @return  -1  : 发送失败
	 * 		    >0  : 成功发送的数据长度
	 */
	public int uartPortSend(byte[] sendbuff, int len)
	{
	    // Passes straight to the driver without checking isUsbOpen; uartPortRecv does the same.
	    int ret = usbDriver.WriteData(sendbuff, len);
	    return ret;
	}
	
	/**
	 * 串口接收数据
	 * @param recvbuff 串口接收数据
	 * @param len 接收数据长度
	 * @return -1  : 接收失败
         *             >0  : 接收成功数据长度
	 */
	public int uartPortRecv(byte[] recvbuff, int len) {
		int Ret = 0;
		Ret = usbDriver.ReadData(recvbuff, len);
	    return Ret;
	}
	
	/**
     * 串口打开/关闭
     */
    public int PortOpen() {
    	  // PortOpen toggles the port: when it is already open it closes it and returns 0,
    	  // otherwise it tries to open it.
    	  if(isUsbOpen)//状态为关闭串口
          {
            isUsbOpen=false;
            try {
      			// Waits 200 ms after clearing the flag and before closing the device; an interrupt
      			// only prints the trace, and closing goes ahead.
      			Thread.sleep(200);
      		} catch (InterruptedException e) {
      			e.printStackTrace();
      		}
            usbDriver.CloseDevice();
            result="关闭串口";
  			return 0;
  	      }
  	      else//状态为打开串口
  	      {
  			int ret = -1;
  			// ret becomes 0 only when ResumeUsbList returns true.
  			if (usbDriver.ResumeUsbList()) {
  				ret = 0;
  			}
  			result+="ResumeUsbList="+ret+"\r\n";
  			switch (ret) {
  			case -1:// ResumeUsbList failed
  				result+="打开设备失败\r\n";
  				usbDriver.CloseDevice();
  				break;
  			case 0:
  				// A failed UartInit returns -1 without closing the device and leaves isUsbOpen
  				// false.
  				if (!usbDriver.UartInit()) {
  					result+="设备初始化失败\r\n打开设备失败\r\n";
  					return -1;
  				}
  				result+="打开设备成功\r\n";
  				// Applies the current parameter fields before the port is marked open.
  				PortBaudSet(); 
  				isUsbOpen=true;
  				break;
  			default:
  				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
  				builder.setTitle("未授权限");
  				builder.setMessage("确认退出吗？");
  				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
  					public void onClick(DialogInterface dialog, int which) {
  						System.exit(0);
  					}
  				});
  				builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
  					public void onClick(DialogInterface dialog, int which) {
  					}
  				});
  				builder.show();
  				break;
  			}  
    	     return ret;
      	      }
    }
    
    public void PortClose()
    {
    	usbDriver.CloseDevice();
    }
    
    /**
     * 串口参数设置
     * @return 返回参数设置状态，成功则返回配置信息
     */
    public String PortBaudSet() {
        // Sends all five fields in one call; parity and flow hold the list index chosen in the
        // dialog, with 0 meaning None.
        if (usbDriver.SetConfig(baudPort, dataPort, stopPort, parityPort, flowPort)) {
        	result+="串口设置成功\r\n";
        } else {
        	result+="串口设置失败\r\n";
        }
        return result;
    }
    
    /**
     * 设置串口信息
     * 波特率
     */
    private int baudPort = 38400;
    public void setBaudPort(int baudPort) {
        this.baudPort = baudPort;
    }

    public int getBaudPort(){
        return baudPort;
    }
    
    /**
     * 数据位
     */
    public void setDataPort(byte dataPort) {
        this.dataPort = dataPort;
    }
    private byte dataPort = 8;

    /**
     * 停止位
     */
    public void setStopPort(byte stopPort) {
        this.stopPort = stopPort;
    }
    private byte stopPort = 1;

    /**
     * 校验位
     */
    public void setParityPort(byte parityPort) {
        this.parityPort = parityPort;
    }
    private byte parityPort = 0;

    /**
     * 流控 CTS RTS
     */
    public void setFlowPort(byte flowPort) {
        this.flowPort = flowPort;
    }
    private byte flowPort = 0;

    /**
     * 设置串口参数操作，显示文本
     */
    public String PortParamsShowText() {
        // Appends one line per parameter to result and returns all the accumulated text, not only
        // these five lines.
        String[] strings = {"波特率= "+ baudPort, "数据位= "+ dataPort, "停止位= "+stopPort, "校验位= " + parityPort, "流控  = "+ flowPort};
        String str = new String();
        for (String s : strings) {
            result += s + "\r\n";
        }
        return result;
    }
    
    /**
     * 串口参数设置操作
     * 波特率 数据位 停止位 校验位 流控
     */
    public void AlertDialogSetSingleChoiceItems() {
        // First-level dialog: choosing a row opens a second dialog for that parameter, titled with
        // its current value.
        String title = "参数设置";
        final String[] strings = {"波特率 ", "数据位 ", "停止位 ", "校验位 ", "流控"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            	
            }
        });
        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setSingleChoiceItems(strings, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String title;
                switch (i) {
                    case 0:
                        final String[] baud = {"38400", "115200"};
                        title = strings[i] + " " + baudPort;
                        PortParamsSetDialog(title, i, baud, i);
                        break;
                    case 1:
                        final String[] data = {"8","7","6","5"};
                        title = strings[i] + " " + dataPort;
                        PortParamsSetDialog(title, i, data, i);
                        break;
                    case 2:
                        final String[] stop = {"1"};
                        title = strings[i] + " " + stopPort;
                        PortParamsSetDialog(title, i, stop, i);
                        break;
                    case 3:
                        final String[] parity = {"None", "Odd", "Even", "Mark", "Space"};
                        // parityPort and flowPort serve as indexes here, so they must stay within
                        // 0..4 and 0..1 or the lookup throws.
                        title = strings[i] + " " + parity[parityPort];
                        PortParamsSetDialog(title, i, parity, i);
                        break;
                    case 4:
                        final String[] flow = {"None", "CTS/RTS"};
                        title = strings[i] + " " + flow[flowPort];
                        PortParamsSetDialog(title, i, flow, i);
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * dialog 选项参数设置
     * @param title     弹窗标题
     * @param count     选项 波特率 | 数据位 | 停止位 | 校验位 | 流控
     * @param params    选项参数
     * @param types     参数类型 0波特率 1数据位 2停止位 3校验位 4流控
     */
    private void PortParamsSetDialog(String title, final int count, final String[] params, final int types){
        // A value is stored as soon as an item is tapped, not on OK. Baud, data and stop bits are
        // parsed from the item text, while parity and flow store the item index.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(title);
        // The list always opens with item 0 checked, whatever the current value is.
        builder.setSingleChoiceItems(params, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (types) {
                    case 0:
                        setBaudPort(Integer.parseInt(params[i]));
                        break;
                    case 1:
                        setDataPort((byte) Integer.parseInt(params[i]));
                        break;
                    case 2:
                        setStopPort((byte) Integer.parseInt(params[i]));
                        break;
                    case 3:
                        setParityPort((byte) i);
                        break;
                    case 4:
                        setFlowPort((byte) i);
                        break;
                }
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setCancelable(true);
        builder.show();
	}
}
