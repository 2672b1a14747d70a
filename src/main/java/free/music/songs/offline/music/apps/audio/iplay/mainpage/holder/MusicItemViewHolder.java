/*
 * Binds a Music item to a row that shows its title and artist. The title is set right away. The
 * artist name comes from an Rx stream, and only the latest binding's subscription is kept in the
 * subscription field. Binding null blanks both labels.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage.holder;

import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemSwipePlayBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import rx.Subscription;

public class MusicItemViewHolder extends BaseViewHolder2<Music, ItemSwipePlayBinding> {

    private Subscription subscription;

    public MusicItemViewHolder(ItemSwipePlayBinding binding) {
        super(binding);
    }

    @Override
    public void setData(Music data) {
        super.setData(data);
        // Drops the previous item's artist lookup so a late result cannot write the wrong artist
        // into a recycled row.
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if(data == null) {
            binding.artistText.setText("");
            binding.titleText.setText("");
        } else {
            subscription = data.getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
                @Override
                public void onNext(String artistName) {
                    super.onNext(artistName);
                    // Writes into the holder's current binding each time the stream emits a name.
                    MusicItemViewHolder.this.binding.artistText.setText(artistName);
                }
            });
            binding.titleText.setText(data.getShowTitle());
        }
    }

    public void clearText() {
        binding.artistText.setText("");
        binding.titleText.setText("");
    }

}
