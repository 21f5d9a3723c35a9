/*
 * Unpacks zip archives into a directory, opens single entries as streams, and writes files or
 * folders into a ZipOutputStream. The two unzip methods read entries in order from one
 * ZipInputStream, create parent directories when needed, and copy each file in 1024-byte chunks. A
 * file entry whose canonical path falls outside the destination stops extraction with a
 * SecurityException.
 */
package app.common;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    public final static String TAG = "ZipUtils";

    /**
     * 解压缩指定的压缩包和目录
     *
     * @param fileSrc 压缩包
     * @param fileDis 解压目标目录
     * @throws Exception Exception
     */
    public static void unzip(String fileSrc, String fileDis)
            throws Exception {
        // Entries are handled in archive order. Any exception ends the method and propagates to
        // the caller.
        ZipInputStream zis = new ZipInputStream(new FileInputStream(fileSrc));
        ZipEntry ze;
        while ((ze = zis.getNextEntry()) != null) {
            String temp = ze.getName();
            if (ze.isDirectory()) {
                // Directory names end with a slash, which is dropped before the path is built; for
                // example, "img/" becomes "img".
                temp = temp.substring(0, temp.length() - 1);

                File outFile = new File(fileDis + File.separator + temp);
                // Appending the separator to the canonical destination makes a sibling such as
                // /data/outX fail the prefix test for destination /data/out. A name such as "../x"
                // resolves outside the destination and throws.
                if (!outFile.getCanonicalPath().startsWith(new File(fileDis).getCanonicalPath() + File.separator)) {
                    TraceLog.logError("解压失败,文件路径错误.");
                    throw new SecurityException("文件路径错误");
                }
                outFile.mkdirs();
            } else {
                Log.e(TAG, fileDis + File.separator + temp);
                File outFile = new File(fileDis + File.separator + temp);
                if (!outFile.getCanonicalPath().startsWith(new File(fileDis).getCanonicalPath() + File.separator)) {
                    TraceLog.logError("解压失败,文件路径错误.");
                    throw new SecurityException("文件路径错误");
                }
                // Parent folders are created first, because a file entry may come before its
                // directory entry or without one.
                if (!outFile.exists()) {
                    Log.e(TAG, "Create the file:" + fileDis + File.separator + temp);
                    outFile.getParentFile().mkdirs();
                    outFile.createNewFile();
                }
                // FileOutputStream truncates an existing file, so a repeated entry name overwrites
                // the earlier content.
                FileOutputStream fos = new FileOutputStream(outFile);
                int ch;
                byte[] buffer = new byte[1024];
                // ZipInputStream.read returns -1 at the end of the current entry, not of the
                // archive, so this loop copies exactly one entry.
                while ((ch = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, ch);
                    fos.flush();
                }
                fos.close();
            }
        }

        zis.close();
    }

    /**
     * 解压缩指定的压缩包和目录
     *
     * @param fileSrc    压缩包
     * @param fileDis    解压目标目录
     * @param subfileDis 子目录
     * @throws Exception Exception
     */
    public static void unzipWithSubPath(String fileSrc, String fileDis, String subfileDis)
            throws Exception {
        ZipInputStream zis = new ZipInputStream(new FileInputStream(fileSrc));
        ZipEntry ze;
        while ((ze = zis.getNextEntry()) != null) {
            String temp = ze.getName();
            // Every directory entry maps to the same subfolder, so nested folders appear only
            // through the paths of file entries below it.
            if (ze.isDirectory()) {
                File outFile = new File(fileDis + File.separator + subfileDis);
                if (!outFile.getCanonicalPath().startsWith(fileDis)) {
                    TraceLog.logError("解压失败,文件路径错误.");
                    throw new SecurityException("文件路径错误");
                }
                outFile.mkdirs();
            } else {
                Log.e(TAG, fileDis + File.separator + subfileDis);
                // File entries keep their archive path below fileDis/subfileDis. For example,
                // entry "a/b.txt" with subfolder "res" goes to fileDis/res/a/b.txt, and the
                // canonical check then compares against fileDis.
                File outFile = new File(fileDis + File.separator + subfileDis + File.separator + temp);
                if (!outFile.getCanonicalPath().startsWith(new File(fileDis).getCanonicalPath() + File.separator)) {
                    TraceLog.logError("解压失败,文件路径错误.");
                    throw new SecurityException("文件路径错误");
                }
                if (!outFile.exists()) {
                    Log.e(TAG, "Create the file:" + fileDis + File.separator + temp);
                    outFile.getParentFile().mkdirs();
                    outFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(outFile);
                int ch;
                byte[] buffer = new byte[1024];
                while ((ch = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, ch);
                    fos.flush();
                }
                fos.close();
            }
        }

        zis.close();
    }

    /**
     * 提取压缩文件中的文件输入流
     *
     * @param fileSrc       压缩包
     * @param extractFileUr 待提取文件
     * @return 文件输入流
     * @throws Exception Exception
     */
    public static InputStream getZipEntryStream(String fileSrc, String extractFileUr) throws Exception {

        ZipFile zipFile = new ZipFile(fileSrc);
        // getEntry matches the exact entry name, including any folder prefix inside the archive.
        ZipEntry entry = zipFile.getEntry(extractFileUr);
        return zipFile.getInputStream(entry);
    }

    /**
     * 递归遍历文件并进行压缩写入
     *
     * @param path     parentPath
     * @param fileName fileName:目录
     * @param zout     ZipOutputStream
     * @throws Exception Exception
     */
    private static void zipRecursive(String path, String fileName, ZipOutputStream zout) throws Exception {
        if (zout == null)
            return;

        // path is a fixed prefix and fileName the relative part, so entry names stay relative. For
        // example, path "/sd/" with fileName "logs/a.txt" reads /sd/logs/a.txt and stores the
        // entry "logs/a.txt".
        File file = new File(path + fileName);
        if (file.isFile()) {
            ZipEntry entry = new ZipEntry(fileName);
            FileInputStream fin = new FileInputStream(file);

            zout.putNextEntry(entry);

            // Copies in 4096-byte chunks, and closeEntry finishes the entry before the next
            // putNextEntry.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = fin.read(buffer)) != -1) {
                zout.write(buffer, 0, len);
            }
            zout.closeEntry();

            return;
        } else {
            String[] pathList = file.list();

            //空目录生成
            if (pathList.length <= 0) {
                // An empty folder still gets an entry whose name ends with the separator, which
                // zip readers treat as a directory.
                ZipEntry entry = new ZipEntry(fileName + File.separator);
                zout.putNextEntry(entry);
                zout.closeEntry();
            }

            for (int i = 0; i < pathList.length; ++i) {
                // Each child extends fileName by one path level, so the recursion mirrors the
                // folder tree inside the archive.
                zipRecursive(path, fileName + File.separator + pathList[i], zout);
            }
        }
    }
}
