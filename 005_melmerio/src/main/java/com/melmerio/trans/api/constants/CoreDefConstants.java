package com.melmerio.trans.api.constants;

/**
 * Shared integer codes for the terminal core: truth and result values, keypad codes, display lines
 * and layout flags, file and licence results, magnetic-track lengths, printer states and font
 * types, timers, phone-line and modem states, input-mode flags, network types and card sources.
 * Apart from TIMEAUTO, every field is a static final constant, which the compiler copies into the
 * classes that use it. Several groups reuse the same numbers, so a value can only be read against
 * the group the calling API expects.
 */
public final class CoreDefConstants {
	/**
	 * Ints standing in for booleans use 1 for true and 0 for false.
	 */
	public static final int TRUE = 1;// 真
	public static final int FALSE = 0;// 假

	/**
	 * SUCCESS is 1 and FAILOPR is 0, the reverse of SOK and SER further down. Check which set an
	 * API returns before testing its result.
	 */
	public static final int SUCCESS = 1; // 操作成功
	public static final int FAILOPR = 0; // 操作失败
	
	/**
	 * NULL is the integer 0, not a Java null reference.
	 */
	public static final int NULL = 0;
	
	/**
	 * 数字
	 */
	public static final int DIGITAL0 = 48; 
	/**
	 * Together with DIGITAL0, these are the ASCII codes for '0' to '9', so digit d has code
	 * DIGITAL0 + d. For example, 7 gives 48 + 7 = 55.
	 */
	public static final int DIGITAL1 = 49; 
	public static final int DIGITAL2 = 50; 
	public static final int DIGITAL3 = 51; 
	public static final int DIGITAL4 = 52; 
	public static final int DIGITAL5 = 53; 
	public static final int DIGITAL6 = 54; 
	public static final int DIGITAL7 = 55; 
	public static final int DIGITAL8 = 56;
	public static final int DIGITAL9 = 57; 
	
	/**
	 * 键盘常量定义
	 */
	public static final int FORMFEED = 32;
	/**
	 * The page keys share values with the arrow keys below: PGLEFT and LEFT are 6, PGRIGHT and
	 * RIGHT are 7, PGUP and UP are 10, and PGDWON and DOWN are 11. A key handler cannot tell them
	 * apart by code.
	 */
	public static final int PGLEFT = 6;
	public static final int PGRIGHT = 7;
	public static final int DEL = 26;
	public static final int PGUP = 10;
	public static final int PGDWON = 11;
	/**
	 * ESC, CLEAR and ENTER take the consecutive codes 123, 124 and 125.
	 */
	public static final int ENTER = 125;
	public static final int CLEAR = 124;
	public static final int ESC = 123;
	
	/**
	 * SET has the same code, 32, as FORMFEED.
	 */
	public static final int SET=32;
	public static final int F1  =17;
	public static final int F2  =18;
	public static final int F3  =19;
	public static final int FUNCTION=20;
	public static final int ACCOUT=21;
	public static final int MENU =22;
	public static final int ALPHA=25;
	public static final int PAY =24;
	public static final int BACK = 23;
	public static final int KEY_REPRINT = 28;

	/* Exernal key pad define */
	public static final int KEYOK = 0x01;
	/**
	 * External keypad codes are small values from 0x00 to 0x0C, and KEYNULL 0x00 means no key.
	 */
	public static final int DIALOUT = 0x02;
	public static final int DIALIN = 0x03;
	public static final int NOHOOK = 0x04;
	public static final int FLASH = 0x05;
	public static final int REDIAL = 0x09;
	public static final int SMS = 0x0C;
	public static final int KEYNULL = 0x00;

	public static final int UP = 0x0a;
	public static final int DOWN = 0x0b;
	public static final int LEFT = 0x06;
	public static final int RIGHT = 0x07;

	public static final int RETURNKEY = 0x1d;

	/**
	 * 行号常量定义
	 */
	public static final int LINE1 = 0;
	/**
	 * Line numbers are zero-based: LINE1 is row 0 and LINE8 is row 7, so LINEn equals n - 1.
	 */
	public static final int LINE2 = 1;
	public static final int LINE3 = 2;
	public static final int LINE4 = 3;
	public static final int LINE5 = 4;
	public static final int LINE6 = 5;
	public static final int LINE7 = 6;
	public static final int LINE8= 7;
	
