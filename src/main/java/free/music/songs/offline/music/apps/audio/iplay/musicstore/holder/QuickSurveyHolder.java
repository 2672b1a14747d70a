package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import com.bumptech.glide.c.d.a.s;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.databinding.QuickSurveyItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListSelectionHost;

/**
 * Holder for the quick survey card. Only the close view reports clicks.
 */
public class QuickSurveyHolder extends BasePlayingHolder<MultiItemEntity, QuickSurveyItemBinding> {

    public QuickSurveyHolder(QuickSurveyItemBinding binding, PlayListSelectionHost selectionHost) {
        super(binding, selectionHost);
        // This is registered once here because the view id never changes between binds.
        addOnClickListener(R.id.quick_survey_close);
    }

    @Override
    public void setData(MultiItemEntity model) {
        super.setData(model);

        // The application context is used, so the request is tied to the application rather than
        // to this item view.
        ImageLoader.with(LiteMusicApplication.getInstance())
                .b(R.mipmap.img_quick_survey_bg_lite)
                .b(new com.bumptech.glide.f.g_2()
                        .a(new com.bumptech.glide.c.i(new com.bumptech.glide.c.d.a.g_2(), new s(ScreenUtils.dpToPx(4.0F)))))
                .a(binding.background);
    }
}
