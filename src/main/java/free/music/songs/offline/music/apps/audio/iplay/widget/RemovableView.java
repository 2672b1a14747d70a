package free.music.songs.offline.music.apps.audio.iplay.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * The banner the player lays over other apps when the headset is unplugged: a tap opens the app
 * (onOpen), a sideways swipe past a third of its width slides it out (onRemove). A shorter swipe
 * springs back.
 */
public class RemovableView extends LinearLayout {

    public interface RemoveListener {
        void onRemove();

        void onOpen();
    }

    private RemoveListener removeListener;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public RemovableView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, dp(24) + padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2212121"));
        setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.mipmap.ic_notification_music_lite);
        addView(icon, new LayoutParams(dp(40), dp(40)));

        TextView title = new TextView(context);
        title.setText(R.string.noisy_text_lite);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleParams.leftMargin = padding;
        addView(title, titleParams);

        TextView open = new TextView(context);
        open.setText(R.string.common_open_lite);
        open.setTextColor(Color.parseColor("#FFCA28"));
        open.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(open, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setTranslationX(dx);
                    setAlpha(1f - Math.min(1f, Math.abs(dx) / Math.max(1, getWidth())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    float offset = event.getRawX() - downX;
                    if (Math.abs(offset) > getWidth() / 3f) {
                        slideOut(offset > 0);
                    } else {
                        animate().translationX(0).alpha(1f).setListener(null).start();
                    }
                } else if (removeListener != null) {
                    removeListener.onOpen();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                animate().translationX(0).alpha(1f).setListener(null).start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void slideOut(boolean toRight) {
        animate().translationX(toRight ? getWidth() : -getWidth()).alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (removeListener != null) {
                            removeListener.onRemove();
                        }
                    }
                }).start();
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
