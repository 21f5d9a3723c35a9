package app.util;

import android.text.TextUtils;

import java.net.URL;

public class UrlUtils {
    public static String getDirectory(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            int idx = url.lastIndexOf("/");
            if (idx != -1)
                url = url.substring(0, idx + 1);
            return url;
        }
    }

    public static String getOrigin(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            try {
                URL oriurl = new URL(url);
                String host = oriurl.getHost();
                if (host == null)
                    return url;
                int idx = url.indexOf(host);
                if (idx != -1) {
                    int p = oriurl.getPort();
                    if (p != -1)
                        url = url.substring(0, idx + host.length()) + ":" + p + "/";
                    else
                        url = url.substring(0, idx + host.length()) + "/";
                }
            } catch (Exception e) {
            }
            return url;
        }
    }

    public static String getCommonPrefix(String o1, String o2) {
        if (TextUtils.isEmpty(o1) || TextUtils.isEmpty(o2)) {
            return "";
        } else if (TextUtils.equals(o1, o2)) {
            return o1;
        } else {
            int idx = 0;
            char[] c1 = o1.toCharArray();
            char[] c2 = o2.toCharArray();
            for (idx = 0; idx < c1.length && idx < c2.length && c1[idx] == c2[idx]; idx++)
                ;
            return o1.substring(0, idx);
        }
    }

    /*
    oUrl: http://m.site.example/a/b/y.html
    fiUrl: //www.baidu.com/
    url: http://www.baidu.com/
    =====================
    oUrl: http://m.site.example/a/b/y.html
    fiUrl: /x/y.html
    url: http://m.site.example/x/y.html

    oUrl: http://m.site.example/a/b/y.html
    fiUrl: /a/c/z.html
    url: http://m.site.example/a/c/z.html
    =====================
    oUrl: http://m.site.example/a/b/y.html
    fiUrl: j.html
    url: http://m.site.example/a/b/j.html
     */

    public static String resolveUrl(String originUrl, String firstUrl) {
        if (TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(firstUrl)) {
            return "";
        } else if (originUrl.startsWith("file://") || originUrl.startsWith("/")) {
            if (firstUrl.contains("://")) {
                return firstUrl;
            } else if (firstUrl.startsWith("/")) {
                return (originUrl.startsWith("file://") ? "file://" : "") + firstUrl;
            }
            return getDirectory(originUrl) + firstUrl;
        } else {
            String odir = getDirectory(originUrl);
            String oori = getOrigin(originUrl);
            // Checked before the single-slash case because a scheme-relative //host reference also
            // starts with /.
            if (firstUrl.startsWith("//")) {
                return getScheme(originUrl) + ":" + firstUrl;
            } else if (firstUrl.startsWith("/")) {
                String cp = getCommonPrefix(getPath(originUrl), firstUrl);
                if (oori.endsWith("/")) {
                    oori = oori.substring(0, oori.length() - 1);
                }
                // cp is always a prefix of firstUrl, so this equals the origin without its
                // trailing slash followed by firstUrl unchanged.
                return oori + cp + firstUrl.substring(cp.length());
            } else if (firstUrl.startsWith("http")) {
                return firstUrl;
            } else {
                return odir + firstUrl;
            }
        }
    }

    public static String getPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            String oori = getOrigin(url);
            if (TextUtils.isEmpty(oori)) {
                return url;
            } else {
                return url.substring(oori.length() - 1);
            }
        }
    }

    private static String getScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            int idx = url.indexOf("://");
            if (idx != -1) {
                return url.substring(0, idx);
            } else {
                return "";
            }
        }
    }

}
