package free.music.songs.offline.music.apps.audio.iplay.family;

import android.content.Context;
import android.view.View;

import com.free.music.lite.business.net.model.ApiResponse;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.family.model.FamilyItem;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;

import java.util.List;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads the family apps from the backend into the fragment's own list, which the adapter shares,
 * and shows the error view while the last load has failed.
 */
public class FamilyPresenter implements FamilyContract.Presenter {

    private Context context;
    private List<FamilyItem> items;
    private LiteFamilyAdapter adapter;
    private View errorView;
    private Subscription subscription;

    public FamilyPresenter(Context context, List<FamilyItem> items, LiteFamilyAdapter adapter, View errorView) {
        this.context = context;
        this.items = items;
        this.adapter = adapter;
        this.errorView = errorView;
    }

    /**
     * A load still running is dropped, so only the latest one fills the list.
     */
    @Override
    public void load() {
        release();
        subscription = ServiceFactory.getCachedNoLogApi(context).getFamilyList()
                .map(new Func1<ApiResponse<List<FamilyItem>>, List<FamilyItem>>() {

                    @Override
                    public List<FamilyItem> call(ApiResponse<List<FamilyItem>> response) {
                        return response.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<FamilyItem>>() {
                    @Override
                    public void onNext(List<FamilyItem> models) {
                        super.onNext(models);
                        // Changed in place: the adapter and onItemClick read this same list.
                        items.clear();
                        if (models != null) {
                            items.addAll(models);
                        }
                        adapter.notifyDataSetChanged();
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void call() {
        load();
    }
}
