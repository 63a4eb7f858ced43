/*
 * Draws two concentric rings, an outer edge ring and a foreground ring, over a black background,
 * with a centered bitmap inside. The constructor reads ring widths, colors, alphas, style flags
 * and the image from XML attributes. onLayout turns the measured width into a shared inner radius
 * and two bounding rectangles. onDraw paints the edge ring, then the foreground ring, then the
 * image unless isSpecial is set.
 */
package com.dortevia.application.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dortevia.application.utils.DensityUtil;
import com.dortevia.icannetzero.R;

public class CircleView extends View {
    private static final String TAG = CircleView.class.getSimpleName();

    //min circle Radio
    private float mMinRadio;

    //max value
    private int mMaxValue;

    //fore ground circle
    private int mCircleColor;

    private RectF mRectF;

    /**
     * Foreground ring thickness as given to the paint; the default is DensityUtil's conversion of
     * 2 dp.
     */
    private float mCircleWidth;

    //edge circle
    private float edgeCircleWidth;

    private float edgeWidth;

    private RectF edgeRectF;

    /**
     * Paint alpha from 0 to 255 for the foreground ring; it replaces any alpha carried by
     * mCircleColor.
     */
    private int mcir_alpha_value;

    //coordinate center
    private int mViewCenterX;
    private int mViewCenterY;

    private  float cir_img_scale_value;

    private Bitmap mImage;
    /**
     * Unscaled copy of the placeholder, kept only so drawImageInCircle can tell by width whether
     * mImage was already scaled.
     */
    private Bitmap originImage;

    //paint
    private Paint mPaint;

    //currentView
    private View view;

    private Context mContext;

    private int mSelectRing = 0;

    private ValueAnimator valueAnimator;

    private int cir_edge_color;

    private boolean isColorDifference;

    private boolean isColorStyleFill;

    private boolean isSpecialCircle;

