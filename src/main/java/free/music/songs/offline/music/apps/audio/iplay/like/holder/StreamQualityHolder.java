/*
 * Fills one row of a stream-quality list from a VideoQuality. The title of STANDARD gets an
 * accent-colored recommend marker, and the checkbox is ticked when the quality equals the
 * adapter's current one. setAdapter stores the adapter as a StreamQualityAdapter, so it has to run
 * before setData reads getQuality from it.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.holder;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.video.VideoQuality;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.StreamQualityBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.BaseQuickHolder;
import free.music.songs.offline.music.apps.audio.iplay.like.adapter.StreamQualityAdapter;

public class StreamQualityHolder extends BaseQuickHolder<VideoQuality, StreamQualityBinding> {

    private StreamQualityAdapter qualityAdapter;

    public StreamQualityHolder(StreamQualityBinding binding) {
        super(binding);
    }

    @Override
    public void setData(VideoQuality quality) {
        super.setData(quality);

        if (quality == VideoQuality.STANDARD) {
            String recommend = " *" + context.getResources().getString(R.string.recommend);
            String title = context.getResources().getString(quality.title) + recommend;
            SpannableString spannableString = new SpannableString(title);
            // The span covers only the appended marker: for an 8-character title and an
            // 11-character marker, start is 8 and the span runs from 8 to 19.
            int start = title.indexOf(recommend);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), start, start + recommend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.title.setText(spannableString);
        } else {
            // quality.title is a string resource id, which the view resolves itself.
            binding.title.setText(quality.title);
        }
        binding.cbSmooth.setChecked(qualityAdapter.getQuality() == quality);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // The cast throws a ClassCastException if the holder is attached to any other adapter
        // type.
        qualityAdapter = (StreamQualityAdapter) adapter;
        return super.setAdapter(adapter);
    }
}
