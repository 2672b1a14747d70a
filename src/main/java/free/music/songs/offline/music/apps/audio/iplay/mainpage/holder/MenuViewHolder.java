/*
 * Binds one drawer menu row from an IndexedRunnable. The row's string resource is used for three
 * things: the label text, the key that decides the "new" badges, and whether the separator line
 * shows. The badges depend on flags in AppSettings, so a row only changes when setData runs again
 * after a flag has changed.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage.holder;

import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MenuItemBinding2;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.BaseQuickHolder;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;

public class MenuViewHolder extends BaseQuickHolder<IndexedRunnable, MenuItemBinding2> {

    public MenuViewHolder(MenuItemBinding2 binding) {
        super(binding);
    }

    @Override
    public void setData(IndexedRunnable data) {
        super.setData(data);
        // endValue is used as the icon resource id and startValue as the label string id.
        // startValue also serves as the switch key below.
        binding.iv.setImageResource(data.endValue);
        binding.tv.setText(data.startValue);
        switch (data.startValue) {
            case R.string.drawer_liked_music_lite :
                // The liked-music row and the balance row read the same two flags with opposite
                // tests on "customized_saved". So while "Equalizer_NOTICE" is true, exactly one of
                // the two rows shows the image badge.
                binding.ivNew.setVisibility(AppSettings.getBoolean("Equalizer_NOTICE", true)
                        && !AppSettings.getBoolean("customized_saved", false) ? View.VISIBLE : View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                break;
            case R.string.balance_area_lite :
                binding.ivNew.setVisibility(AppSettings.getBoolean("Equalizer_NOTICE", true)
                        && AppSettings.getBoolean("customized_saved", false) ? View.VISIBLE : View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                break;
            case R.string.drawer_youtube_subscribe_lite :
                // The subscribe row keeps its badge until "PREFS_KEY_SUBSCRIPTIONS_SHOWED" becomes
                // true. It defaults to false, so the badge shows at first.
                boolean subscriptionsShowed = AppSettings.getBoolean("PREFS_KEY_SUBSCRIPTIONS_SHOWED", false);
                binding.ivNew.setVisibility(subscriptionsShowed ? View.GONE : View.VISIBLE);
                binding.tvNew.setVisibility(View.GONE);
                break;
            case R.string.theme :
                binding.ivNew.setVisibility(View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                break;
            case R.string.music_alarm_lite:
                binding.ivNew.setVisibility(View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                break;
            // No other row shows either badge. tvNew is hidden in every branch.
            default:
                binding.tvNew.setVisibility(View.GONE);
                binding.ivNew.setVisibility(View.GONE);
                break;
        }

        // The extra label follows the item's finished flag.
        binding.tvExtra.setVisibility(data.finished ? View.VISIBLE : View.GONE);
        // Only the subscribe row and the timer row draw the separator line beneath them.
        if (data.startValue == R.string.drawer_youtube_subscribe_lite || data.startValue == R.string.timer_title_lite) {
            binding.line.setVisibility(View.VISIBLE);
        } else {
            binding.line.setVisibility(View.GONE);
        }
    }
}
