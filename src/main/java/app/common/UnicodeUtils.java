/*
 * Replaces each backslash-u escape of one to four hex digits in a string with the character it
 * encodes.
 */
package app.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * unicode工具类
 */

public class UnicodeUtils {
    /**
     * 将字符串中的unicode转义转换成对应字符
     */
    public static String decodeUnicodeEscapes(String s) {
        // String.replace swaps every copy of a matched escape at once; hexToChar parses base 16,
        // so 41 yields the char with code 0x41.
        String regex = "(\\\\u(\\p{XDigit}{1,4}))";
        Pattern pt = Pattern.compile(regex);
        Matcher m = pt.matcher(s);
        while (m.find()) {
            String tmp = m.group(2);
            tmp = hexToChar(tmp);
            s = s.replace(m.group(1), tmp);
        }
        return s;
    }

    public static String hexToChar(String hexStr) {
        int n = Integer.parseInt(hexStr, 16);
        char[] chars = Character.toChars(n);
        String string = new String(chars);
        return string;
    }
}
