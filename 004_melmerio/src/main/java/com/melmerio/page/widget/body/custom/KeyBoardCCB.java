/*
 * Draws a 15-key PIN pad and turns touches into listener calls. onSizeChanged lays out the key
 * rectangles from the view size, onDraw paints them using a digit order shuffled once in init, and
 * onTouchEvent maps the release point back to a 1-based key number through getTouchRect. Typed
 * digits build up in KEYVALUE, with inputCount holding its length, capped at keyLen; the confirm
 * key passes the string to onEnter and clears it. Touches do nothing until setOnKeyBoardListener
 * is called, and onSizeChanged must run before drawing or touch handling, because both read
 * keyRectFs.
 */
package com.melmerio.page.widget.body.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melmerio.utils.CommonConvert;

import java.util.Random;

/**
 * 口令输入控件
 */
public class KeyBoardCCB extends View implements IKeyBoard{

	/** 清除键图标（PNG 十六进制） */
	private String delBitmapHex = "89504E470D0A1A0A0000000D494844520000003B00000024080600000037A542FD0000000473424954080808087C0864880000086A494441546881D559ED73545719FFFDCEBD3759B24D4836402204024BDE20D94426404B6BEDE2D4D80CEE4E6258A73440B54E6DFBA1FACD0FFE07EA8CE34CBF68A7B54CA95558933A2266889649A5E3387622A394CD4B43584B20A5BC24D94DB2C9EEBDE7F14316061112B2BBA9FAFB78EF39E7797EE73CE739CF0B9125F6EFDFFFB28874027838DBB5561A66A61383C1E07AC3301E1391A7007873A8D38A81994C4A13FD22C983001E21592C221300CE034892D439D5320388884172B58878499602199C6C4B4B8B3B2F2FEF3111791AC03E001AC00D921F00F8A9D63A06C0CEA9E6194044F201D4933C0C60F96443A1509ED6FACB5AEB8324BF945E748EE449A5D4EB53535367E3F1B8CECFCF97DCABBF3CB8DDEE552E97CB129118B960C00F4CB6BDBDBDD4B6ED5D4AA96749EE161117C919006F017807C0B9DEDEDE9995517DF9088542741C278905CB03F08064DBDBDB4B4564B752AA13C0E3008A008C89C85F44E4B8D6FA6F5D5D5D532BA376EEB02459BFDFEF524AED10910E92070008804F49BE07E047A954EAE2891327663390CDF45A2B3DE736D4623FFD7EBFE9F1789A45E430808EF4E7190061C7715E514A7D74E2C489C472853637375BA150C8B55C5D0F1D3A54E0F7FB337E2E8DFBFD686D6D2D72BBDD8D8661BC40F289B4FB9E00704444DE314DF3C37038BC6CA281406093C7E3692519AAA9A9895754544C8F8E8ECE2F3627180CD63634340453A954BBDBED9EABAFAFBF16894416F5F8F5F5F596885400789CA417B8CFC90683C14297CBD5689AE63322D22222E522F23180DF28A58ED9B67D361C0E4F2F97280098A6F928C90E11E9340CE3507171F18EB6B6B6E2FB8DEFE8E8A8B62CEB2900CF8A48A788ECD55A576624FBEE0FCDCDCD16805A920100CF03B0485E05D0A794FAE1F4F4F4A59E9E9E454F62097C5E446A489603F8B6D61A22E2F8FDFE0FFAFAFAE66E0D0A8542462C165B2D22419221003B492600546BAD3703185CAEE0BB4FD6D8B06183D7B2AC43E9C7380FC0B488FC4A6BFDCAE8E8E83F7B7A7A9299F30492C9E4AB247F01603C2DFF80699ACF793C9EE63BEF632C165BE776BB5F24D909A04944E200DED55A1F9B9999399389ECDB8B8742A155F3F3F39B0CC37809400B806211B94EF2886DDBBF4D241223FDFDFDA96C880240341A1DABAAAA3A699AA62322CF935C2F227B01182525256C6B6BFB90E4E7007C95644844B692BC01E07DADF5EB8EE3FC23D3F7DC04803D7BF6AC4AA552B5966505010444A49CE42592EF8AC8F144223194AB80E1FCF9F34997CB35E8F57A138EE31401D847B25A445A482648BE0F6023803600F500AE89C87B24C38944E24FD95C21D3EFF79B4545459B487E05C07701B8017C2A22A7B5D63FB02CEB4A6F6F6F56A67B37FAFBFB535EAFF7E2FCFCFC8F5D2E1701B491AC06F09C883C0A6015C9CD0066019C11915F767777FF2E5BB9A6C7E3D940F299B4A72B223945F26DADF55B939393637D7D7D2B12D487C36107C054201078D534CD49922F92AC04504D52019802F047DBB67F363737F7D75CC854245F02F024800A9236806E113965DBF6E84A11BD037A7474F413A5D44500630084643E000B404244FEAE94FA385757E8BE1194CBE5FA2C3217D6D5D555A79FA2D52242004900A9748A5665184655201058930B61C6B66DDB3E02500C60338012005B48C61CC7192B2F2FBF198D46572411F7FBFDE6AE5DBB4A45E430C9AF036820392B2297D38EAA94E40E0036C91B3E9F6F7CA9A8E94EDC2B8232CACACA662CCB1A2339AB94DA09E021925B4896E4E7E79FF3F97CB39148C4C931573635356D1091EF90FC5AFA6463004E02F8098011925E112901B095642180EB05050597C6C7C71F68F3EF49361A8D6A8FC733EB76BB279552936921EB48AE514AADD75A8F6DDCB83176E1C285ACDFD85B443B3A3A7C4AA903243BB060515701F42AA55E4B2693674DD3BCACB5BE49B292A487E43A00EB0A0B0B276A6A6AA687868696BCC3F7240B00636363B6CFE79B9A9F9FBF6C18C66A926B016C12912D245386614CD5D4D4DC181E1ECE9A703018DCA1940A90DC2F227524AF923C4DF258341A3DD3D7D7375D56563659505070452945001E11D908609352CAAD949AAEABABBB393838B828E1FB9205804824623735354D88C8A88878486E4D936E504A25485E76BBDD37C7C7C7B3725CDBB76FFF9652AA0D4023C91911F9BD52EAEDAEAEAE3FDC32D16834AA070606E2CDCDCDFDB66D970028C3C26BD1A4948A29A52E4522914BCB25FB6FDE381C0E3BD168F4826DDB6F8AC89B0092225208E069A5D4CB5EAFB7B2B5B5352F1BB2002E61212A9A00F06BA5D46B24FF7C8F71FAE8D1A3B35AEB3700BC417218C0747AEECD4C04FF473E3B3E3EAE6B6B6BE3E9E0620E0B776A0D000F80F54AA92B3E9F6F2A1289641455555757C7945257010C90EC564A0D2C962E363434241CC799109111113907E0742291B8303232B268D8B8A819DF89A1A1A1E4962D5B26497E62188687E41A9215003693B46DDB9E6A6C6CBC9909E1E1E1E1C9DADADA2B2447BABBBB072291C8DC62E3239188F87CBEC9783C3E6A9AE6C8ECECECC553A74E2D994BDF8BECA245F27459E661002F0008902C0210D75A1F1191A396659D0B87C3296451175A298442A1558EE33C02E0FB249F041629CB000B8EA2ACACEC5A4141C1044953447690B4006C564AAD1191C1AAAAAAE95C78E95CE381CDF84E44A351BBAEAE6E8A648C0BD5E60A922522E201E0350CE36A4343C3442412C9A67A917364441600060707135555551396655D1791B55868279493DC0A40938C5756565E5BCA697C9658F69DBD1BA15028CF719C7D00BE49722F808700CC88C87111F9F9CCCCCCFF5AFB63B7887CEF56AB66D95DBC969616776161E13E11E9241944BAB105E076632B9D2AFE572122F9246F35B6760259B42C2DCB7A02C0412C34A1FF2F5A961991056E13FE02806F6061E7D6E646CD95C30339A87B616868283E3030707EFBF6EDA522B291E4865C2AB612F817CC27EA370E96B2450000000049454E44AE426082";

