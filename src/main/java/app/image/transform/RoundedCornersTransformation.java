package app.image.transform;

import android.graphics.Bitmap;

import e.b.l0;

import e.b.d0;

import g.e.a.o.k.x.e_2;
import g.e.a.o.m.d.h_2;

import app.common.BitmapUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends h_2 {

  private static final String ID = "h.d.j.a.a";
  private static final byte[] ID_BYTES = RoundedCornersTransformation.class.getName().getBytes(g.e.a.o.c.b_3);

  private int radius = 15;

  public RoundedCornersTransformation(@d0(from = 0) int radius) {
    this.radius = radius;
  }

  @Override
  public boolean equals(Object o) {
    // Equality ignores radius, so any two instances count as equal. The same goes for hashCode and
    // the digest below.
    return o instanceof RoundedCornersTransformation;
  }

  @Override
  public int hashCode() {
    return ID.hashCode();
  }

  @Override
  public Bitmap c(@l0 e_2 pool, @l0 Bitmap toTransform, int outWidth, int outHeight) {
    // The bitmap pool and the requested output size are not used. The result is whatever
    // BitmapUtils.fastBlur returns for this radius.
    return BitmapUtils.fastBlur(toTransform, radius);
  }

  @Override
  public void a(@l0 MessageDigest messageDigest) {
    // The cache key covers only the class name, not radius.
    messageDigest.update(ID_BYTES);
  }
}
