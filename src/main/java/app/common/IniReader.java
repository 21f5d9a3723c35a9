/*
 * Reads an INI-style text file into a map from section name to Properties and answers lookups on
 * it, through one shared instance from getInstance. load clears the map and feeds each line to
 * parseLine. parseLine tracks the open section in currentSection and currentProps, so key=value
 * lines land in the section opened last. getValue and hasKey look up a section and key directly.
 * getResource decodes both from one combined string and applies a sound-default fallback and a
 * parent-section fallback.
 */
package app.common;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

public class IniReader {
    private static final String TAG = "ZipSDCardLoader";
    private static volatile IniReader instance = null;

    public HashMap<String, Properties> sections = new HashMap<>();
    public static final String TRANSPARENT = "transparent";
    // current section
    private transient String currentSection;
    // current properties
    private transient Properties currentProps;

    /**
     * Double-checked locking: only the first calls take the lock, and the volatile field makes
     * other threads see a fully constructed instance.
     */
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

    /**
     * The section must already be loaded, because properties is used without a null check.
     */
    public boolean hasKey(String section, String key) {
        Properties properties = sections.get(section);
        Logger2.logWithTag(TAG, "key=" + key + properties.containsKey(key));
        return properties.containsKey(key);
    }

    public String getResource(String selection) {
        // Section and key are joined by the character '0'. For example, "sound_x0click" gives
        // section "SOUND_X" and key "click". Only the first two pieces are used, so a '0' inside
        // the key cuts it short.
        String[] item = selection.split("0");
        if (item != null && item.length >= 2 && sections != null) {
            selection = item[0].toUpperCase();
            Properties props = sections.get(selection);
            Log.d(TAG, "selection=" + selection + " resName=" + item);
            // A missing section ends the lookup unless its name contains FUNC. Such names may
            // still resolve through the parent-section fallback below.
            if (props == null && !selection.contains("FUNC")) {
                return null;
            }
            String resName = item[1];
            String resValue = null;
            if (props != null) {
                if (selection.contains("SOUND")) {
                    // In sections whose name contains SOUND, an absent key is replaced by
                    // "sound_default" before the lookup.
                    if (!props.containsKey(resName)) {
                        resName = "sound_default";
                    }
                    Log.d(TAG, "include sound,select resName exist? resName=" + resName);
                }
                resValue = props.getProperty(resName);
            }
            // This fallback runs only when the section name splits into exactly three '_' parts.
            // For example, "FUNC_A_B" retries the same key in "FUNC_A".
            if (resValue == null && selection.split("_").length == 3) {
                // fall back to the parent section without the last "_" part
                Log.d(TAG, "new func");
                selection = selection.substring(0, selection.lastIndexOf("_"));
                if (sections.get(selection) == null) {
                    return null;
                }
                resValue = sections.get(selection).getProperty(resName);
                Log.d(TAG, "new resValue=" + resValue);
            }
            return resValue;
        }
        return null;
    }

    public String getValue(String section, String key) {
        if (sections == null) {
            return null;
        }
        Properties prop = sections.get(section);
        if (prop == null) {
            return null;
        }
        return prop.getProperty(key);
    }

    public void parseLine(String line) {
        if (sections == null) {
            // create a new hashmap
            sections = new HashMap<String, Properties>();
        }
        // get rid of any whitespace
        line = line.replace(" ", "");
        // Every space on the line is removed, inside values too, so "name = a b" stores key "name"
        // with value "ab". A header must be the whole line, and a repeated header replaces the
        // earlier section's Properties.
        if (line.matches("\\[.*]")) {
            // create a new section
            currentSection = line.replaceFirst("\\[(.*)]", "$1");
            currentProps = new Properties();
            System.out.println(currentSection);
            sections.put(currentSection, currentProps);
        } else if (line.matches(".*=.*") && currentProps != null) {
            int i = line.indexOf('=');
            String name = line.substring(0, i);
            String value = line.substring(i + 1);
            currentProps.setProperty(name, value);
        }
    }

    public void load(String iniFileName) throws IOException {
        // The map is cleared first so loading a new file replaces the old sections instead of
        // merging into them.
        if (sections != null) {
            sections.clear();
        }
        BufferedReader reader = new BufferedReader(new FileReader(iniFileName));
        // read in line by line
        String line;
        while ((line = reader.readLine()) != null) {
            parseLine(line);
        }
        reader.close();
    }

    @Override
    public String toString() {
        return "IniReader{" +
                "sections=" + sections +
                '}';
    }
}
