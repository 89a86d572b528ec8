/*
 * Callback interface tagged with slot index 15, whose single method updates application data and
 * returns an int.
 */
package com.melmerio.page.widget.body.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melmerio.utils.CommonConvert;

import java.security.SecureRandom;
import java.util.Random;

/**
 * <p>描述：自定义键盘类
 * <p>功能：支持金额显示，支持密码输入显示
 *
 */
public class KeyBoard extends View implements IKeyBoard {

	//删除图片的Hex字符串
	private  String delBitmapHex      = "89504E470D0A1A0A0000000D494844520000003B00000024080600000037A542FD0000000473424954080808087C0864880000086A494441546881D559ED73545719FFFDCEBD3759B24D4836402204024BDE20D94426404B6BEDE2D4D80CEE4E6258A73440B54E6DFBA1FACD0FFE07EA8CE34CBF68A7B54CA95558933A2266889649A5E3387622A394CD4B43584B20A5BC24D94DB2C9EEBDE7F14316061112B2BBA9FAFB78EF39E7797EE73CE739CF0B9125F6EFDFFFB28874027838DBB5561A66A61383C1E07AC3301E1391A7007873A8D38A81994C4A13FD22C983001E21592C221300CE034892D439D5320388884172B58878499602199C6C4B4B8B3B2F2FEF3111791AC03E001AC00D921F00F8A9D63A06C0CEA9E6194044F201D4933C0C60F96443A1509ED6FACB5AEB8324BF945E748EE449A5D4EB53535367E3F1B8CECFCF97DCABBF3CB8DDEE552E97CB129118B960C00F4CB6BDBDBDD4B6ED5D4AA96749EE161117C919006F017807C0B9DEDEDE9995517DF9088542741C278905CB03F08064DBDBDB4B4564B752AA13C0E3008A008C89C85F44E4B8D6FA6F5D5D5D532BA376EEB02459BFDFEF524AED10910E92070008804F49BE07E047A954EAE2891327663390CDF45A2B3DE736D4623FFD7EBFE9F1789A45E430808EF4E7190061C7715E514A7D74E2C489C472853637375BA150C8B55C5D0F1D3A54E0F7FB337E2E8DFBFD686D6D2D72BBDD8D8661BC40F289B4FB9E00704444DE314DF3C37038BC6CA281406093C7E3692519AAA9A9895754544C8F8E8ECE2F3627180CD63634340453A954BBDBED9EABAFAFBF16894416F5F8F5F5F596885400789CA417B8CFC90683C14297CBD5689AE63322D22222E522F23180DF28A58ED9B67D361C0E4F2F97280098A6F928C90E11E9340CE3507171F18EB6B6B6E2FB8DEFE8E8A8B62CEB2900CF8A48A788ECD55A576624FBEE0FCDCDCD16805A920100CF03B0485E05D0A794FAE1F4F4F4A59E9E9E454F62097C5E446A489603F8B6D61A22E2F8FDFE0FFAFAFAE66E0D0A8542462C165B2D22419221003B492600546BAD3703185CAEE0BB4FD6D8B06183D7B2AC43E9C7380FC0B488FC4A6BFDCAE8E8E83F7B7A7A9299F30492C9E4AB247F01603C2DFF80699ACF793C9EE63BEF632C165BE776BB5F24D909A04944E200DED55A1F9B9999399389ECDB8B8742A155F3F3F39B0CC37809400B806211B94EF2886DDBBF4D241223FDFDFDA96C880240341A1DABAAAA3A699AA62322CF935C2F227B01182525256C6B6BFB90E4E7007C95644844B692BC01E07DADF5EB8EE3FC23D3F7DC04803D7BF6AC4AA552B5966505010444A49CE42592EF8AC8F144223194AB80E1FCF9F34997CB35E8F57A138EE31401D847B25A445A482648BE0F6023803600F500AE89C87B24C38944E24FD95C21D3EFF79B4545459B487E05C07701B8017C2A22A7B5D63FB02CEB4A6F6F6F56A67B37FAFBFB535EAFF7E2FCFCFC8F5D2E1701B491AC06F09C883C0A6015C9CD0066019C11915F767777FF2E5BB9A6C7E3D940F299B4A72B223945F26DADF55B939393637D7D7D2B12D487C36107C054201078D534CD49922F92AC04504D52019802F047DBB67F363737F7D75CC854245F02F024800A9236806E113965DBF6E84A11BD037A7474F413A5D44500630084643E000B404244FEAE94FA385757E8BE1194CBE5FA2C3217D6D5D555A79FA2D52242004900A9748A5665184655201058930B61C6B66DDB3E02500C60338012005B48C61CC7192B2F2FBF198D46572411F7FBFDE6AE5DBB4A45E430C9AF036820392B2297D38EAA94E40E0036C91B3E9F6F7CA9A8E94EDC2B8232CACACA662CCB1A2339AB94DA09E021925B4896E4E7E79FF3F97CB39148C4C931573635356D1091EF90FC5AFA6463004E02F8098011925E112901B095642180EB05050597C6C7C71F68F3EF49361A8D6A8FC733EB76BB279552936921EB48AE514AADD75A8F6DDCB83176E1C285ACDFD85B443B3A3A7C4AA903243BB060515701F42AA55E4B2693674DD3BCACB5BE49B292A487E43A00EB0A0B0B276A6A6AA687868696BCC3F7240B00636363B6CFE79B9A9F9FBF6C18C66A926B016C12912D245386614CD5D4D4DC181E1ECE9A703018DCA1940A90DC2F227524AF923C4DF258341A3DD3D7D7375D56563659505070452945001E11D908609352CAAD949AAEABABBB393838B828E1FB9205804824623735354D88C8A88878486E4D936E504A25485E76BBDD37C7C7C7B3725CDBB76FFF9652AA0D4023C91911F9BD52EAEDAEAEAE3FDC32D16834AA070606E2CDCDCDFDB66D970028C3C26BD1A4948A29A52E4522914BCB25FB6FDE381C0E3BD168F4826DDB6F8AC89B0092225208E069A5D4CB5EAFB7B2B5B5352F1BB2002E61212A9A00F06BA5D46B24FF7C8F71FAE8D1A3B35AEB3700BC417218C0747AEECD4C04FF473E3B3E3EAE6B6B6BE3E9E0620E0B776A0D000F80F54AA92B3E9F6F2A1289641455555757C7945257010C90EC564A0D2C962E363434241CC799109111113907E0742291B8303232B268D8B8A819DF89A1A1A1E4962D5B26497E62188687E41A9215003693B46DDB9E6A6C6CBC9909E1E1E1E1C9DADADA2B2447BABBBB072291C8DC62E3239188F87CBEC9783C3E6A9AE6C8ECECECC553A74E2D994BDF8BECA245F27459E661002F0008902C0210D75A1F1191A396659D0B87C3296451175A298442A1558EE33C02E0FB249F041629CB000B8EA2ACACEC5A4141C1044953447690B4006C564AAD1191C1AAAAAAE95C78E95CE381CDF84E44A351BBAEAE6E8A648C0BD5E60A922522E201E0350CE36A4343C3442412C9A67A917364441600060707135555551396655D1791B55868279493DC0A40938C5756565E5BCA697C9658F69DBD1BA15028CF719C7D00BE49722F808700CC88C87111F9F9CCCCCCFF5AFB63B7887CEF56AB66D95DBC969616776161E13E11E9241944BAB105E076632B9D2AFE572122F9246F35B6760259B42C2DCB7A02C0412C34A1FF2F5A961991056E13FE02806F6061E7D6E646CD95C30339A87B616868283E3030707EFBF6EDA522B291E4865C2AB612F817CC27EA370E96B2450000000049454E44AE426082";
	//按键值
	private String KEYVALUE           = "";
	//删除
	private final String KEY_CLEAR    = "<";
	//清空
	private final String KEY_DEL      = "C";
	//确定
	private final String KEY_ENTER    = "确认";
	//取消
	private final String KEY_CANCEL   = "取消";
	
