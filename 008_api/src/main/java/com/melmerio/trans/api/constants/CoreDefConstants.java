/*
 * Collects the integer codes shared across the terminal API. These include booleans and result
 * codes, key codes, LCD layout, transaction outcome codes, magnetic-track buffer lengths, printer
 * states, timer settings, phone and modem states, keyboard input modes and communication channel
 * types. Some groups are single-bit flags meant to be OR-ed into a mask: show modes, timer masks,
 * phone flags and input modes. The others are plain enumerations compared by equality. Many
 * numbers repeat across groups, so a value only has meaning together with the group it was read
 * against.
 */
package com.melmerio.trans.api.constants;

public final class CoreDefConstants {
    //通用定义
    //布尔值
    public static final int TRUE    = 1;
    public static final int FALSE    = 0;

    /**
     * SUCCESS and FAILOPR use the same 1/0 sense as TRUE and FALSE. That is the reverse of SOK and
     * SER below, where 0 means success, so check which family a routine returns before testing its
     * result.
     */
    public static final int SUCCESS    = 1;
    public static final int FAILOPR	    =  0;

    /**
     * NULL is 0, as are FALSE, FAILOPR, KEYNULL and SOK, so a zero result alone does not tell
     * which of these meanings applies.
     */
    public static final int NULL    = 0;
    //定义0 - 9的常量
    public static final int DIGITAL0	=  0x30;
    public static final int DIGITAL1	=  0x31;
    public static final int DIGITAL2	=  0x32;
    public static final int DIGITAL3	=  0x33;
    public static final int DIGITAL4	=  0x34;
    public static final int DIGITAL5	=  0x35;
    public static final int DIGITAL6	=  0x36;
    public static final int DIGITAL7	=  0x37;
    public static final int DIGITAL8	=  0x38;
    public static final int DIGITAL9	=  0x39;
    //上下左右箭头的定义
    public static final int FORMFEED	= 0x20;		//商行或商户名不足中间补上的值;  
    /**
     * PGLEFT, PGRIGHT, PGUP and PGDWON hold the same numbers as LEFT (6), RIGHT (7), UP (10) and
     * DOWN (11) in the main-screen group, so either name matches the same key value.
     */
    public static final int PGLEFT		= 0x06;		//左翻页键
    public static final int PGRIGHT	    = 0x07;		//右翻页键
    public static final int DEL		    = 0x1A;		//删除
    public static final int PGUP		= 0x0A;		//向上键
    public static final int PGDWON	    = 0x0B;		//向下键
    /**
     * ENTER, CLEAR and ESC are char literals widened to int, so they equal the character codes
     * 125, 124 and 123 of '}', '|' and '{'.
     */
    public static final int ENTER	    = '}';		//回车
    public static final int CLEAR	    = '|' ;		//清除
    public static final int ESC 		= '{' ;		//中间补上的值;  

    //如下键位在机器上没有
    public static final int SET		    = 0x20;		//中间补上的值;  
    public static final int F1		    = 0x11;		//中间补上的值;  
    public static final int F2		    = 0x12;		//中间补上的值;  
    public static final int F3		    = 0x13;		//中间补上的值;
    public static final int FUNCTION	= 0x14;		//中间补上的值;  
    public static final int ACCOUT		= 0x15;		//查询账户余额
    public static final int MENU		= 0x16;		//中间补上的值;
    public static final int ALPHA		= 0x19;		//中间补上的值;  
    public static final int PAY	        = 0x18;		//中间补上的值;  
    public static final int BACK	    = 0x17;		//中间补上的值;  
    public static final int KEY_REPRINT	= 0x1C;		//交易结束后的打印重打印退出取消扫描功能都复用次键位
    //PHONE
    public static final int KEYOK              =  1;
    public static final int DIALOUT            =  2;
    public static final int DIALIN             =  3;
    public static final int NOHOOK             =  4;
    public static final int FLASH              =  5;
    public static final int REDIAL             =  9;
    public static final int SMS                = 12; //钱包脚本用到的，R50是没有的

