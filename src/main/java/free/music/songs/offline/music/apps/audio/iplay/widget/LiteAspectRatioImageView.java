/*
 * An image view whose height always comes from its measured width and a width:height ratio. The
 * ratio is read from styled attributes, with a 3:2 default when either value is zero or absent.
 * Example: a 300 px width spec at 3:2 gives an exact height of 300*2/3 = 200.
 */
package free.music.songs.offline.music.apps.audio.iplay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import free.music.songs.offline.music.apps.audio.iplay.AppResourceIds;

public class LiteAspectRatioImageView extends AppCompatImageView {

    private int defaultWidthRatio = 3;
    private int defaultHeightRatio = 2;
    private int widthRatio;
    private int heightRatio;

    public LiteAspectRatioImageView(Context context) {
        this(context, null);
    }

    public LiteAspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiteAspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.Styleable.LiteAspectRatioImageView);
        try {
            // Index 1 holds the width ratio and index 0 the height ratio; a missing attribute
            // reads as 0, which switches both to the default pair.
            widthRatio = a.getInteger(1, 0);
            heightRatio = a.getInteger(0, 0);
            if (widthRatio == 0 || heightRatio == 0) {
                widthRatio = defaultWidthRatio;
                heightRatio = defaultHeightRatio;
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored. Integer division truncates, so 100 px at 3:2 gives
        // 66.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize
                (widthMeasureSpec) * heightRatio / widthRatio, MeasureSpec.EXACTLY));
    }

    /**
     * No requestLayout follows, so a new ratio takes effect only at the next measure pass.
     */
    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
    }
    public void setHeightRatio(int heightRatio){
        this.heightRatio=heightRatio;
    }
}
