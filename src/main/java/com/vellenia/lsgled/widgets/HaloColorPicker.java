/*
 * Square colour-wheel view: it renders a hue sweep that pales to white at the centre into a bitmap
 * once per size change, and lets the user drag a round marker over it to pick a colour. Layout
 * sets the wheel radius and centre and resets the pick to white. Touches inside the radius move
 * the marker, take the hue from the angle and the saturation from the distance, and report each
 * point to the listener. On release a second callback fires only if the colour differs from the
 * one at touch-down. setCurrentColor places the marker from a colour instead, and setExist hides
 * or shows it.
 */
package com.vellenia.lsgled.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.vellenia.lsgled.R;
import com.vellenia.lsgled.utils.DisplayUtils;

/**
 * Implementing IOriginalColor brings its colour constants, such as WHITE, into scope without a
 * prefix.
 */
public class HaloColorPicker extends View implements IOriginalColor {
    private static final String TAG = "HaloColorPicker";
    private Paint mPaint;
    private Paint mPointPaint;
    private Paint mHaloPaint;
    /**
     * Wheel radius in pixels, set in onSizeChanged; touches farther than this from the centre are
     * ignored, and saturation reaches 1 at this distance.
     */
    private float mRadius;
    private float centerWheelX, centerWheelY;
    //for calculate circle
    private float mWidth;
    private float mHeight;

    /**
     * Marker radius, also kept free, together with the halo width, between the wheel rim and the
     * view edge.
     */
    private int pointRadius = DisplayUtils.dp2px(10);
    private PointF currentPoint = new PointF();
    /**
     * Where the marker is drawn; it returns to the centre after each layout and then follows
     * accepted touches or setCurrentColor.
     */
    private PointF markerPoint = new PointF();
    /**
     * Read from XML in pixels; when the attribute is unset, the raw default 70 is used as pixels,
     * not dp.
     */
    private float mHaloWidth;
    private int mHaloColor;

    private int[] mColors = new int[]{RED, PURPLE, BLUE, CYAN,
            GREEN, YELLOW, RED};

    private int currentColor;
    private Context mContext;
    private BlurMaskFilter blurMaskFilter;
    Bitmap colorWheelBitmap;
    /**
     * When false, drawPoint paints the marker transparent; any touch sets it back to true.
     */
    private boolean isExist = true;
    private PointF downPointF = new PointF();

    public HaloColorPicker(Context context) {
        this(context, null);
    }

    private OnColorPickerChangerListener onColorPickerChangerListener;

    public HaloColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HaloColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Software layer, because BlurMaskFilter is not rendered under hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        this.mContext = context;
        // 取得XML属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.halo_color_picker);
        // 光环宽度
        mHaloWidth = typedArray.getDimension(R.styleable.halo_color_picker_halo_width, 70);
        typedArray.recycle();


        // 环的画笔
        mHaloPaint = new Paint();
        mHaloPaint.setColor(Color.WHITE);
        mHaloPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mHaloPaint.setAntiAlias(true);

        // 颜色选择区域画笔：色盘环
        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 锯齿不显示
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        // 点画笔
        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(Color.WHITE);
        mPointPaint.setStyle(Paint.Style.STROKE);
        blurMaskFilter = new BlurMaskFilter(mHaloWidth + pointRadius, BlurMaskFilter.Blur.OUTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A 600 by 400 spec gives a 400 by 400 view, so the wheel always gets a square.
        int size = Math.min(sizeWidth, sizeHeight);
        setMeasuredDimension(size, size);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // 半径减去光环宽度和标记点半径
        mRadius = mWidth > mHeight ? mHeight / 2 - mHaloWidth - pointRadius : mWidth / 2 - mHaloWidth - pointRadius;
        // 颜色盘中心x,y坐标
        centerWheelX = mWidth / 2;
        centerWheelY = mHeight / 2;
        markerPoint.x = centerWheelX;
        markerPoint.y = centerWheelY;
        // Each layout resets the pick to white at the centre, so a colour given to setCurrentColor
        // before layout does not survive it.
        currentColor = WHITE;
        mHaloColor = WHITE;
        // Must run after mRadius is set, since both gradients and the drawn circle use it.
        colorWheelBitmap = createColorWheelBitmap(w, h);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画色环
        canvas.drawBitmap(colorWheelBitmap, 0, 0, mPaint);

        drawPoint(canvas);
    }

    private void drawPoint(Canvas canvas) {
        // Draws a white 3 dp ring, then a fill in the current colour at the same radius; the fill
        // covers the inner half of the stroke and leaves a white outline.
        if(isExist) {
            mPointPaint.setColor(Color.WHITE);
        }else{
            mPointPaint.setColor(Color.TRANSPARENT);
        }
        mPointPaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setStrokeWidth(DisplayUtils.dp2px(3));
        canvas.drawCircle(markerPoint.x, markerPoint.y, pointRadius, mPointPaint);
        if(isExist) {
            mPointPaint.setColor(currentColor);
        }else{
            mPointPaint.setColor(Color.TRANSPARENT);
        }
        mPointPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(markerPoint.x, markerPoint.y, pointRadius, mPointPaint);
    }

    private void drawHalo(Canvas canvas) {
        mHaloPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mHaloPaint.setColor(mHaloColor);
        mHaloPaint.setMaskFilter(blurMaskFilter);
        // 画环
        canvas.drawCircle(mWidth / 2, mWidth / 2, mRadius, mHaloPaint);
    }

    private Bitmap createColorWheelBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Thirteen stops 30 degrees apart with falling hue: i = 0 gives 360, i = 1 gives 330, i =
        // 6 gives 180, and i = 12 wraps back to 360.
        int colorCount = 13;
        int colors[] = new int[colorCount];

