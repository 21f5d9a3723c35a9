/*
 * Scans MediaStore images and groups them into albums by parent folder. It keeps a static album
 * cache that is only filled while observing and only for uncompressed loads. startObserving
 * registers a MediaChangeObserver on the image collection and triggers a forced scan when a
 * storage permission is held; each change notification rescans the same way, and stopObserving
 * unregisters the observer and drops the cache. The loaders run on new threads that lock
 * ImageQuery.class, query through queryImages, and filter out downloading, missing and excluded
 * files. They deliver results to listeners on that background thread.
 */
package app.picker;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.donkingliang.imageselector.entry.Image;

import app.imageselector.entry.Album;
import app.imageselector.utils.FileUtils;
import app.imageselector.utils.MediaUtils;
import app.imageselector.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import skin.support.R;

/**
 * 图片扫描核心逻辑
 */
public class ImageQuery {

    /**
     * 已扫描的相册结果缓存
     */
    private static ArrayList<Album> cachedAlbums;
    /**
     * 图片媒体库变化监听器
     */
    private static MediaChangeObserver mediaObserver;
    /**
     * 是否正在监听媒体变化
     */
    private static boolean observing;

    /**
     * 获取已缓存的相册列表
     */
    public static ArrayList getCachedAlbums() {
        return cachedAlbums;
    }

    public static ArrayList setCachedAlbums(ArrayList cached) {
        // Returns the value just stored; stopObserving passes null here to drop the cache.
        cachedAlbums = cached;
        return cachedAlbums;
    }

    public static ArrayList getImages(Context context, boolean compressed) {
        return queryImages(context, compressed);
    }

    // ==================== 文件 & 目录判断 ====================

    public static boolean isFileExists(String filePath) {
        return fileExists(filePath);
    }

    /**
     * 判断文件是否存在
     */
    private static boolean fileExists(String filePath) {
        // A relative path resolves against the process working directory; a null path makes the
        // File constructor throw.
        File file = new File(filePath);
        return file.exists();
    }

    public static ArrayList buildAlbums(Context context, ArrayList allImages) {
        return buildAlbumList(context, allImages);
    }

    public static boolean isObserving() {
        return observing;
    }

    public static void rescan(Context context) {
        scanIfPermitted(context);
    }

