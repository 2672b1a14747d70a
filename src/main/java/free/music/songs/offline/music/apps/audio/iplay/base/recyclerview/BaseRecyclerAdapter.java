/*
 * A generic RecyclerView adapter base that owns the item list and routes clicks to listeners. Both
 * onBindViewHolder overloads cast the holder to VH and delegate to bindItem or
 * bindItemWithPayloads, which subclasses override. bindItem stores the holder as the item view's
 * tag and registers the adapter itself as the view's click and long-click listener. onClick later
 * reads that tag back to find the position. The ItemListener family and the selectable flag are
 * only stored and returned here, for subclasses and their holders to use.
 */
package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.YouTubePlayListVideoInteractor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder2,D>
        extends RecyclerView.Adapter
        implements View.OnClickListener,View.OnLongClickListener{

    protected List<D> items=new ArrayList<>();
    protected boolean selectable;

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    private ItemListener itemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked, so every holder this adapter creates must be a VH.
        bindItem((VH) holder,position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((VH) holder,position,payloads);
    }

    /**
     * The incoming list's elements are copied into the adapter's own list, so later changes to the
     * caller's list are not seen. No notify call is made here.
     */
    public void setItems(List<D> items){
        if (this.items==null){
            this.items=new ArrayList<>();
        }else{
            this.items.clear();
        }
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        // Guards against a subclass setting items to null, which then counts as empty.
        return items==null?0:items.size();
    }

    // attach click listeners to the item view
    public void bindItem(VH holder, int position){
        // Overriding methods should call super, because onClick depends on this tag and on the
        // adapter being the view's listener.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
    }

    public void bindItemWithPayloads(VH holder,int position,List<Object> payloads){
        // RecyclerView's default three-argument bind calls the two-argument onBindViewHolder, so
        // without an override a payload update ends up in bindItem.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onClick(View v) {
        if (clickListener!=null){
            RecyclerView.ViewHolder holder= (RecyclerView.ViewHolder) v.getTag();
            // getLayoutPosition gives the holder's position in the latest layout pass, which can
            // differ from the adapter position while updates are pending.
            clickListener.onItemClick(v, holder.getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener!=null){
            int pos= (int) v.getTag();
            longClickListener.onItemLongClick(v,pos);
        }
        // The result tells the view whether the long click was consumed. Here it is true only when
        // no long-click listener is set.
        return longClickListener==null;
    }

    public List<D> getItems() {
        return items;
    }

    public D getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return position < this.items.size()?this.items.get(position):null;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return clickListener;
    }

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    public ItemListener getItemListener() {
        return itemListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view,int pos);
    }
    public interface OnItemLongClickListener{
        void onItemLongClick(View view,int pos);
    }
    public interface ItemListener {

        /**
         * Called when an item is selected
         *
         */
        void onItemSelected(View v,int pos);

    }
    public interface OnVideoItemListener extends ItemListener {

        /**
         * Called when the video cover is clicked
         *
         */
        void onVideoCoverClick(ImageView sharedImageView, List<YouTubeVideo> videos, String videoId, YouTubePlayListVideoInteractor interactor);

        void onVideoCoverLongClick(ImageView image, List<YouTubeVideo> mVideos, String id, YouTubePlayListVideoInteractor interactor);
    }

    public interface OnPlaylistItemListener extends ItemListener {

        /**
         * Called when the playlist cover is clicked
         *
         */
        void onPlaylistCoverClick(ImageView sharedImageView, PlayListData item);
        void onPlaylistCoverLongClick(ImageView sharedImageView, PlayListData item);
        void onPlaylistPlayClick(ImageView sharedImageView, PlayListData item);

        void onPlaylistMoreClick(ImageView view, PlayListData item);
    }
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
