/*
 * Manages a batch of download items. The caller passes whether finished downloads are shown and a
 * manager type, and type 0 wires in the liked-music data source and its adapter. After the view is
 * created, the toolbar, list and buttons are set up, then items load on an IO thread and fill the
 * adapter on the main thread. Taps on rows or on select-all change each item's selection flag and
 * refresh the count text and button states. The selection then drives adding the chosen songs to a
 * playlist, or deleting them after a confirm dialog that sets a fragment result and closes the
 * page.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.Formatter;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SelectMusicBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.like.adapter.LikeManagerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.like.adapter.LikeMusicManagerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.like.repository.LikedMusicRepository;
import free.music.songs.offline.music.apps.audio.iplay.like.repository.MusicDataSource;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.ListDividerDecoration;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiteLikeManagerActivity extends BaseFragment<SelectMusicBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created only for manager type 0 in setupRecycler. The click handlers and helpers read it as
     * the single source of list items and their selection flags.
     */
    private LikeManagerAdapter adapter;
    /**
     * Read from the arguments. Type 0 picks the liked-music source, its adapter and the playlist
     * button, and the type also chooses the delete dialog strings.
     */
    private int managerType;
    /**
     * True for finished downloads: the selection text then includes the total size, and the delete
     * dialog uses different strings.
     */
    private boolean isDownload;
    /**
     * Set to true only for manager type 0; it chooses between the music and the video wording of
     * the selection text.
     */
    private boolean isMusic;

    /**
     * Packs both settings into the arguments bundle under the same keys onCreate reads back, so
     * they are kept when the fragment is recreated.
     */
    public static LiteLikeManagerActivity newInstance(boolean isDownload, int managerType) {
        Bundle args = new Bundle();
        args.putBoolean("extra_download_manager", isDownload);
        args.putInt("extra_download_manager_type", managerType);
        LiteLikeManagerActivity fragment = new LiteLikeManagerActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_like_manager;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
        Bundle bundle = getArguments();
        // Without arguments, pop() is called and none of the fields below are set.
        if (bundle == null) {
            pop();
            return;
        }
        isDownload = bundle.getBoolean("extra_download_manager", false);
        managerType = bundle.getInt("extra_download_manager_type");
        // Only type 0 sets a data source here; loadMusics and deleteSelected call dataManager
        // directly.
        if (managerType == 0) {
            dataManager = new LikedMusicRepository();
            isMusic = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupRecycler creates the adapter that the load callback in loadMusics
        // fills.
        setupToolbar();
        setupRecycler();
        loadMusics();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_playlist_btn) {
            addSelectedToPlayList();
        } else if (id == R.id.delete_selected) {
            confirmDelete();
        } else if (id == R.id.select_all) {
            // selected is the radio's state before this tap, so the tap inverts it and every item
            // gets !selected. Example: with three items and the radio unchecked, all three become
            // selected, the count is 3 and the radio turns checked. With the radio checked, the
            // same tap clears all three and the count drops back to 0.
            boolean selected = binding.selectAllRadio.isChecked();
            List<DownloadItem> list = adapter.getData();
            int selectedCount = 0;
            long totalSize = 0;
            if (list.size() > 0) {
                for (DownloadItem item : list) {
                    item.setSelect(!selected);
                    // The size is the length of each item's file on disk, summed over every item
                    // whatever its new state. It is only shown when the count is not zero, and a
                    // missing file adds 0.
                    totalSize = totalSize + new File(item.getDownloadPath()).length();
                }
                selectedCount = list.size();
                adapter.notifyDataSetChanged();
                binding.selectAllRadio.setChecked(!selected);
                if (selected) {
                    selectedCount = 0;
                }
            }
            // With zero selected the text is hidden. Otherwise finished downloads show the count
            // and the formatted size, and other items show only the count.
            if (selectedCount == 0) {
                binding.tvSelected.setText("");
                binding.tvSelected.setVisibility(View.GONE);
            } else {
                if (isDownload) {
                    binding.tvSelected.setText(getString((isMusic ?
                                    R.string.download_downloaded_selected_lite :
                                    R.string.download_downloaded_videos_selected_lite),
                            selectedCount, Formatter.formatFileSize(getSafeContext(), totalSize)));
                } else {
                    binding.tvSelected.setText(getString((isMusic ?
                                    R.string.download_downloading_selected_lite :
                                    R.string.download_downloading_videos_selected_lite),
                            selectedCount));
                }
                binding.tvSelected.setVisibility(View.VISIBLE);
            }
            binding.addPlaylistBtn.setEnabled(!selected);
            binding.deleteSelected.setEnabled(!selected);
        }
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from this.adapter rather than from the adapter parameter, and a
        // position with no item is ignored.
        DownloadItem item = (DownloadItem) this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        boolean selected = item.isSelected();
        item.setSelect(!selected);
        this.adapter.notifyItemChanged(position);
        // The count and size are not adjusted by one; they are recomputed by scanning every item.
        // Here the size comes from each item's stored file size, not from the file on disk.
        int selectedCount = 0;
        long totalSize = 0;
        for (DownloadItem it : (List<DownloadItem>) this.adapter.getData()) {
            if (it.isSelected()) {
                selectedCount++;
                totalSize = totalSize + it.getFileSize();
            }
        }
        if (selectedCount == 0) {
            binding.tvSelected.setText("");
            binding.tvSelected.setVisibility(View.GONE);
        } else {
            if (isDownload) {
                binding.tvSelected.setText(getString((isMusic ?
                                R.string.download_downloaded_selected_lite :
                                R.string.download_downloaded_videos_selected_lite),
                        selectedCount, Formatter.formatFileSize(getSafeContext(), totalSize)));
            } else {
                binding.tvSelected.setText(getString((isMusic ?
                                R.string.download_downloading_selected_lite :
                                R.string.download_downloading_videos_selected_lite),
                        selectedCount));
            }
            binding.tvSelected.setVisibility(View.VISIBLE);
        }
        this.adapter.notifyDataSetChanged();
        // The radio is checked only when all rows are selected. With three items, selecting the
        // third gives 3 == 3 and checks it, while unselecting any one of them unchecks it.
        binding.selectAllRadio.setChecked(selectedCount == this.adapter.getItemCount());
        binding.addPlaylistBtn.setEnabled(selectedCount > 0);
        binding.deleteSelected.setEnabled(selectedCount > 0);
    }

    /**
     * Picks the dialog title from the manager type and isDownload. Items still downloading use the
     * same string for either type.
     */
    private int getDeleteTitleRes() {
        if (managerType == 0) {
            return isDownload ? R.string.play_music_delete_title_lite : R.string.downloading_music_delete_title_lite;
        } else {
            return isDownload ? R.string.video_delete_downloaded_title_lite : R.string.downloading_music_delete_title_lite;
        }
    }

    private int getDeleteMessageRes() {
        if (managerType == 0) {
            return isDownload ? R.string.play_music_delete_content_lite : R.string.downloading_music_delete_des_lite;
        } else {
            return isDownload ? R.string.video_delete_downloaded_message_lite : R.string.downloading_music_delete_des_lite;
        }
    }

    /**
     * Null unless the manager type is 0; it loads the items and performs the deletes.
     */
    private MusicDataSource dataManager;
    /**
     * Holds what the last load returned. loadMusics replaces it with a fresh list each time before
     * filling it.
     */
    protected List<DownloadItem> items;

    /**
     * The query runs on the IO scheduler and results arrive on the main thread, where onNext
     * updates the adapter. A null or empty result leaves the adapter as it was.
     */
    private void loadMusics() {
        items = new ArrayList<>();
        dataManager.loadMusics(isDownload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<DownloadItem>>() {
                    @Override
                    public void onNext(List<DownloadItem> downloadItems) {
                        super.onNext(downloadItems);
                        if (downloadItems != null && downloadItems.size() > 0) {
                            items.addAll(downloadItems);
                            adapter.replaceData(items);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void setupRecycler() {
        // Only type 0 builds an adapter. It starts with no data, and loadMusics fills it.
        if (managerType == 0) {
            adapter = new LikeMusicManagerAdapter(null);
        }
        adapter.bindToRecyclerView(binding.addMusicList);
        adapter.setOnItemClickListener(this);
        binding.addMusicList.setLayoutManager(new LinearLayoutManager(getSafeContext(),
                LinearLayoutManager.VERTICAL, false));
        binding.addMusicList.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        binding.addMusicList.setAdapter(adapter);
        binding.selectAll.setOnClickListener(this);
        setToolbarTitle(getString(R.string.download_batch_manager_title_lite));
        binding.deleteSelected.setOnClickListener(this);
        // Delete and add-to-playlist start disabled and are enabled once onItemClick or select-all
        // selects something.
        binding.deleteSelected.setEnabled(false);
        // Types other than 0 hide the whole playlist button container, so addSelectedToPlayList is
        // reached only for type 0.
        if (managerType != 0) {
            binding.addPlaylistBtnParent.setVisibility(View.GONE);
        } else {
            binding.addPlaylistBtn.setOnClickListener(this);
            binding.addPlaylistBtn.setEnabled(false);
        }
    }

    /**
     * Collects the selected items that are Music entities and opens the playlist picker with them.
     * If there are none, nothing is started.
     */
    private void addSelectedToPlayList() {
        List<DownloadItem> list = adapter.getData();
        if (list.size() <= 0) {
            return;
        }
        ArrayList<Music> musics = new ArrayList<>();
        for (DownloadItem item : list) {
            if (item instanceof Music && item.isSelected()) {
                musics.add((Music) item);
            }
        }
        if (musics.size() > 0) {
            start(LitePlayListSelectFragment.createWithMusicList(musics));
        }
    }

    /**
     * Shows the delete dialog only when the activity is alive, the adapter exists and at least one
     * item is selected. The selection is copied into a final list, so the positive button deletes
     * exactly what was selected when the dialog opened.
     */
    private void confirmDelete() {
        if (!DialogHelper.isActivityAlive(getActivity())) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<DownloadItem> list = adapter.getData();
        if (list.size() <= 0) {
            return;
        }
        final ArrayList<DownloadItem> selectedMusics = new ArrayList<>();
        for (DownloadItem music : list) {
            if (music.isSelected()) {
                selectedMusics.add(music);
            }
        }
        if (selectedMusics.size() <= 0) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(getDeleteTitleRes())
                .setMessage(getDeleteMessageRes())
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelected(selectedMusics);
                    }
                }).show();
    }

    /**
     * deleteDownloads emits each deleted item, and onNext also removes it from the data source.
     * When the stream ends, the page reports result code 2005 with no bundle and closes.
     */
    private void deleteSelected(ArrayList<DownloadItem> musics) {
        dataManager.deleteDownloads(musics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<DownloadItem>() {
                    @Override
                    public void onNext(DownloadItem downloadItem) {
                        super.onNext(downloadItem);
                        dataManager.removeMusic(downloadItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path also calls onCompleted(), so the same closing calls run whether or
                        // not every delete succeeded.
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        LiteLikeManagerActivity.this.setFragmentResult(2005, (Bundle) null);
                        LiteLikeManagerActivity.this.pop();
                    }
                });
    }

    private void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }

    private void setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }
}
