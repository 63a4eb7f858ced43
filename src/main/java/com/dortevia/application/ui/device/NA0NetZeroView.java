/*
 * Draws a power-flow diagram: two boxes across the top, a wide rounded battery panel in the middle
 * and one box below, joined by coloured lines along which small dots slide to show the direction
 * of flow. Callers push display strings through setters, or pass a NetZeroDataBean to
 * updateUIData, which also decides which dots run and in which direction. onDraw recomputes the
 * layout from the measured width and height and stores the drawn rectangles. startAnimator drives
 * a repeating 3-second fraction that moves the dots and pulses the panel, invalidating on each
 * frame. onTouchEvent turns a tap inside a stored rectangle into a ChildViewClickListener call, so
 * it relies on onDraw having run first.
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

import com.dortevia.icannetzero.R;

public class NA0NetZeroView extends View {

    private static final String TAG = "NA0NetZeroView";
    /**
     * Tags passed to ChildViewClickListener.onclick so one listener can tell which area was
     * tapped; TIME_RECT_ID marks the date box.
     */
    public static final String CIR_TYPE_SOLAR = "Solar";
    public static final String CIR_TYPE_GRID = "Grid";
    public static final String CIR_TYPE_LOAD = "Load";
    public static final String CIR_TYPE_BAT = "Battery";
    public static final String TIME_RECT_ID = "TIME_RECT";
    /**
     * 控件宽度
     */
    private int width;
    /**
     * 控件高度
     */
    private int height;

    /**
     * 矩形框左右扩大的像素
     */
    private final float expandWidth = getResources().getDimension(R.dimen.dp_18);

    /**
     * 矩形框宽度 --基础宽度 + 左右扩大的宽度
     */
    private final float rectWidth = getResources().getDimension(R.dimen.dp_110) + expandWidth;

    /**
     * Box height, also used as the span of the top and bottom boxes when placing lines and dots.
     * Resource-based field initialisers run after the View super constructor, so getResources()
     * already works here.
     */
    private final float rectHeight = getResources().getDimension(R.dimen.dp_110);

    /**
     * Text size for the value inside each box; its baseline sits fontszie plus dp_10 below the box
     * top.
     */
    private final int fontszie = (int) getResources().getDimension(R.dimen.sp_30);

    private final int kwFontszie = (int) getResources().getDimension(R.dimen.sp_20);


    /**
     * 顶部起始位置
     */
    private float paddingtop;

    /**
     * 顶部矩形框相对顶部起始位置的偏移
     */
    private float margintop;

    /**
     * 家庭用电矩形框的 y 坐标
     */
    private float paddingbottom;

    /**
     * 时间框的水平偏移
     */
    private float paddingLeft;

    /**
     * 中间圆角矩形的半高
     */
    private float raduis;

    /**
     * 左线的长度
     */
    private double leftlinelong_and_centerline_padding;

    /**
     * Latest integer value from the animator; only drawPointBottom reads it, to skip the bottom
     * dot once its computed position passes paddingbottom.
     */
    private int lenght = 0;

    /**
     * 动画进度
     */
    private float animationPercent = 0;
    /**
     * Stroke and percent-text colour of the middle panel; it goes through Color.parseColor on each
     * draw, so it must be a format that method accepts or drawing throws IllegalArgumentException.
     */
    private String colorCenter = "#259B24";
    private final String colorLeft = "#00ec3e";
    private final String colorRight = "#6f6f6f";
    private final String colorBottom = "#0064d4";
    private final String colorTop = "#d8db00";

    /**
     * Solar Panel
     */
    private boolean showTopAnimotion = false;

    /**
     * Home
     */
    private boolean showBottomAnimotion = false;

    /**
     * Grid
     */
    private boolean showLeftAnimotion = false;

    /**
     * Generator
     */
    private boolean showRightAnimotion = false;

    /**
     * NA0
     */
    private boolean showCenterAnimotion = false;


    /**
     * Power texts; "--" stays until a setter or updateUIData replaces it.
     */
    private String SolarPw = "--";
    private String GridPw = "--";
    private String GeneraPw = "--";
    private String HomeUsagePw = "--";

    /**
     * Battery texts; onDraw joins voltage and current as "<v>V   <a>A" and draws the percent in
     * the large font.
     */
    private String zeroPercent = " 00 ";
    private String zeroVotage = "--";
    private String zeroAmpere = "--";
    private String zeroStatus = "--";
    private String zeroLeftTime = "";
    private String zeroTemperate = "";
    private String maxZeroTemperate = "";
    private String zeroTime = "";

    /**
     * Areas recorded by onDraw each time it draws; onTouchEvent hit-tests against them, and they
     * are null until the first draw.
     */
    private RectF solarRectF;
    private RectF gridRectF;
    private RectF batRectF;
    private RectF homeRectF;
    private RectF timeRectF;
    private RectF leftTimeRectF;

    /**
     * When true, the top dots run down from their box to the panel and the bottom dot runs down
     * from the panel to the home box; false reverses each. updateUIData sets them from the sign of
     * each power.
     */
    private boolean gridInput = true;
    private boolean solarInput = true;
    private final boolean genInput = true;
    private boolean loadInput = true;

    /**
     * Recreated at the start of every onDraw; iconPain is the paint drawRect uses for the icons.
     */
    private Paint textPaint;
    private Paint iconPain;

    /**
     * Icons decoded once in initData at 80% of their resource size.
     */
    private Bitmap icon1;
    private Bitmap icon2;
    private Bitmap icon3;
    private Bitmap icon4;

    /**
     * Optional click callbacks; while one is null, a tap on its area does nothing.
     */
    private ChildViewClickListener solarListener;
    private ChildViewClickListener gridListener;
    private ChildViewClickListener homeListener;
    private ChildViewClickListener zeroListener;
    private ChildViewClickListener zeroTimeListener;

    /**
     * Tap tracking: set on ACTION_DOWN together with the down position in x and y, cleared once
     * the finger strays more than 10 px.
     */
    private boolean isDown;
    private float x = 0;
    private float y = 0;


    /**
     * Created lazily by the first startAnimator call and reused afterwards.
     */
    private ValueAnimator valueAnimator;

    /**
     * Each of the three constructors ends in initData, so the icons exist before the first draw.
     */
    public NA0NetZeroView(Context context) {
        super(context);
        initData();
    }

    public NA0NetZeroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public NA0NetZeroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    void initData() {
        // Each bitmap is reduced to 80% in both axes; a 100 x 60 source becomes 80 x 48.
        Bitmap Bt1 = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_solar);
        icon1 = scaleMatrix(Bt1, (float) (Bt1.getWidth() * 0.8), (float) (Bt1.getHeight() * 0.8));
        Bitmap Bt2 = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_grid);
        icon2 = scaleMatrix(Bt2, (float) (Bt2.getWidth() * 0.8), (float) (Bt2.getHeight() * 0.8));
        Bitmap Bt3 = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_generator);
        icon3 = scaleMatrix(Bt3, (float) (Bt3.getWidth() * 0.8), (float) (Bt3.getHeight() * 0.8));
        Bitmap Bt4 = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_home);
        icon4 = scaleMatrix(Bt4, (float) (Bt4.getWidth() * 0.8), (float) (Bt4.getHeight() * 0.8));

    }

    public String getColorCenter() {
        return colorCenter;
    }

    /**
     * No redraw is requested here; the new colour shows on the next onDraw.
     */
    public void setColorCenter(String colorCenter) {
        this.colorCenter = colorCenter;
    }

    /**
     * Width: AT_MOST uses a fixed dp_500, the other modes take the spec size, and a resulting 0
     * falls back to dp_500. Height follows the same mode rule without the zero fallback.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                width = (int) getResources().getDimension(R.dimen.dp_500);
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }
        if (width == 0) {
            width = (int) getResources().getDimension(R.dimen.dp_500);
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = (int) getResources().getDimension(R.dimen.dp_500);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
        }
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refreshes width and height from the measured size so onDraw works with the final values.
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

        // Vertical layout is anchored on the centre line. At 1 px per dp and height 1000:
        // paddingtop = 500 - 340 = 160 and margintop = 110 - 50 = 60, so the top boxes span 220 to
        // 330; paddingbottom = 500 + 320 - 110 = 710, so the home box spans 710 to 820. height / 2
        // is integer division, so 1001 also gives 500.
        paddingtop = height / 2 - getResources().getDimension(R.dimen.dp_85) * 4;
        paddingbottom = height / 2 + getResources().getDimension(R.dimen.dp_80) * 4 - rectHeight;
        paddingLeft = rectWidth + getResources().getDimension(R.dimen.dp_40);
        margintop = rectHeight - getResources().getDimension(R.dimen.dp_50);

        // width / 4 * 3 divides first in int arithmetic, so width 1001 gives 250 * 3 = 750; the
        // solar box is centred on that x and the grid box on width / 4.
        solarRectF = drawRect(width / 4 * 3 - (rectWidth / 2), paddingtop + margintop, canvas, colorTop, SolarPw, icon1);//太阳能电池板
        gridRectF = drawRect(width / 4 - (rectWidth / 2), paddingtop + margintop, canvas, colorLeft, GridPw, icon2);//电网
        // drawCircle must run before the lines, dots and drawNZText: it assigns raduis, and its
        // result becomes batRectF, which drawNZText reads.
        batRectF = drawCircle(canvas, colorCenter, zeroStatus, zeroVotage + "V   " + zeroAmpere + "A", zeroPercent);//圆环
        homeRectF = drawRect((width - rectWidth) / 2, paddingbottom, canvas, colorBottom, HomeUsagePw, icon4);//家庭消耗
        float timeTextFont = getResources().getDimension(R.dimen.sp_25);
        // The time box starts paddingLeft to the right of the home box's left edge and ends at
        // batRectF.right + 15. Its stroke colour has alpha 00 in parseColor's #AARRGGBB form, so
        // only the text shows.
        timeRectF = drawNZText((width - rectWidth) / 2 + paddingLeft, paddingtop + getResources().getDimension(R.dimen.dp_15), canvas, "#000000ff", zeroTime, timeTextFont, Typeface.SANS_SERIF);//净零日期

        /**
         * 各矩形框与圆环的连接线
         */
        drawLine(canvas, colorTop, width / 4 * 3, (float) (paddingtop + margintop + rectHeight), width / 4 * 3, height / 2 - raduis);
        // With the example numbers, the home line runs from the panel bottom at 610 to the box top
        // at 710.
        drawLine(canvas, colorBottom, width / 2, height / 2 + raduis, width / 2, paddingbottom);
        // The grid line, like the solar line above it, runs from the box bottom at 330 to the
        // panel top at 390 in the example.
        drawLine(canvas, colorLeft, width / 4, (float) (paddingtop + margintop + rectHeight), width / 4, height / 2 - raduis);

        /**
         * 太阳能电池板的点
         */
        darwPointTop(canvas, colorTop, solarInput);


        /**
         * 家庭用电的点
         */
        drawPointBottom(canvas, colorBottom, loadInput);

        /**
         * 电网上的点
         */
        drawPoinfForLeft(canvas, colorLeft, gridInput);
    }

    /**
     * 开启连接线上的点的动画
     */
    public void startAnimator() {
        // The animated range is fixed on the first call from height, raduis, paddingtop and
        // rectHeight as they stand then; later calls restart the same animator.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(-(int) (height / 2 - (int) raduis - (int) paddingtop - (int) rectHeight));
            valueAnimator.setDuration(3000);
            valueAnimator.addUpdateListener(animation -> {
                // Each frame stores the int value and the 0 to 1 fraction, then invalidate()
                // triggers onDraw, which places the dots and the pulse from animationPercent.
                lenght = (Integer) animation.getAnimatedValue();
                animationPercent = animation.getAnimatedFraction();
                invalidate();
            });
            // Repeats forever at linear pace, so the dots move at constant speed and jump back to
            // their start at the beginning of each 3-second cycle.
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.start();
        } else {
            valueAnimator.start();
        }
    }

    public void stopAnimatior() {
        if (valueAnimator != null) {
            // end() moves the animator to its end and stops it; the instance is kept, so
            // startAnimator can restart it.
            valueAnimator.end();
        }
    }

    /**
     * 绘制顶部的点
     *
     * @param canvas 画布
     * @param color  笔画颜色
     * @param isFill 为 true 时点向下移动，否则向上移动
     */
    private void darwPointTop(Canvas canvas, String color, boolean isFill) {
        // Nothing is drawn unless updateUIData or setShowSolarAnimotion enabled this dot.
        if (!showTopAnimotion) {
            return;
        }
        // len is the share of the line covered so far. In the example the segment is 500 - 110 -
        // 160 - 60 - 110 = 60; at fraction 0.5 the dot centre sits at 330 + 30 + dp_3 moving down,
        // or at 390 - 30 + dp_3 moving up.
        float len = (float) (height / 2 - raduis - paddingtop - margintop - rectHeight) * (animationPercent);
        Paint recRect = new Paint();
        recRect.setAntiAlias(true);
        recRect.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        recRect.setColor(Color.parseColor(color));
        recRect.setStyle(Paint.Style.FILL);
        if (isFill) {
            canvas.drawCircle(width / 4 * 3, (float) (paddingtop + margintop + rectHeight + len + getResources().getDimension(R.dimen.dp_3)), getResources().getDimension(R.dimen.dp_3), recRect);// 小圆
        } else {
            canvas.drawCircle(width / 4 * 3, height / 2 - raduis - len + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), recRect);// 小圆
        }
    }

    /**
     * 绘制底部的点
     *
     * @param canvas 画布
     * @param color  笔画颜色
     * @param isFill 为 true 时点向下移动，否则向上移动
     */
    private void drawPointBottom(Canvas canvas, String color, boolean isFill) {
        if (!showBottomAnimotion) {
            return;
        }
        // Skips the frame when the int animator value would put the dot past the home box top;
        // lenght only feeds this check, while the position below uses animationPercent.
        float move = (height / 2 + raduis + lenght) + getResources().getDimension(R.dimen.dp_3);
        if (move > paddingbottom) {
            return;
        }
        // len is the full line length (610 to 710 gives 100) and len2 the covered part. The
        // reverse branch starts at the box end and subtracts len2, so the dot climbs toward the
        // panel.
        float len = paddingbottom - height / 2 - raduis;
        float len2 = (paddingbottom - height / 2 - raduis) * (animationPercent);
        Paint recRect = new Paint();
        recRect.setAntiAlias(true);
        recRect.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        recRect.setColor(Color.parseColor(color));
        recRect.setStyle(Paint.Style.FILL);
        if (isFill) {
            canvas.drawCircle(width / 2, height / 2 + raduis + len2 + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), recRect);// 小圆
        } else {
            canvas.drawCircle(width / 2, height / 2 + raduis + len - len2 + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), recRect);// 小圆
        }
    }

    /**
     * 绘制左边的点
     *
     * @param canvas 画布
     * @param color  笔画颜色
     * @param isFill 为 true 时点向下移动，否则向上移动
     */
    private void drawPoinfForLeft(Canvas canvas, String color, boolean isFill) {
        if (!showLeftAnimotion) {
            return;
        }
        // Same travel as the top dot, but on the grid line at width / 4. updateUIData sets isFill
        // only for positive grid power, so negative grid power runs the dot up toward the grid
        // box.
        float len = (float) (height / 2 - raduis - paddingtop - margintop - rectHeight) * (animationPercent);
        Paint recRect = new Paint();
        recRect.setAntiAlias(true);
        recRect.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        recRect.setColor(Color.parseColor(color));
        recRect.setStyle(Paint.Style.FILL);
        if (isFill) {
            canvas.drawCircle(width / 4, (float) (paddingtop + margintop + rectHeight + len + getResources().getDimension(R.dimen.dp_3)), getResources().getDimension(R.dimen.dp_3), recRect);// 小圆
        } else {
            canvas.drawCircle(width / 4, height / 2 - raduis - len + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), recRect);// 小圆
        }
    }

    /**
     * 画线（直线）
     *
     * @param canvas
     * @param colorCenter
     * @param startX
     * @param startY
     * @param stopX
     * @param stopY
     */
    private void drawLine(Canvas canvas, String colorCenter, float startX, float startY, float stopX, float stopY) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        mPaint.setColor(Color.parseColor(colorCenter));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
    }

    /**
     * Draws two joined straight segments through the middle point with one stroke paint.
     */
    private void drawLine(Canvas canvas, String colorCenter, float startX, float startY, float modleX, float modleY, float toX, float toY) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        mPaint.setColor(Color.parseColor(colorCenter));
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(startX, startY, modleX, modleY, mPaint);
        canvas.drawLine(modleX, modleY, toX, toY, mPaint);
    }

    /**
     * 画中间的圆角矩形与电池信息
     *
     * @param canvas      画布
     * @param colorTop    笔画颜色
     * @param status      Charging or Discharging
     * @param votageText  电压电流文字
     * @param percentText 电量百分比
     * @return 矩形区域
     */
    private RectF drawCircle(Canvas canvas, String colorTop, String status, String votageText, String percentText) {
        // raduis is half the panel height; it is set here on each draw, and the lines, dots and
        // startAnimator read it afterwards.
        raduis = getResources().getDimension(R.dimen.dp_110);
        int fontPercentSize = (int) getResources().getDimension(R.dimen.dp_120);
        int votageSize = (int) getResources().getDimension(R.dimen.dp_25);
        Paint paintCenter = new Paint();
        paintCenter.setAntiAlias(true);
        paintCenter.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paintCenter.setColor(Color.parseColor(colorTop));
        paintCenter.setStyle(Paint.Style.STROKE);
        // The panel spans from width / 12 to 11 * width / 12 across, and raduis above and below
        // the centre line; with width 1200 and 1 px per dp that is 100 to 1100 across and 390 to
        // 610 down.
        RectF oval = new RectF(width / 12, height / 2 - raduis, width * 11 / 12, (height / 2 + raduis));
        canvas.drawRoundRect(oval, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paintCenter);

        if (showCenterAnimotion) {
            float x = width / 12;
            float y = height / 2 - raduis;
            float r = raduis;
            // Pulse: the copy grows outward by dp_10 times the fraction and fades as alpha runs
            // from 255 to 0; at fraction 0.25 alpha is 191 and each edge is 2.5 dp out.
            float len = 1 - animationPercent;
            float alpha = len * 255;
            paintCenter.setAlpha((int) alpha);
            paintCenter.setStrokeWidth(getResources().getDimension(R.dimen.dp_5));

            float dp = getResources().getDimension(R.dimen.dp_10);
            RectF oval2 = new RectF(x - dp * animationPercent, y - dp * animationPercent, width * 11 / 12 + dp * animationPercent, (float) (height / 2 + r + dp * animationPercent));
            canvas.drawRoundRect(oval2, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paintCenter);
        }

        Paint statusPaint = new Paint();
        statusPaint.setColor(Color.WHITE);
        statusPaint.setTextSize(votageSize);
        Rect votageRect = new Rect();
        // The height of the voltage text centres both the status line above and the voltage line
        // below on their target y values.
        statusPaint.getTextBounds(votageText, 0, votageText.length(), votageRect);
        int votageHeight = votageRect.height();
        float statusX = width / 2 - statusPaint.measureText(status) / 2;
        float statusY = height / 2 - (raduis - getResources().getDimension(R.dimen.dp_50));
        canvas.drawText(status, statusX, statusY - (votageHeight / 2), statusPaint);//充电/放电
        float votageX = width / 2 - statusPaint.measureText(votageText) / 2;
        float votageY = height / 2 + (raduis - getResources().getDimension(R.dimen.dp_30));
        canvas.drawText(votageText, votageX, votageY + (votageHeight / 2), statusPaint);//电压电流

        Paint paint = new Paint();
        paint.setColor(Color.parseColor(colorTop));
        paint.setTextSize(fontPercentSize);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
        paint.getTextBounds(percentText, 0, percentText.length(), rect);
        int height1 = rect.height();
        // Centres the large percent text, but clamps its left edge at 0 when the text is wider
        // than half the view on each side.
        float textx = (width / 2 - paint.measureText(percentText) / 2) >= 0 ? (width / 2 - paint.measureText(percentText) / 2) : 0;
        canvas.drawText(percentText, textx, (height / 2 + height1 / 2), paint);

        statusPaint.setColor(Color.parseColor(colorTop));
        // "%" and then zeroLeftTime follow the right edge of the percent text, in the smaller font
        // and the panel colour.
        canvas.drawText("%", (width / 2 + paint.measureText(percentText) / 2),
                (height / 2 + height1 / 2), statusPaint);//%

        canvas.drawText(zeroLeftTime, (width / 2 + paint.measureText(percentText) / 2) + statusPaint.measureText("%"),
                (height / 2 - (height1 / 2) + votageHeight), statusPaint);//时间
        String zeroTemperateLabel = "L: " + zeroTemperate;
        String maxZeroTemperateLabel = "H: " + maxZeroTemperate;
        float zeroTWidth = statusPaint.measureText(zeroTemperateLabel);
        float maxZeroTWidth = statusPaint.measureText(maxZeroTemperateLabel);
        statusPaint.setTextSize((int) getResources().getDimension(R.dimen.dp_20));
        return oval;
    }

    /**
     * 画矩形
     *
     * @param x      矩形 x坐标
     * @param y      矩形 y坐标
     * @param canvas 画布
     */
    private RectF drawRect(float x, float y, Canvas canvas, String color, String value, Bitmap bitmap) {
        // Returns the outlined rectangle so onDraw can keep it for hit-testing.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);

        /**
         * 画文字的画笔
         */
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(fontszie);

        /**
         * 画KW的画笔
         */
        Paint kwTextPaint = new Paint();
        kwTextPaint.setColor(Color.WHITE);
        kwTextPaint.setTextSize(kwFontszie);

        RectF rect = new RectF(x, y, x + rectWidth, y + rectHeight);
        canvas.drawRoundRect(rect, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paint);
        if (bitmap != null) {
            // The icon is centred horizontally, then centred vertically and pushed down dp_18 to
            // leave room for the value text at the top.
            float left = rect.width() - bitmap.getWidth();
            canvas.drawBitmap(bitmap, rect.left + (left / 2), rect.top + getResources().getDimension(R.dimen.dp_18) + (rect.height() - bitmap.getHeight()) / 2f, iconPain);
        }

        // Value and unit are centred as one run: the free width is the box width minus the value
        // width and the measured width of " kW"; "kW" then starts where the value ends.
        float textLength = textPaint.measureText(value);
        float textLeft = kwTextPaint.measureText(" kW");

        canvas.drawText(value, rect.left + ((rect.width() - (textLength + textLeft)) / 2), (float) (rect.top + fontszie + getResources().getDimension(R.dimen.dp_10)), textPaint);

        float left2 = textPaint.measureText(value);

        canvas.drawText("kW", rect.left + ((rect.width() - (textLength + textLeft)) / 2) + left2, (float) (rect.top + fontszie + getResources().getDimension(R.dimen.dp_10)), kwTextPaint);
        return rect;
    }

    private RectF drawNZText(float x, float y, Canvas canvas, String color, String text, float textSize, Typeface Font) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);

        /**
         * 画文字的画笔
         */
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Font);

        float textLength = textPaint.measureText(text);
        // The box height is a fixed 56 px and its right edge sits 15 px beyond the panel. The text
        // is right-aligned to the panel's right edge, with its baseline dp_10 below the box top.
        RectF rect = new RectF(x, y, batRectF.right + 15, y + 56);
        canvas.drawRoundRect(rect, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paint);

        float left2 = textPaint.measureText(text);
        canvas.drawText(text, batRectF.right - left2, (float) (rect.top + getResources().getDimension(R.dimen.dp_10)), textPaint);
        return rect;
    }

    /**
     * Scale factors are target size over source size, so 120 x 80 to 96 x 64 gives 0.8 in both
     * axes; the filter flag smooths the resample.
     */
    private Bitmap scaleMatrix(Bitmap bitmap, float scaleWidth, float scaleheight) {
        int bitWidth = bitmap.getWidth();
        int bitHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float sx = scaleWidth / bitWidth;
        float sy = scaleheight / bitHeight;
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitWidth, bitHeight, matrix, true);
    }


    /**
     * Single callback receiving one of the CIR_TYPE_ constants or TIME_RECT_ID.
     */
    public interface ChildViewClickListener {
        void onclick(String clickType);
    }

    /**
     * 处理点击事件
     *
     * @param event 手势事件对象
     * @return 始终消费事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /**
         * 增加判断是否滑动
         */
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Cancels the tap once the finger moves more than 10 px from the down point; a move of
            // (6, 8) gives exactly 10 and still counts as a tap.
            float disX = (float) Math.sqrt(Math.pow(event.getX() - x, 2) + Math.pow(event.getY() - y, 2));
            if (disX > 10) {
                isDown = false;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isDown = true;
            x = event.getX();
            y = event.getY();
        }

        // On release of an unmoved tap, the first matching area wins, checked in the order solar,
        // grid, home, panel, then time box.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isDown) {
                isDown = false;
                float x = event.getX();
                float y = event.getY();

                float UI_Width = width / 2;
                float UI_Height = height / 2;
                if (solarRectF.contains(x, y)) {
                    if (solarListener != null) {
                        solarListener.onclick(CIR_TYPE_SOLAR);
                    }
                } else if (gridRectF.contains(x, y)) {
                    if (gridListener != null) {
                        gridListener.onclick(CIR_TYPE_GRID);
                    }
                } else if (homeRectF.contains(x, y)) {
                    if (homeListener != null) {
                        homeListener.onclick(CIR_TYPE_LOAD);
                    }
                } else if (batRectF.contains(x, y)) {
                    if (zeroListener != null) {
                        zeroListener.onclick(CIR_TYPE_BAT);
                    }
                } else if (timeRectF.contains(x, y)) {
                    if (zeroTimeListener != null) {
                        zeroTimeListener.onclick(TIME_RECT_ID);
                    }
                }
            }
        }
        // Returning true for every action keeps the gesture's later MOVE and UP events coming to
        // this view.
        return true;
    }

    /**
     * 是否显示顶部（太阳能）的动画
     *
     */
    public void setShowSolarAnimotion(boolean showSolarAnimotion) {
        this.showTopAnimotion = showSolarAnimotion;
    }

    /**
     * 是否显示底部（家庭用电）动画
     *
     */
    public void setShowHomeUsageAnimotion(boolean showHomeAnimotion) {
        this.showBottomAnimotion = showHomeAnimotion;
    }

    /**
     * 是否显示左边（电网）动画
     *
     */
    public void setShowGridAnimotion(boolean showGridAnimotion) {
        this.showLeftAnimotion = showGridAnimotion;
    }

    /**
     * 是否显示右边（发电机）动画
     *
     */
    public void setShowGenerAnimotion(boolean showGenerAnimotion) {
        this.showRightAnimotion = showGenerAnimotion;
    }

    /**
     * 是否显示中间动画
     *
     */
    public void setShowZeroAnimotion(boolean showZeroAnimotion) {
        // showCenterAnimotion enables the fading pulse around the panel.
        this.showCenterAnimotion = showZeroAnimotion;
    }

    /**
     * The setters below store text without requesting a redraw, so changes show on the next
     * onDraw, such as the next animator frame; setZeroTemperate is the one that invalidates.
     */
    public void setSolarPw(String solarPw) {
        SolarPw = solarPw;
    }

    public void setGridPw(String gridPw) {
        GridPw = gridPw;
    }

    public void setGeneraPw(String geneRaPw) {
        GeneraPw = geneRaPw;
    }

    public void setHomeUsagePw(String homeUsagePw) {
        HomeUsagePw = homeUsagePw;
    }

    public void setZeroPercent(String zero) {
        this.zeroPercent = zero;
    }

    public void setZeroVotage(String votage) {
        this.zeroVotage = votage;
    }

    public void setZeroAmpere(String ampere) {
        this.zeroAmpere = ampere;
    }

    public void setZeroStatus(String zeroStatus) {
        this.zeroStatus = zeroStatus;
    }

    public void setZeroLeftTime(String zeroLeftTime) {
        this.zeroLeftTime = zeroLeftTime;
    }

    public void setZeroTemperate(String zeroTemperate) {
        this.zeroTemperate = zeroTemperate;
        invalidate();
    }

    public void setMaxZeroTemperate(String zeroTemperate) {
        this.maxZeroTemperate = zeroTemperate;
    }

    public void setZeroTime(String zeroTime) {
        this.zeroTime = zeroTime;
    }

    public void setZeroTimeListener(ChildViewClickListener zeroTimeListener) {
        this.zeroTimeListener = zeroTimeListener;
    }

    public String getZeroTime() {
        return zeroTime;
    }

    /**
     * Returns the rectangle from the latest draw, or null before the first one.
     */
    public RectF getTimeRectF() {
        return timeRectF;
    }

    public void setSolarListener(ChildViewClickListener solarListener) {
        this.solarListener = solarListener;
    }

    public void setGridListener(ChildViewClickListener gridListener) {
        this.gridListener = gridListener;
    }

    public void setHomeListener(ChildViewClickListener homeListener) {
        this.homeListener = homeListener;
    }

    public void setZeroListener(ChildViewClickListener zeroListener) {
        this.zeroListener = zeroListener;
    }

    /**
     * Inner non-static class, so an instance has to be created through a view instance, as
     * view.new NetZeroDataBean(...). Powers are raw integers that updateUIData divides by 1000;
     * voltage and current are divided by 100.
     */
    public class NetZeroDataBean {
        private int SolarPw;
        private int GridPw;
        private int GeneraPw;
        private int HomeUsagePw;

        private int zeroPercent;
        private int zeroVotage;
        private int zeroAmpere;
        private String zeroStatus;

        public NetZeroDataBean(int solarPw, int gridPw, int geneRaPw, int homeUsagePw, int zeroPercent, int zeroVotage, int zeroAmpere, String zeroStatus) {
            SolarPw = solarPw;
            GridPw = gridPw;
            GeneraPw = geneRaPw;
            HomeUsagePw = homeUsagePw;
            this.zeroPercent = zeroPercent;
            this.zeroVotage = zeroVotage;
            this.zeroAmpere = zeroAmpere;
            this.zeroStatus = zeroStatus;
        }
    }

    public void updateUIData(NetZeroDataBean data) {
        // parsePw turns the raw integers into two-decimal text: solar 1234 becomes "1.23" kW, and
        // voltage 5210 becomes "52.10".
        this.SolarPw = parsePw(data.SolarPw, 1000.00);
        this.GridPw = parsePw(data.GridPw, 1000.00);
        this.GeneraPw = parsePw(data.GeneraPw, 1000.00);
        this.HomeUsagePw = parsePw(data.HomeUsagePw, 1000.00);
        this.zeroPercent = "" + data.zeroPercent;
        this.zeroVotage = parsePw(data.zeroVotage, 100.00);
        this.zeroAmpere = parsePw(data.zeroAmpere, 100.00);
        this.zeroStatus = data.zeroStatus;

        //点的移动方向
        this.gridInput = data.GridPw > 0;
        // Positive values run the dots in the fill direction, while zero or negative values
        // reverse them. For grid power -2500 the text is "-2.50", gridInput is false and the grid
        // dot climbs toward the grid box.
        this.solarInput = data.SolarPw > 0;
        this.loadInput = data.HomeUsagePw > 0;


        //是否显示动画框
        this.showLeftAnimotion = data.GridPw != 0;
        // Any nonzero power shows its dot, and the panel pulse runs if at least one does; nothing
        // here invalidates, so the next frame or draw picks up the values.
        this.showRightAnimotion = data.GeneraPw != 0;
        this.showTopAnimotion = data.SolarPw != 0;
        this.showBottomAnimotion = data.HomeUsagePw != 0;
        this.showCenterAnimotion = this.showBottomAnimotion
                || this.showLeftAnimotion
                || this.showRightAnimotion
                || this.showTopAnimotion;
    }

    private String parsePw(int pw, double num) {
        // String.format uses the default locale, so the decimal separator may be a comma. Dividing
        // by a double keeps the fraction: 999 / 1000.00 gives "1.00" after rounding.
        return String.format("%.2f", pw / num);
    }
}
