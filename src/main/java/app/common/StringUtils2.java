/*
 * Static helpers for checking and converting strings. They parse numbers with a 0 fallback, format
 * file sizes and version numbers, build MD5 hex digests and generate random strings. Other helpers
 * read channel and key values from manifest meta-data and build an input filter that limits text
 * length by weighted width. The only shared state is the cached channel string, which getChannel
 * fills and reuses under the class lock; isSpecialChannel reads it through getChannel. Most
 * validators throw on a null argument, and the parse helpers treat null, empty and the literal
 * "null" alike.
 */
package app.common;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils2 {
    /**
     * This is the pool that randomString picks from, one character per position.
     */
    private static String RANDOM_CHARS = "~!`";
    private static final long KILOBYTE = 1024;
    private static final long MEGABYTE = KILOBYTE * 1024;
    private static final long GIGABYTE = MEGABYTE * 1024;
    private static final long TERABYTE = GIGABYTE * 1024;
    private static final int THOUSAND = 1000;
    /**
     * Captures one to three dot-separated groups of 1 to 3 digits at the start and ignores the
     * rest. For example, "1.2.3-beta" captures "1.2.3".
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile("^(\\d{1,3}(\\.\\d{1,3}){0,2}).*$");
    /**
     * Matches any character that is not an ASCII letter, digit or one of the listed punctuation
     * marks. Space is not in the list, so it counts as illegal too.
     */
    private static final Pattern ILLEGAL_CHAR_PATTERN = Pattern.compile("[^a-z0-9A-Z`~!@#\\$%\\^&\\*\\(\\)\\-_=\\+\\[\\]\\{\\}\\\\\\|;:'\",<\\.>\\/\\?]");

    /**
     * Cache filled by getChannel. A non-empty value is returned as is on later calls.
     */
    private static String channel;

    /**
     * @Description: 判断字符串是否为数字
     */
    public static boolean isDigitsOnly(String src) {
        // The star lets an empty string match, so "" returns true.
        String regex = "[0-9]*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(src);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSpecialChannel(Context context) {
        // A missing or non-numeric channel parses to 0 and returns false. The other checks are
        // inclusive ranges and single values of the parsed number.
        int channel = StringUtils2.toIntSafe(getChannel(context));
        if (channel == 0) {
            return false;
        }
        if ((channel >= 55550001 && channel <= 55550002) || (channel >= 55550004 && channel <= 55550015) || channel == 55551545 || (channel >= 55551732 && channel <= 55551733) || (channel >= 55551784 && channel <= 55551796)) {
            return true;
        }
        return false;
    }

    public static boolean isUrlReachable(String link) {
        HttpURLConnection con;
        try {
            URL url = new URL(link);

            // The HEAD request runs on the calling thread. On Android's main thread the network
            // call throws, the catch turns that into false, and so does any bad URL or connection
            // failure.
            con = (HttpURLConnection) url.openConnection();

            con.setRequestMethod("HEAD");
            // Only a response message exactly equal to "Not Found" counts as unreachable. Any
            // other status, including other errors, returns true.
            if (con.getResponseMessage().compareTo("Not Found") == 0) {
                return false;
            }
            con.disconnect();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String readUtf8(InputStream is) {
        return readStream(is, "utf-8");
    }

    /**
     * Every line gets "\n" appended, so the result always ends with a newline when anything was
     * read, and CRLF becomes LF. An IOException is swallowed and the text read so far is returned.
     */
    public static String readStream(InputStream is, String charsetName) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, charsetName));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            reader.close();
            is.close();
        } catch (IOException e) {
        }
        return sb.toString();
    }

    public static String nullToEmpty(String orign) {
        // The literal string "null" is treated like a null reference.
        if (orign == null || orign.equals("null")) {
            return "";
        }
        return orign;
    }

    public static String nullToDefault(String orign, String def) {
        if (orign == null || orign.equals("null")) {
            return def;
        }
        return orign;
    }

    /**
     * Null, empty, "null" and unparsable input all give 0, so a returned 0 does not show whether
     * parsing succeeded. The same holds for the float, int and long variants.
     */
    public static double toDoubleSafe(String str) {
        if (isNullOrEmptyString(str)) {
            return 0d;
        }
        try {
            double parsed = Double.parseDouble(str);
            return parsed;
        } catch (Exception e) {
            return 0d;
        }
    }

    public static float toFloatSafe(String str) {
        if (isNullOrEmptyString(str)) {
            return 0f;
        }
        try {
            float parsed = Float.parseFloat(str);
            return parsed;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toIntSafe(String str) {
        if (isNullOrEmptyString(str)) {
            return 0;
        }
        int parsed = 0;
        try {
            // Out-of-range values also fall back to 0. For example, "2147483648" and "12a" both
            // give 0.
            parsed = Integer.parseInt(str);
            return parsed;
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLongSafe(String str) {
        if (isNullOrEmptyString(str)) {
            return 0L;
        }
        long parsed;
        try {
            parsed = Long.parseLong(str);
            return parsed;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String readFileToString(File file) {
        String ret = null;
        // Uses the platform default charset. Lines are joined with no separator, so "a\nb" becomes
        // "ab". Returns null if the file is missing or a read fails.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
            StringBuilder sb = new StringBuilder();
            while (true) {
                String text = null;
                try {
                    text = br.readLine();
                    if (text == null) {
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                sb.append(text);
            }
            ret = sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return ret;
    }

    public static String removeWhitespace(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        // 模式串，过滤掉一些无效字符
        Pattern p = Pattern.compile("\t|\r|\n|\\s*");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    public static String md5(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            messageDigest.update(str.getBytes());
            byte[] byteArray = messageDigest.digest();

            StringBuffer md5StrBuff = new StringBuffer("");
            for (int i = 0; i < byteArray.length; i++) {
                // Each byte becomes two lowercase hex digits with a leading zero where needed, so
                // the result is always 32 characters. Empty input returns "", and an exception
                // returns null.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
            return md5StrBuff.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 格式化文件大小
     *
     * @param size,文件大小
     */

    public static String formatFileSize(long size) {
        // Units step by 1024, largest first, and the first unit not larger than size is used. For
        // example, 1536 gives "1.5 KB" and 1023 gives "1023 B". Zero and negative sizes give "0
        // B".
        long[] kbs = new long[]{TERABYTE, GIGABYTE, MEGABYTE, KILOBYTE, 1};
        String[] units = new String[]{"TB", "GB", "MB", "KB", "B"};
        if (size < 1) {
            return "0 " + units[units.length - 1];
        }

        String result = null;
        for (int i = 0; i < kbs.length; i++) {
            if (size >= kbs[i]) {
                result = formatSize(size, kbs[i], units[i]);
                break;
            }
        }

        return result;
    }

    public static String convertCase(String operate, Boolean isUpper) {
        char[] operateResult = operate.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < operateResult.length; i++) {
            if (isUpper) {
                sb.append(StringUtils2.toUpperChar(operateResult[i]));
            } else {
                sb.append(StringUtils2.toLowerChar(operateResult[i]));
            }
        }
        return sb.toString();
    }

    private static char toUpperChar(char param) {
        int c = param;
        // Only ASCII a to z shift by 32. Other characters, including non-ASCII letters, pass
        // through unchanged.
        if (c <= 122 && c >= 97) {
            return (char) (c - 32);
        }
        return (char) c;
    }

    private static char toLowerChar(char param) {
        int c = param;
        if (c <= 90 && c >= 65) {
            return (char) (c + 32);
        }
        return (char) c;
    }

    public static long versionToNumber(String version) {
        if (isNullOrEmptyString(version)) {
            return 0L;
        }

        long ret = 0;
        if (version.startsWith("v")) {
            // Only a lowercase "v" is stripped. "V1.2" fails the pattern and returns 0.
            version = version.substring(1, version.length());
        }
        Matcher matcher = VERSION_PATTERN.matcher(version);
        if (matcher.find()) {
            String[] aspect = matcher.group(1).split("\\.");
            if (aspect != null && aspect.length != 0) {
                // Parts are weighted by powers of 1000 from the right, so "1.2.3" gives 1002003.
                // The part count matters: "2.5" gives 2005 but "2.5.0" gives 2005000.
                for (int i = aspect.length - 1; i >= 0; i--) {
                    ret += Double.valueOf(Long.parseLong(aspect[i]) * Math
                            .pow(1000, aspect.length - i - 1));
                }
            }
        }
        return ret;
    }

    public static void copyToClipboard(String str, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before it is put on the clipboard.
        clipboard.setText(str.trim());

    }

    public static String maskPhoneNumber(String phone) {
        if (isNullOrEmptyString(phone)) {
            return "";
        }
        // Only 11-character values are masked, digits 4 to 7. For example, "12345678901" becomes
        // "123****8901". Other lengths are returned unchanged.
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        return phone;
    }

    private static String formatSize(long size, long divider, String unitName) {
        double result = size;
        if (divider > 1) {
            result = (double) size / divider;
        }

        // "#.##" keeps at most two decimals and drops trailing zeros. For example, 1.50 prints as
        // "1.5".
        DecimalFormat format = new DecimalFormat("#.##");
        return format.format(result) + " " + unitName;
    }

    /**
     * Lookup order: the cached value, then the channel reader helper, then the manifest meta-data
     * string, then the meta-data int. Flag 128 is PackageManager.GET_META_DATA. If the entry is
     * stored as a number, getString returns the default "" and getInt supplies the value. A
     * missing int becomes "0", which is cached. A null context or any exception returns "" without
     * caching, so the next call tries again.
     */
    public synchronized static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        try {
            if (context != null) {
                channel = com.leon.channel.helper.ChannelReaderUtil.getChannel(context.getApplicationContext());
                if (!TextUtils.isEmpty(channel)) {
                    return channel;
                }
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                channel = appInfo.metaData.getString("UMENG_CHANNEL", "");
                if (TextUtils.isEmpty(channel)) {
                    channel = appInfo.metaData.getInt("UMENG_CHANNEL") + "";
                }
                return channel;
            }
        } catch (Exception e) {
            // do nothing
        }
        return "";
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isNullOrEmptyString(String str) {
        // The literal "null" counts as empty, as does a null or zero-length string.
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 只允许字母和数字
     * @return 是否只含字母和数字
     */
    public static boolean isAlphanumeric(String alphanumeric) {
        // The plus sign requires at least one character, so "" returns false. The same holds for
        // isLetters.
        String regex = "^[0-9a-zA-Z]+$";
        return alphanumeric.matches(regex);
    }

    /**
     * 只允许字母
     * @return 是否只含字母
     */
    public static boolean isLetters(String letters) {
        String regex = "^[a-zA-Z]+$";
        return letters.matches(regex);
    }

    /**
     * 只允许数字
     *
     * @return 是否为整数
     */
    public static boolean isInteger(String Integer) {
        // The star allows zero digits, so "" and a lone "+" or "-" return true.
        return Pattern.compile("^[-\\+]?[\\d]*$").matcher(Integer).matches();
    }

    /**
     * 正则判断手机号
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // Exactly 11 digits, and the first must be 1.
        return Pattern.compile("^(1)\\d{10}$").matcher(phoneNumber).matches();
    }

    /**
     * 不能包含特殊字符
     */
    public static boolean hasNoSpecialChars(String input) {
        //定义验证规则
        String regStr = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        //编译正则表达式
        Pattern pattern = Pattern.compile(regStr);
        // Returns true when none of the listed ASCII or full-width punctuation appears. Space,
        // hyphen and underscore are not listed and are allowed.
        Matcher matcher = pattern.matcher(input);
        //查找字符串中是否有匹配正则表达式的字符/字符串
        return !matcher.find();
    }

    /**
     * 只允许字母/数字，部分特殊字符
     *
     */
    public static boolean hasNoIllegalChars(String input) {
        Matcher matcher = ILLEGAL_CHAR_PATTERN.matcher(input);
        return !matcher.find();
    }


    /**
     * 包含空白/特殊字符则不允许
     */
    public static boolean containsBlankOrSpecialChar(String input) {
        //定义验证规则
        String regStr = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        //编译正则表达式
        Pattern pattern = Pattern.compile(regStr);
        // Adds space, underscore, tab, CR and LF to the punctuation set, and returns true as soon
        // as one is found.
        Matcher matcher = pattern.matcher(input);
        //查找字符串中是否有匹配正则表达式的字符/字符串
        return matcher.find();
    }

    /**
     * 长度计算：ASCII 字符算 1，其他字符算 2
     *
     * @param str 需要计算的字符串
     */
    public static int getByteLength(String str) {
        char[] chars = str.toCharArray();
        int len = 0;
        for (int i = 0; i < chars.length; i++) {
            // Counts UTF-16 units, so a character outside the BMP adds 4. For example, "ab中" gives
            // 4.
            if (chars[i] < 128) {
                len++;
            } else {
                len += 2;
            }
        }
        return len;
    }

    /**
     * 长度限制过滤器：ASCII 字符算 1，其他字符算 2
     *
     * @param MAX_EDIT_TEXT_LENGTH 限制的长度
     */
    @NonNull
    public static InputFilter createLengthFilter(final int MAX_EDIT_TEXT_LENGTH) {
        // dest outside the replaced range is counted first, stopping at the first char past the limit; if it is already over,
        // dest is cut back. Otherwise source is counted on from there and trimmed at the first
        // char that no longer fits. Example: limit 5, dest "abcd", source "中" gives count 6, so
        // the input is dropped.
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                int dindex = 0;
                int count = 0;

                while (count <= MAX_EDIT_TEXT_LENGTH && dindex < dest.length()) {
                    char c = dest.charAt(dindex++);
                    // dindex has already been incremented, so this skips positions dstart to
                    // dend-1, the span being replaced.
                    if (dindex > dstart && dindex <= dend) {
                        continue;
                    }
                    if (c < 128) {
                        count += 1;
                    } else {
                        count += 2;
                    }
                }

                if (count > MAX_EDIT_TEXT_LENGTH) {
                    return dest.subSequence(0, dindex - 1);
                }

                int sindex = 0;
                // Counting continues from the dest total and stops after the first source
                // character that pushes the count past the limit.
                while (count <= MAX_EDIT_TEXT_LENGTH && sindex < source.length()) {
                    char c = source.charAt(sindex++);
                    if (c < 128) {
                        count += 1;
                    } else {
                        count += 2;
                    }
                }

                if (count > MAX_EDIT_TEXT_LENGTH) {
                    // Drops that last character. For example, limit 5, dest "abc" and source "d中"
                    // count to 6 at '中', so "d" is returned.
                    sindex--;
                    source = source.subSequence(0, sindex);
                }

                return source;
            }
        };
    }


    /**
     * 获取jpush appkey
     *
     * @param context 上下文
     * @return jpushAppKey（24位）
     */
    public static String getJPushAppKey(Context context) {
        String defaultAppKey = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            Bundle bundle = appInfo == null ? null : appInfo.metaData;
            if (bundle == null) {
                return defaultAppKey;
            }
            String jpushAppKey = bundle.getString("JPUSH_APPKEY");
            // Only a value of exactly 24 characters is accepted. Anything else, or no meta-data,
            // gives "".
            return jpushAppKey != null && jpushAppKey.length() == 24 ? jpushAppKey : defaultAppKey;
        } catch (PackageManager.NameNotFoundException e) {
            return defaultAppKey;
        }
    }

    /**
     * 获取oppo AppKey
     *
     * @param context 上下文
     * @return oppo AppKey
     */
    public static String getOppoAppKey(Context context) {
        String defaultAppKey = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            Bundle bundle = appInfo == null ? null : appInfo.metaData;
            if (bundle == null) {
                return defaultAppKey;
            }
            String appKey = bundle.getString("OPPO_APPKEY");
            // Any non-null string is accepted here and in getOppoAppSecret.
            return appKey != null ? appKey : defaultAppKey;
        } catch (PackageManager.NameNotFoundException e) {
            return defaultAppKey;
        }
    }

    /**
     * 获取oppo appSecretKey
     *
     * @param context 上下文
     * @return oppo appSecretKey
     */
    public static String getOppoAppSecret(Context context) {
        String defaultAppSecretKey = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            Bundle bundle = appInfo == null ? null : appInfo.metaData;
            if (bundle == null) {
                return defaultAppSecretKey;
            }
            String appSecretKey = bundle.getString("OPPO_APPSECRETKEY");
            return appSecretKey != null ? appSecretKey : defaultAppSecretKey;
        } catch (PackageManager.NameNotFoundException e) {
            return defaultAppSecretKey;
        }
    }

    private static int randomIndex(int max) {
        // Returns 0 to max inclusive. Rounding gives the two end values half the share of each
        // inner value: with max 2, 0 covers [0,0.5) and 1 covers [0.5,1.5).
        return (int) Math.round(
                (Math.random() * (max - 0)) + 0
        );
    }


    public static String randomString(int digit) {
        StringBuffer ret = new StringBuffer();
        int length = RANDOM_CHARS.length();
        // A zero or negative digit count returns "".
        for (int i = 0; i < digit; i++) {
            int index = randomIndex(length - 1);
            ret.append(RANDOM_CHARS.charAt(index));
        }
        return ret.toString();
    }

    public static int randomBetween(int minValue, int maxValue) {
        Random r = new Random();
        // Both ends are inclusive, and maxValue must be at least minValue.
        return r.nextInt((maxValue - minValue) + 1) + minValue;
    }

    public static String formatDigit(int digit) {
        // 0 to 9 print as the number and 10 or more print as "···". Negative values also print as
        // the number.
        return digit < 10 ? (digit + "") : "···";
    }

    public static boolean isBlank(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        // Only spaces are removed, so text made of tabs or newlines is not blank.
        if (TextUtils.isEmpty(text.replace(" ", ""))) {
            return true;
        }
        return false;
    }

    public static boolean isChineseOnly (String text) {
        // The range is the main CJK Unified Ideographs block plus "·". Because the pattern is
        // anchored, find checks the whole string, and "" returns true.
        Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5·]*$");
        Matcher matcher = CHINESE.matcher(text);
        //查找字符串中是否有匹配正则表达式的字符/字符串
        return matcher.find();
    }
}
