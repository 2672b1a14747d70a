package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.widget.LiteSearchIconView;

/**
 * Binding for fragment_lite_main. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class MainDrawerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.search_item_btn, 3);
        sViewsWithIds.put(R.id.iv_search_container, 4);
        sViewsWithIds.put(R.id.gift_item_btn, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.nav_view, 8);
        sViewsWithIds.put(R.id.rv_menu, 9);
    }

    public final LinearLayout content;
    public final DrawerLayout drawerLayout;
    public final ImageView giftItemBtn;
    public final LiteSearchIconView ivSearchContainer;
    public final LinearLayout navView;
    public final RecyclerView rvMenu;
    public final FrameLayout searchItemBtn;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public MainDrawerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        this.searchItemBtn = (FrameLayout) bindings[3];
        this.ivSearchContainer = (LiteSearchIconView) bindings[4];
        this.giftItemBtn = (ImageView) bindings[5];
        this.tabLayout = (TabLayout) bindings[6];
        this.viewPager = (ViewPager) bindings[7];
        this.navView = (LinearLayout) bindings[8];
        this.rvMenu = (RecyclerView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MainDrawerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_lite_main, root, attachToRoot, bindingComponent);
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_lite_main, null, false), bindingComponent);
    }

    public static MainDrawerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainDrawerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_lite_main carries this tag.
        if (!"layout/fragment_lite_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainDrawerBinding(bindingComponent, view);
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
