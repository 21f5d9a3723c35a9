/*
 * Static helpers for a city dictionary. One hashes a file to a lowercase MD5 hex string, another
 * reads a space-separated key/value file into a map, and initAll calls the dict, unzip, cache and
 * download init methods in that order. Both readers report I/O failure by returning null.
 */
package app.input.ui;

import android.content.Context;

import com.draviria.universal.inputmethod.input.MainInputIME;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class CityDictLoader {
    private static String cityDictKey = "CITY_DICT";
    /**
     * 86400000 ms is 24 hours.
     */
    private static long expireMillis = 86400000L;
    private static String downloadNumKey = "CITY_DICT_DOWNLOADNUM";
    private static String unzipNumKey = "CITY_DICT_UNZIPNUM";

    public static String getFileMd5(File file) {
        try {
            // Directories and missing paths return null before any stream is opened.
            boolean isFile = file.isFile();
            String str = null;
            if (!isFile) {
                return null;
            }
            byte[] bArr = new byte[1024];
            MessageDigest messageDigestInstance = MessageDigest.getInstance("MD5");
            FileInputStream fileInputStream = new FileInputStream(file);
            while (true) {
                // Reads up to 1024 bytes per pass and feeds only the i bytes actually read into
                // the digest, so the last, partial chunk is hashed correctly.
                int i = fileInputStream.read(bArr, 0, 1024);
                if (i != -1) {
                    messageDigestInstance.update(bArr, 0, i);
                } else {
                    fileInputStream.close();
                    // BigInteger drops leading zeros, so the hex string is left-padded to 32
                    // digits.
                    str = String.format("%032x", new BigInteger(1, messageDigestInstance.digest()));
                    return str;
                }
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            return null;
        }
    }

    // Reads "key value" lines into a map; returns null on I/O failure.
    public static Map<String, String> parseMapFile(String str) {
        Map<String, String> map = new HashMap<>();
        try (FileReader fileReader = new FileReader(str);
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Only the first two tokens are used, and a later duplicate key overwrites the
                // earlier one. A line with no space, including a blank line, yields a one-element
                // array, so index 1 throws ArrayIndexOutOfBoundsException, which the IOException
                // handler does not catch.
                String[] strArrSplit = line.split(" ");
                map.put(strArrSplit[0], strArrSplit[1]);
            }
            return map;
        } catch (IOException e) {
            return null;
        }
    }

    public static void initDict(Context context) {
    }

    public static void initUnzip(Context context) {
    }

    public static void initCache(Context context) {
    }

    public static void initDownload(Context context) {
    }

    public static void bindIme(Context context, MainInputIME ime) {
    }

    public static void initAll(Context context) {
        initDict(context);
        initUnzip(context);
        initCache(context);
        initDownload(context);
    }
}
