/*
 * Wraps an image selector for camera or gallery picking. checkPermission chooses a permission set
 * from the requested type and passes it, with a tip key, to showPermissionTip. It also passes a
 * callback that calls openPicker with the same arguments. openPicker configures the selector
 * builder for the type and starts it from the activity with a request code. The companion holds
 * the request codes and type flags used by both functions.
 */
package com.draviria.universal.keyboard.utils

import android.Manifest
import androidx.fragment.app.FragmentActivity
import common.support.ext.showPermissionTip
import app.picker.ImageSelector

class PicSelectUtils {

    companion object {

        const val SELECT_CAMERA_REQUEST_CODE = 1

        const val SELECT_PIC_REQUEST_CODE = 2

        /**
         * The type flags are separate bits, 1 and 16, but both functions compare them with ==, so
         * only a single flag matches a branch.
         */
        const val CHOOSE_PIC_TYPE_IS_CAMERA = 1 shl 0 // 相机

        const val CHOOSE_PIC_TYPE_IS_GALLERY = 1 shl 4 // 相册

        /**
         * 权限检查
         */
        fun checkPermission(
            activity: FragmentActivity?,
            choosePicType: Int,
            maxSelectCount: Int = 1,
            selectArrayList: ArrayList<String>? = null,
            isCrop: Boolean = false,
            isFilter1m: Boolean = false,
            CropRatio: Float = 3f / 4
        ) {
            // A null activity makes the whole call do nothing.
            activity?.let {
                // Any type other than the camera flag, including an unknown value, asks for read
                // and write storage.
                val permissionLists = when (choosePicType) {
                    CHOOSE_PIC_TYPE_IS_CAMERA -> {
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                    else -> {
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                }
                /**相机或存储权限提示*/
                val isCamera = permissionLists.contains(Manifest.permission.CAMERA)
                // The key chooses camera or storage tip text, and the trailing lambda is handed to
                // showPermissionTip, which decides when openPicker runs.
                it.showPermissionTip(
                    permissionLists,
                    if (isCamera) {
                        "camera_permission"
                    } else {
                        "storage_permission"
                    }
                ) {
                    openPicker(
                        it,
                        choosePicType, isCrop, maxSelectCount,
                        selectArrayList, isFilter1m, CropRatio
                    )
                }
            }
        }

        /**
         * 选择器配置
         */
        fun openPicker(
            activity: FragmentActivity?,
            choosePicType: Int,
            isCrop: Boolean,
            maxSelectCount: Int = 1,
            selectArrayList: ArrayList<String>? = null,
            isFilter1m: Boolean = false,
            CropRatio: Float = 3f / 4
        ) {
            activity?.let {
                // A type matching neither flag, such as 17, falls to else and opens nothing.
                when (choosePicType) {
                    CHOOSE_PIC_TYPE_IS_CAMERA -> {
                        // Camera mode shows the camera entry and starts with request code 2;
                        // maxSelectCount and selectArrayList are not passed to this builder.
                        ImageSelector.builder()
                            .setShowCamera(true)
                            .setCropEnabled(isCrop)
                            .setCropRatio(CropRatio)
                            .start(it, 2)
                    }
                    CHOOSE_PIC_TYPE_IS_GALLERY -> {
                        val builder = ImageSelector.builder()
                            .setShowCamera(false)
                            .setCropEnabled(isCrop)
                            .setCropRatio(CropRatio)
                        // A count of exactly 1 gives single-select; any other count, including 0
                        // or a negative value, turns on multi-select with that value as the
                        // maximum.
                        if (maxSelectCount == 1){
                            builder.setSingleSelect(true)
                        }else{
                            builder.setSingleSelect(false)
                            builder.setMaxSelectCount(maxSelectCount)
                        }

                        // Preselected paths are set only when the list has at least one entry.
                        if (selectArrayList != null && !selectArrayList.isNullOrEmpty()) {
                            builder.setSelectedImages(selectArrayList)
                        }
                        // Gallery picking starts with request code 1.
                        builder.start(it, 1)
                    }
                    else -> {}
                }
            }
        }
    }
}