	/**
	 * Permutation of 0-9 from getRandomNum: number[1]..number[9] label grid keys 1-9 and number[0]
	 * labels key 11, so a key enters its label, not its position.
	 */
	private int[] number;
	/**
	 * Static, so setWidthHeight on any instance resizes every KeyBoard; both zero keeps the normal
	 * measurement.
	 */
	private  static int BWScreenHeight   = 0;
	private  static int BWScreenWidth    = 0;
	private OnKeyBoardClickListener mListener;
	/**
	 * Row-major key rects; slot i is key i+1 as used by getTouchRect, onDraw and onTouchEvent (10
	 * backspace, 11 digit number[0], 12 enter).
	 */
	private RectF[]keyRectFs;
	/**
	 * One PIN box per allowed digit; filled by onSizeChanged only when dispPwdBox is true.
	 */
	private RectF[]keyIn;
	private RectF textRectFs;
	private RectF amountRectFs;
	private Paint paint;
	private float width;
	private float height;
	private int white;
	private int black;
	private int gray;
	/*按键个数*/
	private int countBtn = 12;
	/*按键行数*/
	private int rows = 4;
	/*按键列数*/
	private int cell = 3;
	/*密码框长度*/
	private int keyLen = 6;
	/**删除位图的转化**/
	private byte[]delBuf = CommonConvert.hexStringToByte(delBitmapHex);
	/**
	 * Built from delBuf, which is declared and initialized first; drawn on key 10.
	 */
	private Bitmap delBitmap = BitmapFactory.decodeByteArray(delBuf, 0, delBuf.length);


