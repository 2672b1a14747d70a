/*
 * Shows a grid of music categories fetched for the current app language and lets the user choose
 * which to keep, saving the choice as CustomizedMusicList rows. onCreate reads the mode from the
 * arguments; onViewCreated builds the grid and adapter in initViews, then loadByLocale picks a
 * category code and loadPlaylists fetches the list, marks the saved entries selected and puts them
 * first. A deep copy of that first result is kept in originalList as the baseline. When the
 * customized button is pressed, hasSelectionChanged compares the adapter's items with that
 * baseline; if they differ, saveCustomizedList replaces every saved row and switchToPlaylist
 * navigates on. Mode 0 shows a skip button and keeps the page hidden until data arrives, and mode
 * 1 shows a back arrow and title.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.callback.PlayerEventHandler;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.CustomizedMusicList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.CustomizedMusicListDao;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CustomizedProgressBinding;
import free.music.songs.offline.music.apps.audio.iplay.data.Country;
import free.music.songs.offline.music.apps.audio.iplay.data.CustomClass;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.event.NamedValue;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.net.model.DataResponse;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.CustomizedSecondType;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter.CustomizedMusicAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.VideoCache;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LanguageManager;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import rx.functions.Action0;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LiteCustomizedMusicFragment extends BaseFragment<CustomizedProgressBinding> implements View.OnClickListener, View.OnTouchListener {
    /**
     * Argument key under which newInstance stores the mode and onCreate reads it back.
     */
    public static String MODE_KEY = "MODE";
    /**
     * Only 0 and 1 get a layout in initViews; when no arguments are set it stays 0.
     */
    private int mode;
    /**
     * Number of rows in the horizontal grid. The item decoration only handles remainders 0 to 2 of
     * position % spanCount, so it is written for a value of 3.
     */
    private int spanCount = 3;
    private CustomizedMusicAdapter adapter;
    /**
     * Deep copies of the first loaded items, made with copy(), so toggling selection in the
     * adapter does not change the baseline. It stays null until a non-empty load reaches onNext.
     */
    private ArrayList<CustomClass> originalList;

    public static LiteCustomizedMusicFragment newInstance(int mode) {
        LiteCustomizedMusicFragment fragment = new LiteCustomizedMusicFragment();
        Bundle args = new Bundle();
        args.putInt(MODE_KEY, mode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mode = args.getInt(MODE_KEY, 0);
        }
        themeEnabled = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Prevent touches from falling through
        view.setOnTouchListener(this);

        // initViews must run first because it creates the adapter; if loadPlaylists delivered
        // while adapter was still null, onNext would drop the data.
        initViews();

        loadByLocale();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Tells listeners which mode's page went away, whether or not anything was saved.
        EventBus.getInstance().post(new NamedValue("CUSTOM_MUSIC_DETACH", mode));
    }

    @Override
    public void onClick(View view) {
        // Skip leaves without saving. The customized button saves only when the adapter has items
        // and their selection differs from originalList; every other path just goes back. After a
        // save, navigation happens later in saveCustomizedList's completion, not here.
        switch (view.getId()) {
            case R.id.skip_btn:
                goBack();
                break;

            case R.id.customized_btn:
                if (adapter != null) {
                    List<CustomClass> items = adapter.getItems();
                    if (items != null && items.size() > 0) {
                        if (hasSelectionChanged(originalList, items)) {
                            saveCustomizedList(items);
                            // The flag is written straight away, while the save itself is still
                            // running on another thread.
                            PrefsUtils.putBoolean("customized_saved", true);
                        } else {
                            goBack();
                        }
                    } else {
                        goBack();
                    }
                } else {
                    goBack();
                }
                break;
        }
    }

    /**
     * English and any non-Chinese language pass their own language code. Chinese uses "zh" only
     * when the country is empty or CN; any other Chinese country, for example zh-HK, loads the
     * "TW" list.
     */
    private void loadByLocale() {
        Country country = LanguageManager.getCurrentLanguage();
        String language = country.getShortLanguage();
        String countryName = country.getShortName();
        if (language.equalsIgnoreCase("en")) {
            // 英文
            loadPlaylists(language);
        } else if (language.equalsIgnoreCase("zh")) {
            // 中文
            if (countryName.equals("")
                    || countryName.equalsIgnoreCase("CN")) {
                // 简体
                loadPlaylists(language);
            } else {
                // 其他都显示繁体中文.
                loadPlaylists("TW".toUpperCase());
            }
        } else {
            // 其他语言
            loadPlaylists(language);
        }

    }

    /**
     * Returns without a request if there is no context. The category is upper-cased with
     * Locale.ROOT so the code does not depend on the device locale's casing rules. Because
     * subscribeOn sits above both map steps, markSavedAndSort and its database query run on a new
     * thread. Results come back on the main thread.
     */
    private void loadPlaylists(String category) {
        Context context = getSafeContext();
        if (context == null) {
            return;
        }

        ServiceFactory
                .getCachedNoLogApi(context.getApplicationContext())
                .getCustomCategory(category.toUpperCase(Locale.ROOT), 53)
                .filter(new Func1<DataResponse<ArrayList<CustomClass>>, Boolean>() {
                    @Override
                    public Boolean call(DataResponse<ArrayList<CustomClass>> response) {
                        // A null response is filtered out, so no onNext follows and in mode 0 the
                        // root stays hidden.
                        return response != null;
                    }
                })
                .map(new Func1<DataResponse<ArrayList<CustomClass>>, ArrayList<CustomClass>>() {
                    @Override
                    public ArrayList<CustomClass> call(DataResponse<ArrayList<CustomClass>> response) {
                        // A null data field becomes an empty list in markSavedAndSort, which
                        // onNext then handles as "no data".
                        return response.getData();
                    }
                })

                .map(new Func1<ArrayList<CustomClass>, ArrayList<CustomClass>>() {
                    @Override
                    public ArrayList<CustomClass> call(ArrayList<CustomClass> classList) {
                        return markSavedAndSort(classList);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This action sits below subscribeOn, so it runs at subscription on the
                        // calling thread, before the request starts.
                        if (mode == 0) {
                            // In mode 0 the page stays hidden until data arrives.
                            binding.getRoot().setVisibility(View.GONE);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlayerEventHandler<ArrayList<CustomClass>>() {
                    @Override
                    public void onNext(ArrayList<CustomClass> classList) {
                        super.onNext(classList);

                        // An empty result closes the page only in mode 0; mode 1 stays open with
                        // an empty grid.
                        if (classList != null && classList.size() > 0) {
                            if (adapter != null) {
                                adapter.setItems(classList);
                                if (mode == 0) {
                                    binding.getRoot().setVisibility(View.VISIBLE);
                                }

                                // The copy is taken from the already-marked and sorted list, so
                                // the baseline holds the saved selections in the same order as the
                                // adapter's list. hasSelectionChanged depends on that order.
                                originalList = new ArrayList<>(classList.size());
                                for (CustomClass customClass : classList) {
                                    originalList.add(customClass.copy());
                                }
                            }
                        } else {
                            // No data: leave this page in mode 0.
                            if (mode == 0) {
                                goBack();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // In mode 1 an error leaves the page open.
                        if (mode == 0) {
                            goBack();
                        }
                    }
                });

    }

    /**
     * Marks each fetched item whose classId matches any saved row, then moves the selected ones to
     * the front. Collections.sort is stable, so each group keeps the server order: [A, B*, C, D*]
     * becomes [B*, D*, A, C]. With no saved rows the list is returned unmarked and unsorted, and a
     * null or empty input gives a new empty list.
     */
    private ArrayList<CustomClass> markSavedAndSort(ArrayList<CustomClass> classList) {
        if (classList != null && classList.size() > 0) {
            List<CustomizedMusicList> savedList = LibraryManager.getInstance().getSession()
                    .getCustomizedMusicListDao().queryBuilder().list();

            if (savedList != null && savedList.size() > 0) {
                for (CustomClass item : classList) {
                    for (CustomizedMusicList customizedMusicList : savedList) {
                        if (item.getClassId() == customizedMusicList.getClassId()) {
                            item.setSelected(true);
                        }
                    }
                }

                Collections.sort(classList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareChecked((CustomClass) o1, (CustomClass) o2);
                    }

                    private int compareChecked(CustomClass first, CustomClass second) {
                        if (first != null && second != null) {
                            // The result is positive when only the second item is selected, so it
                            // sorts earlier. It is negative when only the first is selected, and
                            // zero when both or neither are.
                            return (second.isSelected() ? 1 : 0) - (first.isSelected() ? 1 : 0);
                        }
                        return 0;
                    }
                });

                return classList;
            }
            return classList;
        }

        return new ArrayList<>();
    }


    private void initViews() {
        // Mode 0 hides the back image, title and back mock and shows skip; mode 1 does the
        // reverse. Any other mode keeps the layout's default visibility and gets no top margin.
        switch (mode) {
            case 0:
                binding.backImage.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
                binding.backMock.setVisibility(View.GONE);
                binding.skipButton.setVisibility(View.VISIBLE);

                applyTopMargin(R.dimen.splash_MT);
                break;

            case 1:
                binding.backImage.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
                binding.backMock.setVisibility(View.VISIBLE);
                binding.skipButton.setVisibility(View.GONE);

                applyTopMargin(R.dimen.common_size_76dp);
                break;

        }

        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(
                getSafeContext(), R.anim.grid_layout_animation_from_bottom
        );

        // With a horizontal orientation the three spans are rows and items fill each column top to
        // bottom. So position / spanCount is the column and position % spanCount is the row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setLayoutAnimation(animation);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                int count = parent.getChildCount();

                int defaultHorizontalMargin = (int) getResources().getDimension(R.dimen.common_size_8dp);
                int leftOffset = (int) getResources().getDimension(R.dimen.common_size_22dp);
                int defaultVerticalMargin = (int) getResources().getDimension(R.dimen.activity_vertical_margin);
                if (mode == 1) {
                    // Integer times float, then truncated: a 16 px margin becomes 6 px in mode 1.
                    defaultVerticalMargin *= 0.4f;
                }

                // Called "line" but this is the column index. Even columns get top offsets of 3, 2
                // and 1 margins for rows 0 to 2, and odd columns get 0, -1 and -2, which staggers
                // neighbouring columns. Only column 0 uses leftOffset on the left. For example,
                // position 4 is column 1, row 1, so its top is -margin, and position 7 is column
                // 2, row 1, so its top is 2 × margin.
                int line = position / spanCount;
                switch (line % 2) {
                    case 0:
                        // 首项设置左边距
                        if (line == 0) {
                            switch (position % spanCount) {
                                case 0:
                                    outRect.set(leftOffset, defaultVerticalMargin * 3, defaultHorizontalMargin, 0);
                                    break;
                                case 1:
                                    outRect.set(leftOffset, defaultVerticalMargin * 2, defaultHorizontalMargin, 0);
                                    break;
                                case 2:
                                    outRect.set(leftOffset, defaultVerticalMargin * 1, defaultHorizontalMargin, 0);
                                    break;
                            }
                        } else {
                            switch (position % spanCount) {
                                case 0:
                                    outRect.set(defaultHorizontalMargin, defaultVerticalMargin * 3, defaultHorizontalMargin, 0);
                                    break;
                                case 1:
                                    outRect.set(defaultHorizontalMargin, defaultVerticalMargin * 2, defaultHorizontalMargin, 0);
                                    break;
                                case 2:
                                    outRect.set(defaultHorizontalMargin, defaultVerticalMargin * 1, defaultHorizontalMargin, 0);
                                    break;
                            }
                        }
                        break;
                    case 1:
                        switch (position % spanCount) {
                            case 0:
                                outRect.set(defaultHorizontalMargin, 0, defaultHorizontalMargin, 0);
                                break;
                            case 1:
                                outRect.set(defaultHorizontalMargin, -defaultVerticalMargin * 1, defaultHorizontalMargin, 0);
                                break;
                            case 2:
                                outRect.set(defaultHorizontalMargin, -defaultVerticalMargin * 2, defaultHorizontalMargin, 0);
                                break;
                        }
                        break;
                }

            }
        });

        adapter = new CustomizedMusicAdapter(mode);
        // In mode 0 the next button follows the selection, enabled when at least one category is
        // checked. Mode 1 keeps it enabled always.
        if (mode == 0) {
            adapter.setSelectionListener(new CustomizedMusicAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged(List<CustomClass> classList) {
                    for (CustomClass customClass : classList) {
                        if (customClass.isSelected()) {
                            if (!binding.customizedButton.isEnabled()) {
                                binding.customizedButton.setEnabled(true);
                            }
                            // One selected item is enough, so the scan stops at the first.
                            return;
                        }
                    }

                    // 当没有任何类别被选中时，下一步按钮不可用。
                    binding.customizedButton.setEnabled(false);
                }
            });
        } else {
            binding.customizedButton.setEnabled(true);
        }

        // The adapter already exists, so onNext can fill it, but it is attached only after 200 ms.
        // Attaching it then and scheduling the layout animation makes the bottom-up grid animation
        // play as the items first appear.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.recyclerView.setAdapter(adapter);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                binding.recyclerView.scheduleLayoutAnimation();
            }
        }, 200);

        binding.skipButton.setOnClickListener(this);
        binding.customizedButton.setOnClickListener(this);

        binding.skipButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    /**
     * Sets the title's top margin from a dimension resource. If the title has no layout params
     * yet, fresh wrap-content ConstraintLayout params are created first.
     */
    private void applyTopMargin(int id) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.customizedTitle.getLayoutParams();
        if (params == null) {
            params = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int topMargin = (int) getResources().getDimension(id);
        params.topMargin = topMargin;
        binding.customizedTitle.setLayoutParams(params);
    }

    /**
     * Replaces every saved row with the currently selected items. The first doOnSubscribe sits
     * above subscribeOn, so deleteAll runs on the new thread before any item is emitted. The
     * second sits below observeOn and shows the progress layout at subscription. Callers must pass
     * a non-empty list, as onClick checks, because buffer requires a count of at least 1.
     */
    private void saveCustomizedList(List<CustomClass> classList) {
        final CustomizedMusicListDao dao = LibraryManager.getInstance()
                .getSession()
                .getCustomizedMusicListDao();
        Observable.from(classList)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        dao.deleteAll();
                    }
                })
                .filter(new Func1<CustomClass, Boolean>() {
                    @Override
                    public Boolean call(CustomClass customClass) {
                        return customClass.isSelected();
                    }
                })
                .map(new Func1<CustomClass, CustomizedMusicList>() {
                    @Override
                    public CustomizedMusicList call(CustomClass customClass) {
                        return new CustomizedMusicList(customClass.getClassId(), customClass.getTitle());
                    }
                })
                .buffer(classList.size())
                .flatMap(new Func1<Iterable<CustomizedMusicList>, Observable<Iterable<CustomizedMusicList>>>() {
                    @Override
                    public Observable<Iterable<CustomizedMusicList>> call(Iterable<CustomizedMusicList> customizedMusicLists) {
                        return dao.rx().insertInTx(customizedMusicLists);
                    }
                })

                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        binding.progressLayout.setVisibility(View.VISIBLE);
                        binding.customLayout.setVisibility(View.GONE);
                    }
                })
                .subscribe(new BusinessSubscriber<Iterable<CustomizedMusicList>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        binding.progressLayout.setVisibility(View.GONE);
                        binding.customLayout.setVisibility(View.VISIBLE);
                        // The root is hidden before navigating, so this page does not show again
                        // during the switch.
                        binding.getRoot().setVisibility(View.GONE);

                        // Drops the cached entry for the local custom playlist, so the next load
                        // does not reuse the list from before the save.
                        VideoCache.getInstance().remove(IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID);

                        switchToPlaylist();
                    }

                    @Override
                    public void onNext(Iterable<CustomizedMusicList> customizedMusicLists) {
                        super.onNext(customizedMusicLists);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the page is left; the layouts are restored afterwards all the
                        // same.
                        goBack();
                        binding.progressLayout.setVisibility(View.GONE);
                        binding.customLayout.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Mode 0 only goes back and posts no change event. Mode 1 goes back when pre is a
     * LiteYoutubePlayListFragment. Otherwise it passes a new one, built with customized playlist
     * args, to startWithPop. Mode 1 always posts CUSTOM_MUSIC_CHANGED.
     */
    private void switchToPlaylist() {
        if (mode == 0) {
            goBack();
        } else {
            Bundle args = Navigator.createYoutubeBundle(
                    new CustomizedSecondType()
                    , 0,
                    2);

            // Going back when the previous fragment is already a playlist avoids stacking a second
            // one. Otherwise startWithPop replaces this page with a new playlist fragment.
            me.yokeyword.fragmentation.ISupportFragment pre = getPreFragment();
            if (pre != null && pre instanceof LiteYoutubePlayListFragment) {
                goBack();
            } else {
                startWithPop(LiteYoutubePlayListFragment.newInstance(args));
            }

            // Notify that the customized list has changed.
            EventBus.getInstance().post(new NamedValue("CUSTOM_MUSIC_CHANGED", mode));
        }
    }

    /**
     * Compares selection flags index by index and returns true at the first mismatch: prev [T, F]
     * against current [T, T] returns true at index 1. Both lists must be in the same order,
     * prevList must be non-null, and currentList must be at least as long as prevList.
     */
    private boolean hasSelectionChanged(List<CustomClass> prevList, List<CustomClass> currentList) {
        for (int i = 0; i < prevList.size(); i++) {
            if (prevList.get(i).isSelected() != currentList.get(i).isSelected()) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_customized_music_list;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root, so touches never reach the views
        // beneath this fragment.
        return true;
    }
}
