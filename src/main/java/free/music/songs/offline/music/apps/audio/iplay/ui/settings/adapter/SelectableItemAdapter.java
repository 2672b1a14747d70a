/*
 * Shows a list of Country entries as LanguageViewHolder rows, where selectItem leaves exactly the
 * chosen entry checked. Both bind entry points route to bindSettingsItem, which runs the base
 * binding and then gives the holder its Country. Each holder receives a reference to this adapter
 * when it is created.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.data.Country;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LanguageItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.holder.LanguageViewHolder;

public class SelectableItemAdapter extends BaseRecyclerAdapter<BaseViewHolder2, Country>  {

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        // The cast assumes every holder came from createItemHolder; any other holder type throws
        // ClassCastException.
        bindSettingsItem( (LanguageViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSettingsItem( (LanguageViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public LanguageViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LanguageViewHolder holder = new LanguageViewHolder(LanguageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.setAdapter(this);
        return holder;
    }

    public void bindSettingsItem(LanguageViewHolder holder, int position) {
        // Calls super.bindItem rather than bindItem because this class overrides bindItem to come
        // back here, which would recurse without end.
        super.bindItem(holder, position);
        holder.setData(items.get(position));
    }

    /**
     * Checks only the given item and unchecks all others.
     */
    public void selectItem(Country country) {
        // Compares by reference, not equals. A Country that is equal but not the same object
        // leaves every item unchecked, and null does the same.
        for (Country item : items) {
            if (country == item) {
                item.setChecked(true);
                continue;
            }
            item.setChecked(false);
        }

        // A full refresh, since any row's checkbox may have changed. On an empty list the loop
        // does nothing, but the refresh still runs.
        this.notifyDataSetChanged();
    }

}