        float hsv[] = new float[]{0f, 1f, 1f};
        for (int i = 0; i < colorCount; i++) {
            hsv[0] = 360 - (i * 30) % 360;
            colors[i] = Color.HSVToColor(hsv);
        }
        //画色环
        colors[colorCount - 1] = colors[0];
        SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2, colors, null);
        // White at the centre fading to fully transparent at mRadius, laid over the sweep, so
        // colours pale toward the centre as the saturation d / mRadius in getColorAtPoint expects.
        RadialGradient radialGradient = new RadialGradient(width / 2, height / 2, mRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        mPaint.setShader(new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER));

        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(width / 2, height / 2, mRadius, mPaint);
        // markerPoint is at the centre here after onSizeChanged, so this gives saturation 0, which
        // is white.
        currentColor =mHaloColor =  getColorAtPoint(markerPoint.x, markerPoint.y);
        return bitmap;
    }

    private static int downColor;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Kept so that release can tell whether the drag changed the colour.
                downColor = currentColor;
                downPointF.x = event.getX();
                downPointF.y = event.getY();
            // ACTION_DOWN has no break and falls through to here, so the first touch point also
            // picks a colour; returning true keeps the later events of the gesture coming.
            case MotionEvent.ACTION_MOVE:
                if(!isExist){
                    isExist = true;
                }
                update(event);
                return true;
            case MotionEvent.ACTION_UP:
                // A tap, or a drag that ends on the colour it started with, sends no change
                // callback.
                if (downColor != currentColor) {

                    onColorPickerChanger();

                }
                break;
            default:
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onColorPickerChanger() {
        if (this.onColorPickerChangerListener != null) {
            // Channels come from masks and shifts: 0xFF3366CC gives r 51, g 102, b 204.
            this.onColorPickerChangerListener.onColorPickerChanger(currentColor,
                    (currentColor & 0x00FF0000) >> 16,
                    (currentColor & 0x0000FF00) >> 8,
                    currentColor & 0x000000FF);
        }
    }

    private void update(MotionEvent event) {
        updateSelector(event.getX(), event.getY());

    }

    private void updateSelector(float x, float y) {

        // 坐标点距离中心距离
        double distance = Math.sqrt((x - centerWheelX) * (x - centerWheelX) + (y - centerWheelY) * (y - centerWheelY));

        // Points outside the wheel leave marker and colour unchanged, so a drag past the rim stays
        // at the last point inside.
        if (distance > mRadius) {
            return;
        }
        // 用户点击的位置在圆内则接受
        currentPoint.x = x - centerWheelX + centerWheelX;
        currentPoint.y = y - centerWheelY + centerWheelY;

        markerPoint.x = currentPoint.x;
        markerPoint.y = currentPoint.y;

        currentColor = mHaloColor = getColorAtPoint(x, y);

        if (onColorPickerChangerListener != null) {
            onColorPickerChangerListener.onColorMove(currentColor,
                    (currentColor & 0x00FF0000) >> 16,
                    (currentColor & 0x0000FF00) >> 8,
                    currentColor & 0x000000FF);
        }

        invalidate();
    }


    /**
     * @param x 色盘上的横坐标
     * @param y 色盘上的纵坐标
     * @return 该点对应的颜色
     */
    private int getColorAtPoint(float x, float y) {

        // Hue is atan2 with x negated, plus 180, which matches the falling sweep stops: right of
        // centre reads 360, below reads 270, above reads 90.
        x -= centerWheelX;
        y -= centerWheelY;
        double d = Math.sqrt(x * x + y * y);
        float[] hsv = new float[]{0f, 0f, 1f};
        hsv[0] = (float) (Math.atan2(y, -x) / Math.PI * 180) + 180;
        // Saturation is the distance as a fraction of mRadius, clamped to 0..1, and value stays 1,
        // so a point halfway out gives saturation 0.5.
        hsv[1] = Math.max(0f, Math.min(1f, (float) (d / mRadius)));
        return Color.HSVToColor(hsv);
    }


    public void setCurrentColor(int color) {
        this.currentColor = color;
        changePoint(currentColor);
        invalidate();
    }

    public int getCurrentColor() {
        return currentColor;
    }

    private void changePoint(int color) {
        // 角度
        float[] hsv = new float[]{0f, 1f, 1f};
        Color.colorToHSV(color, hsv);

        float hueRadians = (float) Math.toRadians(hsv[0]);
        // The marker goes at a fixed 0.7 of the radius whatever the saturation; only hue sets its
        // angle, and the colour passed in is kept rather than re-read from this point.
        float radius = mRadius * 0.7f;
        float x = (float) ((getWidth() / 2f) + Math.cos(hueRadians) * radius);
        // Minus sine because screen y grows downward, so hue 90 lands straight above the centre,
        // where getColorAtPoint also reads 90.
        float y = (float) ((getHeight() / 2f) - Math.sin(hueRadians) * radius);

        markerPoint.x = (int) (x);
        markerPoint.y = (int) (y);
        Log.e(TAG, "===setColor: " + x + " : " + y);
    }

    public void setOnColorPickerChangerListener(OnColorPickerChangerListener onColorPickerChangerListener) {
        this.onColorPickerChangerListener = onColorPickerChangerListener;
    }

    public void setExist(boolean exist) {
        // Redraws at once, so hiding takes effect without a touch.
        isExist = exist;
        invalidate();
    }
    public boolean getExist(){
        return isExist;
    }

    // 自定义选色回调接口
    public interface OnColorPickerChangerListener {
        /**
         * Called for every accepted touch point during a drag.
         */
        void onColorMove(int color, int r, int g, int b);

        /**
         * Called once on release, only when the colour changed since touch-down.
         */
        void onColorPickerChanger(int color, int r, int g, int b);
    }
}
