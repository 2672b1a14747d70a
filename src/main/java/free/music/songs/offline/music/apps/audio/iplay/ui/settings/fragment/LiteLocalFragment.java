/*
 * Scans device storage for local music behind a storage-permission check and plays a timed
 * scanning animation before showing the count found. onCreate goes through PermissionUtils and
 * StoragePermissionHelper, which end in startScan or one of the two permission dialogs. startScan
 * runs loadMusic, which starts the animations on the main thread and the scan on an io thread side
 * by side. The 13-second progress animator ends the show: its end callback reads musicCount, set
 * by the scan, and calls showScanResult. onDestroy unsubscribes the shared CompositeSubscription
 * and cancels the animators.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteLocalBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiteLocalFragment extends BaseFragment<LiteLocalBinding> implements View.OnClickListener {

    /**
     * Kept as fields so showScanResult and cancelAnimations can stop them; each stays null until
     * startAnimations has run.
     */
    private ValueAnimator rotateAnimator, scanAnimator;
    private ObjectAnimator translateAnimator;
    /**
     * Written on the main thread when the scan delivers its list (0 for a null list), and read
     * only when the progress animation ends.
     */
    private int musicCount;

    /**
     * Holds both subscriptions made in loadMusic so a single unsubscribe in onDestroy drops them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the Runnable runs, it goes through StoragePermissionHelper, which either calls
        // startScan at once or asks the system for the permission; the value returned by
        // runWithPermission is passed to notifyBaseActivity.
        PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
            @Override
            public void run() {
                StoragePermissionHelper.requestStoragePermission(LiteLocalFragment.this);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void loadMusic() {
        // Emits a single null item and never completes, so debounce passes it on after 200 ms of
        // quiet, and the animations start on the main thread about 200 ms after loadMusic.
        Subscription subscribe = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                subscriber.onNext(null);
            }
        }).debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        startAnimations();
                    }
                });
        subscriptions.add(subscribe);

        // Runs MusicUtils.scanLocalMusic on an io thread and hands the list to the main thread,
        // where only its size is kept.
        Subscription subscribe1 = Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                List<Music> musics = MusicUtils.scanLocalMusic(getSafeContext(), true);
                subscriber.onNext(musics);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        // For example, a scan that finds 12 files sets musicCount to 12; if the
                        // scan is still running when the progress animation ends, the result
                        // screen shows the starting 0.
                        musicCount = musics == null ? 0 : musics.size();
                    }
                });
        subscriptions.add(subscribe1);
    }

    private void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        binding.cancelButton.setOnClickListener(this);
    }

    /**
     * Stops the icon's circular motion and the scan line, hides the line, swaps in the success
     * icon and pops it from scale 0 to 1 over 300 ms. Cancelling rotateAnimator puts the icon back
     * at its start position through that animator's cancel listener.
     */
    private void showScanResult(int count) {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        if (translateAnimator != null) {
            translateAnimator.cancel();
        }

        binding.scanLine.setVisibility(View.GONE);
        binding.scanIcon.setImageResource(R.mipmap.ic_search_success_lite);
        binding.scanIcon.setScaleX(0f);
        binding.scanIcon.setScaleY(0f);
        binding.scanIcon.animate().scaleX(1f).scaleY(1f).setDuration(300).start();

        binding.countText.setText(getString(R.string.local_scan_music_count_lite, count));
        binding.cancelButton.setText(R.string.common_return_lite);
    }

    private void startAnimations() {
        startScanProgressAnimation();
        startTranslateAnimation();
        startRotateAnimation(binding.scanIcon);
    }

    /**
     * Each animator is checked for null because onDestroy can run before loadMusic ever started
     * them, for example when permission is refused.
     */
    private void cancelAnimations() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops delivery of a scan result that would otherwise arrive after the
        // fragment is gone.
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }

        cancelAnimations();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            goBack();
        }
    }

    private void startScanProgressAnimation() {
        // Counts up to 100 over 13 seconds, writing each value into the progress text; the length
        // of this animation, not the scan, decides when the result appears.
        scanAnimator = ValueAnimator.ofInt(100);
        scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                binding.countText.setText(getString(R.string.common_scanning_progress_lite, animation.getAnimatedValue().toString()));
            }
        });
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showScanResult(musicCount);
            }
        });
        scanAnimator.setDuration(13000);
        scanAnimator.start();
    }

    private void startTranslateAnimation() {
        // Heights are read when the animator is built. With a 4-pixel line in a 200-pixel frame,
        // the line moves from 8 down to -200 and back every 1.5 s.
        translateAnimator = ObjectAnimator.ofFloat(binding.scanLine, "translationY", binding.scanLine.getHeight() * 2, -binding.scanFrame.getHeight()).setDuration(1500);

        translateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.scanLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Flips the line between rotations 0 and 180 at each turn: |0 - 180| is 180 and
                // |180 - 180| is 0.
                binding.scanLine.setRotation(Math.abs(binding.scanLine.getRotation() - 180f));
            }
        });
        translateAnimator.start();
    }

    private void startRotateAnimation(final View view) {
        // The start position is captured once so it can be restored when the animator ends or is
        // cancelled.
        final float x = view.getX();
        final float y = view.getY();
        final int distance = ScreenUtils.dpToPx(15f);

        rotateAnimator = ValueAnimator.ofFloat(360f, 0f);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Moves the view round a circle of radius d = 15 dp centred on its start point. At
                // 360 degrees the offset is (0, +d), at 270 it is (-d, 0), and at 180 it is (0,
                // -d), so as the angle falls from 360 to 0 every 2 s the view goes bottom, left,
                // top, right.
                final double angle = (double) ((float) animation.getAnimatedValue()) * Math.PI / 180.0;
                final float offsetX = (float) (distance * Math.sin(angle) + x);
                final float offsetY = (float) (distance * Math.cos(angle) + y);
                view.setX(offsetX);
                view.setY(offsetY);
            }
        });
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setX(x);
                view.setY(y);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                view.setX(x);
                view.setY(y);
            }
        });
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(2000);
        rotateAnimator.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    public void startScan() {
        // Passes false to notifyBaseActivity before scanning; the dialog buttons below do the same
        // before leaving or opening settings.
        PermissionUtils.notifyBaseActivity(getActivity(), false);
        loadMusic();
    }

    /**
     * Shown when the request was refused but the system still allows asking again: closing leaves
     * the page, and confirming repeats the same permission flow used in onCreate.
     */
    public void showPermissionRationale() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close
                PermissionUtils.notifyBaseActivity(getActivity(), false);
                goBack();
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object arg) {
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        StoragePermissionHelper.requestStoragePermission(LiteLocalFragment.this);
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE));
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Shown when the system will no longer prompt: confirming opens the app's settings screen,
     * where the permission can be granted by hand, and closing leaves the page.
     */
    public void showPermissionDeniedDialog() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close
                PermissionUtils.notifyBaseActivity(getActivity(), false);
                goBack();
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object arg) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
                Navigator.openAppSettings();
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_scan;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }
}
