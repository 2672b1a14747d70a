/*
 * Base view holder for data-binding rows. It keeps the generated binding, the context of the
 * binding's root view, and the last item passed to either setData overload. Subclasses can
 * override setData to render that item.
 */
package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseQuickHolder<D, V extends ViewDataBinding> extends BaseViewHolder {

    protected V binding;
    protected Context context;
    protected D data;

    public BaseQuickHolder(V binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }

    /**
     * set data with payloads
     */
    public void setData(D data, List<Object> payloads) {
        // The payloads are ignored here, so this overload stores the item exactly as setData(D)
        // does.
        this.data = data;
    }

    /**
     * set data
     */
    public void setData(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }
}
