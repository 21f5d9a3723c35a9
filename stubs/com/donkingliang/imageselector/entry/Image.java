/*
 * Stand-in for the ImageSelector library's Image entry (com.github.donkingliang:ImageSelector, served only by
 * JitPack): one picture of the media store, as the picker's query builds it.
 */
package com.donkingliang.imageselector.entry;

import android.net.Uri;

public class Image {
    private final String path;
    private final long time;
    private final String name;
    private final String mimeType;
    private final Uri uri;

    public Image(String path, long time, String name, String mimeType, Uri uri) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.mimeType = mimeType;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public Uri getUri() {
        return uri;
    }
}
