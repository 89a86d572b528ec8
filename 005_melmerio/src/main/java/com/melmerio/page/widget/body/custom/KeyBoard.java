/*
 * Draws a 4-by-3 numeric keypad whose ten digits are shuffled once per view, with a prompt line,
 * an optional amount line and a row of masked entry boxes above it. onSizeChanged turns the view
 * size into rectangles for each region, onDraw paints from those rectangles plus the entry count,
 * and onTouchEvent maps a lifted finger to a 1-based key number. Digit keys append to the
 * accumulated entry string, key 10 deletes its last character and key 12 confirms it. The
 * registered OnKeyBoardClickListener gets the dot count after each digit or delete, the current
 * entry after every key, and the final entry on confirmation, after which the entry is reset.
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

import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.CommonConvert;

import java.security.SecureRandom;

public class KeyBoard extends View implements IKeyBoard {
    private static final String TAG = "KeyBoard";
    /**
     * Hex form of the icon drawn on the delete key, decoded into delBitmap by the field
     * initializers further down.
     */
    private String delBitmapHex = "89504E470D0A1A0A0000000D494844520000003B00000024080600000037A542FD0000000473424954080808087C0864880000086A494441546881D559ED73545719FFFDCEBD3759B24D4836402204024BDE20D94426404B6BEDE2D4D80CEE4E6258A73440B54E6DFBA1FACD0FFE07EA8CE34CBF68A7B54CA95558933A2266889649A5E3387622A394CD4B43584B20A5BC24D94DB2C9EEBDE7F14316061112B2BBA9FAFB78EF39E7797EE73CE739CF0B9125F6EFDFFFB28874027838DBB5561A66A61383C1E07AC3301E1391A7007873A8D38A81994C4A13FD22C983001E21592C221300CE034892D439D5320388884172B58878499602199C6C4B4B8B3B2F2FEF3111791AC03E001AC00D921F00F8A9D63A06C0CEA9E6194044F201D4933C0C60F96443A1509ED6FACB5AEB8324BF945E748EE449A5D4EB53535367E3F1B8CECFCF97DCABBF3CB8DDEE552E97CB129118B960C00F4CB6BDBDBDD4B6ED5D4AA96749EE161117C919006F017807C0B9DEDEDE9995517DF9088542741C278905CB03F08064DBDBDB4B4564B752AA13C0E3008A008C89C85F44E4B8D6FA6F5D5D5D532BA376EEB02459BFDFEF524AED10910E92070008804F49BE07E047A954EAE2891327663390CDF45A2B3DE736D4623FFD7EBFE9F1789A45E430808EF4E7190061C7715E514A7D74E2C489C472853637375BA150C8B55C5D0F1D3A54E0F7FB337E2E8DFBFD686D6D2D72BBDD8D8661BC40F289B4FB9E00704444DE314DF3C37038BC6CA281406093C7E3692519AAA9A9895754544C8F8E8ECE2F3627180CD63634340453A954BBDBED9EABAFAFBF16894416F5F8F5F5F596885400789CA417B8CFC90683C14297CBD5689AE63322D22222E522F23180DF28A58ED9B67D361C0E4F2F97280098A6F928C90E11E9340CE3507171F18EB6B6B6E2FB8DEFE8E8A8B62CEB2900CF8A48A788ECD55A576624FBEE0FCDCDCD16805A920100CF03B0485E05D0A794FAE1F4F4F4A59E9E9E454F62097C5E446A489603F8B6D61A22E2F8FDFE0FFAFAFAE66E0D0A8542462C165B2D22419221003B492600546BAD3703185CAEE0BB4FD6D8B06183D7B2AC43E9C7380FC0B488FC4A6BFDCAE8E8E83F7B7A7A9299F30492C9E4AB247F01603C2DFF80699ACF793C9EE63BEF632C165BE776BB5F24D909A04944E200DED55A1F9B9999399389ECDB8B8742A155F3F3F39B0CC37809400B806211B94EF2886DDBBF4D241223FDFDFDA96C880240341A1DABAAAA3A699AA62322CF935C2F227B01182525256C6B6BFB90E4E7007C95644844B692BC01E07DADF5EB8EE3FC23D3F7DC04803D7BF6AC4AA552B5966505010444A49CE42592EF8AC8F144223194AB80E1FCF9F34997CB35E8F57A138EE31401D847B25A445A482648BE0F6023803600F500AE89C87B24C38944E24FD95C21D3EFF79B4545459B487E05C07701B8017C2A22A7B5D63FB02CEB4A6F6F6F56A67B37FAFBFB535EAFF7E2FCFCFC8F5D2E1701B491AC06F09C883C0A6015C9CD0066019C11915F767777FF2E5BB9A6C7E3D940F299B4A72B223945F26DADF55B939393637D7D7D2B12D487C36107C054201078D534CD49922F92AC04504D52019802F047DBB67F363737F7D75CC854245F02F024800A9236806E113965DBF6E84A11BD037A7474F413A5D44500630084643E000B404244FEAE94FA385757E8BE1194CBE5FA2C3217D6D5D555A79FA2D52242004900A9748A5665184655201058930B61C6B66DDB3E02500C60338012005B48C61CC7192B2F2FBF198D46572411F7FBFDE6AE5DBB4A45E430C9AF036820392B2297D38EAA94E40E0036C91B3E9F6F7CA9A8E94EDC2B8232CACACA662CCB1A2339AB94DA09E021925B4896E4E7E79FF3F97CB39148C4C931573635356D1091EF90FC5AFA6463004E02F8098011925E112901B095642180EB05050597C6C7C71F68F3EF49361A8D6A8FC733EB76BB279552936921EB48AE514AADD75A8F6DDCB83176E1C285ACDFD85B443B3A3A7C4AA903243BB060515701F42AA55E4B2693674DD3BCACB5BE49B292A487E43A00EB0A0B0B276A6A6AA687868696BCC3F7240B00636363B6CFE79B9A9F9FBF6C18C66A926B016C12912D245386614CD5D4D4DC181E1ECE9A703018DCA1940A90DC2F227524AF923C4DF258341A3DD3D7D7375D56563659505070452945001E11D908609352CAAD949AAEABABBB393838B828E1FB9205804824623735354D88C8A88878486E4D936E504A25485E76BBDD37C7C7C7B3725CDBB76FFF9652AA0D4023C91911F9BD52EAEDAEAEAE3FDC32D16834AA070606E2CDCDCDFDB66D970028C3C26BD1A4948A29A52E4522914BCB25FB6FDE381C0E3BD168F4826DDB6F8AC89B0092225208E069A5D4CB5EAFB7B2B5B5352F1BB2002E61212A9A00F06BA5D46B24FF7C8F71FAE8D1A3B35AEB3700BC417218C0747AEECD4C04FF473E3B3E3EAE6B6B6BE3E9E0620E0B776A0D000F80F54AA92B3E9F6F2A1289641455555757C7945257010C90EC564A0D2C962E363434241CC799109111113907E0742291B8303232B268D8B8A819DF89A1A1A1E4962D5B26497E62188687E41A9215003693B46DDB9E6A6C6CBC9909E1E1E1E1C9DADADA2B2447BABBBB072291C8DC62E3239188F87CBEC9783C3E6A9AE6C8ECECECC553A74E2D994BDF8BECA245F27459E661002F0008902C0210D75A1F1191A396659D0B87C3296451175A298442A1558EE33C02E0FB249F041629CB000B8EA2ACACEC5A4141C1044953447690B4006C564AAD1191C1AAAAAAE95C78E95CE381CDF84E44A351BBAEAE6E8A648C0BD5E60A922522E201E0350CE36A4343C3442412C9A67A917364441600060707135555551396655D1791B55868279493DC0A40938C5756565E5BCA697C9658F69DBD1BA15028CF719C7D00BE49722F808700CC88C87111F9F9CCCCCCFF5AFB63B7887CEF56AB66D95DBC969616776161E13E11E9241944BAB105E076632B9D2AFE572122F9246F35B6760259B42C2DCB7A02C0412C34A1FF2F5A961991056E13FE02806F6061E7D6E646CD95C30339A87B616868283E3030707EFBF6EDA522B291E4865C2AB612F817CC27EA370E96B2450000000049454E44AE426082";
    /**
     * Shuffled digits from getRandomNum. Keys 1-9 show number[1] to number[9] and key 11 shows
     * number[0], so the same index both draws a key and supplies its value on touch.
     */
    private int[] number;
    /**
     * Static, so a size set through setWidthHeight applies to every KeyBoard instance; when both
     * are zero, onMeasure keeps the measured size.
     */
    private static int BWScreenHeight = 0;
    private static int BWScreenWidth = 0;
    private OnKeyBoardClickListener mListener;
    /**
     * Grid geometry of countBtn keys in rows by cell columns. onDraw and onTouchEvent assume
     * exactly 12 keys: 10 is delete, 11 is the zero-index digit and 12 is confirm.
     */
    private int countBtn = 12;
    private int rows = 4;
    private int cell = 3;
    /**
     * Number of masked boxes and the cap on entered digits; keyIn must hold exactly this many
     * rectangles.
     */
    private int keyLen = 6;

    public int getKeyLen() {
        return keyLen;
    }

    /**
     * Reallocates the box rectangles for the new length. If the view is already laid out, the
     * layout pass is rerun at once and the view redrawn; otherwise the boxes are filled at the
     * first size change.
     */
    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
        keyIn = new RectF[keyLen];
        if (getWidth() > 0 && getHeight() > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            invalidate();
        }
    }

    /**
     * Digits currently shown as dots, kept between 0 and keyLen by onTouchEvent.
     */
    private int inputCount = 0;
    private String amount = "";
    /**
     * Prompt text; onDraw replaces an empty value with a default prompt and stores it here.
     */
    private String dispMsg = "";

    public String getDispMsg() {
        return dispMsg;
    }

    public void setDispMsg(String dispMsg) {
        this.dispMsg = dispMsg;
    }

    private static final int SIZE_ALIEN = 50;
    private Paint p;
    /**
     * Hit and draw rectangles for the 12 keys, indexed from 0 while key numbers start at 1.
     */
    private RectF[] keyRectFs;
    private RectF[] keyIn;
    private RectF textRectFs;
    private RectF amountRectFs;
    private int white;
    private int black;
    private int gray;
    private int gmin = 0;
    private int gmax = 0;
    private Context gContext = null;

    /**
     * width is the full view width; height is only the part left for the key grid once the top
     * regions are taken.
     */
    private float width, height;

    private final String KEY_CLEAR = "<";
    private final String KEY_DEL = "C";
    private final String KEY_ENTER = "\u786e\u8ba4";
    private final String KEY_CANCEL = "\u53d6\u6d88";

    private boolean dispPwdBox = true;
    private boolean dispAmount = true;

    public boolean isDispAmount() {
        return dispAmount;
    }

    /**
     * This holds only until the next onSizeChanged, which sets the flag from whether amount is
     * empty.
     */
    public void setDispAmount(boolean dispAmount) {
        this.dispAmount = dispAmount;
    }

    private boolean dispPwdInfo = true;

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

    /**
     * Space for the amount line is reserved only at the next size change, while onDraw draws any
     * non-empty amount.
     */
    public void setAmount(String amount) {

        this.amount = amount;
    }

    /**
     * Field initializers run before the constructor bodies, so the bitmap exists before init and
     * before any draw.
     */
    private byte[] delBuf = CommonConvert.hexStringToByte(delBitmapHex);
    private Bitmap delBitmap = BitmapFactory.decodeByteArray(delBuf, 0, delBuf.length);

    /**
     * Each constructor stores the context and calls init, which shuffles the digits, so the key
     * order is fixed for the life of the view.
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

    /**
     * 如果通过 setWidthHeight 设置了尺寸，则使用该尺寸作为 view 的大小。
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass call always records a measured size, which is then replaced unless both
        // stored static values are zero.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 调用此方法保存view的大小。
        if (BWScreenWidth == 0 && BWScreenHeight == 0) return;
        setMeasuredDimension(BWScreenWidth, BWScreenHeight);
    }

    /**
     * Writes the static fields, so the size takes effect at the next measure pass for every
     * instance.
     */
    public void setWidthHeight(int w, int h) {
        BWScreenHeight = h;
        BWScreenWidth = w;
    }

    /**
     * 根据控件大小计算提示、金额、密码框和按键的区域。
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // Boxes span the width less 100 pixels and start 50 pixels in from the left.
        float tempw = width - 100;
        float temph = 0;
        int temp = 2;

        // The amount line exists only when amount is non-empty, and it adds one more band to the
        // divisor below.
        if ("".equals(amount))
            dispAmount = false;
        else
            dispAmount = true;

        if (dispAmount)
            temp++;

        // Band height: the height less 100 is split into rows*1.4 key-sized units plus one band
        // each for the prompt, the box row and the optional amount. For example, h=800 with no
        // amount gives 700/(5.6+2), about 92.1.
        temph = (float) ((h - 100) / (rows * 1.4 + temp));

        float top = temph;

        if (dispAmount)
            top += temph;
        // py is where the key grid starts: below the prompt (and amount), plus one band and 100
        // pixels of padding when boxes are shown. Continuing the example, (int)(92 + 92.1 + 100) =
        // 284.
        int py = (int) top;

        if (dispPwdBox) {
            py = (int) ((int) top + temph + 100);
        }
        // The grid gets the remaining height, 800-284 = 516 in the example, and both text sizes
        // become a tenth of it, 51.
        h = h - py;
        height = h;

        textSize = h / 10;
        textMsgSize = h / 10;

        float temppy = 50;

        textRectFs = new RectF(0, // left
                0, // top
                width, // right
                temph);// bottom
        amountRectFs = new RectF(0, // left
                temph, // top
                width, // right
                temph + temph);// bottom

        // All boxes sit on one row, because for i below keyLen i % keyLen is i and i / keyLen is
        // 0. Each box is one band tall, starts 50 pixels below top, and leaves a 10-pixel gap on
        // its left.
        if (dispPwdBox) {
            for (int i = 0; i < keyLen; i++) {
                keyIn[i] = new RectF(
                        i % keyLen * tempw / keyLen + temppy + ((float) 10),
                        i / keyLen * temph + top + 50,
                        (i % keyLen + 1) * tempw / keyLen + temppy,
                        (i + keyLen) / keyLen * temph + top + 50);
            }
        }

        // Key i (0-based) goes to column i % cell and row i / cell. With the 516-pixel example
        // each row is 129 pixels tall and the first row starts at y=284.
        for (int i = 0; i < countBtn; i++) {
            keyRectFs[i] = new RectF(i % cell * width / cell, // left
                    i / cell * height / rows + py, // top
                    (i % cell + 1) * width / cell, // right
                    (i + cell) / cell * height / rows + py);// bottom
        }
    }

    private int textSize;

    private void init() {
        p = new Paint();
        p.setAntiAlias(true); // 无锯齿
        // -1 marks no key pressed.
        down = -1;
        keyRectFs = new RectF[countBtn];
        keyIn = new RectF[keyLen];

        // 背景
        white = Color.parseColor("#f8f7fa");

        // 边框
        gray = Color.parseColor("#939393");

        // 文字
        black = Color.parseColor("#3b3b3b");

        KEYVALUE = "";
        inputCount = 0;
        // Shuffled once here, so the same key layout is reused for every entry.
        number = getRandomNum();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

    }

    private int down;
    private int textMsgSize;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -------------背景
        canvas.drawColor(white);

        // Each box is filled white and then outlined; fill and stroke share the single Paint, so
        // style and colour are reset for each shape.
        if (dispPwdBox) {
            for (int i = 1; i <= keyLen; i++) {
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.parseColor("#ffffff"));
                canvas.drawRect(keyIn[i - 1], p);
                p.setStyle(Paint.Style.STROKE);
                p.setColor(Color.parseColor("#939393"));
                canvas.drawRect(keyIn[i - 1], p);
            }
        }

        for (int i = 1; i <= countBtn; i++) {
            // Keys 10 (delete) and 12 (confirm) get a shaded fill that sets them apart from the
            // digit keys.
            if (i == 12 || i == 10) {
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.parseColor("#f6f5fa"));
                canvas.drawRect(keyRectFs[i - 1], p);
            } else {
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.parseColor("#ffffff"));
                canvas.drawRect(keyRectFs[i - 1], p);
            }

            p.setStyle(Paint.Style.STROKE);
            p.setColor(Color.parseColor("#939393"));
            canvas.drawRect(keyRectFs[i - 1], p);


            p.setColor(black);

            // Keys 1-9 show number[1..9], and the bottom-middle key 11 shows number[0], matching
            // the lookup in onTouchEvent.
            if (i <= 9) {
                drawText(canvas, number[i] + "", keyRectFs[i - 1], textSize);
            }
            if (i == 10) {
                drawBitmap(canvas, delBitmap, keyRectFs[i - 1], textSize);
            } else if (i == 11) {
                drawText(canvas, number[0] + "", keyRectFs[i - 1], textSize);
            } else if (i == 12) {
                drawText(canvas, "确定", keyRectFs[i - 1], textSize - 2);
            }
        }

        if (dispPwdBox) {
            // One dot per entered digit, drawn into the first inputCount boxes.
            if ((inputCount > 0) && (inputCount <= keyLen)) {
                for (int i = 1; i <= inputCount; i++) {
                    drawText(canvas, "●", keyIn[i - 1], textSize);
                }
            }
        }

        // An empty prompt is replaced with a default password prompt, and the field keeps that
        // value.
        if ("".equals(dispMsg))
            dispMsg = "请输入密码";

        drawText(canvas, dispMsg, textRectFs, textMsgSize);

        if (!"".equals(amount))
            drawText(canvas, amount, amountRectFs, textMsgSize);

    }

    /**
     * 绘制指定区域的居中的文字
     *
     * @param canvas
     * @param rect
     * @param text
     */
    private void drawText(Canvas canvas, String text, RectF rect, int size) {

        // Centres the text horizontally through alignment. Vertically, the baseline is placed so
        // the font's top-to-bottom box sits midway in rect; fontMetrics.top is negative, so
        // subtracting it moves the baseline down from the box top.
        p.setTextSize(size);
        p.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        int baseline = (int) (rect.top + (rect.bottom - rect.top
                - fontMetrics.bottom + fontMetrics.top) / 2f - fontMetrics.top);
        canvas.drawText(text, rect.centerX(), baseline, p);
    }

    private void drawBitmap(Canvas canvas, Bitmap icon, RectF rect, int size) {

        int h = icon.getHeight();
        int w = icon.getWidth();
        // Reuses the text baseline for the paint's current text size, so the icon's bottom edge
        // sits where a label's baseline would, and its position follows the last drawText call.
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        int baseline = (int) (rect.top + (rect.bottom - rect.top
                - fontMetrics.bottom + fontMetrics.top) / 2f - fontMetrics.top);
        canvas.drawBitmap(icon, rect.centerX() - (w / 2), baseline - h, p);
    }

    /**
     * Returns the 1-based key number under the point, or 0 if there is none; the strict
     * comparisons make points lying exactly on a key edge miss.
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

    private String KEYVALUE = "";

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // Keys act on release; a press only triggers a redraw.
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下
            down = getTouchRect(x, y);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) { // 弹起
            // Hit-testing again at release means the key under the lifted finger is taken, even if
            // the press started elsewhere.
            down = getTouchRect(x, y);
            if (down != 0) {
                if (isBeep)
                    SystemApi.Beep_Api(0);
                // Without a listener, taps do nothing beyond the optional beep.
                if (mListener != null) {
                    String s = "";

                    // Maps the key number to its value: 1-9 read number[down], 11 reads number[0],
                    // 10 yields the delete marker, and 12 leaves s empty.
                    if (down >= 1 && down <= 9) {
                        s = number[down] + "";
                        inputCount++;
                    } else if (down == 10) {
                        s = "<";
                        if (inputCount > 0)
                            inputCount--;
                    } else if (down == 11) {
                        s = number[0] + "";
                        inputCount++;
                    }

                    // Key 10 sends the KEY_CLEAR marker, which strips the last entered character.
                    // Digits are appended, and confirm appends the empty string, leaving the entry
                    // as it was.
                    if (KEY_DEL.equals(s)) {
                        KEYVALUE = "";
                    } else if (KEY_CLEAR.equals(s)) {
                        if (KEYVALUE.length() > 0)
                            KEYVALUE = KEYVALUE.substring(0, KEYVALUE.length() - 1);
                    } else if (down < 13) {
                        KEYVALUE = KEYVALUE + s;
                    }

                    // Caps the entry at keyLen. With keyLen 6, a seventh digit raises inputCount
                    // to 7, which is set back to 6, and the entry is cut to its first six
                    // characters, so the extra digit is dropped.
                    if (inputCount > keyLen) {
                        inputCount = keyLen;
                        KEYVALUE = KEYVALUE.substring(0, keyLen);
                    }
                    // onKeyClick gets the dot count after each digit or delete; onKeyBoardClick
                    // gets the whole entry after every key, confirm included.
                    if (((down >= 1 && down <= 9) || down == 10 || down == 11))
                        mListener.onKeyClick(inputCount);

                    mListener.onKeyBoardClick(this, KEYVALUE);

                    // Confirm resets the dot count, hands the entry to onEnter and then clears it
                    // for the next input.
                    if (down == 12) {
                        inputCount = 0;
                        release();
                        mListener.onEnter(KEYVALUE);
                        KEYVALUE = "";
                    }
                }
            }
            // Clears the pressed state and redraws so the dots match the new count.
            down = -1;
            invalidate();
        }

        // Consuming every event keeps the view receiving the ACTION_UP that follows each
        // ACTION_DOWN.
        return true;
    }

    private boolean isBeep = false;

    public boolean isBeep() {
        return isBeep;
    }

    public void setBeep(boolean beep) {
        isBeep = beep;
    }

    @Override
    public void enter() {
        // Sends the current entry without resetting it or the dot count; a listener must be set
        // first, because mListener is not null-checked here.
        mListener.onEnter(KEYVALUE);
    }

    @Override
    public void setOnKeyBoardListener(
            OnKeyBoardClickListener keyBoardClickListener) {
        this.mListener = keyBoardClickListener;
    }

    /**
     * 获取随机数组
     *
     * @return
     */
    private int[] getRandomNum() {
        // Builds a random permutation of 0-9. A new array is already all zeros, so a drawn 0 is
        // accepted only the first time, by keeping the zero already in slot i; after that, 0
        // always counts as present.
        SecureRandom random = new SecureRandom();
        int numLen = 10;
        int[] data = new int[numLen];
        boolean isTrue = false;
        boolean zero = true;// 0 只能使用一次；数组默认值为 0，首次抽到 0 时直接保留该位置的 0
        for (int i = 0; i < numLen; i++) {
            boolean searching = true;
            while (searching) {
                // 获得随机数
                int value = random.nextInt(numLen);
                if (value == 0 && zero) {
                    zero = false;
                    searching = false;
                }
                // 判断随机数是否存在
                for (int n : data) {
                    if (value == n) {
                        isTrue = false;
                        break;
                    }
                    isTrue = true;
                }
                // 如果不存在，则把这个数添加进数组
                if (isTrue) {
                    data[i] = value;
                    searching = false;
                    break;
                }
            }
        }
        return data;
    }

    private void release() {}

}
