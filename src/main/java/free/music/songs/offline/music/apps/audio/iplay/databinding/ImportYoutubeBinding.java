/*
 * Wraps the holder_import_youtube layout, a FrameLayout root with a close icon, and offers inflate
 * helpers that create it through DataBindingUtil. The constructor maps two slots from the tree
 * into fields. invalidateAll then schedules the first pass, which only clears the dirty flag
 * because the layout binds no data.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class ImportYoutubeBinding extends ViewDataBinding {

    public final ImageView closeIcon;
    /**
     * All ones until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public final FrameLayout root;

    public ImportYoutubeBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
        // Two slots: the root at 0 and youtube_import_close at 1.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        // Removes the layout tag that mapBindings read from the root. setRootTag then points the
        // view at this binding.
        this.root.setTag(null);
        this.closeIcon = (ImageView) bindings[1];
        this.setRootTag(_root);
        this.invalidateAll();
    }

    public static ImportYoutubeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the library's default component, for callers that have no custom
        // component to pass.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ImportYoutubeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only when holder_import_youtube is mapped to this binding class.
        // attachToRoot behaves as it does with LayoutInflater.
        return (ImportYoutubeBinding) DataBindingUtil.inflate(inflater, R.layout.holder_import_youtube, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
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
        // Taking and zeroing the flag in one locked block keeps a concurrent invalidateAll from
        // being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * These are set at class load, before any instance exists, so their place below the methods
     * does not matter.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.youtube_import_close, 1);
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
