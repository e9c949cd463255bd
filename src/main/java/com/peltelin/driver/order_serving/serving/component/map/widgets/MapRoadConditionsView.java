/*
 * Draws a vertical road-conditions bar: a rounded frame with a shadow, an inner strip of traffic
 * colour, an overlay in the passed colour that grows upward with progress, and a car icon on top.
 * onLayout computes all geometry from the view size and shadow padding, allocates two offscreen
 * bitmaps, and paints the frame and colour strip into them once. onDraw only composites those
 * bitmaps, the overlay rectangle and the car, and skips drawing unless both validity flags are
 * set. setCarPercent and resetCarPosition move the car and overlay by a clamped fraction of the
 * travel range, and destroy recycles every bitmap.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltelin.driver.R;

public class MapRoadConditionsView extends View implements IMapRoadConditionsView {

    public static final String logTag = "lcyMRCView";

    public int shadowColor;
    public int shadowDayColor;
    public int shadowNightColor;

    public int edgeColor;
    public int edgeDayColor;
    public int edgeNightColor;

    public int passedColor;
    public int passedDayColor;
    public int passedNightColor;

    /**
     * Floor and ceiling of the same dimension, so their sum counts a fractional padding in whole
     * pixels; for 10.5 they are 10 and 11, and lw2 in onLayout becomes 21.
     */
    public int shadowPaddingFloor;
    public int shadowPaddingCeil;

    public boolean debugEnabled = false;

    public final void logDebug(String string) {
    }

    public final void logWarning(String string) {
    }

    //color bar

    public Bitmap carStrongBitmap;

    public Bitmap carWeakBitmap;

    public Paint paint;

    public RectF colorRect;

    /**
     * Corner radius of the colour strip and overlay, equal to outerRadius minus shadowPaddingCeil;
     * set in onLayout.
     */
    public float innerRadius;

    public RectF passedRect;

    public RectF lowerRect;

    public float lowerBlockTop;

    public boolean grayMode = false;

    public float carTop;

    public float carLeft;

    public int viewWidth;

    public int viewHeight;

    public RectF shadowRect;

    public float outerRadius;

    /**
     * Top of the overlay at zero progress; resetCarPosition subtracts the travel distance from it.
     */
    public float outRectBaseTop;

    /**
     * Overlay in passedColor, drawn over the colour strip from its top edge down to just above the
     * strip's rounded bottom.
     */
    public RectF outRect;

    /**
     * carPositionBegin is the car's top at zero progress, and carTravelRange is how far it rises
     * at full progress; the overlay top rises by the same distance.
     */
    public float carPositionBegin;

    public float carTravelRange;

    public float carPercent;

    /**
     * Both flags must be true for onDraw to paint anything; destroy clears them, so onDraw returns
     * before touching the nulled paint.
     */
    public boolean viewSizeValid;

    /**
     * 多个颜色分段对应的颜色，依次为速度未知、快速（道路畅通）、稍慢（缓慢行驶）、慢（轻微拥堵）、很慢（拥堵）
     */
    public int[] colorBlockColors;

    public float colorBlocksX;

    public float colorBlocksY;

    public Bitmap colorBlocksBitmap;

    public Canvas colorBlocksCanvas;

    public boolean colorBlockValid;

    public Bitmap outRectBitmap;

    public Canvas outRectCanvas;

    public MapRoadConditionsView(Context context) {
        this(context, null);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }

    public final void init2() {
        logDebug("init()");
        paint = new Paint();
        // Flooring and ceiling the same dimension give two equal values when it is a whole number
        // of pixels.
        shadowPaddingFloor = (int) Math
                .floor(getResources().getDimension(R.dimen._10));
        shadowPaddingCeil = (int) Math.ceil(getResources().getDimension(R.dimen._10));

        colorBlockColors = new int[]{
                getResources().getColor(R.color.hh_main_road_contitions_unknow),
                getResources().getColor(R.color.hh_main_road_contitions_fast),
                getResources().getColor(R.color.hh_main_road_contitions_slow),
                getResources().getColor(R.color.hh_main_road_contitions_jam),
                getResources().getColor(R.color.hh_main_road_contitions_jamer)};


        passedDayColor = getResources().getColor(R.color.hh_main_road_contitions_passed_day);
        passedNightColor = getResources().getColor(R.color.hh_main_road_contitions_passed_night);
        passedColor = passedDayColor;

        edgeDayColor = getResources().getColor(R.color.hh_main_road_contitions_edge_day);
        edgeNightColor = getResources().getColor(R.color.hh_main_road_contitions_edge_night);
        edgeColor = edgeDayColor;

        shadowDayColor = getResources().getColor(R.color.hh_main_road_contitions_shadow_day);
        shadowNightColor = getResources().getColor(R.color.hh_main_road_contitions_shadow_night);
        shadowColor = shadowDayColor;

        carStrongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_strong);
        carWeakBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_weak);


        colorRect = new RectF();
        passedRect = new RectF();
        lowerRect = new RectF();
        shadowRect = new RectF();
        outRect = new RectF();


        // Returning true consumes every touch, so events on the bar never reach views beneath it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void destroy() {
        logDebug("destroy()");

        // Clearing the flags first makes onDraw return early after the bitmaps below are recycled
        // and the paint is nulled.
        viewSizeValid = false;
        colorBlockValid = false;

        if (colorBlocksBitmap != null) {
            colorBlocksBitmap.recycle();
            colorBlocksBitmap = null;
        }
        if (carStrongBitmap != null) {
            carStrongBitmap.recycle();
            carStrongBitmap = null;
        }
        if (carWeakBitmap != null) {
            carWeakBitmap.recycle();
            carWeakBitmap = null;
        }
        if (outRectBitmap != null) {
            outRectBitmap.recycle();
            outRectBitmap = null;
        }
        paint = null;
    }

    @Override
    public int getActuallyHeight() {
        return getHeight();
    }

    @Override
    public Context getAppContext() {
        return getContext().getApplicationContext();
    }

    @Override
    public void hide() {
        logDebug("hide()");
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * carLeft and carTop come from onLayout and resetCarPosition; the weak image is used only in
     * gray mode.
     */
    public final void drawCar(Canvas canvas) {
        if (grayMode) {
            canvas.drawBitmap(carWeakBitmap, carLeft, carTop, paint);
        } else {
            canvas.drawBitmap(carStrongBitmap, carLeft, carTop, paint);
        }

    }

    @Override
    public void setCarPercent(float f) {
        resetCarPosition(f);
        invalidateIfShown();
    }

    public final void drawOutRectShadow() {
        if (outRectCanvas != null && paint != null) {
            // 清空外框画布
            paint.setAntiAlias(true);
            // The CLEAR transfer mode wipes the whole reused bitmap to transparent before the
            // frame is redrawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            outRectCanvas.drawPaint(paint);
            paint.setXfermode(null);

            // 画阴影
            paint.setColor(edgeColor);
            // The blur radius equals the floored padding, so the shadow fits in the margin that
            // shadowRect leaves around the view edge.
            paint.setShadowLayer(shadowPaddingFloor, 0, 0, shadowColor);
            outRectCanvas
                    .drawRoundRect(shadowRect, outerRadius, outerRadius, paint);

            paint.clearShadowLayer();

        }

    }

    /**
     * 路况颜色
     */
    public final void drawColorBlocks() {
        if (colorBlocksCanvas == null || paint == null) {
            return;
        }

        // The flag stays false while the strip is redrawn and becomes true only after both blocks
        // are painted.
        colorBlockValid = false;

        // 清空路况类型对应的色块
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        colorBlocksCanvas.drawColor(Color.TRANSPARENT);
        colorBlocksCanvas.drawPaint(paint);
        paint.setXfermode(null);

        paint.setAntiAlias(true);
        // The upper block uses the second entry of colorBlockColors and ends innerRadius above the
        // strip bottom.
        paint.setColor(colorBlockColors[1]);
        colorBlocksCanvas.drawRoundRect(passedRect, innerRadius, innerRadius,
                paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        // 已行驶的道路，中性色
        paint.setXfermode(null);
        // The lower block overlaps the bottom of the upper block and fills the rounded base in the
        // passed colour.
        paint.setColor(passedColor);
        colorBlocksCanvas
                .drawRoundRect(lowerRect, innerRadius, innerRadius, paint);

        colorBlockValid = true;
    }

    public final void clearRoadColors() {
    }

    public final void invalidateIfShown() {
        if (isShowing()) {
            invalidate();
        }
    }

    /**
     * 百分比在 [0, 1] 之间，表示车辆在整个路程上的位置
     *
     * @param percent
     */
    public final void resetCarPosition(float percent) {
        logDebug("resetCarPosition,percent:" + percent);
        // Out-of-range input is clamped, so 1.5 is treated as 1 and -0.2 as 0.
        if (percent > 1) {
            percent = 1;
        }
        if (percent < 0) {
            percent = 0;
        }

        carPercent = percent;
        // Example with travel range 340, begin 362 and base top 360: percent 0.5 gives dy 170, car
        // top 192 and overlay top 190.
        float dy = percent * carTravelRange;
        carTop = carPositionBegin - dy;
        if (outRect != null) {
            outRect.top = outRectBaseTop - dy;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        logDebug("onDraw isViewSizeValid " + viewSizeValid + ", isColorBlockValid " + colorBlockValid);

        // The flags stay false until onLayout has produced a usable size and drawColorBlocks has
        // filled the strip.
        if (!viewSizeValid || !colorBlockValid) {
            return;
        }

        if (outRectBitmap == null || colorBlocksBitmap == null) {
            logWarning("onDraw outRectBitmap " + outRectBitmap + ", colorBlocksBitmap " + colorBlocksBitmap);
            return;
        }

        // reset drops any transfer mode, colour or shadow left on the shared paint by the
        // offscreen drawing methods.
        paint.reset();
        paint.setAntiAlias(true);
        canvas.drawBitmap(outRectBitmap, 0, 0, paint);
        // The strip bitmap is offset by the total padding so that it sits inside the frame.
        canvas.drawBitmap(colorBlocksBitmap, colorBlocksX, colorBlocksY, paint);

        paint.setColor(passedColor);
        canvas.drawRect(outRect, paint);

        // The car is drawn last so that it stays above the overlay.
        drawCar(canvas);


    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = right - left;
        viewHeight = bottom - top;

        // The size is recorded on every pass, but geometry and bitmaps are rebuilt only when the
        // bounds change.
        if (!changed) {
            return;
        }

        if (0 >= viewWidth || 0 >= viewHeight) {
            viewSizeValid = false;
            return;
        }
        viewSizeValid = true;

        // 内矩形宽
        int lw2 = shadowPaddingFloor + shadowPaddingCeil;
        // Both paddings are subtracted from each side; a 60 x 400 view with padding 10 gives lw2
        // 20 and a 20 x 360 strip.
        int rectWidth = viewWidth - lw2 - lw2;

        int rectHeight = viewHeight - lw2 - lw2;

        if (0 >= rectWidth || 0 >= rectHeight) {
            viewSizeValid = false;
            return;
        }
        viewSizeValid = true;

        // Continuing the example: outerRadius is (60 - 20) / 2 = 20 and innerRadius is 20 - 10 =
        // 10, so the frame ends are full semicircles.
        innerRadius = (outerRadius = (viewWidth - shadowPaddingFloor - shadowPaddingFloor) / (float) 2) - shadowPaddingCeil;

        colorRect.set(0, 0, rectWidth, rectHeight);
        // Example: 360 - 20 × 0.935 = 341.3, so the lower block starts slightly below the bottom
        // of the upper block at 350.
        lowerBlockTop = colorRect.bottom - (innerRadius + innerRadius) * 0.935f;
        passedRect.set(colorRect.left, colorRect.top, colorRect.right, colorRect.bottom - innerRadius);
        lowerRect.set(colorRect.left, lowerBlockTop, colorRect.right, colorRect.bottom);

        shadowRect.set(shadowPaddingFloor, shadowPaddingFloor, viewWidth - shadowPaddingFloor, viewHeight - shadowPaddingFloor);

        float colorBarOffsetX = lw2;
        float colorBarOffsetY = lw2;
        {
            colorBlocksX = colorBarOffsetX;
            colorBlocksY = colorBarOffsetY;
        }

        // Example: 400 - 20 - 20 = 360, which is two inner radii above the inner bottom edge.
        outRectBaseTop = viewHeight - lw2 - innerRadius - innerRadius;
        // A zero top means the overlay has not been placed yet; set keeps the current top, and
        // resetCarPosition below recomputes it from the new geometry.
        if (0 == outRect.top) {
            outRect.top = outRectBaseTop;
        }
        outRect.set(colorBlocksX, outRect.top, viewWidth - lw2,
                viewHeight - lw2 - innerRadius);

        // Each relayout replaces both bitmaps with new ones at the new size and recycles the
        // previous ones.
        if (colorBlocksBitmap != null && !colorBlocksBitmap.isRecycled()) {
            colorBlocksBitmap.recycle();
        }
        colorBlocksBitmap = Bitmap.createBitmap(rectWidth, rectHeight, Bitmap.Config.ARGB_8888);
        colorBlocksCanvas = new Canvas(colorBlocksBitmap);

        if (outRectBitmap != null && !outRectBitmap.isRecycled()) {
            outRectBitmap.recycle();
        }

        outRectBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        outRectCanvas = new Canvas(outRectBitmap);
        drawOutRectShadow();

        {
            // The car image is centred horizontally; its start leaves one eighth of its height
            // below the shadow rectangle.
            carLeft = (viewWidth - carStrongBitmap.getWidth()) / 2f;
            // 车辆底部 1/8 超出阴影矩形底边
            carPositionBegin = shadowRect.bottom - (carStrongBitmap.getHeight() - carStrongBitmap.getHeight() * 0.125f);
            // Example: 390 - 10 - 40 = 340, so at full progress the car rises to within one outer
            // diameter of the top.
            carTravelRange = (shadowRect.bottom - shadowRect.top) - outerRadius - outerRadius;
            if (0 == carTop) {
                carTop = carPositionBegin;
            }

            // Reapplies the stored percentage so that the car and overlay keep their progress
            // after a resize.
            resetCarPosition(carPercent);
        }

        // New bitmaps are blank, so drawColorBlocks fills them here and sets the
        // flag again.
        drawColorBlocks();

        logDebug("onLayout width # " + viewWidth + ", height # " + viewHeight
                + ", rxout # " + outerRadius + ", rxin = " + innerRadius
                + ", carStrongBitmap = " + carStrongBitmap.getWidth() + ", "
                + carStrongBitmap.getHeight() + ", carLeft = " + carLeft
                + ", carPositionBegin = " + carPositionBegin);
    }

    @Override
    public void show() {
        logDebug("show()");
        setVisibility(VISIBLE);
    }

    @Override
    public void setViewHeight(int layoutHeight) {
        // The layout parameters are cast to RelativeLayout's type, and the call returns early when
        // the height is unchanged.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (params.height == layoutHeight) {
            return;
        }

        // An anchor of 0 drops the ABOVE constraint, so the fixed height applies.
        params.addRule(RelativeLayout.ABOVE, 0);
        params.height = layoutHeight;
        setLayoutParams(params);
        // Reapplies the current progress and redraws; the new geometry arrives with the next
        // onLayout.
        setCarPercent(carPercent);
    }

    @Override
    public void resetCarPercent() {
        // Unlike setCarPercent, this moves the car back to the start without requesting a redraw.
        resetCarPosition(0);
    }

    @Override
    public void setGrayMode(boolean gray) {
        // Only the car image depends on this flag, so a redraw is enough.
        grayMode = gray;
        invalidateIfShown();
    }
}
