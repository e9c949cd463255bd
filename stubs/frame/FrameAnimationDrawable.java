// Stand-in for the animated-image library's frame drawable: shows the image's first frame,
// decoded by the platform; start/stop only mark whether it runs (no frame stepping here).
package frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;

import loader.ByteBufferProvider;

public abstract class FrameAnimationDrawable extends Drawable implements Animatable {
    private final ByteBufferProvider provider;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap firstFrame;
    private boolean running;

    protected FrameAnimationDrawable(ByteBufferProvider provider) {
        this.provider = provider;
    }

    private Bitmap frame() {
        if (firstFrame == null) {
            ByteBuffer buffer = provider.getByteBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.duplicate().get(bytes);
            firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return firstFrame;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = frame();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap bitmap = frame();
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap bitmap = frame();
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
