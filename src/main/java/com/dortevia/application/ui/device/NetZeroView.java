/*
 * Draws an energy-flow diagram: a solar box at the top, grid and generator boxes to the left and
 * right, a home-usage box at the bottom, and a wide rounded battery box in the middle. The battery
 * box shows a percentage, status, voltage and current, two temperatures and a time string. Callers
 * push values in through the setters or updateUIData, which turns raw integers into two-decimal
 * strings and decides which connecting lines get a moving dot and in which direction.
 * startAnimator drives a repeating three-second linear animation whose fraction moves the dots and
 * pulses the battery outline on each redraw. onDraw records a hit rectangle for every box, and
 * onTouchEvent uses them to turn a tap into a listener call with a type string.
 */
package com.dortevia.application.ui.device;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dortevia.application.data.NetZeroDataBean;
import com.dortevia.icannetzero.R;

public class NetZeroView extends View {
    /**
     * Id passed to the time-box listener; the five CIR_TYPE values below are passed for the other
     * boxes.
     */
    public static final String TIME_RECT_ID = "TIME_RECT";

    public static final String CIR_TYPE_SOLAR = "Solar";
    public static final String CIR_TYPE_GRID = "Grid";
    public static final String CIR_TYPE_LOAD = "Load";
    public static final String CIR_TYPE_GEN = "Generator";

    public static final String CIR_TYPE_BAT = "Battery";
    private static final String TAG = "NetZeroView";
    /**
     * Current size in pixels, set by onMeasure and refreshed in onLayout; every drawing and hit
     * coordinate is derived from these.
     */
    public int width;
    public int height;
    /**
     * Top edge of the solar box, recomputed in each onDraw as height/2 minus four times dp_85.
     */
    public float paddingtop;
    /**
     * Half the height of the battery box; zero until drawCircle first sets it to dp_110, after
     * which the line, dot and animator math read it.
     */
    public float raduis;
    /**
     * Field initializers run after the View super constructor returns, so getResources() is
     * already usable here.
     */
    private final float expandWidth = getResources().getDimension(R.dimen.dp_18);
    /**
     * Side boxes are dp_110 plus dp_18 wide but only dp_110 high, which leaves room for the value
     * and its kW unit.
     */
    private final float rectWidth = getResources().getDimension(R.dimen.dp_110) + expandWidth;
    public float rectHeight = getResources().getDimension(R.dimen.dp_110);
    /**
     * Created lazily by startAnimator and reused afterwards.
     */
    private ValueAnimator valueAnimator = null;
    private final int fontszie = (int) getResources().getDimension(R.dimen.sp_30);
    private final int kwFontszie = (int) getResources().getDimension(R.dimen.sp_20);
    /**
     * Rebuilt in every onDraw and passed to drawBitmap for the icons.
     */
    private Paint iconPain = new Paint();
    private Paint textPaint = new Paint();
    private final Paint paintRect = new Paint();
    private final Paint paintPoint = new Paint();
    private final Paint paintLine = new Paint();
    private final Paint paintCircle = new Paint();
    private final Paint percentTextPaint = new Paint();
    private final Paint kwTextPaint = new Paint();
    private float paddingbottom;
    private float paddingLeft;
    private double leftlinelong_and_centerline_padding;
    private float margintop;
    private Bitmap icon1;

    private Bitmap icon2;

    private Bitmap icon3;

    private Bitmap icon4;
    /**
     * lenght is the animator's current integer value and animationPercent its fraction from 0 to
     * 1; the update listener writes both and the next onDraw reads them.
     */
    public int lenght = 0;
    public float animationPercent = 0;
    private String colorCenter = "#259B24";

    private final String colorLeft = "#00ec3e";

    private final String colorRight = "#6f6f6f";

    private final String colorBottom = "#0064d4";
    private final String colorTop = "#d8db00";

