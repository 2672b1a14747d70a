/*
 * Builds the flat item list for the music store screen from the local playlist tables. System
 * playlists appear at the top level. Custom playlists and YouTube imports go under an expandable
 * header, together with marker items for an empty state and a YouTube import prompt. Other online
 * playlists get a second header. A quick survey entry can be placed first when its preferences
 * allow it, and setEnabled lets the caller turn that off. While loading, extra download playlists
 * are deleted from storage so that only one remains.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.model2;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.dao.PlayListComparator;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model.ExpandableHeaderItem;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model.TypedItem;
import free.music.songs.offline.music.apps.audio.iplay.net.model.QuickSurvey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicStoreLoader implements StoreDataSource {
    /**
     * Turns the quick survey entry on or off; it starts on.
     */
    private boolean enabled = true;
    @Override
    public List<MultiItemEntity> loadItems() {
        List<MultiItemEntity> list = new ArrayList<>();
        DaoSession daoSession = LibraryManager.getInstance().getSession();
        PlayListDao playListDao = daoSession.getPlayListDao();
        OnlinePlayListDao onlinePlayListDao = daoSession.getOnlinePlayListDao();

        // Excludes download and recently-added playlists, and orders by the saved order with newer
        // playlists first when orders are equal.
        List<PlayList> customs = playListDao.queryBuilder().where(PlayListDao.Properties.
                PlayListType.notEq(PlayList.PlayListType.DOWNLOAD.ordinal()), PlayListDao.
                Properties.PlayListType.notEq(PlayList.PlayListType.RECENT_ADD.ordinal())).
                orderAsc(PlayListDao.Properties.PlayListOrder).
                orderDesc(PlayListDao.Properties.CreateTime).list();
        List<OnlinePlayList> youTubeImports = onlinePlayListDao.queryBuilder().where
                (OnlinePlayListDao.Properties.OnlinePlayListType.eq(OnlinePlayList.
                        OnlinePlayListType.YOUTUBE_IMPORT.ordinal())).list();
        // If downloads are not allowed, no download playlist is added and none are deleted.
        if (AppSettings.isDownloadAllowed()) {
            List<PlayList> downloadPL = playListDao.queryBuilder().where(PlayListDao.Properties.
                    PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).list();
            if (downloadPL != null && downloadPL.size() > 0) {// keep only one download playlist
                // The first download playlist returned is kept, and any others are deleted in one
                // transaction. For example, three found means one is shown and two are deleted.
                customs.add(downloadPL.get(0));
                downloadPL.remove(0);
                if (downloadPL.size() > 0) {
                    playListDao.deleteInTx(downloadPL);
                }
            }
        }

        // sort it again
        Collections.sort(customs, new PlayListComparator());

        List<PlayList> systemPlaylists = new ArrayList<>();
        for (PlayList custom : customs) {
            // System playlists are shown at the top level rather than under the custom header, and
            // they keep their sorted order.
            if (custom.isSystemPlayList()) {
                systemPlaylists.add(custom);
                list.add(custom);
            }
        }
        if (systemPlaylists.size() > 0) {
            customs.removeAll(systemPlaylists);
        }

        // Inserted at index 0, so this marker comes before the system playlists added above.
        list.add(0, new TypedItem(-4));
        int customHeaderChildCount = 0;
        ArrayList<MultiItemEntity> childList = new ArrayList<>(customs);
        if (youTubeImports != null && youTubeImports.size() > 0) {
            childList.addAll(youTubeImports);
        }
        // This checks the count before the import prompt is added below. One custom playlist and
        // no imports therefore still gets the -1 marker.
        if (childList.size() <= 1) {
            childList.add(new TypedItem(-1));
            customHeaderChildCount++;
        }
        // import from youtube
        if (!PrefsUtils.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_CLOSE", false)
                && !PrefsUtils.getBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", false)) {
            // Goes first among the children. With one custom playlist, no imports and both
            // preferences unset, the children are the -3 item, the playlist and the -1 item, and
            // the subtype is 2.
            childList.add(0, new TypedItem(-3));
            customHeaderChildCount++;
        }
        ExpandableHeaderItem customExpHeader = new ExpandableHeaderItem(R.string.play_list_custom_title_lite);
        // subtype counts the marker children added to this header, from 0 to 2.
        customExpHeader.subtype = customHeaderChildCount;
        customExpHeader.setSubItems(childList);
        list.add(customExpHeader);
        // online play list
        List<OnlinePlayList> onlinePlayLists = onlinePlayListDao.queryBuilder().
                where(OnlinePlayListDao.Properties.OnlinePlayListType.
                        notEq(OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT.ordinal())).
                orderAsc(OnlinePlayListDao.Properties.OnlinePlayListOrder).
                orderDesc(OnlinePlayListDao.Properties.CreateTime).list();
        // The online header is added only when there is at least one playlist to show under it.
        if (onlinePlayLists != null && onlinePlayLists.size() > 0) {
            ExpandableHeaderItem onlineExpItem = new ExpandableHeaderItem(R.string.play_list_online_title_lite);
            onlineExpItem.setSubItems(new ArrayList<MultiItemEntity>(onlinePlayLists));
            list.add(onlineExpItem);
        }
        QuickSurvey quickSurvey = PrefsUtils.getQuickSurvey();
        if (enabled && quickSurvey != null && !TextUtils.isEmpty(quickSurvey.getQuickSurveyUrl()) &&
                quickSurvey.shouldShow() && PrefsUtils.getBoolean("PREFS_KEY_QUICK_SURVEY_SHOW", true)) {
            // Placed at index 0, ahead of everything else, including the -4 marker.
            list.add(0, quickSurvey);
        }

        return list;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