	/**
	 * 显示类型常定义
	 */
	public static final int FDISP		=	0x0000;		//全屏
	/**
	 * Display types are bit flags combined with OR. For example, CDISP | DOWNLINE = 0x0048 gives
	 * centred text with a line below. FDISP is 0 and sets no bit.
	 */
	public static final int NOFDISP		=	0x0001;		//不用示
	public static final int INCOL		=	0x0002;		//包括col位置
	public static final int LDISP		=	0x0004;		//行首显
	public static final int CDISP		=	0x0008;		//居中显
	public static final int RDISP		=	0x0010;		//行尾显	
	public static final int OVERLINE	=	0x0020;		//行上线
	public static final int DOWNLINE	=	0x0040;		//行下线
	/**
	 * SIDELINE and CTRLA share bit 0x0080, so testing that bit matches both.
	 */
	public static final int SIDELINE	=	0x0080;		//行旁线
	public static final int CTRLA		=	0x0080;		//显示CTRL_ASCII
	
	/**
	 * lcd wigth define
	 */
	public static final int MAXCOL		=	128;		//最大128列
	public static final int MAXROW		=	5;			//最大5行
	
	public static final int MAXCHAR_POS		=	21;
	/**
	 * The word width is exactly twice the char width, 12 against 6.
	 */
	public static final int LCDWORDWIDTH		=	12;		//最大24列(如:半角  字体)
	public static final int LCDCHARWIDTH		=	6;		//最大24列(如:半角  字体)
	
	/**
	 * error code
	 */
	public static final int SOK			=	0;			//判断
	/**
	 * SOK is 0 and SER is 1, and WFL also uses 1, so a bare 1 means both a general error and a
	 * file-write error.
	 */
	public static final int SER			=	1;			//判断(出错)
	public static final int WFL			=	1;			//写文件出错
	public static final int RFL			=	2;			//读文件出错
	public static final int NFS			=	3;			//NO FILE SECTION
	public static final int RNE			=	4;			//生成随机数错误
	public static final int AER			=	5;			//算法执行错
	public static final int NFN			=	6;			//无此文件名
	/**
	 * File codes run from 1 to 11 but are declared out of numeric order, so match on the value,
	 * not on its position in the list.
	 */
	public static final int FNF			=	10;			//文件不存
	public static final int CSR			=	7;			//文件存在
	public static final int LST			=	11;
	public static final int NNF			=	8;			//遇不到空文件区
	public static final int FEnd		=	9;			//文件已结束
	
	/**
	 * license check define
	 */
	public static final int EQU = 0;					//等于已存在序列号	
	/**
	 * EQU, BIG and LIT are the three outcomes of comparing a serial number with the one already
	 * stored.
	 */
	public static final int BIG = 1;					//大于已存在序列号	
	public static final int LIT = 2;					//小于已存在序列号	
																
	/**
	 * sn data check define
	 */
	public static final int NSD = 0;					//没有找到序列号	
	/**
	 * NSD, ISF and ISL classify where a serial number was found, with 0 meaning it was not found.
	 */
	public static final int ISF = 1;					//有序、在有限区间	
	public static final int ISL = 2;					//乱序、但在有限区间	
	
	/**
	 * Device slot numbers run from 0 to 3, and DEV_SIM_NO4 holds 3.
	 */
	public final static int DEV_IC_NO = 0;
	public final static int DEV_SIM_NO1 = 1;
	public final static int DEV_SIM_NO2 = 2;
	public final static int DEV_SIM_NO4 = 3;
	/**
	 * The MSG constants form three separate groups that each start again at 0, so the same number
	 * means a different thing in each group.
	 */
	public final static int MSG_OUT = 0;
	public final static int MSG_KEEP = 1;
	public final static int MSG_DISCARD = 2;
	public final static int MSG_NORMAL = 0;
	public final static int MSG_HIGH = 1;
	public final static int MSG_INIT = 0;
	public final static int MSG_SERVICE = 1;
	public final static int MSG_TERMINAL = 2;
    public static final int	TK_DATA            = 0x31;
    public static final int	READMAG_ERR        = 0x37;

    /**
     * In decimal, the track 1 and track 3 lengths are 142 and the track 2 length is 66. The CHG
     * sizes are 1280 and 640, and the minimums are 5 for track 1, 14 for track 2 and 19 for track
     * 3.
     */
    public static final int	TK3_LEN            = 0x8e;
    public static final int	TK3_CHG_LEN        = 0x500;
    public static final int	TK3_MIN_LEN        = 0x13;