    /**
     * Per-line switches for the moving dots and the pulsing battery outline; updateUIData sets
     * each from whether its power value is non-zero.
     */
    private boolean showTopAnimotion = false;
    private boolean showBottomAnimotion = false;
    private boolean showLeftAnimotion = false;
    private boolean showRightAnimotion = false;
    private boolean showCenterAnimotion = false;
    /**
     * Display strings; "--" and " 00 " show until the setters or updateUIData replace them.
     */
    private String SolarPw = "--";
    private String GridPw = "--";
    private String GeneraPw = "--";
    private String HomeUsagePw = "--";
    private String zeroPercent = " 00 ";
    private String zeroVotage = "--";
    private String zeroAmpere = "--";
    private String zeroStatus = "--";

    private String zeroLeftTime = "";

    private String zeroTemperate = "";
    private String maxZeroTemperate = "";
    private String zeroTime = "";


    /**
     * Direction of each dot: true moves it from the source box toward the battery box, false moves
     * it back; updateUIData sets it true only for a value above zero.
     */
    private boolean gridInput = true;
    private boolean solarInput = true;
    private boolean genInput = true;
    private boolean loadInput = true;
    /**
     * isDown stays true from ACTION_DOWN until the finger moves more than 10 px or lifts; x and y
     * hold the down position.
     */
    private boolean isDown = false;//点击事件
    private float x = 0, y = 0;

    /**
     * Hit areas filled in by onDraw; they are null before the first draw.
     */
    private RectF solarRectF, gridRectF, homeRectF, generRectF, batRectF, timeRectF;
    private RectF leftTimeRectF;


    /**
     * Click callbacks, each optional; a null listener simply gets no call.
     */
    private ChildViewClickListener solarListener, gridListener, homeListener, gererListener, zeroListener;
    private ChildViewClickListener zeroTimeListener;

    public NetZeroView(Context context) {
        super(context);
        initData();
    }


    public NetZeroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public NetZeroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    public String getColorCenter() {
        return colorCenter;
    }

