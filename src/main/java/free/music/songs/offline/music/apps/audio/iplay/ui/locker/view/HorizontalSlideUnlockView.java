/*
 * Draws the "slide to unlock" label centred in a box sized from the text and sweeps a coloured
 * band across it. The constructor sets up the paint, and applyStyle() loads the label, colour and
 * size. The text bounds measured after that set the view size in onMeasure(). onMeasure() then
 * calls beginSlideAnimation(), whose endless ValueAnimator moves a LinearGradient offset and
 * requests redraws, and onDraw() applies the latest gradient as the paint shader.
 * endSlideAnimation(), called on detach, stops it so a later measure can start it again.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.locker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import free.music.songs.offline.music.apps.audio.iplay.AppResourceIds;
import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

import java.util.Random;

public class HorizontalSlideUnlockView extends LockViewBase {

    public HorizontalSlideUnlockView(Context context) {
        this(context, null);
    }

    public HorizontalSlideUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                AppResourceIds.Styleable.HorizontalSlideUnlockView);
        // Size comes from the first styled attribute, falling back to the stored "slide_font_size"
        // preference (60 if unset).
        textSize = (int) a.getDimension(0,
                PrefsUtils.getFloat("slide_font_size", 60.0f));
        a.recycle();
        // Picks the band colour at random; nextInt(8) yields indexes 0 to 7.
        randomColor = gradientColors[new Random().nextInt(8)];

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(randomColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        // Replaces the text size and colour set above with the resource size and the stored text
        // colour; it must run before the bounds below, since it is what sets text.
        applyStyle();

        // With empty text the sizes stay 0, the view measures 0×0 and the animation never starts.
        if (!TextUtils.isEmpty(text)) {
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            textWidth = bounds.width();
            textHeight = bounds.height();
        }

        // slideEnd is static, so this sets the sweep end for every instance, replacing 900.
        slideEnd = 1680;
    }

    /**
     * Loads the text color from preferences and the label and text size from resources, and applies them to the paint
     */
    private void applyStyle() {
        textColor = PrefsUtils.getInt("slide_color",
                getContext().getResources().getColor(android.R.color.white));
        text = getContext().getString(R.string.screenlock_slide_to_unlock_lite);

        paint.setTextSize(getContext().getResources().getDimension(R.dimen.slide_unlock_text_size));

        paint.setColor(textColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        endSlideAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getSuggestedMinimumWidth();

        drawWidth = measureDimension(widthMeasureSpec, desiredWidth);
        drawHeight = measureDimension(heightMeasureSpec, desiredWidth);

        // The spec results are replaced and the size comes from the text, e.g. text 200×40 px
        // gives 300×80.
        drawWidth = (int) (textWidth * 1.5f);
        drawHeight = 2 * textHeight;

        setMeasuredDimension(drawWidth, drawHeight);

        // Runs on every measure pass; the animating guard keeps it to one animator.
        beginSlideAnimation(progress);
    }

    private int measureDimension(int measureSpec, int defaultSize) {
        int result;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);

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
    protected void onDraw(Canvas canvas) {
        // Before the first animation frame there is no gradient, so the text is drawn in the plain
        // paint colour.
        if (gradient != null) {
            paint.setShader(gradient);
        }

        // Align.CENTER puts x at the middle; with height 80 and text height 40 the baseline is at
        // 60, centring the glyphs vertically.
        canvas.drawText(text, drawWidth/ 2, (drawHeight + textHeight) / 2, paint);
    }

    int textColor;
    private String text;
    private Paint paint;
    private int textSize;
    private Shader gradient;
    private int textWidth;
    private int textHeight;
    private int drawWidth;
    private int drawHeight;
    int randomColor;
    private float gradientOffset = 0.0f;
    private float progress = 1.0f;
    private boolean animating = false;


    private static int slideStart = 90;
    private static int slideEnd = 900;

    private ValueAnimator animator;

    private int[] gradientColors = new int[]{Color.RED, Color.BLACK, Color.BLUE,
            Color.CYAN, Color.DKGRAY, Color.GRAY, Color.GREEN, Color.LTGRAY, Color.MAGENTA};

    /**
     * Animates view with gradient-based color slide
     *
     * @param progress Determines the progress or state of the slide-background
     */
    public synchronized void beginSlideAnimation(float progress) {

        this.progress = progress;

        // progress is stored even when this returns early.
        if (animating || drawWidth <= 0) {
            return;
        }

        animating = true;
        // True for left-to-right layouts, where the offset runs from slideStart to slideEnd;
        // otherwise it runs in reverse.
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_LTR;

        animator = ValueAnimator.ofFloat(rtl ? slideStart : slideEnd, rtl ? slideEnd : slideStart);

        animator.setDuration(2800);
        animator.addUpdateListener(updateListener);
        // Repeats forever, restarting at the start value every 2800 ms, until endSlideAnimation()
        // cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        setFocusable(true);
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            gradientOffset = Float.parseFloat(animation.getAnimatedValue().toString());

            try {
                // The gradient spans 300 px ending at the offset, with eight colours spaced evenly
                // and the band colour at the fourth and fifth stops. CLAMP keeps the text colour
                // outside the span. For offset 600 the solid band covers about x 429 to 471,
                // fading in from about 386 and out to about 514.
                gradient = new LinearGradient(gradientOffset - 300, 100, gradientOffset, 100, new int[]{textColor, textColor, textColor, randomColor, randomColor, textColor, textColor, textColor}, null, Shader.TileMode.CLAMP);

            } catch (Exception e) {
            }

            // Requests a redraw so onDraw() picks up the new gradient.
            postInvalidate();

        }
    };

    /**
     * Flags gradient-slide animation to stop
     */
    public synchronized void endSlideAnimation() {

        if (!animating) {
            return;
        }

        // Cleared first so a later onMeasure() can start a fresh animator.
        animating = false;

        if (animator != null) {
            // The listener is removed before cancelling so no further frame replaces the gradient.
            animator.removeUpdateListener(updateListener);
            animator.cancel();
        }
    }
}