    //主界面专用
    public static final int KEYNULL            =  0;
    public static final int UP                 =  10;	//机器上没有
    public static final int DOWN               =  11;	//机器上没有
    public static final int LEFT               =  6;
    public static final int RIGHT              =  7;
    public static final int RETURNKEY          =  29; //返回键

    //定义行坐标
    public static final int LINE1              = 0; 
    public static final int LINE2              = 1;                  
    public static final int LINE3   		   = 2;
    public static final int LINE4   		   = 3;
    public static final int LINE5   		   = 4;
    public static final int LINE6   		   = 5;
    public static final int LINE7   		   = 6;
    public static final int LINE8   		   = 7;

    //SCRDISP的SHOWMODE常量值定义	
    public static final int FDISP	 	 	   = 0x0000;		//very important
    public static final int NOFDISP 		   = 0x0001;					//very important
    public static final int INCOL		       = 0x0002;					//very important
    public static final int LDISP			   = 0x0004;		//补上的值;  
    public static final int CDISP			   = 0x0008;		//补上的值;  
    public static final int RDISP			   = 0x0010;		//补上的值;  
    public static final int OVERLINE		   = 0x0020;		//补上的值;  
    public static final int DOWNLINE		   = 0x0040;		//要重划线
    public static final int SIDELINE		   = 0x0080;		//显示旁边线
	
    /*	其它常量定义	*/
    public static final int CTRLA			   = 0x80;					//补上的值;
    public static final int MAXCOL			   = 128;					//液晶横向像素点
    public static final int MAXROW			   = 5;					//液晶显示行数
    /**
     * At LCDCHARWIDTH = 6 pixels per character, MAXCOL's 128 pixels hold 128 / 6 = 21 characters
     * with 2 pixels left over, which is MAXCHAR_POS. LCDWORDWIDTH is twice LCDCHARWIDTH.
     */
    public static final int MAXCHAR_POS	       = 21;					//每行最大的汉字数				
    public static final int LCDWORDWIDTH	   =12;						//两个汉字的宽度
    public static final int LCDCHARWIDTH	   =6;						//两个汉字的宽度
	
    //返回值定义
    public static final int SOK                = 0; /*成功*/
    public static final int SER                = 1; /*错误*/
	
    //交易类型判断/(变量)
    public static final int WFL                = 1; /*已做消费金额撤销登*/
    public static final int RFL                = 2; /*不做脱机*/
    public static final int NFS		           = 3; /*未送过*/
    public static final int RNE                = 4; /*不需要打印凭条 */
    public static final int AER                = 5; /*金额超限*/
    public static final int NFN 			   = 6; /*不支持*/
    public static final int CSR                = 7; /*交易状态请查询*/
    public static final int NNF                = 8; /*无原始交易 */
    public static final int FEnd 			   = 9; /*正常结束*/
    public static final int FNF	               = 10; /*未初始化 */
    public static final int LST                = 11; /*降位数*/

    //显示模式定义
    public static final int EQU			       = 0;  /* 常规模式 */
    public static final int BIG			       = 1;  /* 大字模式 */	
    public static final int LIT			       = 2;  /* 小字模式 */

    //黑名单表合法性标识
    public static final int NSD			    = 0;  //黑名单表无数据
    public static final int ISF			    = 1;  //有数据,并且合法
    public static final int ISL			    = 2;  //有数据,但非法

    //设备群定义
    public static final int DEV_IC_NO	    = 0;
    public static final int DEV_SIM_NO1	    = 1;
    public static final int DEV_SIM_NO2	    = 2;
    public static final int DEV_SIM_NO4      = 3;  //V8PAC有4个SIMNO

    //消息通讯相关
    public static final int MSG_OUT          = 0;
    public static final int MSG_KEEP	     = 1;
    public static final int MSG_DISCARD	     = 2;

    public static final int MSG_NORMAL       = 0;
    public static final int MSG_HIGH	     = 1;

    public static final int MSG_INIT         = 0;
    public static final int MSG_SERVICE      = 1;
    public static final int MSG_TERMINAL     = 2;

    //tk
    public static final int TK_DATA           = 0x31;
    public static final int READMAG_ERR       = 0x37;   

