/*
 * Entry point for the image picker. builder() returns a Builder whose chained setters fill a
 * RequestConfig, and start opens either the crop screen or the selector screen with that config.
 * The string constants are keys shared with those screens. clearImageCache and startImageObserver
 * forward to ImageQuery's stopObserving and startObserving, which also govern the album cache.
 */
package app.picker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.draviria.universal.keyboard.utils.ImageSelectorUtil.ClipImageActivity;
import com.draviria.universal.keyboard.utils.ImageSelectorUtil.ImageSelectorActivity;
import com.draviria.universal.keyboard.utils.ImageSelectorUtil.RequestConfig;

import java.util.ArrayList;

/**
 * 图片选择器 - Builder 模式配置入口
 */
public class ImageSelector {

    /** 选择结果 key */
    public static final String SELECT_RESULT = "select_result";
    /** 是否包含相机图片 */
    public static final String IS_CAMERA_IMAGE = "is_camera_image";
    /** 请求 key */
    public static final String KEY_CONFIG = "key_config";
    /** 最大选择数量 */
    public static final String MAX_SELECT_COUNT = "max_select_count";
    /** 是否单选 */
    public static final String IS_SINGLE = "is_single";
    /** 位置 */
    public static final String POSITION = "position";
    /** 是否只显示确认按钮 */
    public static final String IS_CONFIRM = "is_confirm";
    /** 请求码 */
    public static final int REQUEST_CODE = 18;

    /**
     * Each call creates a fresh builder with a new RequestConfig.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static void clearImageCache(Context context) {
        // Besides dropping the album cache, this also unregisters the media observer and turns off
        // observing. Later loads will not cache until startImageObserver is called again.
        ImageQuery.stopObserving(context);
    }

    public static void startImageObserver(Context context) {
        // Registers the media observer once and rescans whenever a storage permission is granted.
        ImageQuery.startObserving(context);
    }

    // ==================== Builder ====================

    public static class Builder {

        /**
         * The setters and start all mutate this one config. Reusing a builder therefore keeps
         * earlier settings, including an isCompressed value forced by start.
         */
        private RequestConfig config;

        private Builder() {
            config = new RequestConfig();
        }

        // ==================== 配置项 ====================

        /** 是否展示相机拍照按钮 */
        public Builder setShowCamera(boolean isShow) {
            // Writes the same field as setShowCameraLegacy, so whichever of the two is called last
            // wins.
            config.isShowCamera = isShow;
            return this;
        }

        /** 是否是多选 */
        public Builder setMultiSelect(boolean isMultiSelect) {
            // isMultiSelect and isSingle are separate fields, and nothing here keeps them
            // consistent.
            config.isMultiSelect = isMultiSelect;
            return this;
        }

        /** 是否裁剪 */
        public Builder setCropEnabled(boolean isClip) {
            config.isCrop = isClip;
            return this;
        }

        /** 裁剪宽高比（宽:高） */
        public Builder setCropRatio(float ratio) {
            // Width divided by height; for example, 16:9 is about 1.78f.
            config.cropRatio = ratio;
            return this;
        }

        /** 是否是单选 */
        public Builder setSingleSelect(boolean isSingle) {
            config.isSingle = isSingle;
            return this;
        }

        /** 多选最大数量 */
        public Builder setMaxSelectCount(int maxSelectCount) {
            // Stored without bounds checking.
            config.maxSelectCount = maxSelectCount;
            return this;
        }

        /** 需要传递过去的图片 */
        public Builder setSelectedImages(ArrayList<String> beSelectedImages) {
            // Stores the caller's list reference as given.
            config.selectedImages = beSelectedImages;
            return this;
        }

        /** 是否只显示确认按钮，隐藏图片标记和预览功能 */
        public Builder setConfirmOnly(boolean isConfirmOnly) {
            config.isConfirmOnly = isConfirmOnly;
            return this;
        }

        /** 设置是否显示相机 */
        @Deprecated
        public Builder setShowCameraLegacy(boolean isShowCamera) {
            config.isShowCamera = isShowCamera;
            return this;
        }

        /** 是否需要压缩（返回小图片）*/
        public Builder setCompressed(boolean compressed) {
            // start overrides this to true whenever multi-select is enabled.
            config.isCompressed = compressed;
            return this;
        }

        // ==================== 启动方法 ====================

        /**
         * 使用 Activity 启动
         *
         * @param activity    当前 Activity
         * @param requestCode 请求码
         */
        public void start(Activity activity, int requestCode) {
            // Multi-select forces compression even after setCompressed(false), and the change
            // stays in this builder's config. Crop takes precedence over the selector screen
            // regardless of the selection mode.
            config.requestCode = requestCode;
            if (config.isMultiSelect) {
                config.isCompressed = true;
            }
            if (config.isCrop) {
                ClipImageActivity.openActivity(activity, requestCode, config);
            } else {
                ImageSelectorActivity.openActivity(activity, requestCode, config);
            }
        }

        /**
         * 使用 Fragment 启动
         *
         * @param fragment    当前 Fragment
         * @param requestCode 请求码
         */
        public void start(Fragment fragment, int requestCode) {
            // Same steps as the Activity overload, for a framework Fragment.
            config.requestCode = requestCode;
            if (config.isMultiSelect) {
                config.isCompressed = true;
            }
            if (config.isCrop) {
                ClipImageActivity.openActivity(fragment, requestCode, config);
            } else {
                ImageSelectorActivity.openActivity(fragment, requestCode, config);
            }
        }

        /**
         * 使用 androidx Fragment 启动
         *
         * @param fragment    当前 Fragment
         * @param requestCode 请求码
         */
        public void start(androidx.fragment.app.Fragment fragment, int requestCode) {
            // Same steps as the Activity overload, for an androidx Fragment.
            config.requestCode = requestCode;
            if (config.isMultiSelect) {
                config.isCompressed = true;
            }
            if (config.isCrop) {
                ClipImageActivity.openActivity(fragment, requestCode, config);
            } else {
                ImageSelectorActivity.openActivity(fragment, requestCode, config);
            }
        }
    }
}
