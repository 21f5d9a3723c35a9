package com.draviria.universal.inputmethod.input.data;

/**
 * The sound of one key type: its asset name or file path, and its id once loaded in the SoundPool.
 * Saved as JSON, so the fields keep their names.
 */
public class SoundSettingData {
    private String soundPath;
    private String keyType;
    private int soundPoolId;
    private boolean isLocalResources;

    public SoundSettingData(String soundPath, String keyType, int soundPoolId, boolean isLocalResources) {
        this.soundPath = soundPath;
        this.keyType = keyType;
        this.soundPoolId = soundPoolId;
        this.isLocalResources = isLocalResources;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public String getKeyType() {
        return keyType;
    }

    public int getSoundPoolId() {
        return soundPoolId;
    }

    /**
     * The only setter, since path, key type and the local flag are fixed at construction. The pool
     * id is set once the sound is loaded.
     */
    public void setSoundPoolId(int soundPoolId) {
        this.soundPoolId = soundPoolId;
    }

    public boolean isLocalResources() {
        return isLocalResources;
    }
}