	/** 键盘清除 */
	private final String KEY_CLEAR  = "<";
	/** 键盘删除 */
	private final String KEY_DEL  = "C";
	/** 键盘确定 */
	private final String KEY_ENTER  = "确认";
	/** 键盘取消 */
	private final String KEY_CANCEL = "取消";
	
	
	/** 生成数字随机键盘 */
	private int[] number;
	
	// 屏幕的高度
	private static int BWScreenHeight = 0;
	// 屏幕的宽度
	private static int BWScreenWidth = 0;
	/**
	 * Receives every key event; while it is null, onTouchEvent ignores key presses, and enter()
	 * cannot be called.
	 */
	private OnKeyBoardClickListener mListener;
	/** 按钮数目 */
	private int countBtn = 15;
	/**
	 * Five rows of three columns hold the 15 keys; key n (1-based) sits in row (n-1)/3 and column
	 * (n-1)%3, except keys 1 and 2, which are widened.
	 */
	private int rows = 5;
	private int cell = 3;
	public int getKeyLen() {
		return keyLen;
	}


	/**
	 * Changes the maximum PIN length used by the overflow cap and the asterisk display; digits
	 * already typed are not trimmed until the next key release.
	 */
	public void setKeyLen(int keyLen) {
		this.keyLen = keyLen;
		keyIn = new RectF[keyLen] ;
	}

