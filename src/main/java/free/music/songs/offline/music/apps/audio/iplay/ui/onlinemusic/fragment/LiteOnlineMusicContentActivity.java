/*
 * A fragment that shows a two-column grid of second-level music types taken from its arguments.
 * Tapping a cell opens that type's playlists, and tapping a playlist cover plays or resumes it. It
 * also keeps highlighted the cell whose playlists include the list that is playing. Arguments are
 * read in onViewCreated before the views are built. Playback callbacks from the base class then
 * drive updatePlayingState. The playing-list id stored in PrefsUtils links the two parts: the
 * cover click writes it, and highlightPlayingItem reads it to find the cell to mark.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ContentMusicItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineMusicFragmentBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.CustomizedSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.AbstractOnlineViewHolder;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.YouTubePlayListVideoInteractor;

import java.util.List;

public class LiteOnlineMusicContentActivity extends BasePlayerFragment<OnlineMusicFragmentBinding> implements BaseRecyclerAdapter.OnPlaylistItemListener {
    private String title;
    private SecondTypeAdapter adapter;
    /**
     * The type whose second-level types fill the grid. It comes from the arguments, and initViews
     * replaces null with a default object, so it is not null once the views exist.
     */
    private OnlineMusicBean.OnlineTypeData typeData;

    public static LiteOnlineMusicContentActivity newInstance(Bundle bundle) {
        LiteOnlineMusicContentActivity la = new LiteOnlineMusicContentActivity();
        la.setArguments(bundle);
        return la;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_online_music_content;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // readArguments must run first because initViews reads title and typeData.
        readArguments();
        initViews();
    }

    @Override
    protected void onPlayServiceConnected() {
        // The service may connect after the views exist, so this brings the grid in line with
        // playback that is already running, for example highlighting the cell of a list started on
        // another screen.
        if (playService != null) {
            boolean isPlaying = playService.isPlaying();
            updatePlayingState(isPlaying);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments, pop() is called and title and typeData stay null. initViews still runs
        // and falls back to an empty title and a default type object.
        if (bundle == null) {
            pop();
            return;
        }

        title = bundle.getString("KEY_TITLE_CONTENT_ACTIVITY");
        typeData = bundle.getParcelable("KEY_LIST_CONTENT_ACTIVITY");
    }

    private void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        binding.toolbar.setTitle(title== null ? "" : title);
        if (typeData == null) {
            typeData = new OnlineMusicBean.OnlineTypeData();
        }
        adapter = new SecondTypeAdapter();
        adapter.setItems(typeData.getSecondTypes());
        adapter.setItemListener(this);

        // Two cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        binding.onlineMusicLayout.recyclerView.setLayoutManager(gridLayoutManager);
        binding.onlineMusicLayout.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPlaylistCoverClick(ImageView cover, PlayListData playListData) {
        // If the clicked list's id equals the stored playing id, playback resumes. Otherwise the
        // list is played from index 0 and its id is stored. TextUtils.equals treats two nulls as
        // equal, so a list with no id resumes when nothing is stored. Example: stored "a" and a
        // click on "a" resumes; a click on "b" plays "b" and stores "b". Nothing is stored while
        // playService is null.
        String playingId = PrefsUtils.getPlayingListId();
        if (playListData != null) {
            if (TextUtils.equals(playingId, playListData.getPlayingListId())) {
                if (playService!= null) {
                    playService.resume();
                }
            } else {
                if (playService!= null) {
                    playService.playListFrom(new YouTubePlayListVideoInteractor(playListData), null, 0);
                    PrefsUtils.setPlayingListId(playListData.getPlayingListId());
                    // This must follow setPlayingListId, because highlightPlayingItem looks up the
                    // id just written to find the cell to mark.
                    updatePlayingState(true);
                }
            }
        }
    }

    @Override
    public void onPlaylistCoverLongClick(ImageView cover, PlayListData playListData) {
        // A long press pauses whatever is playing, whichever playlist was pressed.
        if (playService != null) {
            playService.pause();
        }
    }

    @Override
    public void onPlaylistPlayClick(ImageView playIv, PlayListData data) {

    }

    @Override
    public void onPlaylistMoreClick(ImageView moreIv, PlayListData data) {

    }

    @Override
    public void onMusicChanged(Music newMusic) {
        if (playService != null && adapter != null) {

            // Only the selectable flag changes here. The highlighted cell is not searched again.
            adapter.setSelectable(playService.isPlaying() || playService.isPreparing());

        }
    }

    @Override
    public void onItemSelected(View selectedView, int position) {

    }

    @Override
    public void onPlaybackStarted() {
        updatePlayingState(true);
    }


    @Override
    public void onPlaybackStopped() {
        updatePlayingState(false);
    }

    /**
     * The adapter is null until initViews runs, so callbacks that arrive earlier are ignored.
     */
    private void updatePlayingState(boolean isPlaying) {
        if (adapter != null) {
            adapter.setSelectable(isPlaying);
            adapter.highlightPlayingItem();
        }
    }


    @Override
    public void onPlaybackReset() {
        // A full rebind without payloads runs setData on every cell. playingPosition is left
        // unchanged.
        if (adapter != null) {
            adapter.setSelectable(false);
            adapter.notifyDataSetChanged();
        }
    }


    class SecondTypeAdapter extends BaseRecyclerAdapter {
        /**
         * Index in items of the highlighted cell, or -1 when none is highlighted.
         */
        private int playingPosition = -1;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            // Payloads are passed through so that the partial updates posted by
            // highlightPlayingItem (payload 1) reach setDataWithPayloads.
            bindItemWithPayloads((BaseViewHolder2)holder, position, payloads);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void bindItemWithPayloads(BaseViewHolder2 holder, int position, List payloads) {
            super.bindItemWithPayloads(holder, position, payloads);

            // Each entry in items is cast to OnlineSecondType, so the list may hold only that
            // type.
            OnlineSecondType secondType = (OnlineSecondType)items.get(position);
            holder.setDataWithPayloads(secondType, payloads);
        }
        @Override
        public int getItemCount() {
            return items.size();
        }

        public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder2 holder = new SecondTypeViewHolder(ContentMusicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            holder.setAdapter(this);
            return holder;
        }


        // Refreshes the previously highlighted item and marks the one that holds the playing list.
        private void highlightPlayingItem() {
            try {
                if (items != null && items.size() > 0) {
                    // The old cell is refreshed before the search, so its highlight is cleared
                    // even when no cell matches afterwards.
                    if (playingPosition != -1) notifyItemChanged(playingPosition, 1);

                    String playingId = PrefsUtils.getPlayingListId();
                    if(TextUtils.isEmpty(playingId)) {
                        playingPosition = -1;
                        return;
                    }
                    playingPosition = -1;
                    // The break leaves only the inner loop, so every type is checked. If types 0
                    // and 3 both hold the playing list, both cells are refreshed and
                    // playingPosition ends as 3.
                    for (int i = 0; i < items.size(); i++) {
                        OnlineSecondType item = (OnlineSecondType)items.get(i);
                        if (item != null && item.getPlayLists() != null) {
                            for (int j = 0; j < item.getPlayLists().size(); j++) {
                                PlayListData info = item.getPlayLists().get(j);

                                if (info != null && TextUtils.equals(info.getPlayingListId(), playingId)) {
                                    playingPosition = i;
                                    notifyItemChanged(i, 1);
                                    break;
                                }
                            }
                        }
                    }
                }
            }catch (Exception e) {
                // Any exception, such as a failed cast, is logged and swallowed, so the playback
                // callback that called this is not interrupted.
                Logger.error("TAG", e.toString());
            }

        }




        class SecondTypeViewHolder extends AbstractOnlineViewHolder<OnlineSecondType, ContentMusicItemBinding> {

            SecondTypeViewHolder(ContentMusicItemBinding binding) {
                super(binding);
            }

            @Override
            public void setDataWithPayloads(OnlineSecondType secondType, List<Object> payloads) {
                super.setDataWithPayloads(secondType, payloads);

                // No payloads means a full bind of text and image. A payload bind refreshes only
                // the play/pause view, so the cover is not loaded again.
                if (payloads.isEmpty()) {
                    setData(secondType);
                } else {
                    bindSecondType(data , binding.playlistPlayPause);
                }

                // The listener is set on every bind, payload binds included, so it always uses the
                // current data.
                binding.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A customized type, or one with exactly one playlist, opens the playlist
                        // page at index 0. Anything else, including a null playlist list, opens
                        // the second-type page.
                        if (data instanceof CustomizedSecondType || (data.getPlayLists() != null && data.getPlayLists().size() == 1)) {
                            Navigator.openYoutubePlayListWithAds(binding.getRoot().getContext(), data, 0);
                        } else {
                            Navigator.openSecondList(binding.getRoot().getContext(), data);
                        }
                    }
                });
            }
            @Override
            public void setData(final OnlineSecondType secondType) {

                super.setData(secondType);
                bindSecondType(data , binding.playlistPlayPause);
                String imgPath;

                // A customized type shows a fixed string and a bundled asset image. Any other type
                // shows its title and cover URL.
                if (secondType instanceof CustomizedSecondType) {
                    binding.contentItemTv.setText(context.getResources().getString(R.string.customized_music_playlist_des_lite));
                    imgPath = "file:///android_asset/img_custom_music.png";
                } else {
                    binding.contentItemTv.setText(data.getTitle());
                    imgPath = secondType.getCoverUrl();
                }

                ImageLoader.with(binding.getRoot())
                        .load((Object) imgPath)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(binding.contentItemImg);
            }
        }
    }
}