    /**
     * In decimal, track 3 reads 142 bytes into a 1280-byte converted buffer, track 2 reads 66 into
     * 640, and track 1 reads 142 into 1280. The minimum lengths are 19, 14 and 5.
     */
    public static final int TK3_LEN            =0x8e;/* 读入的三道数长度*/
    public static final int TK3_CHG_LEN        =0x500;/*读入的三道数转换后的数据长度 */
    public static final int TK3_MIN_LEN        =0x13;/*三道最短长度*/
	
    public static final int TK2_LEN            =0x42;/*读入三道数长度*/
    public static final int TK2_CHG_LEN        =0x280;/*读入的三道数转换后的数据长度*/
    public static final int TK2_MIN_LEN        =0x0E;/*三道最短长度*/
	
    public static final int TK1_LEN            = 0x8e;/* 读入的三道数长度*/
    public static final int TK1_CHG_LEN        = 0x500;/*读入的三道数转换后的数据长度 */
    public static final int TK1_MIN_LEN        =0x05;/*三道最短长度*/

    //打印机相关的定义
    public static final int PRN_FREE			=	0x00;	/*打印机空闲*/
    public static final int PRN_PRINTING		=	0x60;	/*正在打印*/
    public static final int PRN_FEEDING		=	0x61;	/*纸道有纸*/
    public static final int PRN_NO_PAPER		=	0xAA;	/*无纸道*/
    public static final int PRN_OVER_TEMP	    =	0xBB;	/*超温*/
    public static final int PRN_FINISH		=	0x88;	/*打印完成*/
    public static final int PRN_CANCE		    =	0x90;	/*打印机取消*/
    public static final int PRN_THMTYPE0816	=	0x87;	//点阵0816
    public static final int PRN_THMTYPE2424	=	0x55;
    public static final int PRN_THMTYPE2448	=	0x66; //2410/2448T
    public static final int PRN_THMTYPE4848	=	0x88;
    public static final int PRN_THMTYPE4824  =	0x99; //4824T
    public static final int HALFDOT_PRN		= 	0x55;	//半点阵打印类型
    public static final int FULLDOT_PRN		=	0x88;	//全点阵打印类型
    public static final int DOUBLESIZE_PRN	=	0x99;	//DOUBLESIZE点阵打印类型
    public static final int FEED_PAPER		=	0xAA;	//走纸
    public static final int HZ2020_PRN		=	0X87;	//R50针打机的20*20汉字
    public static final int PRN_BMP			=	0xA0;	//打印点阵图

    //定时器操作方式
    public static final int START_TIMER		=	0;		/* 启动定时器 */
    public static final int CLOSE_TIMER		=	1;		/* 停止定时器 */

    //定时器编号
    public static final int TIMER_TQS_MASK	=	0x01;		/* 汉信3.0计时 */
    public static final int TIMER_IME_MASK	=	0x02;		/* PINPAD 键盘扫描 */
    public static final int TIMER_USR1_MASK	=	0x04;		/* USR1 计时时间*/
    public static final int TIMER_USR2_MASK	=	0x08;		/* USR2 计时时间*/
	
    //定时器队列长度
    public static final int TIMER_TQS_LENGTH=	1;
    /**
     * 0x10 is 16, the longest of the four queues.
     */
    public static final int TIMER_IME_LENGTH=	0x10;
    public static final int TIMER_USR1_LENGTH=	2;
    public static final int TIMER_USR2_LENGTH=	3;
	
    //定时器的毫秒数
    public static final int TIMER_TQS_MS	=	50;	
    public static final int TIMER_IME_MS	=	800;
    public static final int TIMER_USR1_MS	=	100;		
    public static final int TIMER_USR2_MS	=	150;
	
    //PD_PHONE相关定义
    //PP_NewPhone中PhoneOpenMode 操作
    public static final int PHONEUNENABLE			=	0x0000;
    public static final int PHONEENABLEW			=	0x0001;
    public static final int PHONEENABLEO			=	0x0002;
    public static final int PHONEINPUTO				=	0x0003;
	
