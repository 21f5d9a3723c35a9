/*
 * Configures Glide's caches and network loading for the app: a memory cache sized from the heap, a
 * bitmap pool enlarged from Glide's own estimate, a 500 MB disk cache under the app cache
 * directory, and OkHttp for URL fetches. The constructor fills the two fields, and applyOptions
 * and registerComponents read them when Glide picks up the @GlideModule class.
 */
package common.support.img.glide;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class GiphyGlideModule extends AppGlideModule {
    public int memoryCacheSize;
    public OkHttpClient httpClient;

    public GiphyGlideModule() {
        // The cast applies to maxMemory before the division, so a 256 MB heap limit gives
        // 268435456 / 8 = 33554432 bytes, a 32 MB cache.
        memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        // Connecting, reading and writing each give up after 2.5 seconds.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(2500, TimeUnit.MILLISECONDS)
                .readTimeout(2500, TimeUnit.MILLISECONDS)
                .writeTimeout(2500, TimeUnit.MILLISECONDS).build();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        // Only the bitmap pool size is taken from this calculator, because the memory cache was
        // already set from memoryCacheSize.
        MemorySizeCalculator.Builder calculator = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2.0F).setBitmapPoolScreens(3.0F);
        // Takes the pool size Glide computes for three screens of bitmaps and adds 20 percent to
        // it.
        int bitmapPoolSize = (int) (calculator.build().getBitmapPoolSize() * 1.2);
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
        // Appending the separator and empty string leaves the internal cache path with a trailing
        // separator.
        String cacheDir = context.getCacheDir().getPath() + File.separator + "";
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // 524288000 bytes still fits in an int, and both disk cache branches use it as their size
        // cap.
        int  MB_500=500 * 1024 * 1024;
        // Either branch passes the same cacheDir string and the same size. Only the factory class
        // depends on the external storage state.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir, MB_500));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, cacheDir, MB_500));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Sends every GlideUrl load through the shared client, so the 2.5 second timeouts apply to
        // image downloads.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(httpClient));
    }
}
