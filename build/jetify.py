#!/usr/bin/env python3
"""Rewrites class names in class files' constant pools.
  jetify.py CLASS_FILE...    points library classes built against the old support library at their
                             AndroidX names, as the Android Gradle plugin's Jetifier does;
  jetify.py --unshade IN OUT copies a Kotlin compiler-plugin jar built for the embeddable compiler
                             (IntelliJ classes under org/jetbrains/kotlin/com/intellij) for the plain
                             compiler that kotlin-maven-plugin runs."""
import struct, sys, zipfile

JETIFY = [(b'android/support/annotation/', b'androidx/annotation/'),
          (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
          (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
          (b'android/support/v4/view/PagerAdapter', b'androidx/viewpager/widget/PagerAdapter'),
          (b'android/support/v4/view/', b'androidx/core/view/'),
          (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
          (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
          (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
          (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
          (b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
          (b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat'),
          (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment')]
UNSHADE = [(b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/')]


def rewrite(data, names):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            size = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + size]
            for old, new in names:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + size
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3,
                    17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


if sys.argv[1] == '--unshade':
    with zipfile.ZipFile(sys.argv[2]) as zin, zipfile.ZipFile(sys.argv[3], 'w') as zout:
        for name in zin.namelist():
            data = zin.read(name)
            zout.writestr(name, rewrite(data, UNSHADE) if name.endswith('.class') else data)
else:
    for path in sys.argv[1:]:
        with open(path, 'rb') as f:
            data = f.read()
        with open(path, 'wb') as f:
            f.write(rewrite(data, JETIFY))
