/*
 * Lists VideoQuality options in a BaseQuickAdapter, inflating each row from StreamQualityBinding
 * into a LikeQualityViewHolder and handing it its VideoQuality. onCreateDefViewHolder supplies
 * that holder type, which is what lets convert cast the holder. Items in the list must be
 * VideoQuality, or the cast in convert throws.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.video.VideoQuality;

import free.music.songs.offline.music.apps.audio.iplay.databinding.StreamQualityBinding;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.holder.LikeQualityViewHolder;

import java.util.List;

public class LikeQualityAdapter extends BaseQuickAdapter {

    /**
     * Starts at STANDARD and changes only through setQuality. Binding rows does not read it, so
     * setting it does not refresh the list.
     */
    private VideoQuality quality = VideoQuality.STANDARD;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindQuality((LikeQualityViewHolder) baseViewHolder, (VideoQuality) item);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createQualityViewHolder(parent, viewType);
    }

    public LikeQualityAdapter(List data) {
        super(data);
    }

    /**
     * Protected so a subclass can substitute a different holder, but that holder must still be a
     * LikeQualityViewHolder for the cast in convert to hold.
     */
    protected LikeQualityViewHolder createQualityViewHolder(ViewGroup parent, int viewType) {
        return new LikeQualityViewHolder(StreamQualityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindQuality(LikeQualityViewHolder holder, VideoQuality item) {
        holder.setData(item);
    }

    public void setQuality(VideoQuality quality) {
        this.quality = quality;
    }

    public VideoQuality getQuality() {
        return quality;
    }

}