	/** 最长解锁长度 */
	private int keyLen = 6;
	private RectF[] keyRectFs;
	private RectF[] keyIn;
	private RectF textRectFs;
	private RectF amountRectFs;
	
	/** 画笔 */
	private Paint p;
	
	// 屏幕的宽度和高度
	private float width, height;
	private int white, black ,gray;
	
	/**
	 * Digits typed so far, in order; it is emptied by clear, cancel and confirm.
	 */
	private String KEYVALUE = "";
	//输入次数
	private int inputCount = 0;
	//密码键盘金额
	private String amount = "";
	//显示的信息
	private String dispMsg = "";
	
	
	public String getDispMsg() {
		return dispMsg;
	}


	public void setDispMsg(String dispMsg) {
		this.dispMsg = dispMsg;
	}

	private int gmin = 0;
	private int gmax = 0;
    /**
     * Declared after delBitmapHex so the hex text is already set when this field initializer runs;
     * the decoded bitmap is drawn on key 3.
     */
    private byte[] delBuf = CommonConvert.hexStringToByte(delBitmapHex);
	private Bitmap delBitmap = BitmapFactory.decodeByteArray(delBuf, 0, delBuf.length);
	private Context gContext = null;
	private boolean dispPwdBox = true;//显示密码控件
	private boolean dispAmount = true;//是否显示金额控件
	private boolean dispPwdInfo = true;//显示密码信息
	/**
	 * -1 means no key is pressed, 0 means the touch missed every key, and 1 to 15 is the key
	 * number from getTouchRect.
	 */
	private int down;
	private int textSize;
	private int textMsgSize;
	
	public boolean isDispAmount() {
		return dispAmount;
	}


	public void setDispAmount(boolean dispAmount) {
		this.dispAmount = dispAmount;
	}


	public boolean isDispPwdInfo() {
		return dispPwdInfo;
	}


	public void setDispPwdInfo(boolean dispPwdInfo) {
		this.dispPwdInfo = dispPwdInfo;
	}


	public boolean isDispPwdBox() {
		return dispPwdBox;
	}


