/*
 * Binds one language choice to a settings list row by filling its label and selection mark from a
 * Country. A Country flagged as the automatic system choice shows a fixed resource string in place
 * of its name. The row's layout direction is set again on every bind.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.holder;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.data.Country;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LanguageItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;

/**
 * language holder
 */
public class LanguageViewHolder extends BaseViewHolder2<Country, LanguageItemBinding> {

    public LanguageViewHolder(LanguageItemBinding binding) {
        super(binding);
    }

    @Override
    public void setData(Country data) {
        super.setData(data);
        // The row gets RTL direction when SystemUtils.isLtrLayout() is true and LTR when it is
        // false, which is the opposite of what that method reports.
        itemView.setLayoutDirection(SystemUtils.isLtrLayout() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        String countryName = data.getCountryName();
        // Wrapping the name with the LTR heuristic marks it as its own direction run, so it keeps
        // its own order inside the row's direction.
        String inLayoutDir = BidiFormatter.getInstance().unicodeWrap(countryName, TextDirectionHeuristics.LTR);
        if (data.isAutoSystem()) {
            binding.languageText.setText(R.string.settings_language_change_auto_lite);
        } else {
            binding.languageText.setText(inLayoutDir);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so unchecked rows line up with the
        // checked one.
        if (data.isChecked()) {
            binding.selectIcon.setVisibility(View.VISIBLE);
        } else {
            binding.selectIcon.setVisibility(View.INVISIBLE);
        }
    }
}
