/*
 * Clears and measures the app's internal and external cache directories. Both clearCache and
 * getCacheSize handle the internal cache directory first, and the external one only when external
 * storage reports MEDIA_MOUNTED. Deleting and measuring both walk the directory tree recursively,
 * and formatSize turns the byte total into a two-decimal string with a unit.
 */
package app.cache.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {

    /**
     * The result of deleting the internal cache is ignored. The return value is the external
     * deletion result when storage is mounted, and true otherwise.
     */
    public static boolean clearCache(Context context){
        //清除缓存
        deleteRecursive(context.getCacheDir());
        //清除内置卡缓存
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return deleteRecursive(context.getExternalCacheDir());
        }
        return true;
    }
    /**
     * 递归删除文件
     */
    private static boolean deleteRecursive(File dir) {
        // A null directory counts as success, and a plain file skips the loop and is deleted
        // directly. The walk stops at the first child that fails to delete, leaving the remaining
        // children in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // Runs after the children are gone, so the cache directory itself is deleted as well, not
        // just its contents.
        return dir == null || dir.delete();

    }
    /**
     * 取得文件夹大小
     */
    public static long getFileSize(File f) throws  Exception {
        long size = 0;
        // If f is not a readable directory, listFiles gives null and flist.length throws. The
        // catch then prints the error and returns whatever was summed so far, which is 0 at the
        // top level.
        try{
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        }catch (Exception e){
           e. printStackTrace();
        }

        return size;
    }
    // 转换文件大小 1876108->1.79MB
    public static String formatSize(double d) {
        String size = "";
        // The divisions inside the later conditions reassign d, so each branch sees the value
        // already scaled. For example, 1876108 bytes gives 1832.14 KB, which is at least 1024, so
        // it is divided again to 1.789… and returned as "1.79MB". Anything under 1024 bytes
        // returns "0MB".
        d /= 1024;
        if (d < 1) {
            size = "0MB";
        } else if (d < 1024) {
            size = new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        } else if ((d /= 1024) < 1024) {
            size = new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        } else if ((d /= 1024) < 1024) {
            size = new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        } else {
            size = new BigDecimal(d / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "TB";
        }
        return size;
    }

    public static String getCacheSize(Context context) throws Exception {
        // Sums the internal cache with the external cache (external only when mounted), then
        // formats the total with formatSize.
        long allSize = getFileSize(context.getCacheDir());
        //内置卡缓存
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            allSize = allSize + getFileSize(context.getExternalCacheDir());
        }
        return CacheUtil.formatSize(allSize);
    }
}
