/*
 * Plays keyboard click sounds and drives haptic feedback through one instance that is built
 * eagerly. A single SoundPool holds a default asset plus per-key-type samples. The load methods
 * rebuild lists of six SoundSettingData entries, one per key type, each mapping the type to a pool
 * id. The play methods sort a key into a type, look up its id and play it on a background handler
 * thread that is started on first use. soundSettings holds the user's or the skin's choice and is
 * persisted as JSON, then reloaded into fresh pool ids at construction. skinSoundSettings is read
 * by playKeySound and the skin load listener. Playback is skipped whenever the ringer is not in
 * normal mode, and vibration length scales with a progress value.
 */
package app.input.ui;

import skin.support.content.res.SkinCompatResources;
import skin.support.SkinCompatManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.HandlerThread;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.draviria.universal.inputmethod.input.MainInputIME;
import com.draviria.universal.inputmethod.input.data.SoundSettingData;

import common.support.base.BaseApp;

import ime.keyboard.model.SoftKey;

import app.common.Logger2;
import app.common.SharedPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


public final class SoundVibrateManager {

    public static final String TAG = "SoundVibratiManger";

    public static final String KEY_SOUND_DEFAULT = "sound_default";
    public static final String KEY_SOUND_KEY = "sound_key";
    public static final String KEY_SOUND_FUNC = "sound_func";
    public static final String KEY_SOUND_ENTER = "sound_enter";
    public static final String KEY_SOUND_SPACE = "sound_space";
    public static final String KEY_SOUND_DELETE = "sound_delete";

    /**
     * Fixed order of key types; each load method builds one entry per type in this order, so the
     * default type is the first entry of a rebuilt list.
     */
    private static final String[] KEY_TYPES = new String[]{
            KEY_SOUND_DEFAULT,
            KEY_SOUND_KEY,
            KEY_SOUND_FUNC,
            KEY_SOUND_ENTER,
            KEY_SOUND_SPACE,
            KEY_SOUND_DELETE
    };

    //系统音量控制
    private AudioManager audioManager;
    //震动控制
    private Vibrator vibrator;
    //默认震动进度
    private int vibrateProgress = 10;
    //音效池
    private SoundPool soundPool;

    //存储每种按键音效的id
    private List<SoundSettingData> soundSettings = new ArrayList<>();

    //存储皮肤中每种按键音效的id
    private List<SoundSettingData> skinSoundSettings = new ArrayList<>();

    //默认按键音效
    private int defaultSoundId;
    //设置的音量等级
    private int volumeLevel;
    private android.os.Handler handler;
    /**
     * Created when the class is initialized, so the constructor's system-service lookups and asset
     * loading run on first use of the class.
     */
    private static SoundVibrateManager mInstance = new SoundVibrateManager();