    //电话机状态
    public static final int PHONESTATE_VACANCY		=	0x0000;		/*空闲状态*/
    public static final int PHONESTATE_DIAL_SUCCESSFUL=0x0001;   /*拨号成功*/
    public static final int PHONESTATE_DIAL_FAILING	=	0x0002;		/*拨号失败*/
    public static final int PHONESTATE_FSK_DATA		=	0x0003;	        /*FSK数据*/
    public static final int PHONESTATE_DTMF_DATA	=	0x0004;		    /*DTMF数据*/
    public static final int PHONESTATE_RING			=	0x0005;			/*响铃*/
    public static final int PHONESTATE_RING_VANISH	=	0x0006;		    /*响铃消失*/
    public static final int PHONESTATE_TALKING	    =   0x0007;				/*通话状态中*/
    public static final int PHONESTATE_HALT			=	0x0008;		      /*挂机*/
    public static final int PHONESTATE_WAIT_TALKING	=	0x0009;			/*等待通话中*/
    public static final int PHONESTATE_OTHAR_HALT	=	0x000A;			/*他方挂断*/
    public static final int PHONESTATE_MAY_DIAL		=	0x000B;			/*电话可拨号*/
    public static final int PHONESTATE_DIALING		=	0x000C;			/*拨号中*/
    public static final int PHONESTATE_CALLING		=	0x000D;			/*摘机状态*/
    public static final int PHONESTATE_CALLDISPLAY	=	0x000E;		        /*显示来电号码*/

    //下面三种结果：都会执行``PhoneHookHalt`()`(摘机挂断功能)，因此这时候拨号要为2个2回事
    public static final int PHONESTATE_NOHOOK		=	0x0020;			/*摘机状态*/
    public static final int PHONESTATE_NOHOOK_HALT    =   0x0021;		    /*摘机挂断*/
    public static final int PHONESTATE_CALLING_APP	=	0x0022;		        /*摘机状态*/
    public static final int PHONESTATE_HALT_APP		=	0x0023;			    /*摘机挂断*/
    public static final int PHONESTATE_MENUNOHOOK	=	0x0024;			    /*摘机挂断*/

    /*通话与电话机分开 */
    public static final int PHONESTATE_CALL_START	=	0x0030;			/*CallStart标志*/
    public static final int PHONESTATE_SEVERIN		=	0x0040;			/*通话被监听标志*/ 
    public static final int PHONESTATE_MENU			=	0x00FF;			/* 菜单专用*/

    //电话机标志
    public static final int PHONEFLAG_VACANCY		=	0x0000;	            /*电话机标志，还没有拨号 */
    public static final int PHONEFLAG_SPK			=	0x0002;		        /*电话机标志，扬声器设置在摘机 */
    public static final int PHONEFLAG_ENABLE		=	0x0004;			    /*电话机标志，电话机已经初始化*/
    public static final int PHONEFLAG_HALT			=	0x0008;			/*电话机标志，电话机已经挂断 */
    public static final int PHONEFLAG_NOHOOK		=	0x0010;			/*电话机标志，模块已经摘机*/
    public static final int PHONEFLAG_UNENABLE		=	0x0080;			/*电话机标志，电话机未初始化*/

    //电话线路状态
    public static final int PHONELINE_FAIL			=	0x0000;		/*电话线路故障*/
    public static final int PHONELINE_NOHALT		=	0x0001;		/*电话线路使用中*/
    public static final int PHONELINE_EXT			=	0x0002;		/*电话线路分机状态*/
    public static final int PHONELINE_NOLINE		=	0x0003;		/*电话线路断电*/

    //mag enable and disable
    public static final int DEV_MAG_TK1_EN		=	0x0000;		/*mag tk1 enable */
    public static final int DEV_MAG_TK1_DIS	    =	0x0001;		/*mag tk1 disable*/

