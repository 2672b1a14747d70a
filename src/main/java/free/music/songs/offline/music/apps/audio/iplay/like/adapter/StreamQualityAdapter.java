/*
 * Adapter listing VideoQuality options, each inflated from StreamQualityBinding into a
 * StreamQualityHolder that binds through setData. It also stores a current quality that only
 * setQuality changes and getQuality returns. Binding never reads that stored quality.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.video.VideoQuality;

import free.music.songs.offline.music.apps.audio.iplay.databinding.StreamQualityBinding;
import free.music.songs.offline.music.apps.audio.iplay.like.holder.StreamQualityHolder;

import java.util.List;

public class StreamQualityAdapter extends BaseQuickAdapter<VideoQuality, StreamQualityHolder> {

    /**
     * Starts as STANDARD until a caller uses setQuality.
     */
    private VideoQuality quality = VideoQuality.STANDARD;

    /**
     * The raw list is unchecked; its elements must be VideoQuality, because convert receives each
     * one as that type.
     */
    public StreamQualityAdapter(List data) {
        super(data);
    }

    @Override
    protected StreamQualityHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected StreamQualityHolder createHolder(ViewGroup parent, int viewType) {
        StreamQualityBinding binding = StreamQualityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StreamQualityHolder(binding);
    }

    @Override
    protected void convert(StreamQualityHolder holder, VideoQuality quality) {
        bindQuality(holder, quality);
    }

    protected void bindQuality(StreamQualityHolder holder, VideoQuality quality) {
        holder.setData(quality);
    }

    public void setQuality(VideoQuality quality) {
        this.quality = quality;
    }

    public VideoQuality getQuality() {
        return quality;
    }
}