    public static final int	TK2_LEN            = 0x42;
    public static final int	TK2_CHG_LEN        = 0x280;
    public static final int	TK2_MIN_LEN        = 0xe;

    public static final int	TK1_LEN            = 0x8e;
    public static final int	TK1_CHG_LEN        = 0x500;
    public static final int	TK1_MIN_LEN        = 0x5;

    /**
     * Printer status codes share values with the font-type and print-mode codes below. For
     * example, 0x88 is both PRN_FINISH and PRN_THMTYPE4848, and 0xaa is both PRN_NO_PAPER and
     * FEED_PAPER. Read a byte as a status only where a status is expected.
     */
    public final static int PRN_FREE = 0x00;           //状态准备好
    public final static int PRN_PRINTING = 0x60;      //正在打印
    public final static int PRN_FEEDING = 0x61;     //正在走纸
    public final static int PRN_NO_PAPER = 0xaa;       // 无打印纸
    public final static int PRN_OVER_TEMP = 0xbb;       // 打印头过热
    public final static int PRN_FINISH = 0x88;				 // 打印完成
    public final static int PRN_CANCE = 0x90;			 // 打印中断
    public final static int PRN_THMTYPE0816 = 0x87;//ASCII: 8*16 
    public final static int PRN_THMTYPE2424 = 0x55;//半角/全角: 24*24
    public final static int PRN_THMTYPE2448 = 0x66; //半角/全角: 24*48
    public final static int PRN_THMTYPE4848 = 0x88; //全角: 48*48
    public final static int PRN_THMTYPE4824 = 0x99;//半角:48*24
    
    
    /**
     * The print-mode codes equal the matching font-type codes: HALFDOT_PRN 0x55 matches
     * PRN_THMTYPE2424, FULLDOT_PRN 0x88 matches PRN_THMTYPE4848, DOUBLESIZE_PRN 0x99 matches
     * PRN_THMTYPE4824, and HZ2020_PRN 0x87 matches PRN_THMTYPE0816.
     */
    public final static int HALFDOT_PRN = 0x55;
	public final static int FULLDOT_PRN = 0x88;
	public final static int DOUBLESIZE_PRN = 0x99;
	public final static int FEED_PAPER = 0xaa;	
	public final static int HZ2020_PRN = 0x87;
	/**************PED _bmp**************/
	public final static int PRN_BMP = 0xa0;//bmp
    /************* 定时器模式 *************/
    public final static int START_TIMER = 0x00; //启动定时器
    public final static int CLOSE_TIMER = 0x01; //关闭定时器
    
	/**************Timer Define***************/
    public final static int TIMER_TQS_MASK  = 0x01;
    /**
     * Timer masks are single bits (1, 2, 4, 8), so several can be combined in one int. For
     * example, TQS | USR1 gives 0x05.
     */
    public final static int TIMER_IME_MASK  = 0x02;
    public final static int TIMER_USR1_MASK = 0x04;
    public final static int TIMER_USR2_MASK = 0x08;
    
    /**
     * Each timer has a LENGTH and an MS value that belong with its mask bit. TQS, for instance,
     * has mask 0x01, length 1 and 50 ms.
     */
    public final static int TIMER_TQS_LENGTH = 1;
    public final static int TIMER_IME_LENGTH = 16;
    public final static int TIMER_USR1_LENGTH = 2;
    public final static int TIMER_USR2_LENGTH = 3;

    public final static int TIMER_TQS_MS = 50;
    public final static int TIMER_IME_MS = 800;
    public final static int TIMER_USR1_MS = 100;
    public final static int TIMER_USR2_MS = 150;
    
    /**
     * The line-enable modes are the separate values 0 to 3, not flags.
     */
    public final static int PHONEUNENABLE = 0x00;       // 电话线不使能
	public final static int PHONEENABLEW = 0x01;  		// 以等待呼入方式使能电话线
	public final static int PHONEENABLEO = 0x02;        // 以主叫方式使能电话线      注:另有电话机初始化
	public final static int PHONEINPUTO = 0x03;         // 使能后的直接拨号
    

