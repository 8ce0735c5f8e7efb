/*
 * Colour swatch view that draws a rounded rectangle in one colour, optionally framed by a green
 * band. Layout sizes an outer box to the whole view and an inner box inset by 2 dp. Each draw
 * paints the outer box, green or transparent, and then the inner box in the current colour on top,
 * so the green shows only as a 2 dp border. The colour comes from the rect_color attribute, and
 * both setters redraw.
 */
package com.vellenia.lsgled.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vellenia.lsgled.R;
import com.vellenia.lsgled.utils.DisplayUtils;

public class RectangleColorView extends View {
    private Paint mPaint;
    private int mColor;
    private RectF mRectF;
    private float mWidth;
    private float mHeight;
    private float mBackBoxWidth = DisplayUtils.dp2px(10);
    private int mBackBoxColor = Color.GREEN;
    private Paint mPaintBackBox;
    private RectF mRectFBackBox;

    public RectangleColorView(Context context) {
        this(context,null);
    }

    public RectangleColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initPaint();
    }

    private boolean isBackBoxShow = false;
    private void initPaint(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mPaintBackBox = new Paint();
        mPaintBackBox.setAntiAlias(true);

    }
    /**
     * Inset of the inner box on every side; this gap is the visible width of the green border.
     */
    private int mStrokeWidth = DisplayUtils.dp2px(2);
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectangleColorView);
        // Red when unset.
        mColor = typedArray.getColor(R.styleable.RectangleColorView_rect_color, Color.RED);
        typedArray.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the offered sizes as they are, so wrap_content fills whatever space the parent
        // allows.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both rectangles exist only after the first size change, and onDraw relies on them.
        mRectFBackBox = new RectF(0, 0, w, h);
        mRectF = new RectF(mStrokeWidth, mStrokeWidth, w - mStrokeWidth,h-mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        mPaintBackBox.setStyle(Paint.Style.FILL);
        // When hidden, the back box is still drawn, only transparent.
        if(isBackBoxShow){
            mPaintBackBox.setColor(mBackBoxColor);
        }else{
            mPaintBackBox.setColor(Color.TRANSPARENT);
        }
        // Both boxes use 5 dp corners, so the border keeps an even width around the curves.
        canvas.drawRoundRect(mRectFBackBox, DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), mPaintBackBox);
        mPaint.setColor(mColor);
        canvas.drawRoundRect(mRectF, DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), mPaint);
    }

    public void setColor(int color){
        mColor = color;
        invalidate();
    }
    public int getColor(){
        return mColor;
    }

    public void setBackBoxShow(boolean isShow){
        isBackBoxShow = isShow;
        invalidate();
    }
    public boolean getBackBoxShow(){
        return isBackBoxShow;
    }
}