	public void setDispPwdBox(boolean dispPwdBox) {
		this.dispPwdBox = dispPwdBox;
	}

	
	public String getAmount() {
		return amount;
	}


	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * Subtracted from textSize for the word labels and the PIN line so they fit their keys; with h
	 * = 500, digits use 50 and labels use 40.
	 */
	private int textSizeEX = 10;//文字刻度


	/** 函数名：构造函数 <br>
	 * 创建类变量	 */
	public KeyBoardCCB(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		gContext = context;
		init();
	}


	public KeyBoardCCB(Context context, AttributeSet attrs) {
		super(context, attrs);
		gContext = context;
		init();
	}


	public KeyBoardCCB(Context context) {
		super(context);
		gContext = context;
		init();
	}


	/**
	 * BWScreenWidth and BWScreenHeight are static, so setWidthHeight on any instance forces the
	 * size of every instance; if only one is non-zero, both are still applied, so (0, 500)
	 * measures 0 wide.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 控件宽度或者高度不为0，重新设置控件大小
		if (BWScreenWidth != 0 | BWScreenHeight != 0) {
			setMeasuredDimension(BWScreenWidth, BWScreenHeight);
		}
	}
	

	public void setWidthHeight(int width,int height){
		BWScreenHeight = height;
		BWScreenWidth = width;
	}
	

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		width  = w;
	    float tempw = w - 100 ;
	    float temph = 0f;
	    temph = tempw / keyLen -10 ;
	    float top = 0f ;//金额高度
	    //屏幕录入有金额需要显示顶部
	    int py = 0;
	    py = (int) top;
		super.onSizeChanged(w, h, oldw, oldh);
		height = h;
		// Font size scales with view height, e.g. h = 500 gives 50.
		textSize = h / 10;
		//初始化按键区域坐标
		for (int i = 0; i < countBtn; i++) {
			// Keys 1 and 2 both cover the left two thirds of the top row (for width 900 and height
			// 500: 0..600 by 0..100), so the PIN line gets one wide cell.
			if( i == 0 || i == 1 ){
				keyRectFs[i] = new RectF(0%cell*width/cell, 0/cell*height/rows + py,
						(0%cell+1)*width/cell*2, (0+cell)/cell*height/rows + py);
			}else {
				// Column from i%cell and row from integer i/cell; for i = 4 with width 900 and
				// height 500, this gives left 300, top 100, right 600, bottom 200.
				keyRectFs[i] = new RectF(i%cell*width/cell, i/cell*height/rows + py,
						(i%cell+1)*width/cell, (i+cell)/cell*height/rows + py);	
			}
		}

	}

	
	/** 
	 * 初始化控件 
	 */
	private void init() {
		// Monospace makes every asterisk the same width, so the PIN line grows evenly.
		p = new Paint();
		//抗锯齿
		p.setAntiAlias(true);
		//等宽字体
		p.setTypeface(Typeface.MONOSPACE);

		down = -1;
		
		keyRectFs   = new RectF[countBtn];
		keyIn = new RectF[keyLen] ;
		white = Color.parseColor("#f8f7fa");//白色背景
		gray = Color.parseColor("#939393");
		black = Color.parseColor("#000000");
		KEYVALUE = "";
		inputCount = 0;
		// The shuffled order is chosen only here, so it stays the same for the life of the view.
		number = getRandomNum();
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}
	
