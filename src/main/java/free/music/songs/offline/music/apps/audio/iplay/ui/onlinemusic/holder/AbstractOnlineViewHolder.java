/*
 * Binds the play button of online list rows and turns its clicks into calls on the adapter's item
 * listener. bindSecondType serves a type that holds exactly one playlist, and bindVideos serves a
 * loaded video list. Both hide the button when external playback is active or the data is missing.
 * The button is selected only when the stored playing-list id matches the row and the adapter is
 * selectable. A selected button sends the "already playing" callback, and an unselected one sends
 * the start callback.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.CustomizedSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.YouTubePlayListVideoInteractor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * base ViewHolder for online lists with a play button
 */
public abstract class AbstractOnlineViewHolder<D, V extends ViewDataBinding> extends BaseViewHolder2<D, V> {

    public AbstractOnlineViewHolder(V binding) {
        super(binding);
    }

    /**
     * 显示专辑类型列表
     * @param secondType 专辑类型列表
     * @param button Play All Button View
     */
    protected void bindSecondType(OnlineSecondType secondType, final ImageView button) {
        // Only a type with exactly one playlist gets a button; a null type or list, or zero or
        // several playlists, hides the button and removes its listener.
        if (secondType != null && secondType.getPlayLists() != null && secondType.getPlayLists().size() == 1) {
            button.setVisibility(MusicUtils.isExternalPlayback() ? View.GONE : View.VISIBLE);

            // Customized types report through the playlist more/play callbacks, and other types
            // through the cover long-click/click callbacks; both branches otherwise do the same
            // checks.
            if (secondType instanceof CustomizedSecondType) {
                final ArrayList<PlayListData> value = secondType.getPlayLists();
                if (adapter != null) {
                    // Without an adapter the selected state is not reset, so the button keeps
                    // whatever state a previous bind left.
                    setPlayListSelected(button, value, adapter.isSelectable());
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter != null) {
                            BaseRecyclerAdapter.ItemListener listener = adapter.getItemListener();
                            // The selected state is read at click time, so it reflects the most
                            // recent bind rather than the bind that set this listener.
                            boolean selected = button.isSelected();
                            // Only a listener implementing OnPlaylistItemListener receives the
                            // click; any other listener type makes the click do nothing.
                            // value.get(0) is the single playlist that the size check above
                            // requires.
                            if (value != null && listener != null && listener instanceof BaseRecyclerAdapter.OnPlaylistItemListener) {
                                if (selected) {
                                    ((BaseRecyclerAdapter.OnPlaylistItemListener) listener).onPlaylistMoreClick(button, value.get(0));
                                } else if (NetworkUtils.isNetworkAvailable(context)){
                                    ((BaseRecyclerAdapter.OnPlaylistItemListener) listener).onPlaylistPlayClick(button, value.get(0));
                                } else {
                                    // Only the start path needs the network; a selected button's
                                    // callback is sent even when offline.
                                    Toast.makeText(context, context.getResources().getString(R.string.no_network_lite), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                });
            } else {
                final ArrayList<PlayListData> value = secondType.getPlayLists();
                if (adapter != null) {
                    setPlayListSelected(button, value, adapter.isSelectable());
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter != null) {
                            BaseRecyclerAdapter.ItemListener listener = adapter.getItemListener();
                            boolean selected = button.isSelected();
                            if (value != null && listener != null && listener instanceof BaseRecyclerAdapter.OnPlaylistItemListener) {
                                if (selected) {
                                    ((BaseRecyclerAdapter.OnPlaylistItemListener) listener).onPlaylistCoverLongClick(button, value.get(0));
                                } else if (NetworkUtils.isNetworkAvailable(context)){
                                    ((BaseRecyclerAdapter.OnPlaylistItemListener) listener).onPlaylistCoverClick(button, value.get(0));
                                } else {
                                    Toast.makeText(context, context.getResources().getString(R.string.no_network_lite), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                });
            }

        } else {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        }
    }

    /**
     * 显示专辑列表
     * @param loader 加载专辑资源
     * @param items 音乐资源
     * @param id 专辑id
     * @param button The Button to use to initialize video playback
     */
    void bindVideos(final YouTubePlayListVideoInteractor loader, final List<YouTubeVideo> items, final String id, final ImageView button) {
        if (items != null) {
            if (adapter != null) {
                // Example: with stored id "A", row id "A" and a selectable adapter, the button is
                // selected; with row id "B" it stays unselected.
                setIdSelected(button, id, adapter.isSelectable());
            }
            button.setVisibility(MusicUtils.isExternalPlayback() ? View.GONE : View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        BaseRecyclerAdapter.ItemListener listener = adapter.getItemListener();
                        if (listener != null && listener instanceof BaseRecyclerAdapter.OnVideoItemListener) {
                            // A selected button means this list is playing, so the long-click
                            // callback is sent; otherwise the cover-click callback is sent, with
                            // no network check here.
                            if (button.isSelected()) {
                                ((BaseRecyclerAdapter.OnVideoItemListener) listener).onVideoCoverLongClick(button, items, id, loader);
                            } else {
                                ((BaseRecyclerAdapter.OnVideoItemListener) listener).onVideoCoverClick(button, items, id, loader);
                            }
                        }
                    }
                }
            });
        } else {
            EventBus.getInstance().unregister(button);
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        }
    }

    /**
     * Resets the cover to enabled and unselected, then sets the given selected value when any
     * playlist's playing-list id equals the stored one. The stored id is read again on each pass,
     * and the first match ends the loop.
     */
    private void setPlayListSelected(ImageView cover, ArrayList<PlayListData> playlist, boolean selected) {
        if (cover != null && playlist != null) {
            cover.setEnabled(true);
            cover.setSelected(false);

            Iterator<PlayListData> iterator = playlist.iterator();
            while (iterator.hasNext()) {
                PlayListData info = iterator.next();
                String playListId = PrefsUtils.getPlayingListId();
                if (TextUtils.equals(playListId, info.getPlayingListId())) {
                    cover.setSelected(selected);
                    return;
                }
            }
        }
    }

    /**
     * Same reset as setPlayListSelected, for a single id; TextUtils.equals also matches when both
     * ids are null.
     */
    private void setIdSelected(ImageView cover, String id, boolean selected) {
        if (cover != null) {
            cover.setEnabled(true);
            cover.setSelected(false);

            String playListId = PrefsUtils.getPlayingListId();
            if (TextUtils.equals(playListId, id)) {
                cover.setSelected(selected);
            }
        }
    }
}
