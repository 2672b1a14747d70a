package free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Single;

/**
 * Shows an image fitted in the view with a crop frame of a fixed aspect ratio over it. The frame
 * is moved by dragging inside it and resized by dragging a corner; the image turns in steps of
 * 90 degrees. load, crop and save give builders whose execute/saveTo return Rx sources: the
 * decoding, cropping and compressing run on the caller's scheduler, the view is only touched on
 * the main thread.
 */
public class CropImageView extends AppCompatImageView {

  public enum RotateDegrees {
    ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270),
    ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

    private final int value;

    RotateDegrees(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * The long side of a decoded image never exceeds this, to bound memory.
   */
  private static final int MAX_DECODE_SIZE = 2048;
  private static final int OVERLAY_COLOR = 0xAA000000;
  private static final int FRAME_COLOR = Color.WHITE;

  private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
  private final Paint overlayPaint = new Paint();
  private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Matrix drawMatrix = new Matrix();
  private final RectF imageRect = new RectF();
  private final RectF frameRect = new RectF();
  private final float density;
  private final float handleSize;
  private final float touchPadding;
  private final float minFrameSize;

  private Bitmap bitmap;
  private float angle;
  private float scale = 1f;
  private int ratioX = 1;
  private int ratioY = 1;
  private float initialFrameScale = 1f;
  private RectF pendingFrameRect;
  private ValueAnimator rotateAnimator;

  private int outputWidth;
  private int outputHeight;
  private int outputMaxWidth;
  private int outputMaxHeight;
  private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
  private int compressQuality = 100;

  private static final int TOUCH_NONE = 0;
  private static final int TOUCH_MOVE = 1;
  private static final int TOUCH_LEFT_TOP = 2;
  private static final int TOUCH_RIGHT_TOP = 3;
  private static final int TOUCH_LEFT_BOTTOM = 4;
  private static final int TOUCH_RIGHT_BOTTOM = 5;
  private int touchMode = TOUCH_NONE;
  private float lastX;
  private float lastY;

  public CropImageView(Context context) {
    this(context, null);
  }

  public CropImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    density = context.getResources().getDisplayMetrics().density;
    handleSize = 8 * density;
    touchPadding = 24 * density;
    minFrameSize = 48 * density;
    overlayPaint.setColor(OVERLAY_COLOR);
    framePaint.setColor(FRAME_COLOR);
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setStrokeWidth(2 * density);
    guidePaint.setColor(0x99FFFFFF);
    guidePaint.setStrokeWidth(density);
    handlePaint.setColor(FRAME_COLOR);
  }

  // ----- settings

  /**
   * The frame's aspect ratio (e.g. 1:1, or the display size for a wallpaper). The frame is laid
   * out again at once; the duration is accepted for the animated variant and 0 means none.
   */
  public void setCustomRatio(int ratioX, int ratioY, int durationMillis) {
    if (ratioX <= 0 || ratioY <= 0) {
      return;
    }
    this.ratioX = ratioX;
    this.ratioY = ratioY;
    setupFrame(null);
    invalidate();
  }

  /**
   * The frame's size relative to the largest one that fits the image; values outside (0, 1] mean
   * the largest.
   */
  public void setInitialFrameScale(float initialScale) {
    this.initialFrameScale = initialScale > 0f && initialScale <= 1f ? initialScale : 1f;
  }

  public void setOutputWidth(int outputWidth) {
    this.outputWidth = outputWidth;
    this.outputHeight = 0;
  }

  public void setOutputHeight(int outputHeight) {
    this.outputHeight = outputHeight;
    this.outputWidth = 0;
  }

  /**
   * Limits the cropped image to this box, keeping its ratio; 0 means no limit on that side.
   */
  public void setOutputMaxSize(int maxWidth, int maxHeight) {
    this.outputMaxWidth = maxWidth;
    this.outputMaxHeight = maxHeight;
  }

  public void setCompressFormat(Bitmap.CompressFormat format) {
    this.compressFormat = format;
  }

  public void setCompressQuality(int quality) {
    this.compressQuality = quality;
  }

  // ----- builders

  public CropLoadBuilder load(Uri sourceUri) {
    return new CropLoadBuilder(this, sourceUri);
  }

  public CropBitmapLoader crop(Uri sourceUri) {
    return new CropBitmapLoader(this, sourceUri);
  }

  public BitmapSaver save(Bitmap bitmap) {
    return new BitmapSaver(this, bitmap);
  }

  // ----- load