    /********电话机系统共用状态反馈********/
    public final static int PHONESTATE_VACANCY = 0x00;             //空闲
    /**
     * Phone states count up from 0x00 to 0x0e for call progress. After that come off-hook states
     * from 0x20, call start at 0x30, the extension at 0x40 and 0xFF for the menu.
     */
    public final static int PHONESTATE_DIAL_SUCCESSFUL = 0x01;  //拨号成功
    public final static int PHONESTATE_DIAL_FAILING = 0x02;     //拨号失败
    public final static int PHONESTATE_FSK_DATA = 0x03;         //FSK数据接收完毕
    public final static int PHONESTATE_DTMF_DATA = 0x04;        //DTMF 数据接收完毕
    public final static int PHONESTATE_RING = 0x05;             //振铃
    public final static int PHONESTATE_RING_VANISH = 0x06;      //振铃已消失 
    public final static int PHONESTATE_TALKING = 0x07;          //通话
    public final static int PHONESTATE_HALT = 0x08;             //被中止
    public final static int PHONESTATE_WAIT_TALKING = 0x09;     //等待对方接通     对于FSK类型指FSK数据收完
    public final static int PHONESTATE_OTHAR_HALT = 0x0a;       //对方强行中止
    public final static int PHONESTATE_MAY_DIAL = 0x0b;         //可拨号状态
    public final static int PHONESTATE_DIALING = 0x0C;          //正拨号
    public final static int PHONESTATE_CALLING = 0x0d;
    public final static int PHONESTATE_CALLDISPLAY = 0x0e;		// 主叫号码处理结束
    public final static int PHONESTATE_NOHOOK = 0x20;           //摘机
    public final static int PHONESTATE_NOHOOK_HALT = 0X21;      //摘机后被中止
    public final static int PHONESTATE_CALLING_APP = 0x22;      //外部程序让电话机成摘机状态,可以呼叫别人了,一般在应用程序慢速连接时要用
                                                                //禁止其他模块控制!!!!!!
                                                                
    public final static int PHONESTATE_HALT_APP = 0x23;         //中止外部程序造成的摘机状态。
    public final static int PHONESTATE_MENUNOHOOK = 0x24;       //系统模块控制电话机处于摘机时,
    public final static int PHONESTATE_CALL_START = 0x30;

    public final static int PHONESTATE_SEVERIN = 0X40;          // 副机摘机

    public final static int PHONESTATE_MENU =0XFF;
    /*************** 电话机系统共用中间变量 *************/
    public final static int PHONEFLAG_VACANCY = 0X00;          //空闲 
    /**
     * Phone flags are bits from 0x02 to 0x80 that are combined in one value, and VACANCY 0 means
     * no flag is set. For example, ENABLE | NOHOOK = 0x14.
     */
    public final static int PHONEFLAG_SPK = 0X02;              //用扬声器
    public final static int PHONEFLAG_ENABLE = 0X04;           //电话线使能
    public final static int PHONEFLAG_HALT = 0X08;             //被 HALT
    public final static int PHONEFLAG_NOHOOK = 0X10;           //摘机
    public final static int PHONEFLAG_UNENABLE = 0X80;         //电话线不使能
    /********电话线检测定义**********/
    public final static int PHONELINE_FAIL = 0x00;
    /**
     * The line-check results run from 0 to 3, and PHONELINE_FAIL is 0, so a zero result here means
     * the check failed.
     */
    public final static int PHONELINE_NOHALT = 0x01;        // 不允许中断
    public final static int PHONELINE_EXT = 0x02;           // 外边程序在拨号
    public final static int PHONELINE_NOLINE = 0x03;        // 电话线未插入
    
    /*磁头使能、停用提示字格式*/
    public final static int DEV_MAG_TK1_EN = 0;
    /**
     * For track 1, the enable word is 0 and the disable word is 1.
     */
    public final static int DEV_MAG_TK1_DIS = 1;
    
    /*deal tenm status */   
    /************************ 电话机状态定义 ************************/
    public final static int TEL_MODEM_IDLE = 0X00;     /* idle */
    /**
     * These modem states reuse the numbers of the PHONESTATE set with other meanings. For example,
     * 0x07 is OFF_HOOK here but PHONESTATE_TALKING there, so keep the two sets apart.
     */
    public final static int DAIL_OK  = 0X01;           /* telephone has dailed */
    public final static int DAIL_FAIL = 0X02;          /* telephone  dail failing */
    public final static int REC_FSK_DATA = 0X03;       /* telephone has receive the fsk data */
    public final static int REC_DTMF_DATA = 0X04;      /* telephone has receive the dtmf data */
    public final static int RING = 0X05;               /* telephone has received the ring*/
    public final static int RING_LOSS = 0X06;          /* ring-signal losed */
    public final static int OFF_HOOK = 0X07;           /* the telephone offhook */
    public final static int ON_HOOK = 0X08;            /* the telephone onhook*/
    public final static int WAIT_BE_HOOK = 0X09;       /* on wait off hook*/
    public final static int BE_ON_HOOK  = 0X0a;        /* the called telephone onhook*/
    public final static int DAIL_EN = 0X0b;	           /* enable to dail*/
    public final static int DAILING = 0X0c;	           /* dailing*/
    public final static int TAIKING = 0X0d;            /* talking*/
    public final static int CID = 0X0e;                /* get callerid data ok*/
    public final static int NO_CARRY = 0X0f;           /*  no carry*/

