/*
 * Relative layout used as the lock-screen ad card. It finds its rotation image, animal layout and
 * finish layout once inflated, and reports clicks to an AdEventListener only when adClickable is
 * set. The other setters only store values in fields.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.locker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.anim.AdDataHolder;

public class ScreenLockShowAdView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private AdEventListener adListener;
    private RelativeLayout animalLayout;
    private LinearLayout finishLayout;
    private ImageView rotationImage;
    private int clickRamTimes;
    private boolean clickRamView;
    private int memoryPercent;

    /**
     * Each view gets its own AdDataHolder.
     */
    private AdDataHolder adModel = new AdDataHolder();

    public ScreenLockShowAdView(Context context) {
        this(context, null);

    }

    public ScreenLockShowAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ScreenLockShowAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public interface AdEventListener {
        void onAdClicked();
    }

    public void setOnScreenLockShowAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so the lookups wait for onFinishInflate().
        rotationImage = (ImageView) this.findViewById(R.id.screenlock_rotation_img);
        animalLayout = (RelativeLayout) this.findViewById(R.id.screenlock_animal_rlyt);
        finishLayout = (LinearLayout) this.findViewById(R.id.screenlock_finish_llyt);

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    private boolean adClickable;

    @Override
    public void onClick(View v) {
        // When adClickable is false the click is dropped; when it is true, adListener must already
        // have been set through setOnScreenLockShowAdListener().
        if (adClickable) {
            adListener.onAdClicked();
        }
    }

    public void setClickRamView(boolean clickRamView) {
        this.clickRamView = clickRamView;
    }

    public void setMemoryPercent(int memoryPercent) {
        this.memoryPercent = memoryPercent;
    }

    public void setClickRamTimes(int clickRamTimes) {
        this.clickRamTimes = clickRamTimes;
    }
}
