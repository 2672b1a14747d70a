/*
 * Fills a liked-item row from a MusicEntity: title, selection checkbox and artist, with the cover
 * always hidden. A Music entity first gets the dao session from LibraryManager, then its artist
 * name arrives through getArtistNameRx and is written only if the holder still shows that entity;
 * other entities give their artist name directly.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.holder;

import android.view.View;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;

public class LikeEntityHolder extends BaseViewHolder2<MusicEntity, ItemLikeBinding> {

    public LikeEntityHolder(ItemLikeBinding itemView) {
        super(itemView);
    }

    @Override
    public void setData(MusicEntity musicEntity) {
        super.setData(musicEntity);

        boolean isMusic = musicEntity instanceof Music;
        // Attach the dao session so the entity can resolve its relations
        if (isMusic) {
            ((Music) musicEntity).__setDaoSession(LibraryManager.getInstance().getSession());
        }

        binding.ivCover.setVisibility(View.GONE);
        binding.tvTitle.setText(musicEntity.getShowTitle());
        if (isMusic) {
            // Captured so the callback can tell whether the holder was bound to another entity
            // before the name arrived.
            final MusicEntity bound = musicEntity;
            ((Music) musicEntity).getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
                @Override
                public void onNext(String artistName) {
                    super.onNext(artistName);
                    // If the holder now shows a different entity, the late name is dropped so it
                    // does not overwrite the newer row.
                    if (bound == LikeEntityHolder.this.data) {
                        binding.tvArtist.setText(artistName);
                    }
                }
            });
        } else {
            binding.tvArtist.setText(musicEntity.getArtistName());
        }
        binding.cbSelect.setChecked(musicEntity.isSelected());
    }
}