    /**
     * These take the same numbers 0x00 to 0x0E as PHONESTATE_VACANCY through
     * PHONESTATE_CALLDISPLAY, one for one. NO_CARRY at 0x0F has no PHONESTATE value.
     */
    public static final int TEL_MODEM_IDLE		=0x00; /*  空闲*/
    public static final int DAIL_OK			    =0x01; /*  拨号成功*/
    public static final int DAIL_FAIL			=0x02; /*  拨号失败*/
    public static final int REC_FSK_DATA		=0x03; /*  收到FSK数据*/
    public static final int REC_DTMF_DATA		=0x04; /*  收到DTMF数据*/
    public static final int RING				=0x05; /*  响铃*/
    public static final int RING_LOSS			=0x06; /*  响铃消失*/
    public static final int OFF_HOOK			=0x07; /*  通话*/
    public static final int ON_HOOK			    =0x08; /*  挂机*/
    public static final int WAIT_BE_HOOK		=0x09; /*  等待被挂断*/
    public static final int BE_ON_HOOK		    =0x0A; /*  被挂断*/
    public static final int DAIL_EN			    =0X0B; /*  可以拨号*/
    public static final int DAILING			    =0X0C; /*  正在拨号*/
    public static final int TAIKING			    =0X0D; /*  正在通话*/
    public static final int CID				    =0X0E; /*  来显号码*/
    public static final int NO_CARRY			=0X0F; /*  没有载波*/

    //只做接触式移动中国液晶输入
    public static final int TOPWDPAD			=0x0; //主密码键盘永远为0

    //wait event定义
    public static final int CANCELKEY           =     0x8C;
    public static final int CARDOPSSUC          =     0x01;
    public static final int CARDOPSERR          =     0xAA;

    public static final int LCDMAXDISP         =    20;  /*异或字符数 */

    public static final int SYSDIRLEN          =    31;

    //中国的键盘输入定义
    public static final int MMI_NUMBER         =    0x0001;    //数字输入
    public static final int MMI_SYMBOL         =    0x0002;    //特殊符号和大写字母输入
    public static final int MMI_HEX            =    0x0004;    //十六进制字符输入
    public static final int MMI_LETTER         =    0x0008;    //大小号字母输入
    public static final int MMI_T9             =    0x0010;    //T9输入法输入
    public static final int MMI_LEFT           =    0x0020;    //显示方式左靠齐
    public static final int MMI_POINT          =    0x0040;    //显示方式左靠齐 ，显示小数点
    public static final int MMI_PWD            =    0x0080;    //密码输入
    public static final int MMI_TRAN_PWD       =    0x8000;    //交易密码录输入对于响应时间超过10s的操作时用
    public static final int MMI_NOSCRSCAN      =    0x10000;   //无屏幕闪烁
    public static final int MMI_TIME           =    0x0100;    //输入时间
    public static final int MMI_MULTTASK       =    0x0200;    //多任务模式
    public static final int MMI_DISP           =    0x0400;    //显示模式，可以不需要等待
    public static final int MMI_DATETIME       =    0x0800;    //DateTime 输入的日期时间模式
    public static final int MMI_JNCODE         =    0x1000;    //日本机型输入模式
    public static final int MMI_QWCODE         =    0x2000;    //全文字输入
    public static final int MMI_GBCODE         =    0x4000;    //国标输入

    //通讯方式定义
    public static final int MODEM	            =	 0;
    public static final int CDMA	            =	 1;
    public static final int GPRS	            =    2;
    public static final int LAN	                =	 3;
    public static final int PPP	            =	     4;
    public static final int COM	            =		 5;
    public static final int FSK	            =		 6;
    public static final int WIFI	            =	 7;
    public static final int BLUETOOTH	        =	 8;
    public static final int SSL                =     9; //用于存储ssl上送的信息

    //参数为空
    public static final int PARAMNULL			   = 238;			/*参数为空*/

    //参数错误
    public static final int PARAMERROR			   = 237;			/*参数错误*/

    /**
     * This is the only field here that is not final. It is read at run time instead of being
     * inlined, and any writer changes it for every later reader in the process.
     */
    public static int TIMEAUTO			   = 0;

    //PP_SetLanguage 接口参数
    public static final int LANG_CH	   =0;
    public static final int LANG_PERSIAN   =1;

    /*PP_GetKeyPadEx's keypad type */
    public static final int PEDICCARD			   =1                   ;   //  密码键盘含有IC卡
    public static final int EXICCARD			   =2                   ;   //  密码键盘不含有IC卡
    public static final int PEDPICCCARD			   =3                   ;   //  密码键盘含有IC卡
    public static final int EXPICCCARD			   =4                   ;   //  密码键盘不含有IC卡

}
