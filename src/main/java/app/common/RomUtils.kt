/*
 * Detects which vendor ROM the device runs and answers questions about background activity
 * launches and notifications. System properties are read in two ways: by reflecting on the hidden
 * SystemProperties.get, and by running the getprop shell command. romInfo runs the getprop reads
 * through fixed vendor groups in order and returns the first group that has any non-empty value.
 * canStartInBackground depends on isXiaoMi, which caches its answer in sIsXiaoMi for the life of
 * the process after the first check. The other members are separate helpers for brand strings,
 * notification state and the app's settings page.
 */
package app.common

import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import common.support.base.BaseApp
import app.AppContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object RomUtils {
    // 各厂商名称
    const val MIUI = "miui"
    const val EMUI = "EMUI"
    const val FLYME = "Flyme"
    const val COLOROS = "coloros"
    const val VIVO = "vivo"
    /**
     * romInfo returns this when none of the vendor property groups yields a value.
     */
    const val UNKNOW = "unknow"

    //ro.build.version.incremental
    private const val KEY_MIUI_VERSION = "ro.build.version.incremental"
    //ro.miui.ui.version.name
    const val KEY_MIUI_VERSION_NANE = "ro.miui.ui.version.name"
    //ro.miui.ui.version.code
    const val KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code"
    // 小米 clientid base
    private const val VALUE_MIUI_CLIENT_ID_BASE = "android-xiaomi"

    //ro.build.version.emui
    private const val KEY_EMUI_VERSION = "ro.build.version.emui"
    //ro.build.hw_emui_api_level
    private const val KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level"
    //ro.confg.hw_systemversion
    private const val KEY_EMUI_SYSTEM_VERSION = "ro.confg.hw_systemversion"

    //ro.flyme.published
    private const val KEY_FLYME_PUBLISHED = "ro.flyme.published"
    //ro.meizu.setupwizard.flyme
    private const val KEY_FLYME_SETUP = "ro.meizu.setupwizard.flyme"
    // fly_me's marker ...
    private const val VALUE_FLYME_DISPLAY_ID_CONTAIN = "Flyme"

    //ro.oppo.theme.version
    private const val KEY_COLOROS_VERSION = "ro.oppo.theme.version"
    //ro.oppo.version
    private const val KEY_COLOROS_THEME_VERSION = "ro.oppo.version"
    //ro.rom.different.version
    private const val KEY_COLOROS_ROM_VERSION = "ro.rom.different.version"
    // opposs marker
    private const val VALUE_COLOROS_BASE_OS_VERSION_CONTAIN = "OPPO"
    // opposs clientid base
    private const val VALUE_COLOROS_CLIENT_ID_BASE = "android-oppo"


    //ro.vivo.board.version
    private const val KEY_FUNTOUCHOS_BOARD_VERSION = "ro.vivo.board.version"
    //ro.vivo.os.name
    private const val KEY_FUNTOUCHOS_OS_NAME = "ro.vivo.os.name"
    //ro.vivo.os.version
    private const val KEY_FUNTOUCHOS_OS_VERSION = "ro.vivo.os.version"
    //ro.vivo.os.build.display.id
    private const val KEY_FUNTOUCHOS_DISPLAY_ID = "ro.vivo.os.build.display.id"
    //ro.vivo.rom.version
    private const val KEY_FUNTOUCHOS_ROM_VERSION = "ro.vivo.rom.version"
    // vivo clientid base
    private const val VALUE_FUNTOUCHOS_CLIENT_ID_BASE = "android-vivo"

    /**
     * Name of the AppOpsManager method that canStartInBackground looks up by reflection.
     */
    private const val CHECK_OP_NO_THROW = "checkOpNoThrow"
    private const val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"

    /**
     * Cache for isXiaoMi: null means not yet computed, and once set it is never reset, so the
     * device probe runs at most once per process.
     */
    private var sIsXiaoMi: Boolean? = null

    @JvmStatic
    fun canStartInBackground(context: Context): Boolean {
        // When the app-wide flag turns background checks off, every device is treated as able to
        // start activities from the background.
        if(AppContext.isBackgroundCheck.not()) {
            return true
        }
        // Only devices passing isXiaoMi get a real op check; every other device falls through to
        // true.
        if (isXiaoMi) {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            return try {
                // Looked up with the (int op, int uid, String packageName) signature; if no such
                // method exists, NoSuchMethodException is thrown and caught below.
                val m = appOps.javaClass.getMethod(
                    CHECK_OP_NO_THROW,
                    Int::class.java,
                    Int::class.java,
                    String::class.java
                )
                // 10021 为后台启动界面权限对应的 op
                (m.invoke(
                    appOps,
                    10021,
                    android.os.Process.myUid(),
                    context.packageName
                ) as Int) == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) {
                // Any reflection failure, including a result that is not an Int, is logged and
                // treated as allowed rather than blocked.
                Log.e("canBackgroundStart", "not support", e)
                true
            }
        }
        return true
    }

    /**
     * 读取用reflect方法读取系统属性
     */
    private fun getSystemPropertyOrDefault(key: String, defaultValue: String): String {
        // Calls the static SystemProperties.get(key, def) reflectively, and invoke ignores the
        // receiver for a static method; any failure returns defaultValue, so callers never see an
        // exception.
        return try {
            val cls = Class.forName("android.os.SystemProperties")
            val method = cls.getMethod("get", String::class.java, String::class.java)
            val value =  method.invoke(cls, key, defaultValue) as String
            value
        } catch (e : Exception) {
            defaultValue
        }
    }

    private fun isBackgroundStartBlocked(context: Context): Boolean {
        // A provider state of 0 counts as blocked; queryBackgroundState defaults to 1, so a
        // missing provider or row reads as not blocked.
        return queryBackgroundState(context) == 0
    }

    /**
     * 查询 vivo 后台启动权限状态，查询不到时返回 1
     */
     private fun queryBackgroundState(context: Context): Int {
        // Queried by this app's package name against the pkgname column, and the currentstate
        // column of the first matching row becomes the result.
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
        var state = 1
        val strArr: Array<String?> = arrayOfNulls(1);
        strArr[0] = context.packageName;
        try {
            val contentResolver: ContentResolver = context.contentResolver;
            // A null cursor returns the default state 1 at once.
            val cursor: Cursor = contentResolver.query(uri, null, "pkgname = ?", strArr, null) ?: return state;
            // use closes the cursor even when getInt throws.
            cursor.use {
                if (it.moveToFirst()) {
                    // If currentstate is absent, getColumnIndex gives -1 and getInt throws; state
                    // is assigned only after getInt succeeds, so the catch leaves it at 1.
                    state = it.getInt(it.getColumnIndex("currentstate"));
                }
            }
        } catch (e: Exception) {
            // Any exception from the resolver or cursor is printed and swallowed, and the method
            // returns whatever state holds at that point.
            e.printStackTrace();
        }
        return state
    }

    /**
     * only get the value of the notifications enabled
     *
     * @param mContext
     */
    fun areNotificationsEnabled(mContext: Context?): Boolean {
        // mContext!! throws NullPointerException on null even though the parameter type is
        // nullable.
        return NotificationManagerCompat.from(mContext!!).areNotificationsEnabled()
    }

    /**
     * 取ro.build.display.id的值
     */
    val meizuFlymeOSFlag: String
        get() {
            // Reads through the reflective helper with an empty default, so a missing property or
            // a reflection failure gives an empty flag rather than an exception.
            return getSystemPropertyOrDefault("ro.build.display.id", "")
        }

    /**
     * 取手机厂商，并且转换为小写的
     */
    val phoneBrand: String
        get() {
            // Lowercased with the default locale; a null or empty MANUFACTURER gives the literal
            // unknown, which is not the same string as UNKNOW.
            return if(!Build.MANUFACTURER.isNullOrEmpty()) {
                Build.MANUFACTURER.toLowerCase();
            } else {
                "unknown";
            }
        }



    /**
     * 取系统版本信息
     */
    val romInfo: String
        get() {
            //取小米的版本
            val miui_version = getSystemProperty(KEY_MIUI_VERSION_NANE)
            val miui_version_code = getSystemProperty(KEY_MIUI_VERSION_CODE)
            val xiaomi_clientid = getSystemProperty(VALUE_MIUI_CLIENT_ID_BASE)
            // Any one non-empty value selects this group, and the values are joined with single
            // spaces in a fixed order, so empty ones still leave their slot: an empty id, version
            // V12 and an empty code give "miui  V12 " with a double space and a trailing space.
            if (!miui_version.isNullOrEmpty()
                || !miui_version_code.isNullOrEmpty()
                || !xiaomi_clientid.isNullOrEmpty()
            ) {
                // 返回miui 相关属性
                return "miui $xiaomi_clientid $miui_version $miui_version_code"
            }

            // 取华为的版本
            var emui_version = getSystemProperty(KEY_EMUI_VERSION)
            var emui_api_level = getSystemProperty(KEY_EMUI_API_LEVEL)
            var emui_system_version = getSystemProperty(KEY_EMUI_SYSTEM_VERSION)

            // Group order matters: a device exposing properties from two groups is reported under
            // whichever group is checked first.
            if (!emui_version.isNullOrEmpty()
                || !emui_api_level.isNullOrEmpty()
                || !emui_system_version.isNullOrEmpty()
            ) {
                // 返回华为emui相关属性
                return "EMUI $emui_system_version $emui_version $emui_api_level"
            }
            //取meizu的版本
            val flyme_published = getSystemProperty(KEY_FLYME_PUBLISHED)
            val flyme_setup = getSystemProperty(KEY_FLYME_SETUP)
            val flyme_marker = getSystemProperty(VALUE_FLYME_DISPLAY_ID_CONTAIN)
            // As with the earlier groups, one non-empty value out of the three is enough to return
            // here.
            if (!flyme_published.isNullOrEmpty()
                || !flyme_setup.isNullOrEmpty()
                || !flyme_marker.isNullOrEmpty()
            ) {
                // 返回FLYME相关属性
                return "Flyme $flyme_published $flyme_setup $flyme_marker"
            }

            //取OPPO的版本
            val coloros_version = getSystemProperty(KEY_COLOROS_VERSION)
            val coloros_theme_version = getSystemProperty(KEY_COLOROS_THEME_VERSION)
            val coloros_rom_version = getSystemProperty(KEY_COLOROS_ROM_VERSION)
            val coloros_brand_marker = getSystemProperty(VALUE_COLOROS_BASE_OS_VERSION_CONTAIN)
            val coloros_clientid = getSystemProperty(VALUE_COLOROS_CLIENT_ID_BASE)
            // The empty then-block falls through to the next group only when all five values are
            // empty; the else returns as soon as any one is set.
            if (coloros_clientid.isNullOrEmpty()
                && coloros_brand_marker.isNullOrEmpty()
                && coloros_rom_version.isNullOrEmpty()
                && coloros_theme_version.isNullOrEmpty()
                && coloros_version.isNullOrEmpty()
            ){

            }else{
                return "coloros $coloros_clientid $coloros_brand_marker $coloros_rom_version $coloros_theme_version $coloros_version"
            }



            //取VIVO手机的版本
            val funtouchos_board_version = getSystemProperty(KEY_FUNTOUCHOS_BOARD_VERSION)
            val funtouchos_os_name = getSystemProperty(KEY_FUNTOUCHOS_OS_NAME)
            val funtouchos_os_version = getSystemProperty(KEY_FUNTOUCHOS_OS_VERSION)
            val funtouchos_display_id = getSystemProperty(KEY_FUNTOUCHOS_DISPLAY_ID)
            val funtouchos_rom_version = getSystemProperty(KEY_FUNTOUCHOS_ROM_VERSION)
            val vivo_clientid = getSystemProperty(VALUE_FUNTOUCHOS_CLIENT_ID_BASE)
            // Last group: if all six values are empty, no group matched and UNKNOW is returned.
            if (vivo_clientid.isNullOrEmpty()
                && funtouchos_rom_version.isNullOrEmpty()
                && funtouchos_display_id.isNullOrEmpty()
                && funtouchos_os_name.isNullOrEmpty()
                && funtouchos_os_version.isNullOrEmpty()
                && funtouchos_board_version.isNullOrEmpty()
            ) {
                return UNKNOW
            }

            // 返回vivo相关属性
            return "vivo $vivo_clientid $funtouchos_rom_version $funtouchos_display_id $funtouchos_os_name $funtouchos_os_version $funtouchos_board_version"
        }

    /**
     * 通过 getprop 命令读取系统属性，读取失败时返回空字符串
     */
    fun getSystemProperty(prop: String): String {
        var process: Process? = null
        var reader: BufferedReader? = null
        var re = ""
        try {
            // Runs getprop as a child process for the single key and keeps only the first line of
            // its output.
            process = Runtime.getRuntime().exec("getprop $prop")
            reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            re = reader.readLine()
            // A return inside try still runs the finally block, so the reader is closed and the
            // process destroyed on success too.
            return re
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception propagates to the caller after
            // the finally block runs.
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Destroyed after the reader is closed, which ends the child process if it is still
            // running.
            process?.destroy()
        }
        return re
    }

    /**
     * The package: URI built from this activity's package name opens that app's details page in
     * system settings; startActivity throws ActivityNotFoundException if no activity handles the
     * action.
     */
    fun openAppSettings(mActivity: Activity) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", mActivity.packageName, null)
        mActivity.startActivity(intent)
    }

    val isHuaWei: Boolean
        get() {
            // Substring tests on phoneBrand, which is already lowercased; a manufacturer string
            // containing any listed token returns true.
            val brand = phoneBrand
            if (brand.contains("HUAWEI")
                || brand.contains("OCE")
                || brand.contains("huawei")
                || brand.contains("honor")
            ) return true
            return false
        }

    val isMeizu: Boolean
        get() {
            // The display id is lowercased before the substring test, so the match ignores case.
            return meizuFlymeOSFlag.toLowerCase().contains("flyme")
        }

    val isXiaoMi: Boolean
        get() {
            // Cached result from an earlier call, returned without probing again.
            if (sIsXiaoMi != null) {
                return sIsXiaoMi!!
            }
            // Set to false before probing, so an exception below leaves a cached false and the
            // probe is not retried.
            sIsXiaoMi = false
            try {
                val context: Context = BaseApp.getAppContext()
                val pkgMan = context.packageManager
                val brand = Build.BRAND.toLowerCase()
                // A matching brand alone is not enough: the probed package must also be installed
                // at versionCode 105 or above. getPackageInfo throws NameNotFoundException when
                // the package is absent, and the catch then leaves the result false.
                if (TextUtils.equals("xiaomi", brand) || TextUtils.equals("redmi", brand)) {
                    val pkgInfo = pkgMan.getPackageInfo("com.xiaomi.xmsf", PackageManager.GET_SERVICES)
                    if (pkgInfo != null && pkgInfo.versionCode >= 105) {
                        sIsXiaoMi = true
                    }
                }
            } catch (th: Throwable) {
                Log.e("accs.MiPushRegistar", "checkDevice error: $th")
            }
            // Logged only on the first computation; later calls return from the cache above
            // without logging.
            Log.e("accs.MiPushRegistar", "checkDevice result: $sIsXiaoMi")
            return sIsXiaoMi!!
        }
}
