/*
 * Edits one playlist passed in as a parcelable argument, filling in the hooks of the edit base.
 * loadPlayList reads the argument, goes back if it is missing, and reattaches the entity to the
 * library's DAO session, after which showName and loadCover render it. Renaming checks for an
 * existing custom or favorite playlist with the same name before saving. A crop result stores the
 * new cover path. Both updates go through the DAO's rx update with a BaseEventSubscriber.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseDialog;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dialog.AddPlaylistDialog;
import free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview.ImageStorage;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiteEditPlayListActivity extends LiteBaseEditActivity {
  private PlayList playList;

  /**
   * The playlist is stored under the PLAY_LIST_DATA key, which loadPlayList reads back.
   */
  public static LiteEditPlayListActivity newInstance(PlayList playList) {
    LiteEditPlayListActivity fragment = new LiteEditPlayListActivity();
    Bundle arguments = new Bundle();
    arguments.putParcelable("PLAY_LIST_DATA", playList);
    fragment.setArguments(arguments);

    return fragment;
  }

  @Override protected void loadCover() {
    if (playList != null) {
      // The playlist's default picture is used both while loading and on failure, so a missing or
      // bad pic path still shows an image.
      ImageLoader.with(this).load(playList.getPicPath())
          .applyOptions(new RequestOptions()
              .error(playList.getDefaultPic()).placeholder(playList.getDefaultPic()))
          .transitionOptions(new DrawableTransitionOptions().crossFade())
          .into(binding.coverImage);
    }
  }

  @Override protected void showName() {
    if (playList != null) {
      binding.nameText.setText(playList.getDisPlayName(getSafeContext()));
    }
  }

  @Override protected void loadPlayList() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      playList = arguments.getParcelable("PLAY_LIST_DATA");
    }

    // A missing playlist closes the screen, and the null checks in the other hooks cover the calls
    // that still follow in onViewCreated.
    if (playList == null) {
      goBack();
    } else {
      // The parceled entity is reattached to the session so it can later be updated through the
      // DAO.
      playList.__setDaoSession(LibraryManager.getInstance().getSession());
    }
  }

  @Override protected void showRenameDialog() {
    if (playList == null) {
      return;
    }
    AddPlaylistDialog dialog = new AddPlaylistDialog(getActivity());
    dialog.setPlaylistName(playList.getDisPlayName(getSafeContext()));
    dialog.setListener(new BaseDialog.DialogListener() {
      @Override public void onResult(Object value) {
        String result = String.valueOf(value);
        // Empty or whitespace-only names, such as "   ", are rejected with a toast.
        if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(result.trim())) {
          // Only custom and favorite playlists are searched, and the name must match exactly, so a
          // name with extra spaces counts as different.
          PlayList playlist = LibraryManager.getInstance().getSession().getPlayListDao()
              .queryBuilder()
              .whereOr(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.CUSTOM.ordinal()),
                  PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal()))
              .where(PlayListDao.Properties.PlayListName.eq(result))
              .unique();

          if (playlist != null) {
            Toast.makeText(getSafeContext(), getString(R.string.play_list_already_existed_lite, result),
                Toast.LENGTH_SHORT).show();
          } else {
            // The name is changed in memory and shown before the database update is subscribed.
            playList.setPlayListName(result);
            showName();
            Toast.makeText(getSafeContext(), result, Toast.LENGTH_SHORT).show();
            LibraryManager.getInstance().getSession().getPlayListDao()
                .rx().update(playList)
                .subscribe(new BaseEventSubscriber());
          }
        } else {
          Toast.makeText(getSafeContext(), R.string.play_list_name_null_lite, Toast.LENGTH_SHORT).show();
        }
      }
    }).setCancelable(true).showIn(getActivity());
  }

  @Override protected void handleCropResult(Bundle data) {
    if (playList == null) {
      return;
    }

    // The cropped image URI comes under the DATA key; without it nothing changes.
    Uri resultUri = data.getParcelable("DATA");
    if (resultUri == null) {
      return;
    }
    String path =
        ImageStorage.getPathFromUri(getSafeContext(), resultUri);
    // The cover view is refreshed from the new path before the save finishes.
    playList.setPicPath(path);
    loadCover();

    // The update runs on the io scheduler, and its result is observed on the main thread.
    LibraryManager.getInstance().getSession().getPlayListDao().rx().update(playList)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseEventSubscriber());
  }
}
