/*
 * Draws a fifteen-key PIN pad on a 5-row by 3-column grid whose digit keys show a shuffled 0–9
 * order, and reports the typed digits to an OnKeyBoardClickListener. The constructors run init,
 * which creates the paint, the key-rectangle array and the digit permutation. onSizeChanged then
 * fills keyRectFs from the view size, and onDraw and getTouchRect both read those rectangles using
 * the same 1-based key numbering. onTouchEvent updates KEYVALUE and inputCount when the finger is
 * released and calls the listener, after which invalidate makes onDraw show one asterisk per
 * entered digit. Static size overrides set through setWidthHeight apply to every instance in
 * onMeasure.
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

import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.CommonConvert;

import java.security.SecureRandom;
import java.util.Random;

public class KeyBoardCCB extends View implements IKeyBoard {

    /**
     * 15个按钮
     */
    private int countBtn = 15;
    /**
     * 键盘的行数
     */
    private int rows = 5;
    /**
     * 键盘的列数
     */
    private int cell = 3;
    /**
     * 最大长度
     */
    private int keyLen = 6;

    /**
     * 清除键hex
     */
    private String delBitmapHex = "89504E470D0A1A0A0000000D494844520000003B00000024080600000037A542FD0000000473424954080808087C0864880000086A494441546881D559ED73545719FFFDCEBD3759B24D4836402204024BDE20D94426404B6BEDE2D4D80CEE4E6258A73440B54E6DFBA1FACD0FFE07EA8CE34CBF68A7B54CA95558933A2266889649A5E3387622A394CD4B43584B20A5BC24D94DB2C9EEBDE7F14316061112B2BBA9FAFB78EF39E7797EE73CE739CF0B9125F6EFDFFFB28874027838DBB5561A66A61383C1E07AC3301E1391A7007873A8D38A81994C4A13FD22C983001E21592C221300CE034892D439D5320388884172B58878499602199C6C4B4B8B3B2F2FEF3111791AC03E001AC00D921F00F8A9D63A06C0CEA9E6194044F201D4933C0C60F96443A1509ED6FACB5AEB8324BF945E748EE449A5D4EB53535367E3F1B8CECFCF97DCABBF3CB8DDEE552E97CB129118B960C00F4CB6BDBDBDD4B6ED5D4AA96749EE161117C919006F017807C0B9DEDEDE9995517DF9088542741C278905CB03F08064DBDBDB4B4564B752AA13C0E3008A008C89C85F44E4B8D6FA6F5D5D5D532BA376EEB02459BFDFEF524AED10910E92070008804F49BE07E047A954EAE2891327663390CDF45A2B3DE736D4623FFD7EBFE9F1789A45E430808EF4E7190061C7715E514A7D74E2C489C472853637375BA150C8B55C5D0F1D3A54E0F7FB337E2E8DFBFD686D6D2D72BBDD8D8661BC40F289B4FB9E00704444DE314DF3C37038BC6CA281406093C7E3692519AAA9A9895754544C8F8E8ECE2F3627180CD63634340453A954BBDBED9EABAFAFBF16894416F5F8F5F5F596885400789CA417B8CFC90683C14297CBD5689AE63322D22222E522F23180DF28A58ED9B67D361C0E4F2F97280098A6F928C90E11E9340CE3507171F18EB6B6B6E2FB8DEFE8E8A8B62CEB2900CF8A48A788ECD55A576624FBEE0FCDCDCD16805A920100CF03B0485E05D0A794FAE1F4F4F4A59E9E9E454F62097C5E446A489603F8B6D61A22E2F8FDFE0FFAFAFAE66E0D0A8542462C165B2D22419221003B492600546BAD3703185CAEE0BB4FD6D8B06183D7B2AC43E9C7380FC0B488FC4A6BFDCAE8E8E83F7B7A7A9299F30492C9E4AB247F01603C2DFF80699ACF793C9EE63BEF632C165BE776BB5F24D909A04944E200DED55A1F9B9999399389ECDB8B8742A155F3F3F39B0CC37809400B806211B94EF2886DDBBF4D241223FDFDFDA96C880240341A1DABAAAA3A699AA62322CF935C2F227B01182525256C6B6BFB90E4E7007C95644844B692BC01E07DADF5EB8EE3FC23D3F7DC04803D7BF6AC4AA552B5966505010444A49CE42592EF8AC8F144223194AB80E1FCF9F34997CB35E8F57A138EE31401D847B25A445A482648BE0F6023803600F500AE89C87B24C38944E24FD95C21D3EFF79B4545459B487E05C07701B8017C2A22A7B5D63FB02CEB4A6F6F6F56A67B37FAFBFB535EAFF7E2FCFCFC8F5D2E1701B491AC06F09C883C0A6015C9CD0066019C11915F767777FF2E5BB9A6C7E3D940F299B4A72B223945F26DADF55B939393637D7D7D2B12D487C36107C054201078D534CD49922F92AC04504D52019802F047DBB67F363737F7D75CC854245F02F024800A9236806E113965DBF6E84A11BD037A7474F413A5D44500630084643E000B404244FEAE94FA385757E8BE1194CBE5FA2C3217D6D5D555A79FA2D52242004900A9748A5665184655201058930B61C6B66DDB3E02500C60338012005B48C61CC7192B2F2FBF198D46572411F7FBFDE6AE5DBB4A45E430C9AF036820392B2297D38EAA94E40E0036C91B3E9F6F7CA9A8E94EDC2B8232CACACA662CCB1A2339AB94DA09E021925B4896E4E7E79FF3F97CB39148C4C931573635356D1091EF90FC5AFA6463004E02F8098011925E112901B095642180EB05050597C6C7C71F68F3EF49361A8D6A8FC733EB76BB279552936921EB48AE514AADD75A8F6DDCB83176E1C285ACDFD85B443B3A3A7C4AA903243BB060515701F42AA55E4B2693674DD3BCACB5BE49B292A487E43A00EB0A0B0B276A6A6AA687868696BCC3F7240B00636363B6CFE79B9A9F9FBF6C18C66A926B016C12912D245386614CD5D4D4DC181E1ECE9A703018DCA1940A90DC2F227524AF923C4DF258341A3DD3D7D7375D56563659505070452945001E11D908609352CAAD949AAEABABBB393838B828E1FB9205804824623735354D88C8A88878486E4D936E504A25485E76BBDD37C7C7C7B3725CDBB76FFF9652AA0D4023C91911F9BD52EAEDAEAEAE3FDC32D16834AA070606E2CDCDCDFDB66D970028C3C26BD1A4948A29A52E4522914BCB25FB6FDE381C0E3BD168F4826DDB6F8AC89B0092225208E069A5D4CB5EAFB7B2B5B5352F1BB2002E61212A9A00F06BA5D46B24FF7C8F71FAE8D1A3B35AEB3700BC417218C0747AEECD4C04FF473E3B3E3EAE6B6B6BE3E9E0620E0B776A0D000F80F54AA92B3E9F6F2A1289641455555757C7945257010C90EC564A0D2C962E363434241CC799109111113907E0742291B8303232B268D8B8A819DF89A1A1A1E4962D5B26497E62188687E41A9215003693B46DDB9E6A6C6CBC9909E1E1E1E1C9DADADA2B2447BABBBB072291C8DC62E3239188F87CBEC9783C3E6A9AE6C8ECECECC553A74E2D994BDF8BECA245F27459E661002F0008902C0210D75A1F1191A396659D0B87C3296451175A298442A1558EE33C02E0FB249F041629CB000B8EA2ACACEC5A4141C1044953447690B4006C564AAD1191C1AAAAAAE95C78E95CE381CDF84E44A351BBAEAE6E8A648C0BD5E60A922522E201E0350CE36A4343C3442412C9A67A917364441600060707135555551396655D1791B55868279493DC0A40938C5756565E5BCA697C9658F69DBD1BA15028CF719C7D00BE49722F808700CC88C87111F9F9CCCCCCFF5AFB63B7887CEF56AB66D95DBC969616776161E13E11E9241944BAB105E076632B9D2AFE572122F9246F35B6760259B42C2DCB7A02C0412C34A1FF2F5A961991056E13FE02806F6061E7D6E646CD95C30339A87B616868283E3030707EFBF6EDA522B291E4865C2AB612F817CC27EA370E96B2450000000049454E44AE426082";
    /**
     * 清除键
     */
    private final String KEY_CLEAR = "<";
    /**
     * 删除键
     */
    private final String KEY_DEL = "C";
    /**
     * ok键
     */
    private final String KEY_ENTER = "确认";
    /**
     * cancel键
     */
    private final String KEY_CANCEL = "取消";


    /**
     * Digits entered so far, one character per accepted key press. Its length stays equal to
     * inputCount because every path that changes one also changes the other, and it is cut back to
     * keyLen characters after each release.
     */
    private String KEYVALUE = "";
    /**
     * 键盘按键组
     */
    private RectF[] keyRectFs;
    /**
     * 密码框组
     */
    private RectF[] keyIn;
    /**
     * 提示显示区域
     */
    private RectF textRectFs;
    /**
     * Amount显示区域
     */
    private RectF amountRectFs;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 键盘的宽度
     */
    private float width;
    /**
     * 键盘的高度
     */
    private float height;
    /**
     * 白色背景
     */
    private int white;
    /**
     * 文字颜色
     */
    private int black;
    private int gray;
    /**
     * Random permutation of 0–9 built once in init and kept for the life of the view. number[1] to
     * number[9] label keys 4 to 12 in grid order and number[0] labels key 14, so drawing and press
     * handling must use the same index mapping.
     */
    private int[] number;

    public int getKeyLen() {
        return keyLen;
    }

    @Override
    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
        // Only the array size changes and digits already typed are kept. The new limit takes
        // effect at the next release through the clamp in onTouchEvent, and at the next draw
        // through the mask check in onDraw.
        keyIn = new RectF[keyLen];
    }

    /**
     * 已经输入了多少
     */
    private int inputCount = 0;
    private String amount = "";
    private String dispMsg = "";

    public String getDispMsg() {
        return dispMsg;
    }

    @Override
    public void setDispMsg(String dispMsg) {
        this.dispMsg = dispMsg;
    }

    private int gmin = 0;
    private int gmax = 0;
    private Context gContext = null;

    private boolean dispPwdBox = true;
    private boolean dispAmount = true;
    private boolean dispPwdInfo = true;

    public boolean isDispAmount() {
        return dispAmount;
    }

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

    @Override
    public void setDispPwdBox(boolean dispPwdBox) {
        this.dispPwdBox = dispPwdBox;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isBeep() {
        return isBeep;
    }

    public void setBeep(boolean beep) {
        isBeep = beep;
    }

    private boolean isBeep = true;
    /**
     * Receives onKeyClick with the new count, onKeyBoardClick with the full entry, onCancel and
     * onEnter. While it is null, key releases only beep and change no input.
     */
    private OnKeyBoardClickListener mListener;
    /**
     * The hex text is converted to raw bytes and decoded by BitmapFactory once per instance,
     * during field initialisation before the constructor body runs. The result is the image drawn
     * on key 3.
     */
    private byte[] delBuf = CommonConvert.hexStringToByte(delBitmapHex);
    private Bitmap delBitmap = BitmapFactory.decodeByteArray(delBuf, 0, delBuf.length);

    /**
     * Key number under the current touch: 0 when the touch misses every key, and -1 between
     * gestures.
     */
    private int down;
    /**
     * Set to one tenth of the view height in onSizeChanged. Captions and the input line use this
     * value minus textSizeEX.
     */
    private int textSize;
    private int textSizeEX=10;
    private int textMsgSize;

    /**
     * Static, so a size set through setWidthHeight on any instance overrides the measured size of
     * every KeyBoardCCB. When both are zero, the normal measurement from super.onMeasure is kept.
     */
    private static int BWScreenWidth = 0;
    private static int BWScreenHeight = 0;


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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Either value being non-zero is enough to override, so setting only a width leaves a
        // measured height of 0.
        if (BWScreenWidth != 0 || BWScreenHeight != 0) {
            setMeasuredDimension(BWScreenWidth, BWScreenHeight);
        }
    }

    /**
     * Takes effect only when a later measure pass runs onMeasure; this method does not request
     * one.
     */
    public void setWidthHeight(int width, int height) {
        BWScreenHeight = height;
        BWScreenWidth = width;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        float tempw = width - 100;
        float temph = 0;
        temph = tempw / keyLen - 10;
        float top = 0;
        int py = (int) top;

        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        // For a 500-pixel-high view, keys use 50 and the captions 40.
        textSize = h / 10;
        // Index i sits in column i % cell and row i / cell, and (i + cell) / cell is the next row,
        // which gives the bottom edge. With a 300 by 500 view, index 4 gets (100, 100, 200, 200)
        // and index 14 gets (200, 400, 300, 500); py is 0 here.
        for (int i = 0; i < countBtn; i++) {//循环给键盘按键的区域赋值
            // Indices 0 and 1 both receive the same rectangle covering the first two columns of
            // row 0, e.g. (0, 0, 200, 100) for a 300-wide, 500-high view, so keys 1 and 2 overlap
            // exactly.
            if (i != 0 && i != 1) {
                keyRectFs[i] = new RectF(i % cell * width / cell, i / cell * height / rows + py,
                        (i % cell + 1) * width / cell, (i + cell) / cell * height / rows + py);
            } else {
                // 前两格合并为密码显示区
                keyRectFs[i] = new RectF(0 % cell * width / cell, 0 / cell * height / rows + py,
                        (0 % cell + 1) * width / cell * 2, (0 + cell) / cell * height / rows + py);
            }

        }

    }

    /**
     * Called from each constructor before any size is known, so keyRectFs holds only nulls until
     * onSizeChanged runs; onDraw and getTouchRect depend on that ordering.
     */
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.MONOSPACE);
        down = -1;
        keyRectFs = new RectF[countBtn];
        keyIn = new RectF[keyLen];
        white = Color.parseColor("#f8f7fa");
        gray = Color.parseColor("#939393");
        black = Color.parseColor("#000000");
        KEYVALUE = "";
        inputCount = 0;
        number =  getRandomNum();


    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Paints keys 1 to 15 in order, each filled white (key 15 blue) and outlined gray, then its
     * label. Because keys 1 and 2 share a rectangle, key 2's fill and label cover key 1, which
     * shows nothing of its own.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(white);
        for (int i = 1; i <= countBtn; i++) {
            if (i == 15) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#2144f4"));
                canvas.drawRect(keyRectFs[i - 1], paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#ffffff"));
                canvas.drawRect(keyRectFs[i - 1], paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#939393"));
            canvas.drawRect(keyRectFs[i - 1], paint);
            if (i == 15) {
                paint.setColor(Color.parseColor("#ffffff"));
            } else {
                paint.setColor(black);
            }


            // Keys 4 to 12 map to number[1] to number[9]; for example, key 7 shows number[4].
            if (i > 3 && i <= 12) {

                drawText(canvas, number[i-3] + "", keyRectFs[i - 1], textSize);
            }

            if (i == 3) {
                // The bitmap is placed using whatever text size the paint last received, which on
                // each pass is the caption size set while drawing key 2.
                drawBitmap(canvas, delBitmap, keyRectFs[i - 1], textSize);
            }

           if (i == 13) {
               drawText(canvas, KEY_CANCEL, keyRectFs[i - 1], textSize-textSizeEX);
            } else if (i == 14) {
               drawText(canvas,  number[0]+"", keyRectFs[i - 1], textSize);
           }else if (i == 15) {
                drawText(canvas, KEY_ENTER, keyRectFs[i - 1], textSize-textSizeEX);
            }else if (i == 2) {
                // Shows one asterisk per entered digit while inputCount is between 1 and keyLen;
                // with nothing entered it shows the prompt text instead.
                if (inputCount > 0 && inputCount <= keyLen) {

                    String mask = "";
                    for (int j=1;j<=inputCount;j++){
                        mask = mask + "*";
                    }

                    drawText(canvas, mask, keyRectFs[i - 1], textSize-textSizeEX);
                }else{
                    drawText(canvas, "请输入密码", keyRectFs[i - 1], textSize-textSizeEX);
                }
            }


        }
    }

    private void drawText(Canvas canvas, String text, RectF rf, int fontSize) {
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the text vertically: with rect top 100 and bottom 200 and metrics top -40 and
        // bottom 10, the offset is (100 - 10 - 40) / 2 = 25, so the baseline is 100 + 25 + 40 =
        // 165 and the glyphs span 125 to 175.
        int baseline = (int) (rf.top + (rf.bottom - rf.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
        canvas.drawText(text, rf.centerX(), baseline, paint);
    }

    private void drawBitmap(Canvas canvas, Bitmap bitmap, RectF rf, int fontSize) {
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (int) (rf.top + (rf.bottom - rf.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
        // Centres the image horizontally and rests its bottom edge on the same baseline drawText
        // would use for this rectangle.
        canvas.drawBitmap(bitmap, rf.centerX() - (w / 2), baseline - h, paint);
    }

    /**
     * 获取点击的是哪个按键
     *
     * @return 按键序号（从1开始），未点中返回0
     */
    private int getTouchRect(float x, float y) {
        // The first match wins and the bounds are strict, so a point on a shared edge hits no key.
        // A touch on the merged display area always returns 1, because index 0 comes before index
        // 1.
        for (int i = 0; i < keyRectFs.length; i++) {
            if (x > keyRectFs[i].left && y < keyRectFs[i].bottom && x < keyRectFs[i].right && y > keyRectFs[i].top) {
                return i + 1;
            }
        }
        return 0;


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // On press, only the hit key is recorded and a redraw requested. All input changes happen
        // on release, using the key under the finger at that moment rather than the key first
        // pressed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            down = getTouchRect(x, y);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            down = getTouchRect(x, y);
            if (down != 0) {//点击了键盘按键
                // The beep runs for any key hit, even when no listener is registered.
                if (isBeep) {
                    SystemApi.Beef_Api(0, 100);
                }
                if (mListener != null) {
                    String value = "";




                    // Appends the digit shown on the key, using the same number[down - 3] mapping
                    // as onDraw.
                    if (down >= 4 && down <= 12) {//数字键
                        value = number[down - 3]+ "";
                        inputCount++;//计算点击了多少次按键
                        KEYVALUE = KEYVALUE + value;
                        mListener.onKeyClick(inputCount);//点击了按键 触发事件告诉使用者 点击了多少次


                    } else if (down == 3) {//清除键
                        value = KEY_CLEAR;
                        // Removes the last digit; on an empty entry it just resets both values to
                        // empty.
                        if (inputCount > 0) {
                            inputCount--;//计算点击了多少次按键
                            KEYVALUE = KEYVALUE.substring(0, KEYVALUE.length() - 1);
                        } else {
                            inputCount = 0;
                            KEYVALUE = "";
                        }
                        mListener.onKeyClick(inputCount);//点击了按键 触发事件告诉使用者 点击了多少次
                    } else if (down == 14) {//数字键

                        value = number[0]+"";
                        inputCount++;//计算点击了多少次按键
                        KEYVALUE = KEYVALUE + value;

                        mListener.onKeyClick(inputCount);//点击了按键 触发事件告诉使用者 点击了多少次
                    } else if (down == 13) {//取消
                        inputCount = 0;
                        KEYVALUE = "";


                        mListener.onCancel();//触发取消事件
                    }




                    // A digit pressed when keyLen digits are already entered is added and then
                    // removed here. With keyLen 6, a seventh press gives count 7 and "1234567",
                    // which is cut back to 6 and "123456".
                    if (inputCount > keyLen) {
                        inputCount = keyLen;
                        KEYVALUE = KEYVALUE.substring(0, keyLen);
                    }

                    // Fires after every hit key, including cancel, enter and the display area (key
                    // 1). Key 1 reaches no branch above, so this call only repeats the current
                    // value.
                    mListener.onKeyBoardClick(KeyBoardCCB.this, KEYVALUE);//点击了按键 触发事件告诉使用者 KEYVALUE
                    // Enter reports the value after the general callback and then clears the
                    // entry; release also clears the amount and hides it.
                    if (down == 15) {//确认键


                        inputCount = 0;
                        release();
                        mListener.onEnter(KEYVALUE);//触发确认事件，传出输入值
                        KEYVALUE = "";

                    }
                }
            }
            down = -1;
            invalidate();
        }
        return true;
    }

    /**
     * Reports the current entry without clearing it or the count; a listener must have been set
     * first.
     */
    @Override
    public void enter() {
        mListener.onEnter(KEYVALUE);
    }

    @Override
    public void setOnKeyBoardListener(OnKeyBoardClickListener keyBoardClickListener) {
        mListener = keyBoardClickListener;
    }

    /**
     * 获取随机整数0-9
     *
     * @return 0-9的随机排列数组
     */
    private int[] getRandomNum() {
        // Fills data slot by slot with distinct digits. Unfilled slots still hold 0, so the
        // duplicate test alone would always reject 0. The isSame flag lets the first 0 drawn end
        // the loop for its slot while leaving the 0 already there. Later 0s are rejected because
        // slot i itself still holds 0. Each slot ends with a value not used earlier, so the result
        // is a permutation of 0–9.
        Random rd = new SecureRandom();
        int[] data = new int[10];
        int temp = 0;
        boolean flag = false;
        // 数组初始全为0，第一次抽到0时直接保留当前位置的0
        boolean isSame = true;

        for (int i = 0; i < 10; i++) {
            boolean cang = true;
            while (cang) {

                temp = rd.nextInt(10);

                if (temp == 0 && isSame) {
                    //找到第一个0
                    isSame = false;
                    cang = false;
                }
                // flag ends true only when no entry equals temp; a match stops the scan with flag
                // false, and another digit is drawn.
                for (int j : data) {
                    if (temp == j) {
                        flag = false;
                        break;
                    } else {
                        flag = true;
                    }
                }
                if (flag) {
                    data[i] = temp;
                    cang = false;
                    break;
                }
            }
        }
        return data;

    }
    /**
     * Clears the amount and turns off its display; called on enter after inputCount is reset.
     */
    private void release(){
        dispAmount = false;
        amount="";
    }


}