	/**
	 * Keys are painted in order 1 to 15; key 2 is drawn after key 1 over the same rectangle, so
	 * only key 2's content shows.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(white);
		
		//绘制按键区域
		for ( int i = 1 ; i <= countBtn; i++) { 

				// The confirm key gets a blue fill and white text; all other keys are white with
				// black text.
				if (i == 15) { 
					p.setStyle(Paint.Style.FILL);
					p.setColor(Color.parseColor("#2144f4")); 
					canvas.drawRect(keyRectFs[i-1], p);
				}
				else {
					p.setStyle(Paint.Style.FILL);
					p.setColor(Color.parseColor("#ffffff")); 
					canvas.drawRect(keyRectFs[i-1], p);					
				}
				//按钮描边
				p.setStyle(Paint.Style.STROKE); 
				p.setColor(Color.parseColor("#939393")); 
				canvas.drawRect(keyRectFs[i-1], p); 
		
				if (i == 15) { 
					p.setColor(Color.parseColor("#ffffff")); 
				}else {
					p.setColor(black);
				}

				//画按键
				if (i > 3 && i <= 12) { // 画数字
					// Keys 4 to 12 show number[1] to number[9], matching the values onTouchEvent
					// appends.
					drawText(canvas, number[i - 3] + "", keyRectFs[i-1], textSize);
				}
				// The bitmap is placed with the paint's current font metrics, which at this point
				// are those set by key 2's drawText.
				if (i == 3) { // 画删除所有标志
					drawBitmap(canvas,delBitmap, keyRectFs[i-1], textSize );
				}
				
				if (i == 13) {
					drawText(canvas,KEY_CANCEL, keyRectFs[i-1],textSize - textSizeEX );
				} 
				else if (i == 14) { // 画0
					drawText(canvas, number[0] + "", keyRectFs[i-1],  textSize  );
				} else if (i == 15) {
					drawText(canvas, KEY_ENTER, keyRectFs[i-1], textSize - textSizeEX);
				} else if (i == 2) {
					// One asterisk per typed digit; with nothing typed, a prompt is shown instead.
					if (inputCount > 0 && inputCount <= keyLen) {
						String str = "";
						for (int j = 1; j <= inputCount; j++) {
							str += "*";
						}
						drawText(canvas, str, keyRectFs[i-1], textSize - textSizeEX );
					} else {
						drawText(canvas, "请输入密码", keyRectFs[i-1],textSize - textSizeEX);

					}
				}
			}
			
	}
	/**
	 * Centers text in rect: it is centered horizontally on centerX, and the baseline is placed so
	 * the font's top-to-bottom box sits in the middle. For rect top 0, height 100, metrics top
	 * -40, bottom 10: (100 - 10 - 40) / 2 = 25, minus -40 gives baseline 65, so the glyph box
	 * spans 25 to 75.
	 */
	private void drawText(Canvas canvas, String text, RectF rect,  int fontSize ) {
		p.setTextSize(fontSize ); 
		p.setTextAlign(Paint.Align.CENTER);
		//字体边界
		Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt(); 
		//计算基准线（字体的中线处于区域中心）
		int baseline = (int) (rect.top + (rect.bottom - rect.top 
				- fontMetrics.bottom + fontMetrics.top) / 2f - fontMetrics.top); 
		//画字（居中）
		canvas.drawText(text,  rect.centerX(), baseline  , p); 
	}

	/**
	 * Centers the bitmap horizontally and sets its bottom edge on the baseline drawText would use
	 * for the same rect.
	 */
	private void drawBitmap(Canvas canvas, Bitmap bitmap, RectF rect,  int fontSize ) {
		int h = bitmap.getHeight();
		int w = bitmap.getWidth();
		//字体边界
		Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt(); 
		//计算基准线（字体的中线处于区域中心）
		int baseline = (int) (rect.top + (rect.bottom - rect.top 
				- fontMetrics.bottom + fontMetrics.top) / 2f - fontMetrics.top); 
		//显示
		canvas.drawBitmap(bitmap,  rect.centerX()-w/2, baseline  - h, p);
	}


	/**
	 * Returns the 1-based number of the first key whose rectangle strictly contains the point, or
	 * 0 for a miss or an edge. Because keys 1 and 2 overlap, a touch there reports 1.
	 */
	private int getTouchRect(float x, float y) {
		for (int i = 0; i < keyRectFs.length; i++) {
			if (x > keyRectFs[i].left && y < keyRectFs[i].bottom
					&& x < keyRectFs[i].right && y > keyRectFs[i].top) {
				return i + 1;
			}
		}
		return 0;
	}

