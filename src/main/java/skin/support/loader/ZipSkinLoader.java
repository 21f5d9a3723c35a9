/*
 * Skin loader for skins unpacked into a folder under the skin directory, whose config.ini maps
 * resource names to values. loadSkinInBackground records the folder and loads that ini into the
 * shared IniReader. getColor, getDrawable, getTypeface and getSoundPath then look up a name there
 * and build files relative to the folder. Each lookup falls back to the superclass whenever the
 * name is missing, the file does not exist or an exception occurs, so loadSkinInBackground must
 * run before any of them.
 */
package skin.support.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.common.IniReader;
import app.common.Logger2;
import app.common.SharedPrefs;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import skin.support.load.SkinSDCardLoader;
import skin.support.utils.SkinFileUtils;

public class ZipSkinLoader extends SkinSDCardLoader {

    public static final String TAG = "ZipSDCardLoader";

    private static final String CONFIG_FILE = "config.ini";
    private static final String DRAWABLE_TYPE = "drawable";
    private static final String COLOR_TYPE = "color";

    /**
     * Set by loadSkinInBackground; until then paths contain the text null as the folder name.
     */
    private String skinFolder;

    @Override
    public ColorStateList getColor(Context context, String skinName, int resId) {
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        Logger2.logWithTag(TAG, "getColor resName=" + resName);


        try {
            // Only color resources are overridden; the ini value may omit the leading #, so ff0000
            // becomes #ff0000 before parsing. A malformed value makes parseColor throw, which is
            // caught and falls through to super.
            if (COLOR_TYPE.equalsIgnoreCase(resType)) {
                String fileValue = IniReader.getInstance().getResource(resName);
                if (!TextUtils.isEmpty(fileValue)) {
                    Logger2.logWithTag(TAG, "getColor in resName=" + resName + " fileValue=" + fileValue);
                    return ColorStateList.valueOf(Color.parseColor(fileValue.startsWith("#")? fileValue:"#"+fileValue));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getColor(context, skinName, resId);
    }


    @Override
    public Drawable getDrawable(Context context, String skinName, int resId) {
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        Logger2.logWithTag(TAG, "skinName=" + skinName + " resType=" + resType + " resName=" + resName);

            try {
                // Only drawable resources are looked up, keyed by the resource entry name.
                if (DRAWABLE_TYPE.equalsIgnoreCase(resType)) {
                    String fileValue = IniReader.getInstance().getResource(resName);
                    if (!TextUtils.isEmpty(fileValue)) {
                        // Resolves to skinDir/skinFolder/fileValue, the value being a path
                        // relative to the unpacked skin folder.
                        File zipBackground = new File(SkinFileUtils.getSkinDir(context) + File.separator + skinFolder + File.separator + fileValue);
                        Logger2.logWithTag(TAG, "getDrawable in" + zipBackground.getAbsolutePath());
                        if (zipBackground.exists()) {
                            Logger2.logWithTag(TAG, "zipBackground.exists()");
                            // GIF files are returned as GifDrawable built from the path; other files
                            // are decoded as static drawables.
                            if (fileValue.endsWith(".gif")) {
                                return new GifDrawable(zipBackground.getAbsolutePath());
                            } else {


                                // For this one background image the file path is also saved under
                                // BG_IMAGE_PATH in SharedPrefs.
                                if(resName.equals("main0bg_img")){
                                    SharedPrefs.putString("BG_IMAGE_PATH",zipBackground.getAbsolutePath());
                                }


                                return Drawable.createFromPath(zipBackground.getAbsolutePath());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return super.getDrawable(context, skinName, resId);
    }

    @Override
    public Typeface getTypeface(Context context, String skinName) {
        // The skin name itself is the ini key for the typeface file.
        String resName = skinName;
        Logger2.logWithTag(TAG, "getTypeface resName=" + resName);

        try {

            String fileValue = IniReader.getInstance().getResource(resName);
            if (!TextUtils.isEmpty(fileValue)) {
                File zipTypeface = new File(SkinFileUtils.getSkinDir(context) + File.separator + skinFolder + File.separator + fileValue);
                Logger2.logWithTag(TAG, "getTypeface in" + zipTypeface.getAbsolutePath());
                if (zipTypeface.exists()) {
                    Logger2.logWithTag(TAG, "zipTypeface.exists()");
                    // Typeface.createFromFile can throw for a bad font file; the catch then hands
                    // over to super.
                    return Typeface.createFromFile(zipTypeface.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTypeface(context, skinName);
    }

    @Override
    public int getType() {
        // Loader type id; one below CacheDirSkinLoader's Integer.MAX_VALUE.
        return Integer.MAX_VALUE - 1;
    }

    @Override
    public String getSkinPath(Context context, String skinName) {
        return new File(SkinFileUtils.getSkinDir(context), skinName).getAbsolutePath();
    }

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        try {
            // Stored before loading so later lookups resolve files inside this skin's folder even
            // if the ini fails to load.
            skinFolder = skinName;
            String path = SkinFileUtils.getSkinDir(context) + File.separator + skinFolder + File.separator + CONFIG_FILE;
            Logger2.logWithTag(TAG, "path=" + path);
            IniReader.getInstance().load(path);
            Logger2.logWithTag(TAG, IniReader.getInstance().toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Its return value is passed back unchanged as this method's result.
        return super.loadSkinInBackground(context, skinName);
    }

    @Override
    public String getSoundPath(Context context, String skinName, String key) {
        try {
            // Sound entries are stored with a sound0 prefix, e.g. key click is looked up as
            // sound0click.
            key = "sound0" + key;
            String fileValue = IniReader.getInstance().getResource(key);
            if (!TextUtils.isEmpty(fileValue)) {
                File zipSound = new File(SkinFileUtils.getSkinDir(context) + File.separator + skinFolder + File.separator + fileValue);
                Logger2.logWithTag(TAG, "getSoundPath in" + zipSound.getAbsolutePath());
                if (zipSound.exists()) {
                    Logger2.logWithTag(TAG, "getSoundPath.exists()");
                    // Returns the absolute path rather than opening the file.
                    return zipSound.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getSoundPath(context, skinName, key);
    }
}
