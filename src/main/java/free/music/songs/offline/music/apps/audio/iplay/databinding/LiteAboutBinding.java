package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for activity_about. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class LiteAboutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.version_text, 2);
        sViewsWithIds.put(R.id.update, 3);
        sViewsWithIds.put(R.id.update_badge, 4);
        sViewsWithIds.put(R.id.score, 5);
        sViewsWithIds.put(R.id.share, 6);
        sViewsWithIds.put(R.id.facebook, 7);
        sViewsWithIds.put(R.id.privacy, 8);
        sViewsWithIds.put(R.id.terminal, 9);
        sViewsWithIds.put(R.id.extra, 10);
    }

    public final TextView extra;
    public final TextView facebook;
    public final TextView privacy;
    public final TextView score;
    public final TextView share;
    public final TextView terminal;
    public final Toolbar toolbar;
    public final LinearLayout update;
    public final View updateBadge;
    public final TextView versionText;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public LiteAboutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.versionText = (TextView) bindings[2];
        this.update = (LinearLayout) bindings[3];
        this.updateBadge = (View) bindings[4];
        this.score = (TextView) bindings[5];
        this.share = (TextView) bindings[6];
        this.facebook = (TextView) bindings[7];
        this.privacy = (TextView) bindings[8];
        this.terminal = (TextView) bindings[9];
        this.extra = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public static LiteAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiteAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiteAboutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }

    public static LiteAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LiteAboutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_about, null, false), bindingComponent);
    }

    public static LiteAboutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LiteAboutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_about carries this tag.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiteAboutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