  /**
   * Decodes the image (reduced to the view's size when useThumbnail is set) and shows it with a
   * new frame: the given one in view coordinates, else the largest of the ratio, centered.
   */
  public Completable loadAsCompletable(final Uri sourceUri, final boolean useThumbnail,
                                       final RectF initialFrameRect) {
    return Completable.create(new Completable.OnSubscribe() {
      @Override
      public void call(final CompletableSubscriber subscriber) {
        final Bitmap decoded;
        try {
          int maxSize = MAX_DECODE_SIZE;
          if (useThumbnail && getWidth() > 0 && getHeight() > 0) {
            maxSize = Math.min(maxSize, Math.max(getWidth(), getHeight()));
          }
          decoded = decode(sourceUri, maxSize);
        } catch (IOException e) {
          subscriber.onError(e);
          return;
        }
        post(new Runnable() {
          @Override
          public void run() {
            setBitmap(decoded, initialFrameRect);
            subscriber.onCompleted();
          }
        });
      }
    });
  }

  private void setBitmap(Bitmap decoded, RectF initialFrameRect) {
    bitmap = decoded;
    angle = 0;
    pendingFrameRect = initialFrameRect;
    setupLayout();
    invalidate();
  }

  // ----- rotate

  /**
   * Turns the image; the frame is laid out again on the turned image.
   */
  public void rotateImage(RotateDegrees degrees, int durationMillis) {
    if (bitmap == null) {
      return;
    }
    if (rotateAnimator != null) {
      rotateAnimator.end();
    }
    final float fromAngle = angle;
    final float toAngle = angle + degrees.getValue();
    final float fromScale = scale;
    final float toScale = fitScale(toAngle);
    if (durationMillis <= 0) {
      angle = normalize(toAngle);
      setupLayout();
      invalidate();
      return;
    }
    rotateAnimator = ValueAnimator.ofFloat(0f, 1f);
    rotateAnimator.setDuration(durationMillis);
    rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        angle = fromAngle + (toAngle - fromAngle) * fraction;
        scale = fromScale + (toScale - fromScale) * fraction;
        if (fraction >= 1f) {
          angle = normalize(toAngle);
          setupLayout();
        } else {
          updateMatrix();
        }
        invalidate();
      }
    });
    rotateAnimator.start();
  }

  private static float normalize(float degrees) {
    float value = degrees % 360;
    return value < 0 ? value + 360 : value;
  }

  // ----- crop

  /**
   * Crops the image behind the frame out of the source (decoded again at up to 2048 px), turned
   * as shown, then sized by the output width/height or the max size.
   */
  public Single<Bitmap> cropAsSingle(final Uri sourceUri) {
    // The frame is read now, on the caller's thread, and mapped to the unturned display bitmap.
    final RectF cropInDisplay = new RectF();
    final float cropAngle = angle;
    final int displayWidth = bitmap == null ? 0 : bitmap.getWidth();
    if (bitmap != null) {
      Matrix inverse = new Matrix();
      drawMatrix.invert(inverse);
      inverse.mapRect(cropInDisplay, frameRect);
    }
    final int targetWidth = outputWidth;
    final int targetHeight = outputHeight;
    final int maxWidth = outputMaxWidth;
    final int maxHeight = outputMaxHeight;
    return Single.fromCallable(new Callable<Bitmap>() {
      @Override
      public Bitmap call() throws Exception {
        if (displayWidth == 0) {
          throw new IllegalStateException("no image loaded");
        }
        Bitmap source = decode(sourceUri, MAX_DECODE_SIZE);
        float factor = source.getWidth() / (float) displayWidth;
        int left = clamp(Math.round(cropInDisplay.left * factor), 0, source.getWidth() - 1);
        int top = clamp(Math.round(cropInDisplay.top * factor), 0, source.getHeight() - 1);
        int right = clamp(Math.round(cropInDisplay.right * factor), left + 1, source.getWidth());
        int bottom = clamp(Math.round(cropInDisplay.bottom * factor), top + 1, source.getHeight());
        Matrix rotate = new Matrix();
        rotate.postRotate(cropAngle);
        Bitmap cropped = Bitmap.createBitmap(source, left, top, right - left, bottom - top, rotate, true);
        if (cropped != source) {
          source.recycle();
        }
        return scaleOutput(cropped, targetWidth, targetHeight, maxWidth, maxHeight);
      }
    });
  }

  private static Bitmap scaleOutput(Bitmap cropped, int targetWidth, int targetHeight,
                                    int maxWidth, int maxHeight) {
    int width = cropped.getWidth();
    int height = cropped.getHeight();
    int outWidth = width;
    int outHeight = height;
    if (targetWidth > 0) {
      outWidth = targetWidth;
      outHeight = Math.round(height * targetWidth / (float) width);
    } else if (targetHeight > 0) {
      outHeight = targetHeight;
      outWidth = Math.round(width * targetHeight / (float) height);
    } else {
      float limit = 1f;
      if (maxWidth > 0 && width > maxWidth) {
        limit = Math.min(limit, maxWidth / (float) width);
      }
      if (maxHeight > 0 && height > maxHeight) {
        limit = Math.min(limit, maxHeight / (float) height);
      }
      outWidth = Math.max(1, Math.round(width * limit));
      outHeight = Math.max(1, Math.round(height * limit));
    }
    if (outWidth == width && outHeight == height) {
      return cropped;
    }
    Bitmap scaled = Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
    cropped.recycle();
    return scaled;
  }

  // ----- save

  /**
   * Writes the bitmap to the Uri in the compress format and quality set; emits the Uri.
   */
  public Single<Uri> saveAsSingle(final Bitmap bitmap, final Uri saveUri) {
    final Bitmap.CompressFormat format = compressFormat;
    final int quality = compressQuality;
    return Single.fromCallable(new Callable<Uri>() {
      @Override
      public Uri call() throws Exception {
        if (saveUri == null) {
          throw new IOException("no place to save the image");
        }
        OutputStream out = getContext().getContentResolver().openOutputStream(saveUri);
        if (out == null) {
          throw new IOException("cannot write " + saveUri);
        }
        try {
          bitmap.compress(format, quality, out);
        } finally {
          out.close();
        }
        return saveUri;
      }
    });
  }

  // ----- decoding

  private Bitmap decode(Uri uri, int maxSize) throws IOException {
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    InputStream in = openStream(uri);
    try {
      BitmapFactory.decodeStream(in, null, bounds);
    } finally {
      in.close();
    }
    int sampleSize = 1;
    while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > maxSize) {
      sampleSize *= 2;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = sampleSize;
    in = openStream(uri);
    try {
      Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
      if (decoded == null) {
        throw new IOException("not an image: " + uri);
      }
      return decoded;
    } finally {
      in.close();
    }
  }

  private InputStream openStream(Uri uri) throws IOException {
    InputStream in = getContext().getContentResolver().openInputStream(uri);
    if (in == null) {
      throw new IOException("cannot read " + uri);
    }
    return in;
  }

  // ----- layout

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    setupLayout();
  }

  private float fitScale(float forAngle) {
    if (bitmap == null) {
      return 1f;
    }
    boolean sideways = Math.round(normalize(forAngle)) % 180 != 0;
    float width = sideways ? bitmap.getHeight() : bitmap.getWidth();
    float height = sideways ? bitmap.getWidth() : bitmap.getHeight();
    float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    if (availableWidth <= 0 || availableHeight <= 0) {
      return 1f;
    }
    return Math.min(availableWidth / width, availableHeight / height);
  }

  private void updateMatrix() {
    drawMatrix.reset();
    if (bitmap == null) {
      return;
    }
    drawMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
    drawMatrix.postRotate(angle);
    drawMatrix.postScale(scale, scale);
    float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    drawMatrix.postTranslate(centerX, centerY);
  }

  private void setupLayout() {
    if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
      return;
    }
    scale = fitScale(angle);
    updateMatrix();
    drawMatrix.mapRect(imageRect, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    setupFrame(pendingFrameRect);
    pendingFrameRect = null;
  }

  /**
   * The given frame clipped to the image, else the largest frame of the ratio inside the image
   * times the initial scale, centered.
   */
  private void setupFrame(RectF initial) {
    if (imageRect.isEmpty()) {
      return;
    }
    if (initial != null && RectF.intersects(initial, imageRect)) {
      frameRect.set(initial);
      frameRect.intersect(imageRect);
      return;
    }
    float ratio = ratioX / (float) ratioY;
    float width = imageRect.width();
    float height = width / ratio;
    if (height > imageRect.height()) {
      height = imageRect.height();
      width = height * ratio;
    }
    width *= initialFrameScale;
    height *= initialFrameScale;
    frameRect.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
        imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
  }

  // ----- drawing

  @Override
  protected void onDraw(Canvas canvas) {
    if (bitmap == null) {
      super.onDraw(canvas);
      return;
    }
    canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
    if (rotateAnimator != null && rotateAnimator.isRunning()) {
      return;
    }
    // Dim everything outside the frame.
    canvas.drawRect(0, 0, getWidth(), frameRect.top, overlayPaint);
    canvas.drawRect(0, frameRect.bottom, getWidth(), getHeight(), overlayPaint);
    canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, overlayPaint);
    canvas.drawRect(frameRect.right, frameRect.top, getWidth(), frameRect.bottom, overlayPaint);
    // Thirds guides, border and corner handles.
    float thirdWidth = frameRect.width() / 3;
    float thirdHeight = frameRect.height() / 3;
    for (int i = 1; i < 3; i++) {
      canvas.drawLine(frameRect.left + thirdWidth * i, frameRect.top,
          frameRect.left + thirdWidth * i, frameRect.bottom, guidePaint);
      canvas.drawLine(frameRect.left, frameRect.top + thirdHeight * i,
          frameRect.right, frameRect.top + thirdHeight * i, guidePaint);
    }
    canvas.drawRect(frameRect, framePaint);
    canvas.drawCircle(frameRect.left, frameRect.top, handleSize, handlePaint);
    canvas.drawCircle(frameRect.right, frameRect.top, handleSize, handlePaint);
    canvas.drawCircle(frameRect.left, frameRect.bottom, handleSize, handlePaint);
    canvas.drawCircle(frameRect.right, frameRect.bottom, handleSize, handlePaint);
  }

  // ----- touch

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (bitmap == null || !isEnabled() || (rotateAnimator != null && rotateAnimator.isRunning())) {
      return false;
    }
    float x = event.getX();
    float y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        touchMode = hitTest(x, y);
        lastX = x;
        lastY = y;
        if (touchMode != TOUCH_NONE) {
          getParent().requestDisallowInterceptTouchEvent(true);
          return true;
        }
        return false;
      case MotionEvent.ACTION_MOVE:
        if (touchMode == TOUCH_MOVE) {
          moveFrame(x - lastX, y - lastY);
        } else if (touchMode != TOUCH_NONE) {
          resizeFrame(x, y);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        getParent().requestDisallowInterceptTouchEvent(false);
        touchMode = TOUCH_NONE;
        invalidate();
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private int hitTest(float x, float y) {
    if (near(x, y, frameRect.left, frameRect.top)) {
      return TOUCH_LEFT_TOP;
    }
    if (near(x, y, frameRect.right, frameRect.top)) {
      return TOUCH_RIGHT_TOP;
    }
    if (near(x, y, frameRect.left, frameRect.bottom)) {
      return TOUCH_LEFT_BOTTOM;
    }
    if (near(x, y, frameRect.right, frameRect.bottom)) {
      return TOUCH_RIGHT_BOTTOM;
    }
    return frameRect.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
  }

  private boolean near(float x, float y, float pointX, float pointY) {
    return Math.abs(x - pointX) <= touchPadding && Math.abs(y - pointY) <= touchPadding;
  }

  private void moveFrame(float dx, float dy) {
    dx = clamp(dx, imageRect.left - frameRect.left, imageRect.right - frameRect.right);
    dy = clamp(dy, imageRect.top - frameRect.top, imageRect.bottom - frameRect.bottom);
    frameRect.offset(dx, dy);
  }

  /**
   * The dragged corner follows the finger horizontally; the height follows from the ratio. The
   * opposite corner stays, and the frame stays inside the image and above the minimum size.
   */
  private void resizeFrame(float x, float y) {
    float ratio = ratioX / (float) ratioY;
    boolean left = touchMode == TOUCH_LEFT_TOP || touchMode == TOUCH_LEFT_BOTTOM;
    boolean top = touchMode == TOUCH_LEFT_TOP || touchMode == TOUCH_RIGHT_TOP;
    float anchorX = left ? frameRect.right : frameRect.left;
    float anchorY = top ? frameRect.bottom : frameRect.top;
    float maxWidth = left ? anchorX - imageRect.left : imageRect.right - anchorX;
    float maxHeight = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
    maxWidth = Math.min(maxWidth, maxHeight * ratio);
    float minWidth = Math.min(maxWidth, Math.max(minFrameSize, minFrameSize * ratio));
    float width = clamp(Math.abs(x - anchorX), minWidth, maxWidth);
    float height = width / ratio;
    frameRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
        left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
  }

  private static float clamp(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }

  private static int clamp(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }
}
