/*
 * Pairs a view type that adds nothing beyond Callback with a callback that receives either the
 * list of online types or an error message.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base;

import free.music.songs.offline.music.apps.audio.iplay.base.Callback;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;

import java.util.List;

public interface OnlineTypeContract {


    interface OnlineTypeView extends Callback {


    }

    interface OnlineTypeCallback {

        void showOnlineTypes(List<OnlineMusicBean.OnlineTypeData> data);

        void showError(String message);
    }
}