	public int getKeyLen() {
		return keyLen;
	}

	/**
	 * <p>功能：设置密码框长度及键盘输入上限
	 * @param keyLen 密码框长度
	 * @category PIN输入界面密码框长度
	 */
	@Override
	public void setKeyLen(int keyLen) {
		// keyIn is reallocated here and filled in onSizeChanged, which is run again here if the
		// view has already been laid out.
		this.keyLen = keyLen;
		keyIn = new RectF[keyLen];
		if (getWidth() != 0 || getHeight() != 0) {
			onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
			invalidate();
		}
	}

	/*记录按键次数*/
	private int inputCount = 0;
	private String amount = "";
	private String dispMsg = "";
	public String getDispMsg() {
		return dispMsg;
	}
	/**
	 * <p>功能：设置PIN输入界面的提示信息
	 * @param dispMsg 自定义提示字符串
	 * @category PIN输入界面提示信息
	 */
	@Override
	public void setDispMsg(String dispMsg) {
		this.dispMsg = dispMsg;
	}
	private int gmin = 0;
	private int gmax = 0;
	private Context gContext = null;
	/**
	 * dispAmount and dispPwdBox set the header size only when onSizeChanged runs, so changing them
	 * after layout moves nothing until the next size change or setKeyLen call.
	 */
	private boolean dispPwdBox = true;
	private boolean dispAmount = true;
	private boolean dispPwdInfo = true;
	/**
	 * Key number under the finger: -1 when idle, 0 when outside every key.
	 */
	private int down;
	private int textSize;
	private int textMsgSize;

	public boolean isDispAmount() {
		return dispAmount;
	}
	/**
	 * <p>功能：设置是否为金额预留显示区域
	 * @param dispAmount true预留;false不预留
	 * @category 金额显示
	 */
	@Override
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

	/**
	 * <p>功能：设置是否显示密码框
	 * @param dispPwdBox true显示;false不显示
	 * @category 密码框显示选择
	 */
	@Override
	public void setDispPwdBox(boolean dispPwdBox) {
		this.dispPwdBox = dispPwdBox;
	}
	public String getAmount() {
		return amount;
	}
	/**
	 * <p>功能：设置显示金额
	 * @param amount 字符串类型,金额
	 * @category 金额显示
	 */
	@Override
	public void setAmount(String amount) {
		this.amount = amount;
	}


