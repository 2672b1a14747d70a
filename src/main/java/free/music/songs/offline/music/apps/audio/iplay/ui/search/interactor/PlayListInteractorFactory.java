/*
 * Chooses the loader for a playlist: null gives null, a local list gets LocalPlayListInteractor,
 * and online lists go by type, with SOUND_CLOUD to SoundCloudPlayListTracks and YOUTUBE or
 * YOUTUBE_IMPORT to YouTubePlayListVideos.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;

public class PlayListInteractorFactory {
    public static IPlayListInteractor create(IPlayList iPlayList) {
        if (iPlayList == null) {
            return null;
        }

        if (iPlayList.isLocalPlayList()) {
            return new LocalPlayListInteractor((PlayList) iPlayList);
        } else {
            // The casts require local lists to be PlayList and the others IOnlinePlayList; any
            // other class throws ClassCastException.
            IOnlinePlayList onlineList = ((IOnlinePlayList) iPlayList);

            switch (onlineList.getPlayListType()) {
                case SOUND_CLOUD:
                    return new SoundCloudPlayListTracks(onlineList);
                case YOUTUBE_IMPORT:
                case YOUTUBE:
                    return new YouTubePlayListVideos(onlineList);
                default:
                    // Other types use CustomPlayListInteractor only for the custom service
                    // address, else NetPlayListInteractor.
                    if (TextUtils.equals(onlineList.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
                        return new CustomPlayListInteractor(onlineList);
                    }
                    return new NetPlayListInteractor(onlineList);
            }
        }
    }
}
