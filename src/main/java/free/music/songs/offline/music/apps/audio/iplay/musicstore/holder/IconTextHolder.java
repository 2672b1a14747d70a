/*
 * Binds a menu row from an IndexedRunnable, using startValue as the title and endValue as the icon
 * resource, and reports row clicks to the adapter's item listener.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MenuItemBinding;

public class IconTextHolder extends BaseViewHolder2<IndexedRunnable, MenuItemBinding> {

    public IconTextHolder(MenuItemBinding binding) {
        super(binding);
    }

    @Override
    public void setData(IndexedRunnable indexedRunnable) {
        super.setData(indexedRunnable);
        binding.titleText.setText(indexedRunnable.startValue);
        binding.icon.setImageResource(indexedRunnable.endValue);
        binding.menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the title view and the current layout position. The adapter must have an
                // item listener set, because it is called without a null check.
                adapter.getItemListener().onItemSelected(binding.titleText, getLayoutPosition());
            }
        });
    }
}
