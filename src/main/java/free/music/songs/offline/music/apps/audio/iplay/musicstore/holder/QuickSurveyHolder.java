/*
 * Binds the quick survey card, whose only data-driven part is its background image; the close icon
 * is reported as a child click.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.databinding.QuickSurveyItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListSelectionHost;

public class QuickSurveyHolder extends BasePlayingHolder<MultiItemEntity, QuickSurveyItemBinding> {

    public QuickSurveyHolder(QuickSurveyItemBinding binding, PlayListSelectionHost selectionHost) {
        super(binding, selectionHost);
        // Registered once in the constructor, since the close icon's id never changes between
        // binds.
        addOnClickListener(R.id.quick_survey_close);
    }

    @Override
    public void setData(MultiItemEntity model) {
        super.setData(model);

        // Loads the fixed background through the application instance rather than the item view,
        // centre-cropped and then rounded by 4dp. No placeholder or error image is set.
        ImageLoader.with(LiteMusicApplication.getInstance())
                .load(R.mipmap.img_quick_survey_bg_lite)
                .applyOptions(new com.bumptech.glide.request.RequestOptions()
                        .transform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(4.0F)))))
                .into(binding.background);
    }
}