    /**
     * 停止监听媒体变化并清理缓存
     */
    public static void stopObserving(Context context) {
        // The flag is cleared first, so a scan that reaches its caching check after this point
        // does not store its result.
        observing = false;

        if (mediaObserver != null) {
            ContentResolver cr = context.getApplicationContext().getContentResolver();
            cr.unregisterContentObserver(mediaObserver);
            mediaObserver = null;
        }

        // Clearing runs on its own thread under the class lock, so it waits for any scan in
        // progress rather than racing it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (ImageQuery.class) {
                    if (getCachedAlbums() != null) {
                        // clear() empties the same list object that earlier listeners received
                        // from the cache, so their reference is emptied too.
                        getCachedAlbums().clear();
                        setCachedAlbums(null);
                    }
                }
            }
        }).start();
    }

    /**
     * 获取文件扩展名（不含点号）
     */
    public static String getFileExtension(String filePath) {
        if (filePath != null && filePath.length() > 0) {
            // Returns the text after the last dot only when that dot is not the final character.
            // For example, "a.jpg.downloading" gives "downloading", while "name." gives "".
            int i = filePath.lastIndexOf('.');
            if (i > -1 && i < filePath.length() - 1) {
                return filePath.substring(i + 1);
            }
        }
        return "";
    }

    // ==================== 目录 & 路径工具 ====================

    /**
     * 按目录名查找已有的 Album，找不到则新建并加入列表
     */
    private static Album findOrCreateAlbum(String dirName, List<Album> albums) {
        // Linear search by name, so folders with the same name under different paths are merged
        // into one album.
        if (!albums.isEmpty()) {
            int size = albums.size();
            for (int i = 0; i < size; i++) {
                Album album = albums.get(i);
                if (dirName.equals(album.getName())) {
                    return album;
                }
            }
        }

        Album newAlbum = new Album(dirName);
        albums.add(newAlbum);
        return newAlbum;
    }

    /**
     * 获取文件所在文件夹的名称
     */
    private static String getParentFolderName(String filePath) {
        if (StringUtils.isValid(filePath)) {
            // For "/storage/emulated/0/DCIM/Camera/a.jpg" the second-to-last segment is "Camera".
            // A path with no separator splits to one element and returns "".
            String pathArr[] = filePath.split(File.separator);
            if (pathArr.length >= 2) {
                return pathArr[pathArr.length - 2];
            }
        }
        return "";
    }

    /**
     * 根据图片 ID 查询图片路径
     */
    private static String getImagePath(Context context, long imageId) {
        // Builds the item content URI from the images collection plus the id, and lets MediaUtils
        // resolve it to a path.
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                .buildUpon()
                .appendPath(String.valueOf(imageId))
                .build();
        return MediaUtils.getPathFromUri(context, contentUri);
    }

    // ==================== 最新图片扫描 ====================

    /**
     * 加载最新一张图片
     * <p>
     * 遍历所有图片，过滤掉扩展名为 downloading 的文件和不存在的文件，返回最新的一张。
     */
    public static void loadLatestImage(final Context context, final OnLatestImageListener observer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (ImageQuery.class) {
                    // The download directory is read once per run and passed to
                    // FileUtils.isExcluded for each image.
                    String downDir = FileUtils.getDownloadDir(context);

                    // Uses the uncompressed query, so images of any positive size are considered.
                    ArrayList<Image> images = ImageQuery.getImages(context, false);
                    Collections.sort(images, new Comparator<Image>() {
                        @Override
                        public int compare(Image image1, Image image2) {
                            if (image1.getTime() > image2.getTime()) {
                                return 1;
                            } else if (image1.getTime() < image2.getTime()) {
                                return -1;
                            }
                            return 0;
                        }
                    });

                    ArrayList<Image> mFilterList = new ArrayList<>();
                    for (Image image : images) {
                        boolean isDownloadingFile = "downloading".equals(ImageQuery.getFileExtension(image.getPath()));
                        boolean isAvailable = !isDownloadingFile && ImageQuery.isFileExists(image.getPath());

                        if (!FileUtils.isExcluded(downDir, image.getPath()) && isAvailable) {
                            mFilterList.add(image);
                        }
                    }

                    // The list was sorted ascending by time, so reversing puts the newest image at
                    // index 0.
                    Collections.reverse(mFilterList);

                    // The listener is called only when at least one image survives filtering, and
                    // it runs on this background thread.
                    if (observer != null && mFilterList.size() > 0) {
                        observer.onImageFound(mFilterList.get(0));
                    }
                }
            }
        }).start();
    }

    // ==================== 图片查询 ====================

    /**
     * 查询媒体库中的所有图片，按添加时间倒序返回列表
     *
     * @param compressed true 仅返回 5MB 以内图片，false 返回所有图片
     * @return 图片列表
     */
    private static synchronized ArrayList<Image> queryImages(Context context, boolean compressed) {
        // Being static synchronized, this locks ImageQuery.class, the same monitor the loader
        // threads already hold, which the lock's reentrancy allows.
        Uri fileUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projectionPhotos = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE
        };
        // 5242880 is 5 × 1024 × 1024 bytes, the 5MB limit. The uncompressed branch still excludes
        // zero-size entries.
        String selection = MediaStore.Images.Media.SIZE + (compressed ? "<=5242880" : ">0");
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        Cursor cursor = context.getContentResolver().query(fileUri,
                projectionPhotos, selection, null, sortOrder);
        ArrayList<Image> files = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                long dateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                // 秒级时间戳转换为毫秒
                if (String.valueOf(dateTime).length() < 13) {
                    dateTime *= 1000;
                }
                String type = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        .buildUpon()
                        .appendPath(String.valueOf(id))
                        .build();
                Image image = new Image(path, dateTime, name, type, uri);
                files.add(image);
            }
            cursor.close();
        }
        return files;
    }

    /**
     * 加载相册列表（异步）
     *
     * @param compressed true 仅返回 5MB 以内图片，false 返回所有图片
     */
    public static void loadAlbums(Context context, OnAlbumsLoadedListener listener, boolean compressed) {
        // Not forced: an uncompressed load reuses an existing cache; a compressed load always queries.
        loadAlbumsAsync(context, false, listener, compressed);
    }

    public static void startObserving(Context context) {
        // Set before scanning so the forced scan below is allowed to cache its result.
        observing = true;

        // The observer is registered only once, but every call still triggers a rescan.
        if (mediaObserver == null) {
            // The observer lives in a static field, so it is given the application context rather
            // than the caller's.
            mediaObserver = new MediaChangeObserver(context.getApplicationContext());
            ContentResolver cr = context.getApplicationContext().getContentResolver();
            // With descendants on, notifications on the collection URI and on item URIs trigger a
            // rescan.
            cr.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    true, mediaObserver);
        }

        // 有存储权限时重新扫描
        scanIfPermitted(context);
    }

    // ==================== 相册加载 ====================

    private static void scanIfPermitted(Context context) {
        // API 33 and above use READ_MEDIA_IMAGES, and older versions use READ_EXTERNAL_STORAGE.
        // Either that permission or write access is enough; with neither, nothing is scanned.
        String readPermission = Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, readPermission)
                == PackageManager.PERMISSION_GRANTED) {
            // A forced, uncompressed scan with no listener, so its only effect is refreshing the
            // cache (and only while observing).
            loadAlbumsAsync(context, true, null, false);
        }
    }

    private static void loadAlbumsAsync(final Context context, final boolean force, final OnAlbumsLoadedListener listener, final boolean compressed) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (ImageQuery.class) {
                    String downDir = FileUtils.getDownloadDir(context);

                    ArrayList<Album> tempAlbums;

                    // 无缓存或强制刷新 → 重新查询
                    if (getCachedAlbums() == null || force || compressed) {
                        ArrayList<Image> images = ImageQuery.getImages(context, compressed);
                        Collections.sort(images, new Comparator<Image>(){
                            @Override
                            public int compare(Image image1, Image image2) {
                                if (image1.getTime() > image2.getTime()) {
                                    return 1;
                                } else if (image1.getTime() < image2.getTime()) {
                                    return -1;
                                }
                                return 0;
                            }

                        });

                        ArrayList<Image> mFilterList = new ArrayList<>();
                        for (Image image : images) {
                            // 过滤掉扩展名为 downloading 的文件和不存在的文件
                            boolean isDownloadingFile = "downloading".equals(ImageQuery.getFileExtension(image.getPath()));
                            boolean isAvailable = !isDownloadingFile && ImageQuery.isFileExists(image.getPath());

                            // Drops downloading and missing files, plus any path that
                            // FileUtils.isExcluded reports against the download directory.
                            if (!FileUtils.isExcluded(downDir, image.getPath()) && isAvailable) {
                                mFilterList.add(image);
                            }
                        }
                        //反序
                        Collections.reverse(mFilterList);
                        tempAlbums = ImageQuery.buildAlbums(context, mFilterList);
                        // 仅在正在监听的情况下缓存结果
                        if (ImageQuery.isObserving() && !compressed) {
                            setCachedAlbums(tempAlbums);
                        }
                    } else {
                        // Hands out the cached list itself, not a copy.
                        tempAlbums = getCachedAlbums();
                    }

                    // 回调通知
                    OnAlbumsLoadedListener observer = listener;
                    if (observer != null) {
                        // The callback runs on the worker thread while the class lock is held, so
                        // UI work must be posted to the main thread and long work here delays
                        // other scans.
                        observer.onAlbumsLoaded(tempAlbums);
                    }
                }
            }
        }).start();
    }

    /**
     * 构建相册列表（含「全部图片」汇总项）
     */
    private static ArrayList<Album> buildAlbumList(Context context, ArrayList<Image> images) {
        // The first album is named from a string resource and holds the full image list. Images
        // without a valid folder name still appear in it.
        ArrayList<Album> albums = new ArrayList<>();

        // 第一个相册：全部图片
        Album allAlbum = new Album(context.getString(R.string.selector_all_image), images);
        albums.add(allAlbum);

        if (images == null || images.isEmpty()) {
            // Null or empty input yields a list containing only the all-images album.
            return albums;
        }

        // 按所在目录分组
        int size = images.size();
        for (int i = 0; i < size; i++) {
            String parentFolder = getParentFolderName(images.get(i).getPath());
            if (StringUtils.isValid(parentFolder)) {
                // For example, images in DCIM/Camera and Pictures/Camera both land in a single
                // "Camera" album.
                Album album = findOrCreateAlbum(parentFolder, albums);
                album.addImage(images.get(i));
            }
        }

        return albums;
    }

    // ==================== 回调接口 ====================

    /**
     * 最新图片扫描完成回调
     */
    public interface OnLatestImageListener {
        void onImageFound(Image file);
    }

    /**
     * 相册扫描完成回调
     */
    public interface OnAlbumsLoadedListener {
        void onAlbumsLoaded(ArrayList<Album> albums);
    }

    // ==================== 媒体变化监听 ====================

    /**
     * 媒体库变化监听器：图片增删改时自动重新扫描
     */
    public static class MediaChangeObserver extends ContentObserver {

        private Context context;

        public MediaChangeObserver(Context context) {
            // With no Handler, change callbacks arrive on a binder thread rather than the main
            // thread.
            super(null);
            this.context = context;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Each notification starts a new forced scan thread, and bursts of notifications
            // serialize on the class lock.
            ImageQuery.rescan(context);
        }
    }

}