    public void setColorCenter(String colorCenter) {
        this.colorCenter = colorCenter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For width, an AT_MOST bound is ignored in favour of a fixed dp_500, while EXACTLY and
        // UNSPECIFIED take the spec size.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                width = (int) getResources().getDimension(R.dimen.dp_500);
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }
        // Covers a zero spec size, such as an UNSPECIFIED pass with size 0, so the width is never
        // zero.
        if (width == 0) {
            width = (int) getResources().getDimension(R.dimen.dp_500);
        }
        // Height follows the same rule but has no zero fallback, so an UNSPECIFIED size of 0 gives
        // a height of 0.
        int mode2 = MeasureSpec.getMode(heightMeasureSpec);
        switch (mode2) {
            case MeasureSpec.AT_MOST:
                height = (int) getResources().getDimension(R.dimen.dp_500);
                break;
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
        }
        setMeasuredDimension(width, height);
    }


    /**
     * Loads the four box icons once per view and shrinks each to 80 percent; the battery box has
     * no icon.
     */
    void initData() {

        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_solar);
        // scaleMatrix takes target sizes, not factors: a 100x60 bitmap gets targets 80 and 48,
        // which it turns back into factors of 0.8.
        icon1 = scaleMatrix(bitmap1, (float) (bitmap1.getWidth() * 0.8), (float) (bitmap1.getHeight() * 0.8));

        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_grid);
        icon2 = scaleMatrix(bitmap2, (float) (bitmap2.getWidth() * 0.8), (float) (bitmap2.getHeight() * 0.8));

        Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_generator);
        icon3 = scaleMatrix(bitmap3, (float) (bitmap3.getWidth() * 0.8), (float) (bitmap3.getHeight() * 0.8));

        Bitmap bitmap4 = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_home);
        icon4 = scaleMatrix(bitmap4, (float) (bitmap4.getWidth() * 0.8), (float) (bitmap4.getHeight() * 0.8));
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-reads the measured size so width and height match what the view was finally measured
        // to.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        iconPain = new Paint();
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(fontszie);

        // Layout hangs off the vertical centre: the solar box starts 4*dp_85 above it and the home
        // box ends 4*dp_80 below it, so the home box's top is that end minus rectHeight.
        paddingtop = height / 2 - getResources().getDimension(R.dimen.dp_85) * 4;
        paddingbottom = height / 2 + getResources().getDimension(R.dimen.dp_80) * 4 - rectHeight;
        // Horizontal offset from the centre column to each side box: one box width plus a dp_40
        // gap.
        paddingLeft = rectWidth + getResources().getDimension(R.dimen.dp_40);

        // Side boxes sit margintop (rectHeight minus dp_50) lower than the solar box.
        margintop = rectHeight - getResources().getDimension(R.dimen.dp_50);

        // 1. 绘制顶部矩形和颜色绘制方法
        solarRectF = drawRect((width - rectWidth) / 2f, paddingtop, canvas, colorTop, SolarPw, icon1);
        gridRectF = drawRect((width - rectWidth) / 2f - paddingLeft, paddingtop + margintop, canvas, colorLeft, GridPw, icon2);
        generRectF = drawRect((width - rectWidth) / 2f + paddingLeft, paddingtop + margintop, canvas, colorRight, GeneraPw, icon3);
        batRectF = null;
        // drawCircle must run before the lines and dots below because it sets raduis, and before
        // drawNZText, which reads batRectF.right; moving it later would use a zero radius and hit
        // a null batRectF on the first draw.
        batRectF = drawCircle(canvas, colorCenter, zeroStatus, zeroVotage + "V   " + (zeroAmpere) + "A", zeroPercent);
        homeRectF = null;
        homeRectF = drawRect((width - rectWidth) / 2f, paddingbottom, canvas, colorBottom, HomeUsagePw, icon4);

        float sp25 = getResources().getDimension(R.dimen.sp_25);
        timeRectF = null;
        // The time box is anchored at the generator column, dp_15 below the solar box top, and
        // stretches to just past the battery box's right edge.
        timeRectF = drawNZText((width - rectWidth) / 2f + paddingLeft, paddingtop + getResources().getDimension(R.dimen.dp_15), canvas, "#000000ff", zeroTime, sp25, Typeface.SANS_SERIF);

        // 2. 绘制动画
        // 绘制Y轴的动画线条
        drawLine(canvas, colorTop, width / 2, paddingtop + rectHeight, width / 2, height / 2 - raduis);
        // Connectors are vertical: the solar and home lines sit at width/2 between their box and
        // the battery edge at height/2 ± raduis, and the side lines start at the bottom of the
        // lowered side boxes at each column's centre x.
        drawLine(canvas, colorBottom, width / 2, height / 2 + raduis, width / 2, paddingbottom);
        drawLine(canvas, colorLeft, (width - rectWidth) / 2 - paddingLeft + rectWidth / 2, paddingtop + margintop + rectHeight, (width - rectWidth) / 2 - paddingLeft + rectWidth / 2, height / 2 - raduis);
        drawLine(canvas, colorRight, (width - rectWidth) / 2 + paddingLeft + rectWidth / 2, paddingtop + margintop + rectHeight, (width - rectWidth) / 2 + paddingLeft + rectWidth / 2, height / 2 - raduis);
        // 绘制Y轴的动画点
        darwPointTop(canvas, colorTop, solarInput);
        // Each dot method returns early when its show flag is off, so only lines with a non-zero
        // value get a moving dot.
        drawPointBottom(canvas, colorBottom, loadInput);
        drawPoinfForLeft(canvas, colorLeft, gridInput);
        drawPoinfForRight(canvas, colorRight, genInput);

    }


    public void startAnimator() {
        if (null == valueAnimator) {
            // The single target value is the negated gap between the solar box bottom and the
            // battery box top, taken from height, raduis and paddingtop as they stand now. It only
            // matches the layout if the view has already drawn once, and it is never recomputed
            // later.
            valueAnimator = ValueAnimator.ofInt(-(height / 2 - (int) raduis - (int) paddingtop - (int) rectHeight));
            valueAnimator.setDuration(3000);
            // Each frame stores the value and fraction and invalidates, which makes onDraw move
            // the dots.
            valueAnimator.addUpdateListener(animation -> {
                lenght = (int) animation.getAnimatedValue();
                animationPercent = animation.getAnimatedFraction();
                invalidate();
            });
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.start();
        } else {
            // A later call restarts the existing animator rather than building a new one.
            valueAnimator.start();
        }

    }

    public void stopAnimatior() {
        if (valueAnimator != null) {
            // end() stops the animator; startAnimator can start it again later.
            valueAnimator.end();
        }
    }


    private void darwPointTop(Canvas canvas, String color, boolean input) {
        if (!showTopAnimotion)
            return;
        // v is the distance from the solar box top plus margintop down to the battery box top.
        float v = height / 2 - raduis - paddingtop - margintop;
        // Travel scales with the fraction: with v = 300 px and rectHeight = 110 px, the dot covers
        // 300 - 110 + 55 = 245 px at fraction 1, and half that at 0.5.
        float i = (v - rectHeight + rectHeight / 2) * animationPercent;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
        // When input is true, the dot moves down from the solar box bottom; otherwise it moves up
        // from the battery box top. Both add dp_3 so a dot of radius dp_3 sits just past the edge.
        if (input) {
            canvas.drawCircle(width / 2, paddingtop + rectHeight + i + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        } else {
            canvas.drawCircle(width / 2, height / 2 - raduis - i + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }
    }

    private void drawPointBottom(Canvas canvas, String color, boolean input) {
        if (!showBottomAnimotion)
            return;
        // Skips drawing when height/2 + raduis + lenght + dp_3 lies below the home box top, so the
        // animator value has to keep that point above paddingbottom.
        if ((height / 2 + raduis + lenght + getResources().getDimension(R.dimen.dp_3)) > paddingbottom) {
            return;
        }

        // v is the full gap from the battery box bottom to the home box top, and i is the part
        // covered at the current fraction: a 200 px gap at fraction 0.25 gives 50 px.
        float v = paddingbottom - height / 2 - raduis;
        float i = (paddingbottom - height / 2 - raduis) * animationPercent;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
        // True moves downward from the battery box; false starts at the home box top (raduis + v
        // below centre) and moves up by i.
        if (input) {
            canvas.drawCircle(width / 2, height / 2 + raduis + i + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        } else {
            canvas.drawCircle(width / 2, height / 2 + raduis + v - i + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }
    }


    private void drawPoinfForLeft(Canvas canvas, String color, boolean input) {
        if (!showLeftAnimotion)
            return;
        // Travel is exactly the gap between the lowered grid box bottom and the battery box top,
        // scaled by the fraction.
        float i = (height / 2 - raduis - paddingtop - margintop - rectHeight) * animationPercent;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
        // Same direction rule as the other dots, at the grid column's centre x.
        if (input) {
            canvas.drawCircle((width - rectWidth) / 2 - paddingLeft + rectWidth / 2, paddingtop + margintop + rectHeight + i + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        } else {
            canvas.drawCircle((width - rectWidth) / 2 - paddingLeft + rectWidth / 2, height / 2 - raduis - i + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }
    }


    private void drawPoinfForRight(Canvas canvas, String color, boolean input) {
        if (!showRightAnimotion)
            return;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);

        // Mirrors the grid dot at the generator column: v is the gap from the generator box bottom
        // to the battery box top.
        float v = height / 2 - raduis - paddingtop - margintop - rectHeight;
        float i = (v) * animationPercent;


        if (input) {
            canvas.drawCircle((width - rectWidth) / 2 + paddingLeft + rectWidth / 2, paddingtop + margintop + rectHeight + i + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        } else {
            canvas.drawCircle((width - rectWidth) / 2 + paddingLeft + rectWidth / 2, height / 2 - raduis - i + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }

    }


    /**
     * Canvas.drawLine ignores the paint style, so FILL here and STROKE in the two-segment version
     * draw the same line.
     */
    private void drawLine(Canvas canvas, String color, float sx, float sy, float ex, float ey) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(sx, sy, ex, ey, paint);
    }

    // 绘制两段相连的线条
    private void drawLine(Canvas canvas, String color, float sx, float sy, float mx, float my, float ex, float ey) {
        // The point (mx, my) ends the first segment and starts the second, so the two join without
        // a gap.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(sx, sy, mx, my, paint);
        canvas.drawLine(mx, my, ex, ey, paint);

    }


    //绘制中心圆角矩形
    private RectF drawCircle(Canvas canvas, String color, String statusPercent, String statusinfo, String percent) {
        // raduis is set on every draw. The box spans x from width/12 to 11*width/12 and y from
        // height/2 - raduis to height/2 + raduis; for example, a 600 px width gives x from 50 to
        // 550.
        raduis = getResources().getDimension(R.dimen.dp_110);
        int percentFont = (int) getResources().getDimension(R.dimen.dp_120);
        int unit2font = (int) getResources().getDimension(R.dimen.dp_25);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);
        RectF rect = new RectF(width / 12, height / 2 - raduis, width * 11 / 12, height / 2 + raduis);
        canvas.drawRoundRect(rect, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paint);

        if (showCenterAnimotion) {
            // During the pulse, alpha falls from 255 to 0 while the outline grows by up to dp_10
            // on each side, so at fraction 0.5 it has alpha 127 and half of dp_10 added on each
            // side.
            paint.setAlpha((int) (255 * (1 - animationPercent)));
            paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_5));
            float i = getResources().getDimension(R.dimen.dp_10);
            RectF rect1 = new RectF(width / 12 - i * animationPercent, height / 2 - raduis - i * animationPercent, width * 11 / 12 + i * animationPercent, height / 2 + raduis + i * animationPercent);
            canvas.drawRoundRect(rect1, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paint);

        }

        Paint paintStattusInfo = new Paint();
        paintStattusInfo.setColor(Color.WHITE);
        paintStattusInfo.setTextSize(unit2font);
        //获取字体高度
        Rect infoTextRect = new Rect();
        // The height of the voltage/current text offsets both the status line above and that line
        // below, so both keep the same spacing from their anchors.
        paintStattusInfo.getTextBounds(statusinfo, 0, statusinfo.length(), infoTextRect);
        int infoTextRectHeight = infoTextRect.height();
        // Status is centred on width/2, with its baseline dp_50 below the box top, minus half the
        // text height.
        canvas.drawText(statusPercent, width / 2 - paintStattusInfo.measureText(statusPercent) / 2, (height / 2 - (raduis - getResources().getDimension(R.dimen.dp_50))) - infoTextRectHeight / 2, paintStattusInfo);

        //电压电流状态字符
        canvas.drawText(statusinfo, width / 2 - paintStattusInfo.measureText(statusinfo) / 2, (height / 2 + (raduis - getResources().getDimension(R.dimen.dp_30))) + infoTextRectHeight / 2, paintStattusInfo);


        Paint paintPercent = new Paint();
        paintPercent.setColor(Color.parseColor(color));
        paintPercent.setTextSize(percentFont);
        paintPercent.setTextAlign(Paint.Align.LEFT);
        Rect percentTextRect = new Rect();
        paintPercent.getTextBounds(percent, 0, percent.length(), percentTextRect);
        int percentTextRectHeight = percentTextRect.height();
        // Centres the large percent text but clamps its x at 0, so a string wider than the view
        // starts at the left edge instead of off screen.
        float percentStatuPosotionX = width / 2 - paintPercent.measureText(percent) / 2;
        if (percentStatuPosotionX < 0) {
            percentStatuPosotionX = 0;
        }
        // A baseline at height/2 plus half the glyph height centres the digits vertically.
        canvas.drawText(percent, percentStatuPosotionX, height / 2 + percentTextRectHeight / 2, paintPercent);

        //百分比%单位字符
        paintStattusInfo.setColor(Color.parseColor(color));
        // The % sign follows directly after the percent text, in the box colour and the smaller
        // info font.
        canvas.drawText("%", width / 2 + paintPercent.measureText(percent) / 2, height / 2 + percentTextRectHeight / 2, paintStattusInfo);

        // The remaining-time string sits right of the %, one info-line height below the top of the
        // percent digits.
        canvas.drawText(zeroLeftTime, width / 2 + paintPercent.measureText(percent) / 2 + paintStattusInfo.measureText("%"), (height / 2 - percentTextRectHeight / 2) + infoTextRectHeight, paintStattusInfo);

        // The two temperature lines end left of the percent text: their x is the percent's left
        // edge, minus one % width, minus each line's own measured width. L sits on the upper line
        // and H on the percent baseline.
        float percentNextTextSize = (int) getResources().getDimension(R.dimen.dp_20);
        float temperateWidth = paintStattusInfo.measureText("L: " + zeroTemperate);
        float maxTemperateWidth = paintStattusInfo.measureText("H: " + maxZeroTemperate);
        paintStattusInfo.setTextSize(percentNextTextSize);
        canvas.drawText("L: " + zeroTemperate, width / 2 - paintPercent.measureText(percent) / 2 - paintStattusInfo.measureText("%") - temperateWidth, (height / 2 - percentTextRectHeight / 2) + infoTextRectHeight, paintStattusInfo);
        canvas.drawText("H: " + maxZeroTemperate, width / 2 - paintPercent.measureText(percent) / 2 - paintStattusInfo.measureText("%") - maxTemperateWidth, (height / 2 + percentTextRectHeight / 2), paintStattusInfo);

        // Returned as the battery hit area; the pulse outline is not part of it.
        return rect;
    }

    // 绘制矩形
    private RectF drawRect(float sx, float sy, Canvas canvas, String color, String value, Bitmap icon) {

        // Draws one source box at (sx, sy), sized rectWidth by rectHeight, with its icon and
        // value, and returns the box for hit testing.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);

        Paint paint1 = new Paint();
        paint1.setColor(Color.WHITE);
        paint1.setTextSize(fontszie);

        Paint paintUnit = new Paint();
        paintUnit.setColor(Color.WHITE);
        paintUnit.setTextSize(kwFontszie);

        RectF rect = new RectF(sx, sy, sx + rectWidth, sy + rectHeight);
        canvas.drawRoundRect(rect, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paint); //绘制圆角矩形


        // The icon is centred horizontally and pushed dp_18 below the vertical centre, leaving
        // room for the value above it.
        if (null != icon)
            canvas.drawBitmap(icon, rect.left + (rect.width() - icon.getWidth()) / 2, rect.top + getResources().getDimension(R.dimen.dp_18) + (rect.height() - icon.getHeight()) / 2, iconPain);

        // Value and unit are centred as one group: value width plus unit width gives the group
        // width, and the unit is drawn right after the value on the same baseline, fontszie plus
        // dp_10 below the top.
        float valueWidth = paint1.measureText(value) + paintUnit.measureText(" kW");
        canvas.drawText(value, rect.left + (rect.width() - valueWidth) / 2, rect.top + fontszie + getResources().getDimension(R.dimen.dp_10), paint1);
        canvas.drawText("kW", rect.left + (rect.width() - valueWidth) / 2 + paint1.measureText(value), rect.top + fontszie + getResources().getDimension(R.dimen.dp_10), paintUnit);

        return rect;
    }

    // 绘制文本

    private RectF drawNZText(float sx, float sy, Canvas canvas, String color, String value, float fontsize, Typeface textFace) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        // Color.parseColor reads an eight-digit string alpha first, so "#000000ff" from onDraw has
        // zero alpha; the outline is invisible and the box only serves as a hit area.
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);

        Paint paint1 = new Paint();
        paint1.setColor(Color.WHITE);
        paint1.setTextSize(fontsize);
        paint1.setTypeface(textFace);

        float textWidth = paint1.measureText(value);
        // The left edge comes from sx, the right edge is 15 px past the battery box, and the
        // height is a fixed 56 px; batRectF must already be set by drawCircle in the same draw.
        RectF rect = new RectF(sx, sy, batRectF.right + 15, sy + 56);
        canvas.drawRoundRect(rect, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paint); //绘制圆角矩形

        paint1.measureText(value);
        // Text is right-aligned to the battery box's right edge, with its baseline dp_10 below the
        // box top.
        canvas.drawText(value, batRectF.right - textWidth, rect.top + getResources().getDimension(R.dimen.dp_10), paint1);

        return rect;
    }

    private Bitmap scaleMatrix(Bitmap cutdownBitmap, float wscale, float hscale) {

        // Resizes to the given pixel size: each factor is target over current size, such as 80 /
        // 100 = 0.8, and createBitmap with filtering applies them.
        int bitmapWidth = cutdownBitmap.getWidth();

        int bitmapHeight = cutdownBitmap.getHeight();

        Matrix matrix = new Matrix();//创建Matrix对象

        matrix.postScale(wscale / bitmapWidth, hscale / bitmapHeight);//设置缩放比例

        Bitmap resizeBitmap = Bitmap.createBitmap(cutdownBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);//创建新的bitmap对象

        return resizeBitmap;
    }

    /**
     * Turns a tap into one listener call: down records the point, a move over 10 px cancels, and
     * up inside a hit area fires that area's listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //判断是否有移动，有的话，我们就认为不是一次点击
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Straight-line distance from the down point; a move of (6, 8) is exactly 10 px and
            // still counts as a tap, since only a distance above 10 cancels.
            double s = Math.pow(event.getX() - x, 2) + Math.pow(event.getY() - y, 2);
            if (Math.sqrt(s) > 10) {
                //移动范围超过了10px,我们就认为是手指在移动
                isDown = false;
            }
        }
        //我们在后面强制返回了true，所以action_down也是要消耗的
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isDown = true;
            x = event.getX();
            y = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP && isDown) {
            isDown = false;//点击结束了
            float downX = event.getX();
            float downY = event.getY();
            int centerX = width / 2;
            int centerY = height / 2;
            // 尚未绘制时不处理点击
            if (null == solarRectF) {
                // Before the first draw the rectangles are null; all six are assigned in the same
                // onDraw pass, so checking solarRectF covers the rest.
                return true;
            }
            // Areas are tested in a fixed order, and only the first one containing the point
            // fires.
            if (solarRectF.contains(downX, downY)) {
                if (null != solarListener) {
                    solarListener.onclick(CIR_TYPE_SOLAR);
                }
            } else if (gridRectF.contains(downX, downY)) {

                if (null != gridListener) gridListener.onclick(CIR_TYPE_GRID);
            } else if (homeRectF.contains(downX, downY)) {

                if (null != homeListener) homeListener.onclick(CIR_TYPE_LOAD);
            } else if (generRectF.contains(downX, downY)) {

                if (null != gererListener) gererListener.onclick(CIR_TYPE_GEN);
            } else if (batRectF.contains(downX, downY)) {

                if (null != zeroListener) zeroListener.onclick(CIR_TYPE_BAT);
            }else if (timeRectF.contains(downX, downY)) {
                if (null != zeroTimeListener) zeroTimeListener.onclick(TIME_RECT_ID);
            }
        }
        return true;
    }


    /*********************业务实现函数*****************************************/

    public void setShowSolarAnimotion(boolean b) {
        // Solar maps to the top line, home usage to the bottom, grid to the left, generator to the
        // right, and zero to the battery pulse.
        showTopAnimotion = b;
    }

    public void setShowHomeUsageAnimotion(boolean b) {
        showBottomAnimotion = b;
    }

    public void setShowGridAnimotion(boolean b) {
        showLeftAnimotion = b;
    }

    public void setShowGenerAnimotion(boolean b) {
        showRightAnimotion = b;
    }

    public void setShowZeroAnimotion(boolean b) {
        showCenterAnimotion = b;
    }

    /**
     * These setters only store the string, nothing is redrawn until the next onDraw, and drawRect
     * appends kW to each value.
     */
    public void setSolarPw(String s) {
        SolarPw = s;
    }

    public void setGridPw(String s) {
        GridPw = s;
    }

    public void setGeneraPw(String s) {
        GeneraPw = s;
    }

    public void setHomeUsagePw(String s) {
        HomeUsagePw = s;
    }

    /**
     * Drawn as given in the large font and followed by a % sign.
     */
    public void setZeroPercent(String percent) {
        zeroPercent = percent;
    }

    /**
     * onDraw joins voltage and current as the voltage, then "V", three spaces, the current, then
     * "A".
     */
    public void setZeroVotage(String votage) {
        zeroVotage = votage;
    }

    public void setZeroAmpere(String ampere) {
        zeroAmpere = ampere;
    }

    public void setZeroStatus(String status) {
        zeroStatus = status;
    }

    public void setZeroLeftTime(String time) {
        zeroLeftTime = time;
    }

    public void setZeroTemperate(String temperate) {
        zeroTemperate = temperate;
    }

    public void setMaxZeroTemperate(String maxtemperate) {
        maxZeroTemperate = maxtemperate;
    }

    public void setZeroTime(String zeroTime) {
        this.zeroTime = zeroTime;
    }

    public void setZeroTimeListener(ChildViewClickListener zeroListener) {
        this.zeroTimeListener = zeroListener;
    }

    /**
     * Holds whatever was last set; it starts as an empty string.
     */
    public String getZeroTime(){
        return zeroTime;
    }

    /**
     * Null until the first draw.
     */
    public RectF getTimeRectF(){
       return timeRectF;
    }
    /*********************点击监听*****************************************/
    public interface ChildViewClickListener {
        /**
         * id is one of the CIR_TYPE constants or TIME_RECT_ID, depending on which box was tapped.
         */
        void onclick(String id);
    }

    public void setSolarListener(ChildViewClickListener solarListener) {
        this.solarListener = solarListener;
    }

    public void setGridListener(ChildViewClickListener gridListener) {
        this.gridListener = gridListener;
    }

    public void setGererListener(ChildViewClickListener gererListener) {
        this.gererListener = gererListener;
    }

    public void setHomeListener(ChildViewClickListener homeListener) {
        this.homeListener = homeListener;
    }

    public void setZeroListener(ChildViewClickListener zeroListener) {
        this.zeroListener = zeroListener;
    }


    /***************************************/

    public void updateUIData(NetZeroDataBean netZeroDataBean) {
        // Powers are divided by 1000 and shown with two decimals, so 1234 becomes "1.23".
        SolarPw = parsePw(netZeroDataBean.getSolarPw(), 1000);
        GridPw = parsePw(netZeroDataBean.getGridPw(), 1000);
        GeneraPw = parsePw(netZeroDataBean.getGeneraPw(), 1000);
        HomeUsagePw = parsePw(netZeroDataBean.getHomeUsagePw(), 1000);
        // The percent is stored as the plain string form of the value, without formatting.
        zeroPercent = netZeroDataBean.getZeroPercent() + "";
        // Voltage and current use a divisor of 100, so 2305 becomes "23.05".
        zeroVotage = parsePw(netZeroDataBean.getZeroVotage(), 100);
        zeroAmpere = parsePw(netZeroDataBean.getZeroAmpere(), 100);
        zeroStatus = netZeroDataBean.getZeroStatus();

        // A positive value makes the dot run from the source box toward the battery box; zero or a
        // negative value sends it the other way.
        gridInput = netZeroDataBean.getGridPw() > 0;
        solarInput = netZeroDataBean.getSolarPw() > 0;
        genInput = netZeroDataBean.getGeneraPw() > 0;
        loadInput = netZeroDataBean.getHomeUsagePw() > 0;
        // Zero hides a line's dot entirely, and the battery pulse shows when any line is animated.
        // Nothing here invalidates, so the change appears on the next draw, such as the running
        // animator's next frame.
        showLeftAnimotion = netZeroDataBean.getGridPw() != 0;
        showRightAnimotion = netZeroDataBean.getGeneraPw() != 0;
        showTopAnimotion = netZeroDataBean.getSolarPw() != 0;
        showBottomAnimotion = netZeroDataBean.getHomeUsagePw() != 0;
        showCenterAnimotion = (showBottomAnimotion || showLeftAnimotion || showRightAnimotion || showTopAnimotion);
    }

    /**
     * String.format uses the default locale, so the decimal separator follows it and is a comma in
     * some locales.
     */
    private String parsePw(int watt, double pw) {

        return String.format("%.2f", watt / pw);
    }

}
