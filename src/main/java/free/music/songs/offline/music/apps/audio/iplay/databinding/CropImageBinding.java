package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview.CropImageView;

/**
 * Binding for activity_crop_image. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class CropImageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.crop_image_view, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.turn_left, 4);
        sViewsWithIds.put(R.id.turn_right, 5);
        sViewsWithIds.put(R.id.set_wallpaper, 6);
    }

    public final CropImageView cropImageView;
    public final ProgressBar progress;
    public final TextView setWallpaper;
    public final Toolbar toolbar;
    public final ImageView turnLeft;
    public final ImageView turnRight;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public CropImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.cropImageView = (CropImageView) bindings[2];
        this.progress = (ProgressBar) bindings[3];
        this.turnLeft = (ImageView) bindings[4];
        this.turnRight = (ImageView) bindings[5];
        this.setWallpaper = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static CropImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CropImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CropImageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_crop_image, root, attachToRoot, bindingComponent);
    }

    public static CropImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CropImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_crop_image, null, false), bindingComponent);
    }

    public static CropImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CropImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_crop_image carries this tag.
        if (!"layout/activity_crop_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CropImageBinding(bindingComponent, view);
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
