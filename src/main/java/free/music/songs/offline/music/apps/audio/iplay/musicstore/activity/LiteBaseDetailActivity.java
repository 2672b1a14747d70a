/*
 * Builds a playlist detail screen with a collapsing header, a track list and an empty view, and
 * leaves loading, the header, menus and the playlist's id and key to subclasses. A tapped row is
 * saved in position, musicList and currentMusic. It then either goes through the read-storage
 * permission helper first or goes straight to playMusicAt, which checks the network and
 * playability before handing the saved list to the play service. Track change, start and pause
 * callbacks, and the service connection, all feed refreshAdapter to mark the playing row, while a
 * stop clears the mark directly. Any BaseEventSubscriber event delivered here reloads the data.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.file.downloader.util.DownloadPathUtils;
import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.UiUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.AbstractMusicAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class LiteBaseDetailActivity extends BasePlayerFragment<PlayListBinding>
    implements View.OnClickListener, BaseRecyclerAdapter.ItemListener,
    BaseRecyclerAdapter.OnItemClickListener {
  protected AbstractMusicAdapter adapter;

  /**
   * Snapshot of the last tapped row: its index, the adapter's list at that moment and the track
   * itself. playMusicAt and playFirstSong read these, so they stay null until a row has been
   * tapped.
   */
  private int position;
  private List<Music> musicList;
  private Music currentMusic;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setThemeEnabled(true);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupToolbar();
    // setupRecyclerView runs before reloadData and setupHeader, so the adapter field is assigned
    // before those subclass hooks run.
    setupRecyclerView();
    setupEmptyView();
    setupPresenter();
    reloadData();
    setupHeader();
    setupPlayAllButton();
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_manager:
        start(LiteMusicListManagerActivity.newInstance(getPlayListId()));
        break;
      case R.id.scan_audio_btn:
        start(LiteSelectPlayListActivity.newInstance(getPlayListId()));
        break;
    }
  }

  @Override public void onItemClick(View view, int position) {
    // Taps are ignored until the play service is bound. Tracks that are local, cached or
    // downloaded go through ReadStoragePermissionHelper instead of starting directly, and all
    // others go to playMusicAt.
    if (playService != null) {
      List<Music> musicList = adapter.getItems();
      Music music = musicList.get(position);

      this.position = position;
      this.musicList = musicList;
      this.currentMusic = music;
      if (this.currentMusic.getMusicType() == Music.MusicType.LOCAL_MP3
          || this.currentMusic.isCached(getSafeContext())
          || this.currentMusic.isDownloaded()) {
        ReadStoragePermissionHelper.requestReadStoragePermission(this);
      } else {
        playMusicAt(position);
      }
    }
  }

  @Override protected void onPlayServiceConnected() {
    // On binding, the row of whatever the service is already playing is marked.
    refreshAdapter(playService.getCurrentMusic());
  }

  @Override public void onItemSelected(View view, int position) {
    // Only taps on a row's menu icon, with an index inside the adapter's range, open the track
    // menu.
    if (position >= 0 && position < adapter.getItemCount() && view.getId() == R.id.ivMenu) {
      Music music = adapter.getItems().get(position);
      showMusicMenu(music);
    }
  }

  @Override public void onMusicChanged(Music music) {
    refreshAdapter(music);
  }

  @Override public void onPlaybackStarted() {
    if (playService != null) {
      refreshAdapter(playService.getCurrentMusic());
    }
  }

  @Override public void onPlaybackPaused() {
    if (playService != null) {
      refreshAdapter(playService.getCurrentMusic());
    }
  }

  @Override public void onPlaybackStopped() {
    // -1 is passed as the playing id with both flags false, so no row shows as playing.
    adapter.setPlayingState(-1, false, false);
    adapter.notifyDataSetChanged();
  }

  @Subscribe public void onEvent(BaseEventSubscriber event) {
    // Any BaseEventSubscriber event delivered to this subscriber reloads the list.
    reloadData();
  }

  public void playFirstSong() {
    // Returns early until a row has been tapped, because playMusicAt checks currentMusic and plays
    // the saved musicList from the saved position field.
    if (currentMusic == null) {
      return;
    }
    playMusicAt(0);
  }

  public void requestStoragePermissionToPlay() {
    // Shows a confirm dialog for storage access. Dismissing reports false to the base activity.
    // Confirming asks for READ_EXTERNAL_STORAGE through runWithPermission, with the permission
    // helper as its action, and reports runWithPermission's result.
    DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
      @Override public void onClick(View view) {
        boolean needShowRationale = false;
        PermissionUtils.notifyBaseActivity(getActivity(), needShowRationale);
      }
    }, new DialogHelper.DialogCallback() {
      @Override public void onResult(Object value) {
        boolean permissionRequested = PermissionUtils.runWithPermission(getActivity(), new Runnable() {
          @Override public void run() {
            ReadStoragePermissionHelper.requestReadStoragePermission(LiteBaseDetailActivity.this);
          }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionUtils.notifyBaseActivity(getActivity(), permissionRequested);
      }
    }, R.string.permission_dialog_storage_content_lite);
  }

  public void requestStoragePermissionAndRefresh() {
    // Same dialog, but confirming reports false and opens the app's system settings instead of
    // asking for the permission in place.
    DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
      @Override public void onClick(View view) {
        boolean needShowRationale = false;
        PermissionUtils.notifyBaseActivity(getActivity(), needShowRationale);
      }
    }, new DialogHelper.DialogCallback() {
      @Override public void onResult(Object value) {
        PermissionUtils.notifyBaseActivity(getActivity(), false);
        Navigator.openAppSettings();
      }
    }, R.string.permission_dialog_storage_content_lite);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Results are passed to ReadStoragePermissionHelper after the base class has handled them.
    ReadStoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * Fills texts, an image and visibility from the empty-playlist resources, and routes clicks to
   * onClick.
   */
  protected void setupEmptyView() {
    binding.emptyView.scanAudioBtn.setText(R.string.play_list_add_music_lite);
    binding.emptyView.scanAudioBtn.setOnClickListener(this);
    binding.emptyView.emptyContainer.setVisibility(View.GONE);
    binding.emptyView.ivEmpty.setBackground(null);
    binding.emptyView.ivEmpty.setImageResource(R.mipmap.img_playlist_empty_lite);
    binding.emptyView.tvEmptyMessage.setText(R.string.play_list_is_empty_lite);
    binding.emptyView.tvEmptyTip.setVisibility(View.GONE);
  }

  protected abstract void setupHeader();

  protected abstract void setupPresenter();

  protected abstract void showMusicMenu(Music music);

  protected abstract void reloadData();

  protected abstract long getPlayListId();

  protected abstract AbstractMusicAdapter createAdapter();

  protected abstract String getPlayListKey();


  /**
   * An empty list shows the empty view and disables the other controls.
   */
  protected void showEmptyState(boolean empty) {
    binding.emptyView.emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
    binding.ivFavorites.setEnabled(!empty);
    binding.floatingBar.setEnabled(!empty);
    binding.floatingDownload.setEnabled(!empty);
    binding.ivManager.setEnabled(!empty);
  }

  protected void showBottomMenu(String title, List<IndexedRunnable> args) {
    new BottomMenuDialog().showWithItems(title, args, getFragmentManager());
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_playlist;
  }

  protected void setToolbarTitle(String title) {
    binding.toolbar.setTitle(title);
  }

  private void setupToolbar() {
    // Anchors the count text directly below the name text in the header's constraint layout.
    ConstraintLayout.LayoutParams layoutParams =
        (ConstraintLayout.LayoutParams) binding.headerView.tvCount.getLayoutParams();
    layoutParams.topToBottom = binding.headerView.tvName.getId();

    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        goBack();
      }
    });
    binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The title fades in as the app bar collapses, while the header background and info fade
        // out. With a scroll range of 300 and offset -150, both alphas are 0.5. At offset 0 the
        // title is transparent and the header opaque, and at -300 the reverse.
        binding.toolbar.setTitleTextColor(
            UiUtils.adjustAlpha(Color.WHITE, Math.abs(offset * 1.f) / appBarLayout.getTotalScrollRange()));
        float alpha = 1 - Math.abs(offset * 1.f) / appBarLayout.getTotalScrollRange();
        binding.ivHeaderBackground.setAlpha(alpha);
        binding.headerView.headerInfo.setAlpha(alpha);
      }
    });

    // The header background and the manager icon share onClick, where only the iv_manager and
    // scan_audio_btn ids have a case.
    binding.ivHeaderBackground.setOnClickListener(this);
    binding.ivManager.setOnClickListener(this);
    binding.ivManager.setVisibility(View.VISIBLE);
  }

  private void setupRecyclerView() {
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    // The subclass builds the adapter, and this screen registers itself for both row taps and
    // row-view selections.
    this.adapter = createAdapter();
    adapter.setOnItemClickListener(this);
    adapter.setItemListener(this);
    binding.recyclerView.setAdapter(this.adapter);
  }

  private void setupPlayAllButton() {
    binding.floatingBar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        List<Music> musicList = adapter.getItems();

        // Plays the whole shown list from its start only when the service is bound and the list
        // has items. The IntentHolder event is posted before playback begins.
        if (playService != null && musicList != null && musicList.size() != 0) {
          EventBus.getDefault().post(new IntentHolder());
          playService.playList(musicList);
        }
      }
    });
  }

  private List<MusicEntity> getUndownloadedYoutubeMusics() {
    // Collects, in list order, the YouTube tracks of the saved musicList that are not downloaded.
    // A null or empty list gives an empty result.
    List<MusicEntity> undownloadedYtbMusics = new ArrayList();
    if (musicList != null && musicList.size() > 0) {
      for (Music music : musicList) {
        if (music.getMusicType() == Music.MusicType.YOUTUBE && !music.isDownloaded()) {
          undownloadedYtbMusics.add(music);
        }
      }
    }

    return undownloadedYtbMusics;
  }

  private void playMusicAt(int position) {
    // Goes ahead when the network is up or the tapped track does not need it because it is local,
    // cached or downloaded. Otherwise only an error toast is shown.
    if (NetworkUtils.isNetworkAvailable(getSafeContext()) || currentMusic.getMusicType() == Music.MusicType.LOCAL_MP3
        || currentMusic.isCached(getSafeContext()) || currentMusic.isDownloaded()) {
      if (!MusicUtils.isPlayable(currentMusic)) {
        // A track MusicUtils reports as unplayable opens the browser with the undownloaded YouTube
        // tracks and the tapped track's index among them, which indexOf gives as -1 if it is not
        // there.
        List<MusicEntity> undownloadedYtbMusics = getUndownloadedYoutubeMusics();
        Navigator.openBrowseWithPlaylist(getActivity(),
            undownloadedYtbMusics.indexOf(currentMusic), undownloadedYtbMusics);
      } else {
        EventBus.getDefault().post(new IntentHolder());
        // Playable tracks start the saved list at the saved position field.
        playService.playList(musicList, this.position);
      }
    } else {
      Toast.makeText(getContext(), getResources().getString(R.string.online_config_load_error_lite), Toast.LENGTH_LONG).show();
    }
  }

  private void refreshAdapter(Music playingMusic) {
    if (playService != null && playingMusic != null) {
      // Tracks without a database id are matched by the hash of their formatted path, widened to
      // long, so the adapter compares both kinds through one value.
      Long selectedMusicId = playingMusic.getMusicId();
      long selectedMusicHashId;
      if (selectedMusicId == null) {
        selectedMusicHashId = DownloadPathUtils.formatPath(playingMusic.getPath()).hashCode();
      } else {
        selectedMusicHashId = selectedMusicId;
      }

      // The in-this-list flag is true only when the track's playListId equals this screen's key,
      // and TextUtils.equals also counts two nulls as equal. The last flag is true while playing
      // or preparing.
      adapter.setPlayingState(selectedMusicHashId,
          TextUtils.equals(playingMusic.playListId, getPlayListKey()),
          playService.isPlaying() || playService.isPreparing());
      adapter.notifyDataSetChanged();
    }
  }
}
