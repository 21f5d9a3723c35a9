/*
 * Parses INI-style text files into a map from section name to key/value Properties and answers
 * lookups against it. load clears the map and feeds each line to parseLine, which keeps the most
 * recent section's Properties in instance state so that following key=value lines land in that
 * section. Callers then read through hasKey, getValue or getSoundResource, usually on the shared
 * instance from getInstance.
 */
package app.ini;

import android.util.Log;

import app.common.Logger2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

public class IniReader {
    /**
     * Volatile so the double-checked locking in getInstance does not hand out a partly built
     * reader.
     */
    private static volatile IniReader instance;

    public static final String TRANSPARENT_VALUE = "transparent";

    public HashMap<String, Properties> sections;

    private transient Properties currentProperties;

    private transient String currentSection;

    public IniReader() {
        this.sections = new HashMap<>();
    }

    public static IniReader getInstance() {
        if (instance == null) {
            synchronized (IniReader.class) {
                if (instance == null) {
                    instance = new IniReader();
                }
            }
        }
        return instance;
    }

    public boolean hasKey(String section, String key) {
        Properties properties = this.sections.get(section);
        if (properties == null) {
            return false;
        }
        Logger2.logWithTag("ZipSDCardLoader", "key=" + key + properties.containsKey(key));
        return properties.containsKey(key);

    }

    public String getSoundResource(String str) {
        // Splits on the character '0': "key0click" looks up section "KEY" and key "click", and
        // falls back to the key sound_default when that section lacks it. Text after a second '0'
        // is ignored, and input with no '0' returns null.
        String[] split = str.split("0");
        if (split == null || split.length < 2) {
            return null;
        }
        String str2 = split[0].toUpperCase();
        Properties properties = this.sections.get(str2);
        if (properties == null) {
            return null;
        }
        String str3 = split[1];
        Log.d("ZipSDCardLoader", "selection=" + str2 + " resName=" + str3);
        if (!properties.containsKey(str3)) {
            str3 = "sound_default";
        }
        return properties.getProperty(str3);
    }

    public String getValue(String str, String str2) {
        Properties properties = this.sections.get(str);
        if (properties == null) {
            return null;
        }
        return properties.getProperty(str2);
    }

    public void parseLine(String str) {
        // All spaces are stripped first, including those inside values, so "a = b c" stores key
        // "a" with value "bc". A repeated section header replaces that section's earlier
        // Properties, and lines before any header are dropped.
        String replace = str.replace(" ", "");
        if (replace.matches("\\[.*]")) {
            this.currentSection = replace.replaceFirst("\\[(.*)]", "$1");
            this.currentProperties = new Properties();
            System.out.println(this.currentSection);
            this.sections.put(this.currentSection, this.currentProperties);
        } else if (replace.matches(".*=.*") && this.currentProperties != null) {
            int indexOf = replace.indexOf(61);
            this.currentProperties.setProperty(replace.substring(0, indexOf), replace.substring(indexOf + 1));
        }
    }

    public void load(String str) throws IOException {
        this.sections.clear();
        BufferedReader bufferedReader = new BufferedReader(new FileReader(str));
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine != null) {
                parseLine(readLine);
            } else {
                bufferedReader.close();
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "IniReader{sections=" + this.sections + '}';
    }
}
