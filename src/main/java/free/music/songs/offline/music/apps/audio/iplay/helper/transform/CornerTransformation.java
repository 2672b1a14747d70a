package free.music.songs.offline.music.apps.audio.iplay.helper.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image (header backdrops and covers). The corner radius and the inset
 * margin are in pixels of the output; the optional dim lays black of that alpha (0..1) over the
 * picture, for backgrounds that carry text.
 */
public class CornerTransformation extends BitmapTransformation {

    private static final String ID = "free.music.songs.offline.music.apps.audio.iplay.helper.transform.CornerTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;
    private final int margin;
    private final float dim;

    public CornerTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, 0f);
    }

    public CornerTransformation(Context context, int radius, int margin, float dim) {
        this.radius = radius;
        this.margin = margin;
        this.dim = dim;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The bitmap is drawn at its own size, which the decoder may have made smaller or larger
        // than the output, so radius and margin are scaled from the output to it on each axis.
        float scaleX = width / (float) outWidth;
        float scaleY = height / (float) outHeight;
        float radiusX = radius * scaleX;
        float radiusY = radius * scaleY;
        RectF rect = new RectF(margin * scaleX, margin * scaleY, width - margin * scaleX, height - margin * scaleY);
        canvas.drawRoundRect(rect, radiusX, radiusY, paint);
        if (dim > 0f) {
            Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dimPaint.setColor(Color.argb(Math.round(Math.min(dim, 1f) * 255), 0, 0, 0));
            canvas.drawRoundRect(rect, radiusX, radiusY, dimPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransformation)) {
            return false;
        }
        CornerTransformation other = (CornerTransformation) o;
        return radius == other.radius && margin == other.margin && dim == other.dim;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + margin * 10 + Float.floatToIntBits(dim);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(12).putInt(radius).putInt(margin).putFloat(dim).array());
    }
}
