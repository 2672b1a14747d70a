package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import free.music.songs.offline.music.apps.audio.iplay.databinding.ImportYoutubeBinding;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListSelectionHost;

/**
 * Import entry row. A tap on the row starts the import through the list's item click; only the
 * close icon reports a child click, and it is registered once because its id is fixed.
 */
public class YoutubeImportHolder extends BasePlayingHolder<MultiItemEntity, ImportYoutubeBinding> {

    public YoutubeImportHolder(ImportYoutubeBinding binding, PlayListSelectionHost selectionHost) {
        super(binding, selectionHost);
        addOnClickListener(this.binding.closeIcon.getId());
    }
}
