package common.support.img.glide;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Registry;

import g.e.a.b;
import g.e.a.k.c;
import g.e.a.o.k.x.k_2;
import g.e.a.o.k.y.d;
import g.e.a.o.k.y.h_2;
import g.e.a.o.k.y.i_2;
import g.e.a.o.k.y.l_2;
import g.e.a.o.l.g_2;
import g.e.a.q.a_2;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@c
public class GiphyGlideModule extends a_2 {
    public int memoryCacheSize;
    public OkHttpClient httpClient;

    public GiphyGlideModule() {
        memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(2500, TimeUnit.SECONDS)
                .readTimeout(2500, TimeUnit.SECONDS)
                .writeTimeout(2500, TimeUnit.SECONDS).build();
    }

    @Override
    public void a(Context context, g.e.a.c builder) {
        builder.q(new i_2(memoryCacheSize));
        l_2.a_2 calculator = new l_2.a_2(context).g(2.0F).d(3.0F);
        int bitmapPoolSize = (int) (calculator.a().b() * 1.2);
        builder.e(new k_2(bitmapPoolSize));
        String cacheDir = context.getCacheDir().getPath() + File.separator + "";
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        int  MB_500=500 * 1024 * 1024;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            builder.j(new d(cacheDir, MB_500));
        } else {
            builder.j(new h_2(context, cacheDir, MB_500));
        }
    }

    @Override
    public void b(Context context, b glide, Registry registry) {
        registry.y(g_2.class, InputStream.class,
                new g.e.a.n.a.c.a_2(httpClient));
    }
}
