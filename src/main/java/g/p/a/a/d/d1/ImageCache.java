package g.p.a.a.d.d1;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The app's disk image cache: a folder with download timeouts, a maximum file age (ms) and a
 * maximum total size (bytes). A limit of zero or less means none.
 */
public class ImageCache {
    /**
     * Built when the class loads; config stays null until init runs.
     */
    private static final ImageCache INSTANCE = new ImageCache();

    private Config config;

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the configuration, makes the folder, and drops files past the age limit, then the
     * oldest ones while the folder is over the size limit.
     */
    public void init(Config config) {
        // Stored before the folder is read, so config is set even when listing fails.
        this.config = config;
        File dir = new File(config.path);
        dir.mkdirs();
        // Only plain files count; subfolders are neither sized nor removed.
        File[] files = dir.listFiles(File::isFile);
        // listFiles gives null when the path is not a readable folder, and then nothing is pruned.
        if (files == null) {
            return;
        }
        // Oldest first, so the size pass removes the oldest files before newer ones.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long now = System.currentTimeMillis();
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            boolean expired = config.maxAge > 0 && now - f.lastModified() > config.maxAge;
            // total drops only on a successful delete, so once under the limit the rest stay:
            // three 40-byte files with a 100-byte limit lose only the oldest.
            boolean overSize = config.maxSize > 0 && total > config.maxSize;
            long size = f.length();
            // A file that fails to delete still counts toward the total.
            if ((expired || overSize) && f.delete()) {
                total -= size;
            }
        }
    }

    public static class Config {
        final String path;
        final int connectTimeout;
        final int readTimeout;
        final long maxAge;
        /**
         * An int, so the size limit is at most Integer.MAX_VALUE bytes.
         */
        final int maxSize;

        Config(Builder b) {
            path = b.path;
            connectTimeout = b.connectTimeout;
            readTimeout = b.readTimeout;
            maxAge = b.maxAge;
            maxSize = b.maxSize;
        }
    }

    public static class Builder {
        private String path;
        private int connectTimeout;
        private int readTimeout;
        private long maxAge;
        private int maxSize;

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setMaxAge(long maxAge) {
            this.maxAge = maxAge;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
