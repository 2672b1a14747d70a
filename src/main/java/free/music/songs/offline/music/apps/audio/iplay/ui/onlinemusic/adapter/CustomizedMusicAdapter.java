/*
 * Adapts a list of CustomClass items into square cards with a cover image, a title and a checkbox
 * for picking several items. Checking a card writes the selection into the item itself, reports
 * the whole list to a SelectionListener, and animates the card between two ConstraintSet layouts
 * and a slight scale-up. compactMode fixes the card size. Newly created holders start an animator
 * until the first view is detached from the window.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter;

import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.data.CustomClass;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.anim.AdDataHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomizedMusicAdapter extends RecyclerView.Adapter<CustomizedMusicAdapter.CustomizedMusicViewHolder> {

    /**
     * Owned by the adapter: setItems copies into it, while getItems returns this same live list.
     */
    private List<CustomClass> items = new ArrayList<>();

    private SelectionListener listener;

    /**
     * Nonzero selects the common_size_76dp card size; zero selects widget_album_cover_width.
     */
    private int compactMode;

    public interface SelectionListener {
        void onSelectionChanged(List<CustomClass> items);
    }

    public CustomizedMusicAdapter(int compactMode) {
        this.compactMode = compactMode;
    }


    @Override
    public CustomizedMusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final CustomizedMusicViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(CustomizedMusicViewHolder holder) {
        onViewDetached(holder);
    }


    /**
     * viewType is ignored, because every row uses the single item layout.
     */
    public CustomizedMusicViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_customizedmusic_item, parent, false);
        return new CustomizedMusicViewHolder(view);
    }

    public void bindItem(final CustomizedMusicViewHolder holder, int position) {
        holder.item = items.get(position);

        // A null entry returns before any view is bound.
        if (holder.item == null) {
            return;
        }

        int width = 0;
        if (compactMode != 0) {
            width = (int) holder.itemView.getResources().getDimension(R.dimen.common_size_76dp);
        } else {
            width = (int) holder.itemView.getResources().getDimension(R.dimen.widget_album_cover_width);
        }
        // Builds a square of width × width and replaces the root's layout params with plain
        // ViewGroup.LayoutParams.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
        holder.rootLayout.setLayoutParams(params);

        ImageLoader.with(holder.coverView)
                .load(holder.item.getImage())
                .apply(new RequestOptions().timeout(10))
                .into(holder.coverView);


        holder.titleView.setText(holder.item.getTitle() == null ? "" : holder.item.getTitle());

        // The listener is attached before setChecked below, and it reads holder.item, which
        // already points at the item being bound.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Selection lives on the item, and the listener receives the full list, so it has
                // to filter by isSelected itself.
                holder.item.setSelected(isChecked);

                if (listener != null) {
                    listener.onSelectionChanged(items);
                }

                // Transition animation is used only on KitKat and later; on older releases the
                // constraint change applies at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(holder.rootLayout);
                }

                if (isChecked) {
                    holder.selectedSet.applyTo(holder.rootLayout);
                } else {
                    holder.unselectedSet.applyTo(holder.rootLayout);
                }

                // Animated here because the change comes from the user.
                animateScale(holder, true);
            }
        });

        // On a recycled holder whose box state differs, setChecked fires the listener above. That
        // writes back the same value, notifies the SelectionListener and runs the animated path.
        holder.checkBox.setChecked(holder.item.isSelected());
        // Sets the scale instantly so a recycled view shows its item's state without animating.
        animateScale(holder, false);
    }

    private void animateScale(CustomizedMusicViewHolder holder, boolean animate) {
        // Selected cards are drawn 5% larger; for example, a 76 dp card appears about 79.8 dp
        // wide.
        float scale = holder.item.isSelected() ? 1.05f : 1.0f;
        if (animate) {
            holder.itemView.animate().scaleX(scale).scaleY(scale).setDuration(300L).start();
        } else {
            holder.itemView.setScaleX(scale);
            holder.itemView.setScaleY(scale);
        }
    }

    /**
     * Shared by all holders; set on the first detach and never reset here, so holders created
     * after that skip the start animation.
     */
    private boolean detached = false;

    public void onViewDetached(CustomizedMusicViewHolder holder) {
        detached = true;

        // Stops any running animation so a detached view doesn't keep animating.
        holder.itemView.clearAnimation();

        super.onViewDetachedFromWindow(holder);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<CustomClass> getItems() {
        return items;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }


    public void setItems(List<CustomClass> imageItems) {
        if (imageItems == null) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Copies the elements, so later changes to the caller's list do not change this adapter's
        // list.
        this.items.clear();
        this.items.addAll(imageItems);
        this.notifyDataSetChanged();
    }

    public class CustomizedMusicViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootLayout;

        private ConstraintSet unselectedSet;
        private ConstraintSet selectedSet;

        private CheckBox checkBox;
        private TextView titleView;
        private ImageView coverView;
        public CustomClass item;

        public CustomizedMusicViewHolder(View _itemView) {
            super(_itemView);
            rootLayout = (ConstraintLayout) _itemView;
            checkBox = (CheckBox) _itemView.findViewById(R.id.content_checked_tv);
            titleView = (TextView) _itemView.findViewById(R.id.customized_title);
            coverView = (ImageView) _itemView.findViewById(R.id.circle_iv);

            // The unselected constraints come from the layout as inflated; the selected ones come
            // from a second layout file, fragment_customizedmusic_selected_item.
            unselectedSet = new ConstraintSet();
            unselectedSet.clone(rootLayout);

            selectedSet = new ConstraintSet();
            selectedSet.clone(rootLayout.getContext(), R.layout.fragment_customizedmusic_selected_item);

            // animate new items only until the first one is detached
            if (!detached) {
                AdDataHolder.createAnimator(itemView, 3000, 4, -1).start();
            }
        }

        @Override
        public String toString() {
            return super.toString() + " '" + titleView.getText() + "'";
        }
    }
}