    public final static int TOPWDPAD =0X00;
    
    /**
     * CANCELKEY, 0x8C (140), lies above every main keypad code defined here, the highest of which
     * is ENTER at 125.
     */
    public final static int CANCELKEY = 0X8C;
    /**************卡返回状态****************/
    public final static int CARDOPSSUC = 0X01;
    /**
     * A card operation reports 0x01 for success and 0xAA for error. Any other value matches
     * neither.
     */
    public final static int CARDOPSERR = 0XAA;

    public final static int LCDMAXDISP = 20;
    public final static int SYSDIRLEN = 31;

    /**************cal control key define*
    *  MMI_NUMBER   数字                 *
    *  MMI_SYMBOL   符号                 *
    *  MMI_HEX      是否可用到16进制标记 *
    *  MMI_LETTER   字母                 *
    *  MMI_T9       拼音〓默认为拼音   *
    *  MMI_LEFT     输入框  从左边输入   *
    *  MMI_POINT    小数显示              *
    *  MMI_PWD      如果是口令等获取显示密码       *
    *  MMI_TRAN_PWD 需转换的口令等获取显示密码       *
    *************************************/
    public final static int MMI_NUMBER =(0x0001)  ;
    /**
     * Input-mode flags are bits combined with OR. For example, MMI_NUMBER | MMI_PWD = 0x0081 gives
     * digit entry shown as a password. MMI_TRAN_PWD uses the top bit of 16, 0x8000.
     */
    public final static int MMI_SYMBOL =(0x0002)  ;
    public final static int MMI_HEX =(0x0004)  ;
    public final static int MMI_LETTER =(0x0008)  ;
    public final static int MMI_T9         =  (0x0010)  ;
    public final static int MMI_LEFT       =  (0x0020)  ;
    public final static int MMI_POINT      =  (0x0040)  ;
    public final static int MMI_PWD        =  (0x0080)  ;
    public final static int MMI_TRAN_PWD   =  (0x8000)  ;
    public final static int MMI_TIME       =  (0x0100)  ;
    public final static int MMI_MULTTASK   =  (0x0200)  ;
    public final static int MMI_DISP       =  (0x0400)  ;
    public final static int MMI_DATETIME   =  (0x0800)  ;
    public final static int MMI_JNCODE     =  (0x1000)  ;
    public final static int MMI_QWCODE     =  (0x2000)  ;
    public final static int MMI_GBCODE     =  (0x4000)  ;

    /**
     * 网络类定义
     */
	public final static int MODEM	=	0;					//MODEM
	/**
	 * Network types are plain indices from 0 to 9, one per link, and are not flags.
	 */
	public final static int CDMA	=	1;					//CDMA
	public final static int GPRS	=	2;					//GPRS 
	public final static int LAN		=	3;					//LAN  
	public final static int PPP		=	4;					//PPP 
	public final static int COM   = 	5;					//串口 
	public final static int FSK   = 	6;					//FSK 
	public final static int WIFI   = 	7;					//WIFI 
    public final static int BLUETOOTH =8;                   //蓝牙
    public final static int SSL		=	9;			//SSL 
    
    /**
     * PARAMNULL (238) and PARAMERROR (237) sit well apart from the small file error codes above.
     */
    public final static int PARAMNULL =238;					//空参数错误
	
    /**
     * TIMEAUTO is not final, so it is a shared field that any class can change at run time, unlike
     * the constants around it.
     */
    public static int TIMEAUTO = 0x0000;
	public final static int PARAMERROR = 237;
	public final static int LANG_CH = 0;
	public final static int LANG_PERSIAN = 1;
	
	
    /**
     * Card source codes 1 to 4 pair a reader, PED or external, with a card kind; the PICC codes
     * are contactless cards. None of these codes uses 0.
     */
    public final static int PEDICCARD = 1;
    public final static int EXICCARD = 2;
    public final static int PEDPICCCARD = 3;
    public final static int EXPICCCARD = 4;
}
