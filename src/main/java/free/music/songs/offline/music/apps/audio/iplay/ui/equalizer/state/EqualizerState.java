/*
 * Holds one set of equalizer settings as a serializable object: five seekbar positions, a preset
 * index, reverb, bass and virtualizer values, and an enabled flag. The getters and setters read
 * and write the fields directly and do no checks.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.equalizer.state;

import java.io.Serializable;

public class EqualizerState implements Serializable {
    float[] seekbarpos;
    short presetPos;
    short reverbPreset;
    short bassStrength;
    short virtualStrength;
    private boolean isEqualizerEnabled;

    /**
     * The second group of assignments overrides the first. A new state therefore has presetPos 0,
     * reverbPreset, bassStrength and virtualStrength at -1, the flag false, and all five positions
     * at 0.
     */
    public EqualizerState() {
        seekbarpos = new float[5];
        presetPos = 1;
        reverbPreset = -1;
        bassStrength = -1;
        virtualStrength = -1;
        isEqualizerEnabled = false;

        reverbPreset = -1;
        bassStrength = -1;
        virtualStrength = -1;
        presetPos = 0;
    }

    public boolean isEqualizerEnabled() {
        return isEqualizerEnabled;
    }

    public void setEqualizerEnabled(boolean equalizerEnabled) {
        isEqualizerEnabled = equalizerEnabled;
    }


    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes this
     * state.
     */
    public float[] getSeekbarPos() {
        return seekbarpos;
    }

    public short getVirtualStrength() {
        return virtualStrength;
    }

    public void setVirtualStrength(short virtualStrength) {
        this.virtualStrength = virtualStrength;
    }

    public void setSeekbarPos(float[] seekbarpos) {
        this.seekbarpos = seekbarpos;
    }

    public short getPresetPos() {
        return presetPos;
    }

    public void setPresetPos(short presetPos) {
        this.presetPos = presetPos;
    }

    public short getReverbPreset() {
        return reverbPreset;
    }

    public void setReverbPreset(short reverbPreset) {
        this.reverbPreset = reverbPreset;
    }

    public short getBassStrength() {
        return bassStrength;
    }

    public void setBassStrength(short bassStrength) {
        this.bassStrength = bassStrength;
    }

}
