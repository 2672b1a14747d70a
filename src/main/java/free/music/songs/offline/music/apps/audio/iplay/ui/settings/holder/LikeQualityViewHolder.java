/*
 * Binds one VideoQuality option to a stream-quality list row: a checkbox, a title and a
 * description. setAdapter keeps a typed reference to the owning LikeQualityAdapter. setData then
 * compares each option with that adapter's current quality, so the adapter must be attached before
 * any bind. The STANDARD option gets a coloured " *recommend" suffix added to its title.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.holder;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.video.VideoQuality;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.StreamQualityBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.BaseQuickHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.adapter.LikeQualityAdapter;

public class LikeQualityViewHolder extends BaseQuickHolder<VideoQuality, StreamQualityBinding> {

    /**
     * Set only in setAdapter. setData dereferences it, so it must be assigned before the first
     * bind.
     */
    private LikeQualityAdapter adapter;

    public LikeQualityViewHolder(StreamQualityBinding streamQualityBinding) {
        super(streamQualityBinding);
    }

    @Override
    public void setData(VideoQuality quality) {
        super.setData(quality);
        // The padding is converted from 16 dp to pixels on each bind and applied equally to all
        // four sides of the root view.
        int padding = ScreenUtils.dpToPx(16.0F);
        binding.getRoot().setPadding(padding, padding, padding, padding);
        // This is a reference comparison, so only the exact object the adapter reports as current
        // shows as checked.
        binding.cbSmooth.setChecked(adapter.getQuality() == quality);
        binding.des.setVisibility(View.VISIBLE);
        binding.des.setText(quality.des);
        if (quality == VideoQuality.STANDARD) {
            // For example, if title is "Standard" and recommend is "Recommended", text becomes
            // "Standard *Recommended". indexOf then finds the suffix at 8, and the accent span
            // covers 8 to 21.
            String append = " *" + context.getResources().getString(R.string.recommend);
            String text = context.getResources().getString(quality.title) + append;
            SpannableString spannableString = new SpannableString(text);
            int indexOf = text.indexOf(append);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), indexOf, indexOf + append.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.title.setText(spannableString);
        } else {
            binding.title.setText(quality.title);
        }
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // The cast throws ClassCastException if this holder is attached to any other adapter type.
        this.adapter = ((LikeQualityAdapter) adapter);
        return super.setAdapter(adapter);
    }
}