    private int edge_cir_alpha_value;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CircleView);

        mCircleWidth = typedArray.getFloat(R.styleable.CircleView_circle_width, DensityUtil.dip_to_px(mContext, 2.0f));
        edgeWidth = typedArray.getFloat(R.styleable.CircleView_edge_width, 3.0f);
        mcir_alpha_value = typedArray.getInt(R.styleable.CircleView_cir_alpha_value, 255);
        // With the default 3 dp the edge ring is the foreground width plus that converted amount.
        // An edgeWidth of exactly 1.0 instead makes it 2 less than the foreground width.
        edgeCircleWidth = mCircleWidth + DensityUtil.dip_to_px(mContext, edgeWidth);
        cir_img_scale_value = typedArray.getFloat(R.styleable.CircleView_cir_scale_value, 0);

        if (edgeWidth == 1.0f){
            edgeCircleWidth = mCircleWidth - 2;
        }
        // This starting radius is replaced in onLayout, which recomputes it from the measured
        // width.
        mMinRadio = typedArray.getFloat(R.styleable.CircleView_minRadio, (getMeasuredWidth() - edgeCircleWidth)/2);

        int imgResource = typedArray.getResourceId(R.styleable.CircleView_placeHolder, R.mipmap.zero_home);

        mImage = BitmapFactory.decodeResource(getResources(), imgResource);
        originImage = BitmapFactory.decodeResource(getResources(), imgResource);

        mCircleColor = typedArray.getColor(R.styleable.CircleView_circleColor, Color.BLUE);

        //edge Circle
        cir_edge_color = typedArray.getColor(R.styleable.CircleView_edgeColor, Color.WHITE);

        isColorDifference = typedArray.getBoolean(R.styleable.CircleView_isDiffColor, false);

        isSpecialCircle = typedArray.getBoolean(R.styleable.CircleView_isSpecial , false);

        isColorStyleFill = typedArray.getBoolean(R.styleable.CircleView_isFillStyle, false);

        edge_cir_alpha_value = typedArray.getInt(R.styleable.CircleView_edge_cir_alpha_value, 122);

        typedArray.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        setWillNotDraw(false);
    }

    public int getmCircleColor() {
        return mCircleColor;
    }

    public void setmCircleColor(int mCircleColor) {
        this.mCircleColor = mCircleColor;
    }

    public void setmImage(Bitmap mImage) {
        this.mImage = mImage;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int with = getMeasuredWidth();
        int height = getMeasuredHeight();

        mViewCenterX = with /2;
        mViewCenterY = height /2;
        // Both rings share this inner radius. For example, width 200 px, foreground 4 px and edge
        // 10 px give radius 90. The foreground stroke, centered on its rectangle at 92, covers 90
        // to 94, and the edge stroke centered at 95 covers 90 to 100, reaching the view's sides.
        mMinRadio = (getMeasuredWidth()/2) - edgeCircleWidth;


        mRectF = new RectF(mViewCenterX -mMinRadio - mCircleWidth / 2, mViewCenterY -mMinRadio - mCircleWidth / 2,
                mViewCenterX +mMinRadio + mCircleWidth /2, mViewCenterY +mMinRadio + mCircleWidth /2);
        edgeRectF = new RectF(mViewCenterX -mMinRadio - edgeCircleWidth / 2, mViewCenterY -mMinRadio - edgeCircleWidth / 2,
                mViewCenterX +mMinRadio + edgeCircleWidth /2, mViewCenterY +mMinRadio + edgeCircleWidth /2);

        int width = mImage.getWidth();
        int hight = mImage.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The edge ring is drawn first, so the foreground ring over the inner part of its width
        // stays on top.
        drawEdgeCircle(canvas);

        drawForegroundCircle(canvas);

        if(!isSpecialCircle){
            drawImageInCircle(canvas);
        }

    }


    private void drawImageInCircle(Canvas canvas){

        int viewWidth = getMeasuredWidth();
        int viewHeigth = getMeasuredHeight();

        // Scaling happens on the first draw and is skipped afterwards, because the scaled width no
        // longer matches originImage. For example, a 100 px image with factor 0.5 becomes 50 px
        // once. A bitmap given to setmImage with the original width is scaled too.
        if(cir_img_scale_value != 0 ){
            if(mImage.getWidth() == originImage.getWidth()){
                Matrix matrix = new Matrix();
                matrix.postScale(cir_img_scale_value, cir_img_scale_value);
                mImage = Bitmap.createBitmap(mImage, 0, 0, mImage.getWidth(), mImage.getHeight(), matrix, true);
            }
        }

        int iwidth = mImage.getWidth();
        int iheight = mImage.getHeight();

        int top = (viewHeigth - iheight) / 2;
        int left = (viewWidth - iwidth) / 2;

        canvas.drawBitmap(mImage, left, top, mPaint);

    }

    private void drawForegroundCircle(Canvas canvas){
        // A copy of mPaint per draw keeps style, width and color changes out of the shared paint
        // that draws the image.
        Paint mForeGroundPaint = new Paint(mPaint);
        if (!isColorStyleFill){
            mForeGroundPaint.setStyle(Paint.Style.STROKE);
        }else {
            mForeGroundPaint.setStyle(Paint.Style.FILL);
        }

        mForeGroundPaint.setStrokeWidth(mCircleWidth);
        mForeGroundPaint.setColor(mCircleColor);

        mForeGroundPaint.setAlpha(mcir_alpha_value);

        if(mRectF != null){
            // Starting at 360 and sweeping 360 gives a full circle. useCenter false here and in
            // the edge ring below, so a STROKE paint draws only the ring.
            canvas.drawArc(mRectF, 360, 360, false, mForeGroundPaint);
        }
    }

    private void drawEdgeCircle(Canvas canvas){
        Paint mEdgePaint = new Paint(mPaint);
        mEdgePaint.setStyle(Paint.Style.STROKE);
        mEdgePaint.setStrokeWidth(edgeCircleWidth);

        // Without isDiffColor the edge ring reuses the foreground color. Its default alpha of 122
        // makes it a translucent version of that color.
        if(isColorDifference){
            mEdgePaint.setColor(cir_edge_color);
        }else {
            mEdgePaint.setColor(mCircleColor);
        }
        mEdgePaint.setAlpha(edge_cir_alpha_value);


        if(edgeRectF != null){
            canvas.drawArc(edgeRectF, 360, 360, false, mEdgePaint);
        }
    }

    /**
     * Unlike setmCircleColor, this invalidates, so the new color shows immediately; the edge ring
     * follows it too when isDiffColor is false.
     */
    public void updateCirColorWith(int colorValue) {
        this.mCircleColor = colorValue;
        invalidate();
    }
}
