/*
 * Binds a language row from holder_change_language: a RelativeLayout root, the language name and a
 * select icon. The inflate helpers create the binding through DataBindingUtil. The constructor
 * then takes the slot array from mapBindings and casts each entry to a field. Nothing is bound
 * from data, so each rebind pass only clears the dirty flag.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class LanguageItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public final TextView languageText;
    public final RelativeLayout root;
    public final ImageView selectIcon;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.language, 1);
        sViewsWithIds.put(R.id.iv_select, 2);
    }

    public LanguageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, language at 1 and iv_select at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.selectIcon = (ImageView) bindings[2];
        this.languageText = (TextView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Inside the constructor, the parameter root shadows the field. this.root is the
        // RelativeLayout from slot 0, while setRootTag below receives the View argument.
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overload that uses the default component, for callers that pass no DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates holder_change_language. The cast holds only when that layout is mapped to this
        // class.
        return (LanguageItemBinding) DataBindingUtil.inflate(inflater, R.layout.holder_change_language, root, attachToRoot, bindingComponent);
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
