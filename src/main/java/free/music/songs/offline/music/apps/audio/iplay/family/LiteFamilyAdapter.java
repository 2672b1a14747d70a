/*
 * Binds each FamilyItem into one recycler row: three images, three text fields and an
 * installed/not-installed badge. BaseQuickAdapter calls convert for every bound row, and the call
 * passes through convertItem to bindItem. Subclasses can override convertItem to change the
 * binding while keeping convert as the entry point. All image loading goes through ImageLoader
 * tied to the adapter's mContext.
 */
package free.music.songs.offline.music.apps.audio.iplay.family;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.family.model.FamilyItem;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;

import java.util.List;

public class LiteFamilyAdapter extends BaseQuickAdapter<FamilyItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, FamilyItem item) {
        convertItem(helper, item);
    }

    public LiteFamilyAdapter(int layoutResId, List<FamilyItem> data) {
        super(layoutResId, data);
    }

    /**
     * Overridable hook between convert and the private binding; an override that skips super
     * leaves the row unbound.
     */
    protected void convertItem(BaseViewHolder helper, FamilyItem item) {
        bindItem(helper, item);
    }

    private void bindItem(BaseViewHolder helper, FamilyItem item) {
        // A null item returns early and leaves the row as it was, so a recycled row can keep the
        // previous item's images and text.
        if (item != null) {
            // The cover uses the same drawable as placeholder and error image, so a failed load
            // looks like one still loading; hardware bitmaps are disabled for this request and the
            // image cross-fades in.
            ImageLoader.with(mContext)
                    .load(item.getCoverImageUrl())
                    .applyOptions(new RequestOptions().disallowHardwareConfig()
                            .placeholder(R.drawable.family_loading_normal_bg_lite)
                            .error(R.drawable.family_loading_normal_bg_lite))
                    .transitionOptions(new DrawableTransitionOptions()
                            .crossFade())
                    .into((ImageView) helper.getView(R.id.family_main_img));

            // The icon and flag images get no placeholder or error drawable, so while loading they
            // show whatever the ImageView already held.
            ImageLoader.with(mContext)
                    .load(item.getIconUrl())
                    .into((ImageView) helper.getView(R.id.family_item_icon_img));

            ImageLoader.with(mContext)
                    .load(item.getSubIconUrl())
                    .into((ImageView) helper.getView(R.id.family_item_flag_img));

            helper.setText(R.id.family_item_title_text, item.getTitle());
            helper.setText(R.id.family_item_flag_text, item.getSubTitle());
            helper.setText(R.id.family_item_description_text, item.getDescription());

            // The badge is decided when the row is bound, so installing or removing the app only
            // changes it after the row is bound again.
            Drawable drawable = Navigator.isAppInstalled(mContext, item.getAppId()) ?
                    ContextCompat.getDrawable(mContext, R.mipmap.ic_family_install_icon_lite) :
                    ContextCompat.getDrawable(mContext, R.mipmap.ic_family_uninstall_icon_lite);
            ((ImageView) helper.getView(R.id.family_item_whether_install_img)).setImageDrawable(drawable);
        }
    }
}
