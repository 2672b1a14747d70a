/*
 * Push message whose payload is one online playlist group, resolved from the playlistid parameter
 * stored by the factory. loadPlaylist builds a lazy Rx chain that searches the online type data
 * returned by AppSettings. It then narrows the matching group's playlist list to the wanted entry
 * and emits that group. When nothing matches, the chain completes without emitting. No scheduler
 * is set, so the search runs on whichever thread subscribes.
 */
package free.music.songs.offline.music.apps.audio.iplay.firebase.message;

import android.content.Context;
import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import rx.functions.Func1;
import rx.Observable;

/**
 * Playlist类型的消息
 *
 */
public class PlaylistMessage extends PushMessage<OnlineSecondType> {
    PlaylistMessage(String title, String content, String topic, boolean inApp) {
        super(title, content, topic, inApp);
        setTargetClass(PlaylistMessage.class);
    }

    /**
     * 获取数据源:OnlineSecondType
     *
     * @return
     */
    public Observable<OnlineSecondType> loadPlaylist(Context context) {
        // The context argument is not used; each call builds a new chain over the current
        // parameter map.
        return buildObservable();
    }

    /* 从主页的type中查找对应的playlist */
    private Observable<OnlineSecondType> buildObservable() {
        // The map reference is captured when the chain is built, but the lookups run at
        // subscription, so entries added to the same map before subscribing are seen.
        return Observable.just(mMap)
                .filter(new Func1<Map<String, String>, Boolean>() {
                    @Override
                    public Boolean call(Map<String, String> map) {
                        return map != null;
                    }
                })
                .map(new Func1<Map<String, String>, String>() {
                    @Override
                    public String call(Map<String, String> map) {
                        return mMap.get("playlistid");
                    }
                })
                .map(new Func1<String, OnlineSecondType>() {
                    @Override
                    public OnlineSecondType call(String playlistId) {
                        // The search goes through the outer type data, then each one's second
                        // types, then their playlists. Null entries at any level are skipped, and
                        // the first match wins.
                        List<OnlineMusicBean.OnlineTypeData> typeDataList = AppSettings.getOnlineTypeDataList();
                        // An empty cached list is treated like no data and yields
                        // null.
                        if (typeDataList != null && typeDataList.size() > 0) {
                            for (OnlineMusicBean.OnlineTypeData onlineTypeData : typeDataList) {
                                if (onlineTypeData != null && onlineTypeData.getSecondTypes() != null) {
                                    List<OnlineSecondType> onlineSecondTypes = onlineTypeData.getSecondTypes();
                                    for (OnlineSecondType onlineSecondType : onlineSecondTypes) {
                                        if (onlineSecondType != null && onlineSecondType.getPlayListData() != null) {
                                            ArrayList<PlayListData> playListDataList = onlineSecondType.getPlayListData();
                                            for (int i = 0; i < playListDataList.size(); i++) {
                                                // TextUtils.equals treats two nulls as equal, so a
                                                // missing playlistid is excluded and matches no
                                                // PlayListData.
                                                if (playlistId != null && playListDataList.get(i) != null && TextUtils.equals(playlistId, playListDataList.get(i).getPlaylistId())) {
                                                    PlayListData firstPlay = playListDataList.get(i);// 只返回这个PlaylistId的playlist
                                                    // Narrows the matched group's list in place to the
                                                    // single wanted playlist: a group holding [A, B, C],
                                                    // searched for B, is left holding [B] and returned.
                                                    playListDataList.clear();
                                                    playListDataList.add(firstPlay);
                                                    return onlineSecondType;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The null result is dropped by the filter below, so subscribers see only
                        // completion.
                        return null;
                    }
                })
                .filter(new Func1<OnlineSecondType, Boolean>() {
                    @Override
                    public Boolean call(OnlineSecondType onlineSecondType) {
                        // Any group that reaches subscribers therefore holds at least one
                        // playlist.
                        return onlineSecondType != null && onlineSecondType.getPlayListData() != null && onlineSecondType.getPlayListData().size() > 0;
                    }
                });
    }
}
