/*
 * Stand-in for com.leon.channel.helper.ChannelReaderUtil of VasDolly's helper (Tencent), which no
 * registry reachable here serves: reads the channel written at the end of the installed APK's zip
 * comment (channel bytes, their length as a little-endian short, then the magic "ltlovezh").
 */
package com.leon.channel.helper;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public final class ChannelReaderUtil {
    private static final byte[] MAGIC = "ltlovezh".getBytes(StandardCharsets.UTF_8);

    /** The channel, or null when the APK cannot be read or holds none. */
    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        // Only the zip-comment form is read; VasDolly also reads a channel kept in the APK Signing
        // Block, which gives null here.
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long end = file.length();
            if (end < MAGIC.length + 2) {
                return null;
            }
            byte[] magic = new byte[MAGIC.length];
            file.seek(end - MAGIC.length);
            file.readFully(magic);
            if (!java.util.Arrays.equals(magic, MAGIC)) {
                return null;
            }
            file.seek(end - MAGIC.length - 2);
            int length = file.read() | (file.read() << 8);
            if (length <= 0 || end - MAGIC.length - 2 - length < 0) {
                return null;
            }
            byte[] channel = new byte[length];
            file.seek(end - MAGIC.length - 2 - length);
            file.readFully(channel);
            return new String(channel, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
