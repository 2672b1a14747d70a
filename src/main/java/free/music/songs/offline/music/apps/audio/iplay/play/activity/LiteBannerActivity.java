/*
 * Hosts a fragment chosen by the launching intent, with a PlayerBannerFragment shown in a bottom
 * sheet beneath it. handleIntent builds the fragment from the intent's class and bundle extras,
 * and attachFragment places the player fragment in the banner container and the new fragment in
 * the main container. onCreate calls handleIntent before wiring the bottom sheet, so the player
 * fragment normally exists by then; it receives the BottomSheetBehavior, and sheet state changes
 * and slide offsets are forwarded to it. onNewIntent repeats the same path.
 */
package free.music.songs.offline.music.apps.audio.iplay.play.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.databinding.BannerFragmentBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseActivity;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

import me.yokeyword.fragmentation.SupportFragment;

public class LiteBannerActivity extends BaseActivity<BannerFragmentBinding> {

    private static final String TAG = LiteBannerActivity.class.getName();
    /**
     * Set by attachFragment and reused across intents; stays null if handleIntent fails before
     * attaching, which is why every use checks it.
     */
    private PlayerBannerFragment playerFragment;
    private BottomSheetBehavior bottomSheetBehavior;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_banner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the sheet callback and setBottomSheet below, because both rely on
        // playerFragment having been created here.
        handleIntent(getIntent());

        // The banner view is both the bottom sheet and the container that attachFragment puts the
        // player fragment into.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.banner));

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (playerFragment != null) {
                    playerFragment.onSheetStateChanged(newState);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (playerFragment != null) {
                    playerFragment.animateBanner(slideOffset);
                }
            }
        });
        if (playerFragment != null) {
            playerFragment.setBottomSheet(bottomSheetBehavior);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Return to the main page when this was the last open activity
        if (LiteMusicApplication.getInstance().getActivityCount() <= 1) {
            startActivity(new Intent(this, LiteMainActivity.class));
        }
    }

    private void attachFragment(SupportFragment fragment) {

        // An existing player fragment is looked up first, so a new intent or a recreated activity
        // reuses it instead of stacking another one.
        playerFragment = findFragment(PlayerBannerFragment.class);

        if (playerFragment == null) {
            playerFragment = new PlayerBannerFragment();
        }

        // commitAllowingStateLoss lets the commit go through without throwing even if the activity
        // state has already been saved.
        if (!playerFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.banner, playerFragment)
                    .commitAllowingStateLoss();
        }
        loadRootFragment(R.id.fragment, fragment);
    }

    public void handleIntent(Intent intent) {
        try {
            // The class sent as FRAGMENT_OPEN is created with its no-arg constructor. A missing
            // extra, a non-BaseFragment class or a failed instantiation all throw, are logged
            // below, and leave the current fragments unchanged.
            BaseFragment fragment = (BaseFragment) ((Class) intent.getSerializableExtra("FRAGMENT_OPEN")).newInstance();
            Bundle bundle = intent.getParcelableExtra("FRAGMENT_BUNDLE");
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            attachFragment(fragment);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }
}
