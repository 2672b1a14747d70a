/*
 * A view holder base built on a data-binding object. It exposes the binding, the root view's
 * context, the last item passed in, and the owning adapter to subclasses. The context is taken
 * from the binding's root at construction.
 */
package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseViewHolder2<D,V extends ViewDataBinding>
        extends RecyclerView.ViewHolder{

    protected Context context;

    protected V binding;
    protected D data;
    protected BaseRecyclerAdapter adapter;

    public BaseViewHolder2(V binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }

    public void setData(D data){
        this.data = data;
    }

    /**
     * The payloads are ignored here, and the data is stored the same way as in setData.
     */
    public void setDataWithPayloads(D data,List<Object> payloads){
        this.data = data;
    }


    /**
     * Gives a holder access to the adapter, for example to reach its listeners through
     * getItemListener.
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }
}
