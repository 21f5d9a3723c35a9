package app.image.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import androidx.annotation.IntRange;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import app.common.BitmapUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

  private static final String ID = "h.d.j.a.a";
  private static final byte[] ID_BYTES = RoundedCornersTransformation.class.getName().getBytes(com.bumptech.glide.load.Key.CHARSET);

  private int radius = 15;

  public RoundedCornersTransformation(@IntRange(from = 0) int radius) {
    this.radius = radius;
  }

  @Override
  public boolean equals(Object o) {
    // Equality compares radius, so only instances with the same radius count as equal. The same goes
    // for hashCode and the digest below.
    return o instanceof RoundedCornersTransformation
        && ((RoundedCornersTransformation) o).radius == radius;
  }

  @Override
  public int hashCode() {
    return ID.hashCode() + radius * 31;
  }

  @Override
  public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    // The bitmap pool and the requested output size are not used. The result is whatever
    // BitmapUtils.fastBlur returns for this radius.
    return BitmapUtils.fastBlur(toTransform, radius);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // The cache key covers the class name and radius.
    messageDigest.update(ID_BYTES);
    messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
  }
}