	/**
	 * Each constructor runs init, so the arrays and the digit order exist before the first layout.
	 */
	public KeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		gContext = context;
		init();
	}
	public KeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		gContext = context;
		init();
	}

	public KeyBoard(Context context) {
		super(context);
		gContext = context;
		init();
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (BWScreenWidth!=0||BWScreenHeight!=0){
			setMeasuredDimension(BWScreenWidth, BWScreenHeight);
		}
	}

	/**
	 * Takes effect at the next measure pass; this method does not request one.
	 */
	public void setWidthHeight(int width,int height){
		BWScreenHeight = height;
		BWScreenWidth  = width;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		width = w;
		// Example with width 600 and keyLen 6: tempw = 500 and temph = 500/6 - 10 ≈ 73.3, so
		// prompt row and box height are both about 73.3.
		float tempw = (0+width-100);
		float temph = 0;
		temph = tempw/keyLen-10;
		// top is where the box row starts: the prompt row (temph) plus half a row for the amount
		// line, pushed down one more row when the amount is shown; in the example 110, then 183.3.
		float top = 0+temph+(temph/2);
		int py = (int)top;
		if (dispAmount){
			top += temph;
		}
		if (dispPwdBox){
			// py is the bottom of the header: box row plus half a row of spacing, e.g. 183 + 73.3
			// + 36.7 = 293.
			py = (int) ((int)top+temph+(temph/2));
		}
		// The header is taken out of h before the super call, so height and the font sizes below
		// cover only the key grid.
		h = h -py;
		super.onSizeChanged(w, h, oldw, oldh);
		height = h;
		// Digit font is a tenth and prompt font a fifteenth of the grid height, e.g. 400 gives 40
		// and 26.
		textSize = h/10;
		textMsgSize =  h/15;
		//提示信息携带的参数和坐标不同，再这里做个区别。通过设置字体大小来展示。
		final float temppy = 50.0f;
		textRectFs = new RectF(0,0,width, temph);
		amountRectFs = new RectF(0,temph,width,(temph+(temph/2)));
		//按键按键的宽度和高度
		if (dispPwdBox){
			// i / keyLen is always 0 here, so the boxes form one row from top to top+temph; each
			// box's left edge is shifted by 60 and its right edge by 50, leaving 10 between
			// neighbours.
			for (int i = 0; i < keyLen; i++) {
				keyIn[i] = new RectF(((i % keyLen) * tempw / keyLen + temppy+10),
						((i / keyLen) * temph+top),
						((i % keyLen) + 1) * tempw / keyLen + temppy,
						((i / keyLen) + 1) * temph+top);
			}
		}
		// Key i takes column i % 3 and row i / 3 below py, e.g. i = 10 (key 11) is the middle of
		// the bottom row.
		for (int i = 0; i < countBtn; i++) {
			keyRectFs[i] = new RectF(((i % cell) * width / cell),
					((i / cell) * height / rows + py),
					((i % cell) + 1) * width / cell,
					((i / cell) + 1) * height / rows + py);
		}
	}

	/**
	 * <p>功能：自定义键盘初始化
	 * @category 自定义键盘初始化
	 */
	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);                   
		down = -1;
		keyRectFs = new RectF[countBtn];
		keyIn = new RectF[keyLen];
		white = Color.parseColor("#f8f7fa");

		gray =  Color.parseColor("#939393");
		black = Color.parseColor("#3b3b3b");
		KEYVALUE = "";
		inputCount = 0;
		// Drawn once here, so the digit order stays fixed until a new KeyBoard is built.
		number = getRandomNum();

	
	}


	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(white);

		if(dispPwdBox){
			for (int i = 1; i <= keyLen; i++) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.parseColor("#ffffff"));
				canvas.drawRect(keyIn[i-1],paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.parseColor("#939393"));
				canvas.drawRect(keyIn[i-1], paint);
			}
		}

		// Keys 10 and 12 get a lighter fill; every key then gets a gray outline, and the paint is
		// left black for its label.
		for (int i = 1; i <= countBtn; i++) {
			if (i == 12 || i == 10) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.parseColor("#f6f5fa"));
				canvas.drawRect(keyRectFs[i - 1], paint);
			} else {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.parseColor("#ffffff"));
				canvas.drawRect(keyRectFs[i - 1], paint);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.parseColor("#939393"));
			canvas.drawRect(keyRectFs[i - 1], paint);
			paint.setColor(black);

			if (i <= 9) {
				drawText(canvas,new StringBuilder().append(number[i]).toString(), keyRectFs[i - 1], textSize);
			}
			if (i == 10) {
				// Drawn right after key 9's text, so the paint still holds the textSize metrics
				// that drawBitmap reads.
				drawBitmap(canvas,delBitmap, keyRectFs[i - 1], textSize);
			} else if (i == 11) {
				drawText(canvas,new StringBuilder().append(number[0]).toString(), keyRectFs[i - 1], textSize);
			} else if (i == 12) {
				drawText(canvas,"确定",  keyRectFs[i - 1], textSize-2);
			}
		}
		// 密码框内密码数显示****
		if (dispPwdBox){
			// One dot per entered digit, never more than there are boxes.
			if (inputCount > 0 && inputCount <= keyLen) {
				for (int i = 1; i <= inputCount; i++) {
					drawText(canvas,"●", keyIn[i - 1], textSize);
				}
			}
		}
		// An empty prompt is replaced by the default and stored back into dispMsg.
		if ("".equals(dispMsg))
			dispMsg = "请输入密码";
		drawText(canvas,dispMsg,textRectFs, textMsgSize);

		if (!"".equals(amount)){
			drawText(canvas,amount, amountRectFs, textMsgSize);
		}
	}


	private void drawText(Canvas canvas, String text, RectF targetRect,int fontSize) {
		paint.setTextSize(fontSize);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// Baseline that centers the text vertically: for a rect 0..100 with metrics top -40 and
		// bottom 10, Y = 0 + (100 - 10 - 40)/2 + 40 = 65.
		int Y = (int) (targetRect.top + (targetRect.bottom - targetRect.top  - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);

		canvas.drawText(text, targetRect.centerX(), Y, paint);
	}

	private void drawBitmap(Canvas canvas,Bitmap bitmap,RectF targetRect,int fontSize){
		int h = bitmap.getHeight();
		int w = bitmap.getWidth();
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		int Y = (int) (targetRect.top + (targetRect.bottom - targetRect.top  - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
		// Centered horizontally, with the bitmap's bottom edge at the baseline a text label would
		// use.
		canvas.drawBitmap(bitmap, targetRect.centerX()-(w/2), Y-(h), paint);
	}
	private int getTouchRect(float x, float y) {
		for (int i = 0; i < keyRectFs.length; i++) {
			// Strict comparisons, so a point exactly on a key border matches no key and gives 0.
			if(x>keyRectFs[i].left && y<keyRectFs[i].bottom && x<keyRectFs[i].right && y> keyRectFs[i].top)
				return i + 1;
		}
		return 0;
	}

	/**
	 * <p>功能：处理键盘点击事件
	 * @param event event
	 * @category 键盘点击处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			down = getTouchRect(x,y);
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			// The action comes from where the finger is lifted, not where it went down.
			int press = getTouchRect(x, y);
			down = press;
			if (down != 0 && mListener != null) {
				String s = "";

				// Only keys 1-9 report the new count through onKeyClick.
				if (down >=1 && down <=9) {
					s = new StringBuilder("").append(number[down]).toString();
					inputCount++;
					mListener.onKeyClick(inputCount);
				} else if (down == 10) {
					s = KEY_CLEAR;
					if (inputCount > 0) {
						inputCount--;
					}
				} else if (down == 11) {
					s = new StringBuilder("").append(number[0]).toString();
					inputCount++;
				}
				// Backspace drops the last digit; any other key appends s, which is empty for key
				// 12, so enter adds nothing.
				if (KEY_DEL.equals(s)) {
					KEYVALUE = "";
				} else if (KEY_CLEAR.equals(s)) {
					if (KEYVALUE.length()>0)
						KEYVALUE= KEYVALUE.substring(0,KEYVALUE.length()-1);
				} else
					if(down<13)
						KEYVALUE+=s;
				
				
				// Caps the entry: with keyLen 6, a seventh digit makes inputCount 7 and KEYVALUE
				// seven characters; both are cut back to six, so the extra digit is dropped.
				if(inputCount>keyLen){
					inputCount = keyLen;
					KEYVALUE = KEYVALUE.substring(0,keyLen);
				}
				
				mListener.onKeyBoardClick(KeyBoard.this, s);
				// onEnter receives the digits before KEYVALUE is cleared; release also hides the
				// amount.
				if (down == 12) {
					inputCount = 0;
					release();
					mListener.onEnter(KEYVALUE);
					KEYVALUE= "";
				}
			}
			down = -1;
			invalidate();
		}

		// Every event is consumed, so ACTION_UP keeps arriving after ACTION_DOWN.
		return true;
	}

	/**
	 * <p>功能：确定输入
	 * @category 确定输入
	 */
	@Override
	public void enter() {
		// Passes the current digits without clearing them; a listener must be set first, or this
		// throws NullPointerException.
		mListener.onEnter(KEYVALUE);
	}

	@Override
	public void setOnKeyBoardListener(OnKeyBoardClickListener keyBoardClickListener) {
		mListener = keyBoardClickListener;
	}


	/**
	 * 函数: getRandomNum
	 * 功能描述：获得随机的数组
	 */
	private int[] getRandomNum() {
		// Slots start at 0 and are filled in order. A nonzero draw is kept only if not yet
		// present; the first 0 drawn ends the search and leaves the slot at 0; later zeros always
		// match an unfilled slot and are redrawn. The result is a permutation of 0-9, e.g. draws
		// 3, 0, 0, 7 give data[0]=3, data[1]=0, then 7 in data[2].
		Random random = new SecureRandom();
		int[] data = new int[10];
		int x, y, j, i;
		boolean flag1 = false, flag2 = true;
		for (i = 0; i < 10; i++) {
			boolean searching = true;
			while (searching) {

				x = random.nextInt(10);
				// 0 第一次出现时保留当前位置的初始值0
				if (x == 0 && flag2) {
					flag2 = false;
					searching = false;
				}
				for (j = 0; j < data.length; j++) {
					y = data[j];
					if (x == y) {
						flag1 = false;
						break;
					} else {
						flag1 = true;
					}
				}
				if (flag1) {
					data[i] = x;
					searching = false;
					break;
				}
			}
		}
		return data;
	}

	/**
	 * <p>功能：声明释放金额资源</p>
	 * @category 声明释放金额资源
	 */
	private void release() {
		// Clearing dispAmount removes the amount row only at the next onSizeChanged; emptying
		// amount stops onDraw from drawing it right away.
		dispAmount = false;
		amount = "";
	}
}