	/**
	 * 函数名：onTouchEvent <br>
	 * 功能 ：触摸事件	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// Press only records the key and repaints; all input handling waits for the release.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			down = getTouchRect(x, y);

			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			// The key is taken from the release point, so sliding off the pressed key acts on
			// whichever key is under the finger, or on none.
			down = getTouchRect(x, y);

			String keyText = "";

			if (down != 0) {
				if (null != mListener) {
					// Keys 4–12 show number[1]..number[9] and key 14 shows number[0], so all ten
					// shuffled digits appear. Key 14 appends a digit and calls onKeyClick like them.
					if (down >= 4 && down <= 12) { // 数字键
						keyText = number[down - 3] +"";
						inputCount++;
						KEYVALUE += keyText;
						mListener.onKeyClick(inputCount);

					} else if (down == 3) { // 清除键
						// Clear empties the input without notifying onKeyClick.
						keyText = KEY_CLEAR;
						inputCount = 0;
						KEYVALUE = "";

					} else if (down == 14) {
						keyText = number[0] +"";
						inputCount++;
						KEYVALUE += keyText;
						mListener.onKeyClick(inputCount);
		
					} else if (down == 13) {
						// Cancel discards the input before calling onCancel, so the listener sees
						// an empty state.
						inputCount = 0;
						KEYVALUE = "";
						mListener.onCancel();
					}

					//超过最长长度，去掉多余的
					if(inputCount > keyLen){
						// For keyLen 6, a seventh digit makes inputCount 7 and KEYVALUE seven
						// characters, and both are cut back to 6. onKeyClick has already received
						// 7 by then.
						inputCount = keyLen;
						KEYVALUE = KEYVALUE.substring(0, keyLen);
					}
					//返回点击的值
					mListener.onKeyBoardClick(this, keyText);				
					
					// The value is handed to onEnter before KEYVALUE is cleared. Amount display is
					// turned off first through release().
					if (down == 15){
						inputCount = 0;
						release();
						mListener.onEnter(KEYVALUE);
						KEYVALUE = "";
					}
				}
			}

			// Resets the press state and repaints so the PIN line shows the new count.
			down = -1;
			invalidate();
		}
		// Every touch event is consumed, including moves and events that miss all keys.
		return true;
	}


	/**
	 * Sends the current input to onEnter without clearing it or the count.
	 */
	@Override
	public void enter() {
		mListener.onEnter(KEYVALUE);		
	}
	
	//建立事件监听
	@Override
	public void setOnKeyBoardListener(OnKeyBoardClickListener keyBoardClickListener) {
		mListener = keyBoardClickListener;		
	}
	
	
	//创建随机数字键盘数字
	private int[] getRandomNum(){
		// Produces a permutation of 0 to 9. dat starts all zeros, so a zero slot stands for 0.
		Random random = new Random();
		
		int[] dat = new int[10];
		
		boolean flag = true;
		boolean is0  = true;

		for(int i = 0; i < 10; i++){
			for(boolean ckg = true; ckg == true;){
				int rd = random.nextInt(10);
				// 首次抽到0时保留该位置的默认值0
				if(rd == 0 && true == is0){
					is0 = false;
					break;
				}
				// Rejects rd if it already appears in dat. Because unfilled slots are 0, once 0 is
				// placed every later 0 draw is rejected, and on the last slot only the one missing
				// digit can be accepted. Example: draws 3, 0, 3 give dat[0] = 3 and dat[1] = 0,
				// then 3 is redrawn for dat[2].
				for(int c : dat){
					if(rd == c){
						flag = false;
						break;
					}else{
						flag = true;
					}
				}
				// Stores the digit and ends the inner loop; otherwise a new number is drawn.
				if(true == flag){
					dat[i] = rd;
					ckg = false;
				}
			}		
		}

		return dat;
	}


	/**
	 * Called on confirm so the next entry starts with no amount and amount display off.
	 */
	private void release(){
		dispAmount = false;
		amount = "";
	}

}
