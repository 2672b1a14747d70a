/*
 * Image view that draws a fixed camera icon bitmap decoded from resources and sizes itself to that
 * bitmap. The bitmap is loaded once in the constructor. recycleBitmap() releases it, and
 * loadBitmap() recycles any old one before decoding again. Its onClick() launches the camera
 * through CameraLauncher with the application context.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.locker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.util.CameraLauncher;

public class CameraImageView extends AppCompatImageView implements View.OnClickListener {
	private Paint paint = new Paint();
	private Bitmap bitmap = null;
	public static int defaultColor = 0xff555555;
	private Context appContext;

	public CameraImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		appContext = context.getApplicationContext();
		loadBitmap();
	}

	public CameraImageView(Context context) {
		this(context, null);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = getSuggestedMinimumWidth();
		int desiredHeight = getSuggestedMinimumHeight();

		int width = measureDimension(widthMeasureSpec, desiredWidth);
		int height = measureDimension(heightMeasureSpec, desiredHeight);
		// A loaded bitmap overrides the measure spec, so the view is exactly the bitmap's pixel
		// size. Without one it becomes a square of the smaller side, e.g. 120×80 gives 80×80.
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		} else {
			width = Math.min(width, height);
			height = width;
		}

		setMeasuredDimension(width, height);
	}

	private int measureDimension(int measureSpec, int defaultSize) {
		int result;
		int specSize = MeasureSpec.getSize(measureSpec);
		int specMode = MeasureSpec.getMode(measureSpec);

		// AT_MOST caps the wanted size (spec 300, wanted 48 gives 48); UNSPECIFIED takes the
		// wanted size; EXACTLY takes the spec size.
		if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(specSize, defaultSize);
		} else if (specMode == MeasureSpec.UNSPECIFIED) {
			result = defaultSize;
		} else {
			result = specSize;
		}

		return result;
	}

	@Override
	public void onDraw(Canvas canvas) {
		try {
			// Drawn unscaled at the top-left at its own size; any exception is printed and the
			// frame stays blank.
			canvas.drawBitmap(bitmap, 0, 0, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void recycleBitmap() {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	@Override
	public void onClick(View v) {
		CameraLauncher.launch(appContext, false);
	}

	public void loadBitmap() {
		try {
			recycleBitmap();
			bitmap = BitmapFactory.decodeResource(getContext().getResources(),
					R.mipmap.ic_btn_ic_camera_lite);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
}