    /**
     * The pool must exist before loadDefaultSound loads into it, and loadDefaultSound then
     * restores the persisted settings into that same pool.
     */
    private SoundVibrateManager() {
        audioManager = (AudioManager) BaseApp.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) BaseApp.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        createSoundPool();
        loadDefaultSound();
    }



    public static SoundVibrateManager getInstance() {
        return mInstance;
    }

    /**
     * Listener installed by loadSkinSounds; SoundPool reports each sample as it finishes loading.
     * Playback happens only when the finished sample is the skin's default-type id. Because
     * loadSkinSounds shares one id across all types, its single load triggers one preview.
     */
    private void playSkinOnLoad(SoundPool pool, int soundID, int status) {
        int defKeyId = findSkinSoundId(KEY_SOUND_DEFAULT);
        if (defKeyId == soundID) {

            //非正常响铃模式下不播放
            if (isSilent()) {
                return;
            }

            // Plays at full volume, ignoring the Sound_progress preference used by key presses.
            soundPool.play(soundID, 1f, 1f, 1, 0, 1);
        }
    }

    /**
     * 播放默认音效
     *
     * @param volume 音量大小
     */
    public void playDefaultSound(float volume) {
        try {

            //非正常响铃模式下不播放
            if (isSilent()) {
                return;
            }

            ensureHandler();

            // The silence check runs on the caller's thread; only the actual playback is queued on
            // the sound thread, so the caller never waits on SoundPool.
            handler.post(() -> playDefaultSoundNow(volume));
        } catch (Exception e) {
            Logger2.logError("按键播放音频出错");
            e.printStackTrace();
        }
    }

    /**
     * In loadKeySounds each type loads the asset separately and gets its own id. findSoundId
     * returns the first matching entry, which is the default type, so only that first load's
     * completion plays a preview.
     */
    private void playDefaultOnLoad(SoundPool pool, int soundID, int status) {
        int defKeyId = findSoundId(KEY_SOUND_DEFAULT);
        if (defKeyId == soundID) {
            soundPool.play(soundID, 1f, 1f, 1, 0, 1);
        }
    }

    /**
     * 音频播放
     *
     * @param key    按键
     * @param isDown 是否点击，
     */
    public void playKeySound(SoftKey key, boolean isDown) {
        try {
            //非正常响铃模式下不播放
            if (isSilent()) {
                return;
            }

            ensureHandler();
            // This path plays from the skin list through playKeySoundNow, unlike
            // playKeySoundAtVolume, which uses soundSettings.
            handler.post(() -> playKeySoundNow(key, isDown));
        } catch (Exception e) {
            Logger2.logError("按键播放音频出错");
            e.printStackTrace();
        }
    }

    public void loadKeySounds(String names) {
        if (soundSettings == null) {
            soundSettings = new ArrayList<>();
        }

        if (soundPool == null) {
            createSoundPool();
        }

        soundSettings.clear();

        for (int i = 0; i < KEY_TYPES.length; i++) {
            int soundPoolId = -1; //音效顺序id
            String soundSys = "";
            boolean isLocalSound = false; //是否是本地音效

            String type = KEY_TYPES[i];

            if (!TextUtils.isEmpty(names)) {
                // Each pass loads the same asset again, so the six entries end up with six
                // different pool ids for one sound.
                soundPoolId = loadSoundByName(names);
                isLocalSound = true;
            }


            Logger2.logWithTag(TAG, "按键类型" + type + "的音频路径为" + " ");

            // Normalizing to empty only affects the name stored in the entry; the load on this
            // pass has already happened.
            if (names == null) {
                names = "";
            }
            //本地音效记录音效名称
            if (isLocalSound) {
                soundSys = names;
            }

            SoundSettingData data = new SoundSettingData(soundSys == null ? "" : soundSys,
                    type,
                    soundPoolId,
                    isLocalSound);
            soundSettings.add(data);
        }

        //播放
        soundPool.setOnLoadCompleteListener(this::playDefaultOnLoad);
    }


    /**
     * 音频播放
     *
     * @param key    按键
     * @param isDown 是否点击，
     */
    public void playKeySoundAtVolume(SoftKey key, boolean isDown) {
        //非正常响铃模式下不播放
        if (isSilent()) {
            return;
        }

        ensureHandler();
        // The volume is read on the caller's thread when the call is made, so the queued playback
        // uses the value from that moment.
        float volume = SharedPrefs.getFloatOr("Sound_progress", 0);
        try {
            handler.post(() -> playKeySoundWithVolume(key, isDown, volume));
        } catch (Exception e) {
            Logger2.logError("按键播放音频出错");
            e.printStackTrace();
            // Releasing and nulling the pool makes the next playKeySoundWithVolume build a new
            // pool, reload the default sound and restore the saved settings.
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * 设置音量等级
     *
     * @param volume 音量等级
     */
    public void setVolumeLevel(int volume) {
        try {
            volumeLevel = volume;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取系统音量控制的最大值
     */
    public int getMaxVolume() {
        // STREAM_RING matches the legacy stream type the pool is built with.
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
    }

    /**
     * 获取设置的音量等级
     */
    public int getVolumeLevel() {
        return volumeLevel;
    }


    /**
     * 获取系统当前音量大小
     */
    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_RING);
    }

    /**
     * 获取震动进度
     */
    public int getVibrateProgress() {
        return vibrateProgress;
    }

    /**
     * 加载皮肤中按键音效，每款皮肤只有一种音效，所以所有类型都是一种
     *
     * @param names 音效名称
     */
    public void loadSkinSounds(String names) {
        if (skinSoundSettings == null) {
            skinSoundSettings = new ArrayList<>();
        }

        if (soundPool == null) {
            createSoundPool();
        }

        //先清理旧数据
        skinSoundSettings.clear();

        // Loaded once and shared by all six entries, so every key type plays the same skin sound.
        int resultId = loadSoundByName(names);
        for (int i = 0; i < KEY_TYPES.length; i++) {
            String type = KEY_TYPES[i];
            SoundSettingData data = new SoundSettingData(
                    names,
                    type,
                    resultId,
                    true);
            skinSoundSettings.add(data);
        }

        //播放
        soundPool.setOnLoadCompleteListener(this::playSkinOnLoad);
    }

    /**
     * 应用皮肤设置音效
     *
     * @param isOn 皮肤是否带有音效
     */
    public void applySkinSound(boolean isOn, String skinSoundName) {
        Logger2.logWithTag(TAG, "设置皮肤声音");
        // Stays true unless the user's own saved sound is chosen below, and it is stored as
        // cur_sound_is_from_skin.
        Boolean fromSkin = true;
        SharedPrefs.putBoolean("cur_skin_has_sound", isOn);
        String settingName;

        //启用皮肤音效
        if (isOn) {
            Logger2.logWithTag(TAG, "有皮肤声音，开始更新");
            loadSoundSettings(fromSkin, skinSoundName, false);
        } else {
            //判断用户是否设置过默认音效，有则使用设置的音效
            settingName = SharedPrefs.getString2("cur_setting_sound_name", "");
            // An empty name or NAME_SOUND_SKIN counts as no user choice. For example,
            // "NAME_SOUND_CLICK" takes the else branch, loads that asset and records the sound as
            // not from the skin.
            boolean isEmptySkinSound = TextUtils.isEmpty(settingName) || "NAME_SOUND_SKIN".equals(settingName);
            if (isEmptySkinSound) {
                Logger2.logWithTag(TAG, "无皮肤声音和设置，开始更新");
                // Passes a null name; for a custom skin this reaches loadSoundByName, and
                // otherwise every entry keeps id -1 and falls back to defaultSoundId.
                loadSoundSettings(fromSkin, null, false);
            } else {
                fromSkin = false;
                loadSoundSettings(fromSkin, settingName, false);
            }
        }
    }

    /**
     * 皮肤音效
     */
    public void loadSoundSettings(Boolean isSkinSound, String settingName, boolean isSetting) {
        //初始化成员变量
        if (soundSettings == null) {
            soundSettings = new ArrayList<>();
        }

        if (soundPool == null) {
            createSoundPool();
        }

        //存储当前设置的音效并判断是不是用皮肤声音
        SharedPrefs.putBoolean("cur_sound_is_from_skin", isSkinSound);

        // Rebuilds soundSettings from either the active skin or a named sound, then persists the
        // list as JSON. isSetting decides whether the default sound is previewed once it finishes
        // loading.
        soundSettings.clear();

        for (int i = 0; i < KEY_TYPES.length; i++) {
            int soundPoolId = -1; //音效顺序id
            String soundSys = "";
            boolean isLocalSound = false; //是否是本地音效

            String type = KEY_TYPES[i];

            // A skin that is neither a resource skin nor a custom skin leaves the id at -1, which
            // findSoundId resolves to defaultSoundId.
            if (isSkinSound) {
                if (SkinCompatManager.getInstance().isResourceSkin()) {
                    // A resource skin supplies one path per key type; an empty path makes
                    // loadSoundFile load the bundled default asset.
                    soundSys = SkinCompatResources.getSoundPath(BaseApp.getAppContext(), type);
                    soundPoolId = loadSoundFile(soundSys);
                } else if (SkinCompatManager.getInstance().isCustomSkin()) {
                    soundSys = "";
                    isLocalSound = true;
                    // On the first pass a null settingName makes the switch throw, which is caught
                    // and gives -1. It is set to "" below, so the later passes take the default
                    // branch and load the default asset.
                    soundPoolId = loadSoundByName(settingName);
                }
            } else {
                // A named sound is loaded again for each type. With no name the id stays -1 and
                // the entry is not local.
                if (!TextUtils.isEmpty(settingName)) {
                    soundPoolId = loadSoundByName(settingName);
                    isLocalSound = true;
                }
            }

            Logger2.logWithTag(TAG, "按键类型" + type + "的音频路径为 " + soundSys);

            if (settingName == null) {
                settingName = "";
            }
            //本地音效记录音效名称
            if (isLocalSound) {
                // Local entries store the sound name instead of a path, so restoreSoundSettings
                // reloads them by name rather than as a file.
                soundSys = settingName;
            }

            SoundSettingData data = new SoundSettingData(soundSys == null ? "" : soundSys,
                    type,
                    soundPoolId,
                    isLocalSound);
            soundSettings.add(data);
        }

        String json = app.common.JsonUtils.toJsonString(soundSettings);
        Logger2.logWithTag(TAG, "音频设置数据集合：" + json);
        // Pool ids are only valid for the pool that issued them, so the JSON is used by
        // restoreSoundSettings to reload each entry into a new pool.
        SharedPrefs.putString("cur_sound_setting_data", json);

        //播放
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // With isSetting false nothing plays on load. With it true, the default-type
                // sample is previewed once it is ready.
                if (isSetting) {
                    int defKeyId = findSoundId(KEY_SOUND_DEFAULT);
                    if (defKeyId == sampleId) {
                        // Passing 0 makes playDefaultSoundNow use the saved Sound_progress volume.
                        playDefaultSound(0);
                    }
                }
            }
        });
    }

    /**
     * 设置震动进度值
     */
    public void setVibrateProgress(int vibrateProgress) {
        this.vibrateProgress = vibrateProgress;
        // Persisted under the key that vibrateDefault reads, so the value survives a new process.
        SharedPrefs.putInt("Vibrate_progress", vibrateProgress);
    }

    public void clearSkinSounds() {
        if (skinSoundSettings != null) {
            skinSoundSettings.clear();
        }
    }

    /**
     * 系统震动 固定频率
     */
    @SuppressLint("MissingPermission")
    public void vibrateDefault() {
        if (this.vibrator != null) {
            try {
                //震动之前先将之前的震动取消
                vibrator.cancel();

                //默认震动，固定一个震动弧度
                int vibrateTimes = 40;
                // Reads the saved progress with a fallback of 40, not the field, whose initial
                // value is 10.
                int vibrateProgress = SharedPrefs.getInt2("Vibrate_progress", 40);
                final float weight = 0.01f;

                // Example: progress 40 gives round(0.01 * 40 * 40) = 16 ms, so the pattern is {8,
                // 16, 8, 8}.
                int delayMs = Math.round(weight * vibrateProgress * vibrateTimes);
                // Vibrator patterns alternate off and on starting with a delay: wait half, vibrate
                // full, pause half, vibrate half; a repeat index of -1 plays it once.
                long[] pattern = new long[]{delayMs / 2, delayMs, delayMs / 2, delayMs / 2};

                if (Build.VERSION.SDK_INT >= 26) { //26及以上
                    boolean flag = vibrator.hasAmplitudeControl(); //是否支持控制频率
                    boolean systemVibrate = SharedPrefs.getBooleanOr("System_Vibrate", true);
                    // On API 29 and above, with System_Vibrate on (the default), the platform
                    // click effect replaces the computed waveform.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && systemVibrate) {
                        VibrationEffect effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
                        vibrator.vibrate(effect);
                    } else {
                        VibrationEffect effect = VibrationEffect.createWaveform(pattern, -1);
                        vibrator.vibrate(effect);
                    }
                } else {
                    // Below API 26 the deprecated long[] overload is used with the same pattern.
                    vibrator.vibrate(pattern, -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据设置的震动参数进行系统震动
     *
     * @param progress 震动进度值
     */
    @SuppressLint("MissingPermission")
    public void vibrateWithProgress(final int progress) {
        if (this.vibrator != null) {
            try {
                //震动之前先将之前的震动取消
                vibrator.cancel();

                final int maxTimes = 40;
                final float weight = 0.01f;

                // Example: progress 100 gives round(0.01 * 100 * 40) = 40 ms, so the pattern is
                // {20, 40, 20, 20}.
                int delayMs = Math.round(weight * progress * maxTimes);
                long[] pattern = new long[]{delayMs / 2, delayMs, delayMs / 2, delayMs / 2};

                if (Build.VERSION.SDK_INT >= 26) { //26及以上
                    boolean flag = vibrator.hasAmplitudeControl(); //是否支持控制频率

                    VibrationEffect effect = VibrationEffect.createWaveform(pattern, -1);
                    vibrator.vibrate(effect);
                } else {
                    vibrator.vibrate(pattern, -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 静音模式及震动模式下不播放音效
     */
    public boolean isSilent() {
        // Vibrate and silent ringer modes both count as silent; without an AudioManager this
        // returns false and sounds still play.
        return audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * 此台机器是否支持震动
     */
    public boolean supportsVibration() {
        return vibrator.hasVibrator();
    }

    /**
     * Lazily starts one thread named "sound"; every posted playback runs on it in posting order.
     */
    public void ensureHandler() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("sound");
            handlerThread.start();
            handler = new android.os.Handler(handlerThread.getLooper());
        }
    }

    private void loadDefaultSound() {
        try {
            AssetFileDescriptor fileDescriptor = BaseApp.getAppContext().getResources().getAssets().openFd("sound/sound_default.wav");
            // SoundPool.load returns an id at once but decodes asynchronously, so this id is only
            // playable after its load completes.
            defaultSoundId = soundPool.load(fileDescriptor, 1);
            // Restored entries whose id is 0 or less fall back to defaultSoundId, so it is
            // assigned before the restore.
            restoreSoundSettings();
        } catch (IOException e) {
            Logger2.logError("文件读取失败");
            e.printStackTrace();
        }
    }

    private void createSoundPool() {
        // Caps simultaneous streams at one and routes sound through the ring stream, which ties
        // audibility to the ringer volume that isSilent and getCurrentVolume read.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                        .setLegacyStreamType(AudioManager.STREAM_RING)
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                        .build()
                ).build();
    }

    /**
     * 根据按键音效类型从集合中获取音频id
     *
     * @return 音频id
     */
    private int findSoundId(String type) {
        // With no settings yet, every type plays the bundled default sound.
        if (soundSettings == null || soundSettings.size() == 0) {
            return defaultSoundId;
        }
        for (SoundSettingData settingData : soundSettings) {
            if (settingData.getKeyType().equals(type)) {
                int result = settingData.getSoundPoolId();
                // Ids of 0 or less, such as the -1 from a failed load, map to the default sound.
                return result <= 0 ? defaultSoundId : result;
            }
        }
        return defaultSoundId;
    }

    /**
     * 根据按键音效类型从集合中获取音频id
     *
     * @return 音频id
     */
    private int findSkinSoundId(String type) {
        // Unlike findSoundId, there is no default fallback here; a missing skin entry yields -1.
        if (skinSoundSettings == null || skinSoundSettings.size() == 0) {
            return -1;
        }
        for (SoundSettingData settingData : skinSoundSettings) {
            if (settingData.getKeyType().equals(type)) {
                return settingData.getSoundPoolId();
            }
        }
        return -1;
    }

    private void playKeySoundNow(SoftKey key, boolean down) {
        // Falls back to volume 0 when no Sound_progress value has been saved.
        float volumn = SharedPrefs.getFloatOr("Sound_progress", 0);
        if (soundPool == null) {
            createSoundPool();
        }

        String displayName;
        displayName = resolveSoundKey(key, down);
        // Looks the type up in the skin list, so soundSettings plays no part on this path.
        int resultId = findSkinSoundId(displayName);
        soundPool.play(resultId, volumn, volumn, 1, 0, 1);
    }

    private String resolveSoundKey(SoftKey key, boolean down) {
        String displayName;
        // A key release always maps to the default type, whatever the key.
        if (!down) {
            displayName = KEY_SOUND_DEFAULT;
        } else {
            if (key == null) {
                displayName = KEY_SOUND_KEY;
            } else {
                displayName = KEY_SOUND_KEY;
                int keyCode = key.keyCode;
                // Space is checked before the function-key test, so outside the default input mode
                // it plays the space sound rather than the function sound.
                if (isSpaceKey(keyCode)) {
                    displayName = KEY_SOUND_SPACE;
                } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    displayName = KEY_SOUND_ENTER;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    displayName = KEY_SOUND_DELETE;
                } else if (isFunctionKey(key)) {
                    displayName = KEY_SOUND_FUNC;
                }
            }
        }
        return displayName;
    }

    /**
     * Space gets its own sound only when the IME instance exists and is not in its default input
     * mode.
     */
    private boolean isSpaceKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_SPACE
                && MainInputIME.getInstance() != null
                && !MainInputIME.getInstance().inputModeHelper.isDefaultInputMode();
    }

    /**
     * 62 is KeyEvent.KEYCODE_SPACE, so in the default input mode the space key falls through
     * isSpaceKey and is classed here as a function key; action and symbol keys also qualify in any
     * mode.
     */
    private boolean isFunctionKey(SoftKey key) {
        return ((MainInputIME.getInstance() != null)
                && MainInputIME.getInstance().inputModeHelper.isDefaultInputMode()
                && key.keyCode == 62)
                || key.isActionKey()
                || key.isSymbolKey();
    }

    private void playDefaultSoundNow(float volume) {
        // 0 is a request to use the saved Sound_progress volume.
        if (volume == 0) {
            volume = SharedPrefs.getFloatOr("Sound_progress", 0);
        }

        if (soundPool == null) {
            // A released pool is rebuilt and the default sound and saved settings are reloaded
            // before lookup, because the old ids no longer apply.
            createSoundPool();
            loadDefaultSound();
        }

        int defKeyId = findSoundId(KEY_SOUND_DEFAULT);
        Logger2.log("设置音效播放，音量大小=" + volume + ",spid=" + defKeyId);

        soundPool.play(defKeyId, volume, volume, 1, 0, 1);
    }

    private void playKeySoundWithVolume(SoftKey key, boolean down, float volumn) {
        Logger2.log("按键播放音频");
        if (soundPool == null) {
            createSoundPool();
            loadDefaultSound();
        }

        String displayName;
        displayName = resolveSoundKey(key, down);
        // Uses soundSettings, so a missing type or a bad id plays the default sound.
        int defKeyId = findSoundId(displayName);
        int resultCode = soundPool.play(defKeyId, volumn, volumn, 1, 0, 1);
        Logger2.log("按键播放音频" + "resultId=" + resultCode);
    }

    private int loadSoundFile(String filePath) {
        try {
            //路径为空时使用默认音效
            if (TextUtils.isEmpty(filePath)) {
                AssetFileDescriptor fileDescriptor = BaseApp.getAppContext().getResources().getAssets().openFd("sound/sound_default.wav");
                return soundPool.load(fileDescriptor, 1);
            } else {
                return soundPool.load(filePath, 1);
            }

        } catch (IOException e) {
            Logger2.logError("文件读取失败");
            e.printStackTrace();
        }

        // Returned only after an IOException; findSoundId treats it as the default sound.
        return -1;
    }

    private int loadSoundByName(String names) {
        try {
            AssetFileDescriptor fileDescriptor;
            String targetString = "";

            // Switching on a null name throws and is caught below, returning -1. Unknown names,
            // including "" and NAME_SOUND_SKIN, load the default asset; the position of the
            // default label has no effect on matching.
            switch (names) {
                case "NAME_SOUND_CLASSIC":
                    targetString = "sound/sound_classic.wav";
                    break;
                case "NAME_SOUND_CLEVER":
                    targetString = "sound/sound_clever.wav";
                    break;
                case "NAME_SOUND_CLICK":
                    targetString = "sound/sound_click.wav";
                    break;
                case "NAME_SOUND_MECHA":
                    targetString = "sound/sound_mecha.wav";
                    break;
                case "NAME_SOUND_CRISP":
                    targetString = "sound/sound_crisp.wav";
                    break;
                default:
                    targetString = "sound/sound_default.wav";
                    break;
                case "NULL_SOUND":
                    // Returns a fixed id without loading any asset; findSoundId passes it through
                    // because it is above 0.
                    return 999999;
            }

            fileDescriptor = BaseApp.getAppContext().getResources().getAssets().openFd(targetString);
            return soundPool.load(fileDescriptor, 1);
        } catch (Exception e) {
            Logger2.logError("文件读取失败");
            e.printStackTrace();
        }

        return -1;
    }

    private void restoreSoundSettings() {
        String json = SharedPrefs.getString2("cur_sound_setting_data", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }

        if (soundSettings == null) {
            soundSettings = new ArrayList<>();
        }
        soundSettings.clear();

        ArrayList<SoundSettingData> settingData = (ArrayList<SoundSettingData>) app.common.JsonUtils.fromJsonList(json, SoundSettingData.class);

        if (settingData != null && settingData.size() > 0) {
            for (SoundSettingData data : settingData) {
                // Local entries hold a sound name and reload through loadSoundByName; the others
                // hold a path and reload through loadSoundFile.
                if (data.isLocalResources()) {
                    int newSoundPoolId = loadSoundByName(data.getSoundPath());
                    data.setSoundPoolId(newSoundPoolId);
                } else {
                    int newSoundPoolId = loadSoundFile(data.getSoundPath());
                    data.setSoundPoolId(newSoundPoolId);
                }
            }

            soundSettings.addAll(settingData);
        }
        Logger2.logWithTag(TAG, "之前设置的音效获取集合后的大小" + soundSettings.size());
    }

}
