/*
 * Wraps the terminal's display, LED, keypad, buzzer and image calls as static methods. The first
 * group hands its arguments straight to native JFun calls, adding a trailing '\0' to any String
 * before converting it to bytes. The rest pack their arguments into a byte payload and pass it
 * with a command number to ExComm.MakeRs232SendPack. They send the frame with Rs232Write, then
 * wait with Rs232Read for a reply to the same command number within a per-command timeout. No
 * state is kept between calls; each call allocates its own buffers.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.PinpadFace;
import com.melmerio.utils.ShowMulline;

import java.util.List;

public class LcdExApi {

	public static void ScrClsEx_Api(){
		JFun.ScrClsEx_jni();
	}
	
	public static void ScrClrLineEx_Api(int startline, int endline){
		JFun.ScrClrLineEx_jni(startline, endline);
	}
	
	public static void ScrGrayEx_Api(int Mode){
		JFun.ScrGrayEx_jni(Mode);
	}
	
	public static void ScrBackLightEx_Api(int Time){
		JFun.ScrBackLightEx_jni(Time);
	}
	
	public static void ScrFontSetEx_Api(int FontSize){
		JFun.ScrFontSetEx_jni(FontSize);
	}
	public static void ScrDispEx_Api(int row, int col, String str,int atr){
		// The appended '\0' char gives the native side a terminated string: for example "AB" is
		// converted as the three chars 'A', 'B', '\0'.
		JFun.ScrDispEx_jni(row, col, CommonConvert.StringToBytes(str+'\0'),atr);
	}
	public static int LedLightOnEx_Api(int LedNum){
		return JFun.LedLightOnEx_jni(LedNum);
	}
	public static int LedLightOffEx_Api(int LedNum){
		return JFun.LedLightOffEx_jni(LedNum);

	}
	public static int ScrDispSetEx_Api(int Mode,String FileName,String ShowBuf){
		return JFun.ScrDispSetEx_jni(Mode,CommonConvert.StringToBytes(FileName+'\0'),CommonConvert.StringToBytes(ShowBuf+'\0'));

	}
	public static void ScrFrameSetColorEx_Api(int OutFrmColor,int InFrmColor,int FontColor){
		JFun.ScrFrameSetColorEx_jni(OutFrmColor, InFrmColor, FontColor);

	}
	/**
	 * Sends a one-byte payload holding flag under command 41. A failed write or read simply ends
	 * the method, so the caller gets no result either way.
	 */
	public static void KBMuteEx_Api(int flag){
		byte[] SendBuf = new byte[32];
		byte[] Recv = new byte[32];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf, (byte)0, SendBuf.length);
    	ByteUtils.memset(Recv, (byte)0, Recv.length);
    	//inPackage内容
    	SendLen = 1;
    	SendBuf[0] = (byte) flag;
    	// The returned frame length replaces the payload length. The frame is built inside SendBuf
    	// itself, which therefore needs room beyond the payload.
    	SendLen = ExComm.MakeRs232SendPack(41, SendBuf, SendLen);
    	//发送
    	if(ExComm.Rs232Write(SendBuf, SendLen)!=0){
    		return ;
    	}
    	//接收
    	if(ExComm.Rs232Read(41, Recv, RecvdLen, 2000)!=0){	
    		return ;
    	}	
    	
	}
	/**
	 * Sends TimeOut as a 4-byte value under command 87. Returns 255 if the write fails, 254 if no
	 * reply comes within 2000, and otherwise the first reply byte. That byte is signed, so a reply
	 * of 0xFF comes back as -1, not 255.
	 */
	public static int WaitEnterAndEscKeyEx_Api(int TimeOut){

		byte[] SendBuf = new byte[600];
		byte[] Recv = new byte[600];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf, (byte)0, SendBuf.length);
    	ByteUtils.memset(Recv, (byte)0, Recv.length);
    	//inPackage内容
        C.U32ToU8Arr(SendBuf, TimeOut);
    	SendLen = 4;
    	SendLen = ExComm.MakeRs232SendPack(87, SendBuf, SendLen);
    	//发送
    	if(ExComm.Rs232Write(SendBuf, SendLen)!=0){
    		return 255;
    	}
    	//接收
    	if(ExComm.Rs232Read(87, Recv, RecvdLen, 2000)!=0){	
    		return 254;
    	}	
    	return (int) Recv[0];
	}
	/**
	 * The payload is ucMode as one byte, then DlyTime as two bytes.
	 */
	public static void BeefEx_Api(char ucMode, short DlyTime){
		byte[] SendBuf = new byte[600];
		byte[] Recv = new byte[600];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf, (byte)0, SendBuf.length);
    	ByteUtils.memset(Recv, (byte)0, Recv.length);
    	//inPackage内容
    	SendBuf[0] = (byte) ucMode;
    	SendLen += 1;
    	byte []temp=new byte[4];
    	ByteUtils.memset(temp,(byte)0,temp.length);
    	C.U16ToU8Arr(temp, DlyTime);
    	// All four bytes of temp are copied, but only two are added to SendLen, so the trailing
    	// zero bytes fall outside the payload.
    	ByteUtils.memcpy(SendBuf,SendLen,temp,0,temp.length);
    	SendLen+=2;

    	SendLen = ExComm.MakeRs232SendPack(74, SendBuf, SendLen);
    	//发送
    	if(ExComm.Rs232Write(SendBuf, SendLen)!=0){
    		return ;
    	}
    	//接收
    	if(ExComm.Rs232Read(74, Recv, RecvdLen, DlyTime+500)!=0){	
    		return ;
    	}	
	}
	/**
	 * The payload is xPos (4 bytes), yPos (4 bytes), one length byte, then the name bytes. An
	 * ASCII name "a.bmp" gives 4+4+1+5 = 14 bytes under command 78. Returns 255 if the write
	 * fails, 254 if there is no reply within 10000, and otherwise the first reply byte.
	 */
	public static int ShowBmpFileEx_Api(String FileName, int xPos, int yPos){
		byte[] SendBuf = new byte[600];
		byte[] Recv = new byte[600];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf, (byte)0, SendBuf.length);
    	ByteUtils.memset(Recv, (byte)0, Recv.length);
    	//inPackage内容
    	byte[] temp =new byte[4];
    	ByteUtils.memset(temp,(byte)0,temp.length);
    	C.U32ToU8Arr(temp, xPos);
    	ByteUtils.memcpy(SendBuf,SendLen,temp,0,temp.length);
    	SendLen+=4;
    	ByteUtils.memset(temp,(byte)0,temp.length);
    	C.U32ToU8Arr(temp, yPos);
    	ByteUtils.memcpy(SendBuf,SendLen,temp,0,temp.length);
    	SendLen+=4;
    	SendBuf[SendLen]=(byte)FileName.length();
    	SendLen+=1;
    	ByteUtils.memcpy(SendBuf,SendLen,FileName.getBytes(),0,FileName.getBytes().length);
    	SendLen+=FileName.length();
    	SendLen = ExComm.MakeRs232SendPack(78, SendBuf, SendLen);
    	//发送
    	if(ExComm.Rs232Write(SendBuf, SendLen)!=0){
    		return 255;
    	}
    	//接收
    	if(ExComm.Rs232Read(78, Recv, RecvdLen, 10000)!=0){	
    		return 254;
    	}	
    	return (int)Recv[0] ;
	}	
	/**
	 * 刷新密码键盘界面
	 * @param Faces 界面队列
	 * @param NumLine 行数
	 */
	public static int ScrPinpadFaceEx_Api(List<PinpadFace> Faces,int NumLine){
		byte[] SendBuf = new byte[1024];
		byte[] Recv = new byte[1024];
		byte[] RecvdLen = new byte[4];
		int SendLen = 0;
		int i=0;
    	// The first byte carries the full list size, while at most 10 faces are copied after it.
    	// Face i is placed at offset 1 + i*size.
    	SendBuf[SendLen++] = (byte) Faces.size();
    	if(NumLine>=10)
    		NumLine  = 10;
    	for(i=0;i<((Faces.size()>=10)?10:Faces.size());i++)
    	{
    		System.arraycopy(Faces.get(i).getDatas(), 0,
    				SendBuf,SendLen+i*Faces.get(i).getSize(), 
    				Faces.get(i).getSize());
    	}
    	// The payload length is the number of faces copied times the size of the first face: 3
    	// faces of size 20 give 1 + 60 = 61 bytes.
    	SendLen +=i*Faces.get(0).getSize();
    	SendLen = ExComm.MakeRs232SendPack(79, SendBuf, SendLen);
    	//发送
    	if(ExComm.Rs232Write(SendBuf, SendLen)!=0)
    		return 255;
    	//接收
    	if(ExComm.Rs232Read(79, Recv, RecvdLen, 5000)!=0)
    		return 255;
    	
    	return Recv[0];
	}
	/**
	 * 显示多行
	 * @param str 显示行 队列
	 * @param Num 显示行数
	 * @param IsBrush 是否刷新
	 */
	public static void ScrShowMulLineEx_Api( List<ShowMulline> str,int Num,int IsBrush){
		byte[] SendBuf = new byte[2048];
		byte[] Recv = new byte[32];
		byte[] strs = new byte[64];
		int SendLen = 0;
		int len = 0;
		int i = 0;
		byte[] RecvdLen = new byte[4];
		// Each of these checks returns before anything is sent. Num must be at most 10 and equal
		// to the list size, and IsBrush must be 0 or 1.
		if(str == null||str.size()<0)
			return;
			
		if(Num > 10)
			return ;
		if(IsBrush!=0&&IsBrush!=1)
			return ;
		if(Num != str.size())
			return ;
		SendBuf[SendLen] = (byte) Num;
		SendLen +=1;
		SendBuf[SendLen] = (byte) IsBrush;
		SendLen+=1;
		// Each line is counted as 67 bytes whatever getSize returns: Num 3 gives 2 + 201 = 203
		// bytes after the two header bytes.
		len = 67*Num;
		for(i=0;i<((str.size()>=10)?10:str.size());i++)
		{
			// A line whose str array is longer than 64 bytes aborts the whole call before any
			// frame is sent.
			if(str.get(i).str.length>64)
				return ;
			System.arraycopy(str.get(i).getDatas(), 0, SendBuf,SendLen+i*str.get(i).getSize() , str.get(i).getSize());
		}
		SendLen += len;
		SendLen = ExComm.MakeRs232SendPack(108, SendBuf, SendLen);
		//发送
		if(ExComm.Rs232Write(SendBuf, SendLen)!=0){
			return;
		}
		//接收
		if(ExComm.Rs232Read(108, Recv, RecvdLen, 80000)!=0){
			return ;
		}	
		return ;
	}
	/**
	 * 界面刷新
	 */
	public static void ScrBrushEx_Api(){
		byte[] SendBuf = new byte[600];
		byte[] Recv = new byte[600];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		
		// Command 109 is sent with an empty payload, so SendLen is still zero here.
		SendLen = ExComm.MakeRs232SendPack(109, SendBuf, SendLen);
		//发送
		if(ExComm.Rs232Write(SendBuf, SendLen)!=0){
			return;
		}
		//接收
		if(ExComm.Rs232Read(109, Recv, RecvdLen, 80000)!=0){
			return ;
		}	
		return ;
	}

}
