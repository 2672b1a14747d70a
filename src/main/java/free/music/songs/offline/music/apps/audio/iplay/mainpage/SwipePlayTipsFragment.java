/*
 * Shows a tips overlay that removes itself when its root view is tapped or after five seconds. The
 * timer is subscribed in onViewCreated and delivers on the main thread. onDestroy unsubscribes it,
 * so a fragment already dismissed by a tap gets no late callback. Both removals use
 * commitNowAllowingStateLoss, so they run at once even after state has been saved.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage;

import android.os.Bundle;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LinearLayoutBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import rx.Subscription;

import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class SwipePlayTipsFragment extends BaseFragment<LinearLayoutBinding> implements View.OnClickListener {

    private Subscription autoDismissSubscription;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.root.setOnClickListener(this);
        // dismiss the tips automatically after five seconds
        autoDismissSubscription = Observable.timer(5L, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        // Runs inside the subscriber, so the outer fragment reference names what
                        // to remove.
                        getFragmentManager().beginTransaction().remove(SwipePlayTipsFragment.this).commitNowAllowingStateLoss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only a click on the view with id root_view dismisses the overlay.
        if (v.getId() == R.id.root_view) {
            getFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipe_play_tips;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing cancels a pending timer; the null check covers destruction before
        // onViewCreated ran.
        if (autoDismissSubscription != null && !autoDismissSubscription.isUnsubscribed()) {
            autoDismissSubscription.unsubscribe();
        }
    }
}
