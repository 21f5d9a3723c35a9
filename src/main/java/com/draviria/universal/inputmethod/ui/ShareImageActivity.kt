/*
 * Shares an image file, whose path arrives as the IMAGE_PATH extra, through an ACTION_SEND intent
 * aimed at the app the keyboard is currently typing into. The file becomes a content URI through
 * FileProvider on Android 7.0 and later, or a file URI before that. If the editor's package is on
 * a fixed list, the intent is limited to that package; otherwise the system lets any matching app
 * handle it. The activity finishes right after, whether sharing started or an exception was
 * caught.
 */
package com.draviria.universal.inputmethod.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.inputmethod.input.base.activity.BaseActivity
import java.io.File

class ShareImageActivity : BaseActivity() {

    //图片路径，外部传入
    companion object {
        const val IMAGE_PATH = "IMAGE_PATH"
    }
    /**
     * Null when the extra is missing; the File is then built from an empty path.
     */
    private var imagePath: String? = null

    override fun hasTitleBar():Boolean{
        return false
    }


    override fun hasLeftIcon() :Boolean{
        return false
    }

    override fun hasRightText():Boolean{
        return false
    }


    override fun initListener() {

    }

    override fun isFullScreen(): Boolean {
        return true;
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_dingtalk
    }

    override fun initData() {
        imagePath = intent.getStringExtra(IMAGE_PATH)
        try {
            // getUriForFile throws if no provider has the authority packageName + ".fileprovider"
            // or the file lies outside its configured paths; the catch below absorbs that.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(this, this.packageName.toString() + ".fileprovider", File(imagePath ?: ""))
            } else {
                Uri.fromFile(File(imagePath ?: ""))
            }
            var packageName: String? = ""
            // Package of the app whose field the keyboard is attached to, or "" when the IME
            // instance or its editor info is null.
            val pk = MainInputIME.getInstance()?.currentInputEditorInfo?.packageName ?: ""
            if (pk == "com.whatsapp" || pk == "com.facebook.orca" || pk == "com.instagram.android"
                || pk == "org.telegram.messenger" || pk == "com.android.mms" || pk == "com.facebook.katana"
                || pk == "com.snapchat.android" || pk == "kik.android" || pk == "org.telegram.plus" || pk == "jp.naver.line.android"
                || pk == "com.samsung.android.messaging" || pk == "com.facebook.lite" || pk == "com.twitter.android"
                || pk == "com.google.android.talk" || pk == "com.htc.sense.mms" || pk == "com.vkontakte.android"
                || pk == "com.verizon.messaging.vzmsgs" || pk == "com.android.chrome" || pk == "com.sec.android.app.sbrowser"
                || pk == "com.opera.mini.native" || pk == "com.opera.mini.android" || pk == "com.google.android.youtube"
                || pk == "com.google.android.googlequicksearchbox" || pk == "com.android.browser" || pk == "com.UCMobile.intl"
                || pk == "com.zhiliaoapp.musically" || pk == "com.tot.toghrulrahimli.nameasong" || pk == "com.tencent.ibg.joox"
                || pk == "com.frostwire.android" || pk == "com.tencent.mm" || pk == "com.tencent.mobileqq"
                || pk == "messenger.messenger.messenger.messenger" || pk == "com.spotify.music"
            ) {
                // Only listed packages are targeted; for any other, packageName stays "" and the
                // share is left open.
                packageName = pk
            }
            val share = Intent(Intent.ACTION_SEND)
            share.type = if (packageName == "com.tencent.mm" || packageName == "com.tencent.mobileqq") "image/*" else "*/*"
            // The !! cannot fail here, since packageName is only ever assigned non-null strings.
            if (packageName!!.isNotEmpty()) {
                share.setPackage(packageName)
            }
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the targeted package cannot handle the intent, startActivity throws
            // ActivityNotFoundException, which the catch below logs.
            startActivity(share)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached in both the success and the failure path, so the activity never stays open.
        finish()
    }


}
