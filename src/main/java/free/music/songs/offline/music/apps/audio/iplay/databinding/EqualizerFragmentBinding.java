/*
 * Gives the equalizer screen typed access to its views. The constructor looks up 39 views by id,
 * plus the root, in one pass. The screen's code then drives the band sliders, circular bars,
 * chart, switch and radio buttons through the public fields. Nothing is bound by expression, so
 * the only state is a dirty flag: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock. The view set is fixed at construction,
 * and no field is reassigned later.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.db.chart.view.LineChartView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.widget.LiteCircleSeekBar;
import free.music.songs.offline.music.apps.audio.iplay.widget.LiteCompatFrameLayout;
import free.music.songs.offline.music.apps.audio.iplay.widget.LiteVerticalSeekBar;

/**
 * Each public field is final and is set exactly once in the constructor from its slot in the
 * mapped array, so its type must match the view declared in the layout.
 */
public class EqualizerFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    public final LinearLayout rootLayout;
    public final TextView chartMaxTv;
    public final TextView chartMinTv;
    public final TextView chartZeroTv;
    /**
     * Typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    public final View disableMock;
    public final LinearLayout equalizerContainer;
    public final Switch equalizerOnOff;
    public final TextView equalizerTitle;
    public final TabLayout equalizerTypeTablayout;
    public final Guideline guideline3;
    public final ImageView ivBack;
    public final LineChartView lineChart;
    public final RadioGroup radiogroupOne;
    public final RadioGroup radiogroupTwo;
    public final AppCompatRadioButton rbLargeCenterHall;
    public final AppCompatRadioButton rbLargeRoom;
    public final AppCompatRadioButton rbMediumCenterHall;
    public final AppCompatRadioButton rbMediumRoom;
    public final AppCompatRadioButton rbShutDown;
    public final AppCompatRadioButton rbSmallRoom;
    public final LiteCircleSeekBar reverbPresetBar;
    public final ScrollView scrollview;
    public final LiteVerticalSeekBar seekBar1;
    public final LiteVerticalSeekBar seekBar2;
    public final LiteVerticalSeekBar seekBar3;
    public final LiteVerticalSeekBar seekBar4;
    public final LiteVerticalSeekBar seekBar5;
    public final LiteCircleSeekBar stressBar;
    public final LiteCompatFrameLayout stressBarLayout;
    /**
     * The five band labels sit in the slots for ids textView1 to textView5, and label6 to label8
     * in the slots for textView6 to textView8. The field names do not follow the id names.
     */
    public final TextView bandLabel1;
    public final TextView bandLabel2;
    public final TextView bandLabel3;
    public final TextView bandLabel4;
    public final TextView bandLabel5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final RelativeLayout toolbarLayout;
    public final LiteCompatFrameLayout virtualizaBarLayout;
    public final SeekBar volumeSeekBar;

    /**
     * Starts at -1, all bits set, so the binding counts as pending from the moment it is created.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        // Slot numbers group the screen. Slots 1 to 4 hold the toolbar row and 5 to 11 hold the
        // scroll area and chart labels. Slots 12 to 21 alternate between each band seek bar and
        // its label. Slot 22 holds the chart, 23 to 26 the circular bars and their frames, 27 the
        // guideline and 28 to 30 three labels. Slot 31 holds the volume bar, and 32 to 39 the two
        // radio groups and six buttons.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.iv_back, 2);
        viewIdMap.put(R.id.equalizer_title, 3);
        viewIdMap.put(R.id.equalizer_on_off, 4);
        viewIdMap.put(R.id.scrollview, 5);
        viewIdMap.put(R.id.disable_mock, 6);
        viewIdMap.put(R.id.equalizer_type_tablayout, 7);
        viewIdMap.put(R.id.chart_max_tv, 8);
        // The view with id chart_zore_tv fills slot 9, which the constructor stores in
        // chartZeroTv.
        viewIdMap.put(R.id.chart_zore_tv, 9);
        viewIdMap.put(R.id.chart_min_tv, 10);
        viewIdMap.put(R.id.equalizerContainer, 11);
        viewIdMap.put(R.id.seekBar1, 12);
        viewIdMap.put(R.id.textView1, 13);
        viewIdMap.put(R.id.seekBar2, 14);
        viewIdMap.put(R.id.textView2, 15);
        viewIdMap.put(R.id.seekBar3, 16);
        viewIdMap.put(R.id.textView3, 17);
        viewIdMap.put(R.id.seekBar4, 18);
        viewIdMap.put(R.id.textView4, 19);
        viewIdMap.put(R.id.seekBar5, 20);
        viewIdMap.put(R.id.textView5, 21);
        viewIdMap.put(R.id.lineChart, 22);
        viewIdMap.put(R.id.stress_bar_layout, 23);
        viewIdMap.put(R.id.stress_bar, 24);
        viewIdMap.put(R.id.virtualiza_bar_layout, 25);
        viewIdMap.put(R.id.reverbpreset_bar, 26);
        viewIdMap.put(R.id.guideline3, 27);
        viewIdMap.put(R.id.textView6, 28);
        viewIdMap.put(R.id.textView7, 29);
        viewIdMap.put(R.id.textView8, 30);
        viewIdMap.put(R.id.volume_seekbar, 31);
        viewIdMap.put(R.id.radiogroup_one, 32);
        viewIdMap.put(R.id.rb_shut_down, 33);
        viewIdMap.put(R.id.rb_medium_room, 34);
        viewIdMap.put(R.id.rb_medium_center_hall, 35);
        viewIdMap.put(R.id.radiogroup_two, 36);
        viewIdMap.put(R.id.rb_small_room, 37);
        viewIdMap.put(R.id.rb_large_room, 38);
        viewIdMap.put(R.id.rb_large_center_hall, 39);
    }

    /**
     * Builds the binding over an already inflated root and wires every field before marking it
     * dirty, so no rebind can run with unset fields.
     */
    public EqualizerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 40 is one more than the highest slot in viewIdMap (39), because slot 0 is the
        // root. Raising a slot number in the map without raising this size would index past the
        // end of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, includes, viewIdMap);
        // Fields are filled by slot index, not in map order. For example, chartMinTv takes slot 10
        // and chartZeroTv takes slot 9. A cast fails with ClassCastException if the view at that
        // id has a different type.
        this.chartMaxTv = (TextView) bindings[8];
        this.chartMinTv = (TextView) bindings[10];
        this.chartZeroTv = (TextView) bindings[9];
        this.disableMock = (View) bindings[6];
        this.equalizerContainer = (LinearLayout) bindings[11];
        this.equalizerOnOff = (Switch) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has finished reading the hierarchy.
        this.rootLayout.setTag(null);
        this.equalizerTitle = (TextView) bindings[3];
        this.equalizerTypeTablayout = (TabLayout) bindings[7];
        this.guideline3 = (Guideline) bindings[27];
        this.ivBack = (ImageView) bindings[2];
        this.lineChart = (LineChartView) bindings[22];
        this.radiogroupOne = (RadioGroup) bindings[32];
        this.radiogroupTwo = (RadioGroup) bindings[36];
        this.rbLargeCenterHall = (AppCompatRadioButton) bindings[39];
        this.rbLargeRoom = (AppCompatRadioButton) bindings[38];
        this.rbMediumCenterHall = (AppCompatRadioButton) bindings[35];
        this.rbMediumRoom = (AppCompatRadioButton) bindings[34];
        this.rbShutDown = (AppCompatRadioButton) bindings[33];
        this.rbSmallRoom = (AppCompatRadioButton) bindings[37];
        this.reverbPresetBar = (LiteCircleSeekBar) bindings[26];
        this.scrollview = (ScrollView) bindings[5];
        // Each band bar takes an even slot, and its label takes the next odd one. For example,
        // seekBar3 comes from slot 16 (seekBar3) and bandLabel3 from slot 17 (textView3).
        this.seekBar1 = (LiteVerticalSeekBar) bindings[12];
        this.seekBar2 = (LiteVerticalSeekBar) bindings[14];
        this.seekBar3 = (LiteVerticalSeekBar) bindings[16];
        this.seekBar4 = (LiteVerticalSeekBar) bindings[18];
        this.seekBar5 = (LiteVerticalSeekBar) bindings[20];
        this.stressBar = (LiteCircleSeekBar) bindings[24];
        this.stressBarLayout = (LiteCompatFrameLayout) bindings[23];
        this.bandLabel1 = (TextView) bindings[13];
        this.bandLabel2 = (TextView) bindings[15];
        this.bandLabel3 = (TextView) bindings[17];
        this.bandLabel4 = (TextView) bindings[19];
        this.bandLabel5 = (TextView) bindings[21];
        this.label6 = (TextView) bindings[28];
        this.label7 = (TextView) bindings[29];
        this.label8 = (TextView) bindings[30];
        this.toolbarLayout = (RelativeLayout) bindings[1];
        this.virtualizaBarLayout = (LiteCompatFrameLayout) bindings[25];
        this.volumeSeekBar = (SeekBar) bindings[31];
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit, 0x1, which is enough because the layout has no variables whose
            // changes need their own bits.
            dirtyFlags = 0x1L;
        }
        // Called outside the lock, so the rebind request never waits on this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is copied and zeroed inside the lock. After this pass, hasPendingBindings
        // returns false until invalidateAll runs again. No view is touched, because nothing is
        // bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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
