/*
 * Toggles whether an online play list is saved as a favorite, using LibraryManager's in-memory
 * membership check to choose between inserting and deleting a database row. Both paths query the
 * OnlinePlayList table by online address and play list type ordinal on an IO thread. On the main
 * thread they then update LibraryManager, post an event to the default EventBus and show a toast.
 * The DAO field is taken from LibraryManager's clean session when the instance is built, and both
 * paths and any subclasses share it.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import android.widget.Toast;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;

public class FavoritePlayListInteractor implements IOnlinePlayListListener {
    /**
     * Created once per instance during field initialization. It is protected so subclasses can run
     * their own queries through the same session.
     */
    protected OnlinePlayListDao onlinePlayListDao = LibraryManager.getInstance()
            .getCleanSession(false)
            .getOnlinePlayListDao();

    // Toggles the favorite state of the given online play list.
    @Override
    public void onPlayListChanged(final IOnlinePlayList playList) {
        // A null play list does nothing: no query, no event and no toast.
        if (playList == null) {
            return;
        }

        // The branch is chosen from LibraryManager's cached state, and each path checks the
        // database again. If the cache says a list is absent but a row already exists, addFavorite
        // finds the row, emits false and changes nothing.
        if (LibraryManager.getInstance().containsOnlinePlayList(playList)) {
            removeFavorite(playList);
        } else {
            addFavorite(playList);
        }
    }

    private void addFavorite(final IOnlinePlayList playList) {
        // A row matches only when both address and type ordinal are equal, so the same address
        // under two play list types counts as two separate favorites.
        onlinePlayListDao.queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlineAddress.eq(playList.getOnlineAddress()),
                        OnlinePlayListDao.Properties.OnlinePlayListType.eq(playList.getPlayListType().ordinal()))
                .rx()
                .list()
                .map(new Func1<List<OnlinePlayList>, Boolean>() {
                    @Override
                    public Boolean call(List<OnlinePlayList> playLists) {
                        // An existing row means the list is already saved, so nothing is inserted
                        // and no duplicate is created.
                        if (playLists != null && playLists.size() > 0) {
                            return false;
                        }

                        String displayCover = "";
                        int songCount = playList.getMusicCount();
                        // Only a String cover is stored. Any other cover object leaves
                        // displayCover as the empty string.
                        Object cover = playList.getDisPlayCover();
                        if (cover instanceof String) {
                            displayCover = (String) cover;
                        }
                        // A null id lets the DAO assign the key, and creation and update times
                        // both get the current time. A song count of 0 is stored as -1 while other
                        // counts are kept, e.g. 0 gives -1 and 12 stays 12.
                        OnlinePlayList onlinePlayList = new OnlinePlayList(null,
                                playList.getDisPlayName(), System.currentTimeMillis(),
                                System.currentTimeMillis(), displayCover,
                                playList.getPlayListType(), 0L, 0L,
                                playList.getOnlineAddress(), songCount == 0 ? -1 : songCount);
                        // insert returns the generated row id, which is copied back onto the new
                        // entity.
                        onlinePlayList.setOnlinePlayListId(onlinePlayListDao.insert(onlinePlayList));
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean added) {
                        super.onNext(added);

                        // The cache, the event and the toast are updated only when a row was
                        // really inserted.
                        if (added) {
                            LibraryManager.getInstance().addOnlinePlayList(playList);
                            EventBus.getDefault().post(new BaseEventSubscriber<>("PLAY_LIST_FAVORITE_EVENT"));
                            Toast.makeText(LiteMusicApplication.getContext(), R.string.play_music_favorite_lite, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void removeFavorite(final IOnlinePlayList playList) {
        onlinePlayListDao.queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlineAddress.eq(playList.getOnlineAddress()),
                        OnlinePlayListDao.Properties.OnlinePlayListType.eq(playList.getPlayListType().ordinal()))
                .rx()
                .list()
                .map(new Func1<List<OnlinePlayList>, Boolean>() {
                    @Override
                    public Boolean call(List<OnlinePlayList> playLists) {
                        if (playLists != null && playLists.size() > 0) {
                            // Every matching row is deleted in one transaction, so duplicate rows
                            // are removed together.
                            onlinePlayListDao.deleteInTx(playLists);
                            return true;
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean removed) {
                        super.onNext(removed);

                        // False means no row matched, and the LibraryManager cache is then left as
                        // it is.
                        if (removed) {
                            LibraryManager.getInstance().removeOnlinePlayList(playList);
                            EventBus.getDefault().post(new BaseEventSubscriber<>("PLAY_LIST_FAVORITE_EVENT"));
                            Toast.makeText(LiteMusicApplication.getContext(), R.string.play_music_unfavorite_lite, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
