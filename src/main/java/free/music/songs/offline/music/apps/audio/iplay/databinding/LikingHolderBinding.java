/*
 * Holds the views of holder_liking: a row with a cover, a video icon, name and status texts, a
 * progress area with a bar and text, and a menu button. The inflate helpers create it through
 * DataBindingUtil. The constructor takes nine slots from mapBindings and casts each into a field.
 * The layout binds no data, so any status or progress shown in these views is set through the
 * public fields, not by this class. The dirty flag only tracks whether an empty bind pass is due.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class LikingHolderBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView coverImage;
    public final ImageButton menuButton;
    /**
     * All ones until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final LinearLayout progressContainer;
    public final ProgressBar taskProgress;
    public final TextView nameText;
    public final TextView progressText;
    public final TextView statusText;
    public final ImageView videoIcon;

    static {
        // The slot numbers here must match the casts in the constructor. For example, menuButton
        // comes from ivMenu in slot 8, the last one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.iv_video, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.progress_container, 5);
        sViewsWithIds.put(R.id.task_pb, 6);
        sViewsWithIds.put(R.id.tv_progress, 7);
        sViewsWithIds.put(R.id.ivMenu, 8);
    }

    public LikingHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root LinearLayout at 0 and the eight ids at 1 through 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[1];
        this.menuButton = (ImageButton) bindings[8];
        this.videoIcon = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root. setRootTag then stores this
        // binding there.
        this.mboundView0.setTag(null);
        this.progressContainer = (LinearLayout) bindings[5];
        this.taskProgress = (ProgressBar) bindings[6];
        this.nameText = (TextView) bindings[3];
        this.progressText = (TextView) bindings[7];
        this.statusText = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static LikingHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overload that uses the default component, for callers that pass no DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LikingHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only when holder_liking is mapped to this binding class.
        return (LikingHolderBinding) DataBindingUtil.inflate(inflater, R.layout.holder_liking, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the lock, then schedules a pass after releasing it.
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flag is all this pass does. hasPendingBindings stays false until
        // invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    // No observable fields are bound, so no change needs a rebind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
