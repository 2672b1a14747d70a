/*
 * Adds audio effects on top of the screen-lock service: an equalizer, bass boost, preset reverb
 * and virtualizer attached to the audio session from EqualizerHelper. Settings are read once in
 * onCreate from JSON in preferences, and applyAudioEffects then builds the effects from them; it
 * can be called again, as it releases each old effect first. The public getters and setters act on
 * the live effect objects and return 0 or do nothing while an effect is missing or its call
 * throws. onDestroy releases every effect.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.equalizer;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.media.audiofx.Visualizer;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.ui.equalizer.state.EqualizerState;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.service.ScreenLockOnService;

public abstract class EqualizerOnService extends ScreenLockOnService {
    public static String TAG = "EqualizerOnService";
    /**
     * Loaded in onCreate; applyAudioEffects substitutes a default state if it is still null.
     */
    private EqualizerState settings;
    /**
     * Band level range reported by the device equalizer, set in applyAudioEffects and 0 until
     * then.
     */
    private short minBandLevel,maxBandLevel;

    public Equalizer equalizer;
    public Virtualizer virtualizer;
    public BassBoost bassBoost;
    public PresetReverb presetReverb;
    public Visualizer visualizer;

    @Override
    public void onCreate() {
        super.onCreate();
        loadEqualizerSettings();
    }

    /**
     * Without stored JSON, a default state with effects enabled is written to preferences so later
     * reads find it. The permission check below changes only the in-memory flag; the stored JSON
     * keeps its value.
     */
    private void loadEqualizerSettings() {
        String json = PrefsUtils.getString("EQUALIZER_DATA", "");
        if (!TextUtils.isEmpty(json)) {
            settings = new GsonBuilder().create().fromJson(json, EqualizerState.class);
        } else {
            settings = new EqualizerState();
            settings.setEqualizerEnabled(true);
            String put = new GsonBuilder().create().toJson(settings);
            PrefsUtils.putString("EQUALIZER_DATA", put);
        }

        // Effects stay on only when enabled in settings and audio recording is permitted
        boolean effectsOff = (!settings.isEqualizerEnabled()
                || !PermissionUtils.hasPermission(EqualizerOnService.this, "android.permission.RECORD_AUDIO"));
        settings.setEqualizerEnabled(!effectsOff);
    }

    protected  void applyAudioEffects() {
        if (settings == null) {
            settings = new EqualizerState();
        }
        // This one flag enables or disables all four effects together.
        boolean enabled = settings.isEqualizerEnabled();

        // 均衡器
        try {
            // Releasing the previous equalizer first keeps repeated calls from stacking effects on
            // the session; each effect sits in its own try block so one failure leaves the others
            // to be set up.
            if(equalizer != null){
                equalizer.release();
                equalizer = null;
            }
            // Priority 0 and the session id from EqualizerHelper bind the effect to that audio
            // session.
            equalizer = new Equalizer(0, EqualizerHelper.getAudioSessionId());
            short[] bandLevelRange = equalizer.getBandLevelRange();
            minBandLevel = bandLevelRange[0];
            maxBandLevel = bandLevelRange[1];
            equalizer.setEnabled(enabled);
            short preset = settings.getPresetPos();
            // presetPos is one-based with 0 meaning custom: presetPos 3 selects device preset 2,
            // while 0 or a value above the preset count falls through to the custom band levels.
            if (preset > 0 && preset <= equalizer.getNumberOfPresets()) {
                //specific preset is already selected
                equalizer.usePreset((short) (preset - 1));
            } else {
                //set custom bands
                for (short i = 0; i < 5; i++) {
                    // The loop covers bands 0 to 4; an exception from any band skips the remaining
                    // steps of this block.
                    equalizer.setBandLevel(i, (short) settings.getSeekbarPos()[i]);
                }
            }
            float gain = 1f;
            EqualizerHelper.setVolume(gain);
        }catch (Exception e){
            e.printStackTrace();
        }
        //重低音
        try {
            if(bassBoost != null){
                bassBoost.release();
                bassBoost = null;
            }
            bassBoost = new BassBoost(0, EqualizerHelper.getAudioSessionId());
            BassBoost.Settings properties = bassBoost.getProperties();
            BassBoost.Settings bassBoostSettings = new BassBoost.Settings(properties.toString());
            // -1 marks an unset strength and maps to 0 in the copied settings; otherwise the
            // stored strength is applied through the properties and again with setStrength below.
            if (settings.getBassStrength() == -1){
                bassBoostSettings.strength = (short) 0;
            }else{
                bassBoostSettings.strength = settings.getBassStrength();
            }
            bassBoost.setProperties(bassBoostSettings);
            float gain = 1f;
            EqualizerHelper.setVolume(gain);
            if (settings.getBassStrength() != -1) {
                bassBoost.setStrength(settings.getBassStrength());
            }
            bassBoost.setEnabled(enabled);
        }catch (Exception e){
            e.printStackTrace();
        }
        //reverb
        try {
            if(presetReverb != null){
                presetReverb.release();
                presetReverb = null;
            }
            presetReverb = new PresetReverb(0, EqualizerHelper.getAudioSessionId());
            // -1 maps to preset 0; values up to 6, the highest PresetReverb preset, are applied,
            // and larger values leave the device preset unchanged.
            if (settings.getReverbPreset() == -1) {
                presetReverb.setPreset((short) 0);
            } else if(settings.getReverbPreset() <= 6){
                presetReverb.setPreset(settings.getReverbPreset());
            }
            float gain = 1.0f;
            EqualizerHelper.setVolume(gain);
            presetReverb.setEnabled(enabled);
        }catch (Exception e){
            e.printStackTrace();
        }
        //虚拟化器
        try {
            if(virtualizer != null){
                virtualizer.release();
                virtualizer = null;
            }
            virtualizer = new Virtualizer(0, EqualizerHelper.getAudioSessionId());
            virtualizer.setEnabled(enabled);
            // Strength is set only when supported; -1 maps to 0, and values above 1000, the top of
            // the Virtualizer range, are skipped.
            if (virtualizer.getStrengthSupported()) {
                if (settings.getVirtualStrength() == -1) {
                    virtualizer.setStrength((short) 0);
                } else if (settings.getVirtualStrength() <= 1000){
                    virtualizer.setStrength(settings.getVirtualStrength());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each release is followed by nulling the field, so the getters and setters see a missing
        // effect and return defaults instead of touching a released object.
        if(presetReverb != null){
            presetReverb.release();
            presetReverb = null;
        }
        if(visualizer != null){
            visualizer.release();
            visualizer = null;
        }
        if(equalizer != null){
            equalizer.release();
            equalizer = null;
        }
        if(virtualizer != null){
            virtualizer.release();
            virtualizer = null;
        }
        if(bassBoost != null){
            bassBoost.release();
            bassBoost = null;
        }

    }

    public EqualizerState getSettings() {
        return settings;
    }

    /**
     * Whether the effects are switched on in the settings.
     */
    protected boolean isEqualizerActive() {
        return settings != null && settings.isEqualizerEnabled();
    }


    /**
     * In millibels as reported by getBandLevelRange; both read 0 until applyAudioEffects has set
     * up the equalizer.
     */
    public int getMinBandLevel(){ return  minBandLevel;}

    public int getMaxBandLevel(){ return  maxBandLevel;}

    /**
     * Returns the band's center frequency in milliHertz, or 0 when no equalizer exists or the band
     * index is rejected.
     */
    public int  getCenterFrequency(int band){
        if(equalizer == null) return  0;
        try {
            return equalizer.getCenterFreq((short) band);
        }catch (Exception e){
        }
        return  0;
    }

    public int getBandLevel(int band){
        if(equalizer == null) return  0;
        try {
            return equalizer.getBandLevel((short) band);
        }catch (Exception e){
        }
        return 0;
    }

    /**
     * band and level are narrowed to short; this changes only the live effect, not the stored
     * settings.
     */
    public void setBandLevel(int band,int level){
        if(equalizer == null) return;
        try {
            equalizer.setBandLevel((short) band, (short) level);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setReverbEnabled(boolean enable){
        if(presetReverb != null) {
            try {
                presetReverb.setEnabled(enable);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setEqualizerEnabled(boolean enable){
        if(equalizer != null) {
            try {
                equalizer.setEnabled(enable);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setBassBoostEnabled(boolean enable){
        if(bassBoost != null) {
            try {
                bassBoost.setEnabled(enable);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * getRoundedStrength returns the strength the device actually applies, which may differ from
     * the value last set.
     */
    public int getBassBoostStrength(){
        if(bassBoost == null) return 0;
        try {
           return bassBoost.getRoundedStrength();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public void setBassBoostStrength(int strength){
        if(bassBoost != null) {
            try {
                bassBoost.setStrength((short) strength);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setVirtualizerEnabled(boolean enable){
        if(virtualizer != null) {
            try {
                virtualizer.setEnabled(enable);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public int getVirtualizerStrength(){
        if(virtualizer == null) return 0;
        try {
            return virtualizer.getRoundedStrength();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public void setVirtualizerStrength(int strength){
        if(virtualizer != null) {
            try {
                virtualizer.setStrength((short) strength);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
