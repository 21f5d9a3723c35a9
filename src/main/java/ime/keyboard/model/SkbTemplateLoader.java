/*
 * Turns keyboard XML resources into SkbTemplate and SoftKeyboard objects by walking each file with
 * one pull parser kept in a field. loadTemplate and loadSoftKeyboard open that parser and read it
 * tag by tag, and the private helpers read attributes of whatever tag the parser is on, so they
 * only work while a load is running. A layout gets its template from SkbTemplateCache by the
 * resource id it names. Any exception during a load is logged and makes the whole result null, and
 * close runs in finally so the parser is released on every exit.
 */
package ime.keyboard.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.common.Logger2;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the keyboard XML resources (res/xml). A template file holds what layouts share:
 * <pre>
 * &lt;skb_template skb_bg key_hl_bg key_shadow_bg balloon_bg gap_x gap_y&gt;
 *   &lt;key_type id bg pressed_bg color pressed_color sub_color pressed_sub_color balloon_color/&gt;
 *   &lt;key_icon code icon pressed_icon active_icon/&gt;
 * &lt;/skb_template&gt;
 * </pre>
 * A layout names its template and lists its rows; sizes are ratios of the keyboard's width and
 * height, keys run left to right from the row's start (0 when none is given):
 * <pre>
 * &lt;keyboard skb_template key_w row_h qwerty qwerty_uppercase cache sticky preview skb_bg key_bg
 *           balloon_bg symbol_top symbol_bottom margin_x margin_y&gt;
 *   &lt;row id h key_w start&gt;
 *     &lt;key code label text hint sub type w repeat balloon sub_balloon long_press popup bold
 *          action symbol icon hint_icon balloon_icon/&gt;
 *     &lt;keys labels subs hints codes .../&gt;   one key per label, the other attributes shared
 *     &lt;toggle_key ...&gt;&lt;state id code label text icon/&gt;&lt;/toggle_key&gt;
 *   &lt;/row&gt;
 * &lt;/keyboard&gt;
 * </pre>
 * Row ids and toggle-state ids are the decimal integers of the R.string.toggle_* strings; a row
 * without an id (-1) shows on every layer.
 */
public class SkbTemplateLoader {
    private final Context context;
    private final Resources resources;
    /**
     * The parser of the file being loaded; close sets it back to null when a load ends.
     */
    private XmlResourceParser parser;

    public SkbTemplateLoader(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    public SkbTemplate loadTemplate(int templateId) {
        // The template is created before parsing so each tag can be added to it as it is read; it
        // is returned only if the whole file parses.
        SkbTemplate template = new SkbTemplate(templateId);
        try {
            parser = resources.getXml(templateId);
            // Counts key_type tags: it gives each type its keyIndex and, when the tag has no id,
            // its id too, so a third key_type without an id gets id 2.
            int index = 0;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only start tags carry data here; end tags and text are skipped, and unknown tag
                // names fall through every branch.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("skb_template".equals(tag)) {
                    template.setBackgrounds(drawable("skb_bg"), drawable("key_hl_bg"), drawable("key_shadow_bg"),
                            drawable("balloon_bg"));
                    // Gaps missing from the tag default to 0.
                    template.setGaps(getFloat("gap_x", 0), getFloat("gap_y", 0));
                } else if ("key_type".equals(tag)) {
                    KeyHint type = template.createSoftKey(getInt("id", index), drawable("bg"), drawable("pressed_bg"));
                    type.keyIndex = index++;
                    // Colours fall back in a chain: pressed, sub and balloon copy the text colour,
                    // pressed sub copies sub, and text defaults to black, so a key_type with only
                    // color #FFFFFF is white in all five.
                    type.textColor = color("color", Color.BLACK);
                    type.pressedTextColor = color("pressed_color", type.textColor);
                    type.subTextColor = color("sub_color", type.textColor);
                    type.pressedSubTextColor = color("pressed_sub_color", type.subTextColor);
                    type.balloonTextColor = color("balloon_color", type.textColor);
                    template.addSoftKey(type);
                } else if ("key_icon".equals(tag)) {
                    // A key_icon without a code is stored under code 0.
                    template.addKeyIcon(getInt("code", 0), drawable("icon"), drawable("pressed_icon"),
                            drawable("active_icon"));
                }
            }
        } catch (Exception e) {
            // Any parse, resource or number error lands here; the half-filled template is dropped
            // and callers get null.
            Logger2.logWarning("loadTemplate failed: " + e);
            return null;
        } finally {
            // This runs after the return in catch as well, so the parser is released on every
            // path.
            close();
        }
        return template;
    }

    public SoftKeyboard loadSoftKeyboard(int xmlId, int width, int height) {
        SoftKeyboard keyboard = null;
        SkbTemplate template = null;
        // Used when the keyboard tag omits key_w or row_h: ten keys to the full width and four
        // rows to the full height.
        float keyW = 0.1f;
        float rowH = 0.25f;
        float rowKeyW = keyW;
        // y is the top of the current row and x the left edge of the next key, both as ratios; y
        // only grows when a row closes.
        float y = 0;
        float x = 0;
        float h = rowH;
        // A toggle key whose state children are still being read; it joins the keyboard only at
        // its end tag.
        ToggleKey toggleKey = null;
        try {
            parser = resources.getXml(xmlId);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG) {
                    // Closing a row moves y down by that row's height: with row_h 0.25 and no row
                    // h, rows start at 0, 0.25, 0.5 and 0.75.
                    if ("row".equals(parser.getName())) {
                        y += h;
                    } else if ("toggle_key".equals(parser.getName()) && toggleKey != null) {
                        keyboard.addKey(toggleKey);
                        toggleKey = null;
                    }
                    continue;
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("keyboard".equals(tag)) {
                    template = SkbTemplateCache.getInstance().getTemplate(getRes("skb_template"), context);
                    // Without its template the layout can't be built, so the load ends with null;
                    // finally still closes the parser.
                    if (template == null) {
                        return null;
                    }
                    keyW = getFloat("key_w", keyW);
                    rowH = getFloat("row_h", rowH);
                    keyboard = new SoftKeyboard(xmlId, template, width, height);
                    // Absent flags default to cache on and sticky, qwerty and qwerty_uppercase
                    // off; preview defaults on, symbol_top and symbol_bottom to 0 and 1.
                    keyboard.setFlags(getBool("cache", true), getBool("sticky", false), getBool("qwerty", false),
                            getBool("qwerty_uppercase", false));
                    keyboard.setRatios(keyW, rowH);
                    keyboard.setPreviewEnabled(getBool("preview", true));
                    keyboard.setBackground(drawable("skb_bg"));
                    keyboard.setKeyBackground(drawable("key_bg"));
                    keyboard.setCustomBalloonBackground(drawable("balloon_bg"));
                    keyboard.setSymbolPercents(getFloat("symbol_top", 0), getFloat("symbol_bottom", 1));
                    keyboard.setMargins(getFloat("margin_x", 0), getFloat("margin_y", 0));
                } else if ("row".equals(tag)) {
                    // A row's own h and key_w apply to its keys only; the next row starts again
                    // from the keyboard's row_h and key_w.
                    h = getFloat("h", rowH);
                    rowKeyW = getFloat("key_w", keyW);
                    // Rows and keys use keyboard and template, which only the keyboard tag sets,
                    // so that tag has to come first; otherwise the null keyboard throws and the
                    // load returns null.
                    keyboard.addRow(getInt("id", SoftKeyboard.KeyRow.ANY_CODE), y);
                    // Each row restarts x at its start ratio, 0 when absent.
                    x = getFloat("start", 0);
                } else if ("key".equals(tag) || "toggle_key".equals(tag)) {
                    // Both tags go through fillKey with the same attributes; a toggle key is held
                    // back so its state children are added before it joins the keyboard.
                    SoftKey key = "key".equals(tag) ? new SoftKey() : new ToggleKey();
                    x = fillKey(key, template, getString("label", null), getString("hint", ""), getString("sub", null),
                            getInt("code", 0), x, y, rowKeyW, h);
                    if (key instanceof ToggleKey) {
                        toggleKey = (ToggleKey) key;
                    } else {
                        keyboard.addKey(key);
                    }
                } else if ("keys".equals(tag)) {
                    // One key per word of labels; subs, hints and codes line up by position and a
                    // missing entry or _ takes the default, while w, type, text and the other
                    // attributes come from this one keys tag for all of its keys.
                    String[] labels = split("labels");
                    String[] subs = split("subs");
                    String[] hints = split("hints");
                    String[] codes = split("codes");
                    for (int i = 0; i < labels.length; i++) {
                        SoftKey key = new SoftKey();
                        x = fillKey(key, template, labels[i], item(hints, i, ""), item(subs, i, null),
                                codes.length > i ? Integer.parseInt(codes[i]) : getInt("code", 0), x, y, rowKeyW, h);
                        keyboard.addKey(key);
                    }
                } else if ("state".equals(tag) && toggleKey != null) {
                    ToggleKey.ToggleState state = new ToggleKey.ToggleState();
                    state.id = getInt("id", 0);
                    // A state without a code keeps the toggle key's own code.
                    state.keyCode = getInt("code", toggleKey.keyCode);
                    state.label = getString("label", null);
                    state.text = getString("text", null);
                    state.icon = drawable("icon");
                    toggleKey.addToggleState(state);
                }
            }
        } catch (Exception e) {
            // A malformed number or colour, or any other error, ends the load here with null; keys
            // added so far are dropped along with the keyboard.
            Logger2.logWarning("loadSoftKeyboard failed: " + e);
            return null;
        } finally {
            close();
        }
        return keyboard;
    }

    /**
     * Fills one key from the current tag and returns its right edge, which becomes the next key's
     * left: with key width 0.1 and start 0.05, keys span 0.05 to 0.15, then 0.15 to 0.25. Label,
     * hint, sub and code come in as arguments so keys can pass per-item values; every other
     * attribute is read from the tag itself.
     */
    private float fillKey(SoftKey key, SkbTemplate template, String label, String hint, String sub, int code,
                          float x, float y, float keyW, float h) {
        float w = getFloat("w", keyW);
        key.keyCode = code;
        key.keyLabel = label;
        key.text = getString("text", null);
        key.hintLabel = hint;
        key.subLabel = sub;
        // The key's look is the template's key type named by type, 0 when absent.
        key.hint = template.getSoftKey(getInt("type", 0));
        key.leftRatio = x;
        key.rightRatio = x + w;
        key.minRatio = y;
        key.maxRatio = y + h;
        key.repeatable = getBool("repeat", false);
        // Keys show a balloon by default unless KeyCodes.isAllFunctionKey is true for their code.
        key.balloon = getBool("balloon", !KeyCodes.isAllFunctionKey(code));
        key.subBalloon = getBool("sub_balloon", false);
        key.longPressCount = getInt("long_press", 0);
        key.layoutId = getRes("popup");
        key.bold = getBool("bold", false);
        key.actionKey = getBool("action", false);
        key.symbolKey = getBool("symbol", false);
        Drawable icon = drawable("icon");
        // An icon on the tag wins; otherwise the template's key_icon for this code is used.
        key.icon = icon != null ? icon : template.findKeyIcon(code);
        key.hintIcon = drawable("hint_icon");
        key.balloonIcon = drawable("balloon_icon");
        return x + w;
    }

    private static String item(String[] items, int i, String def) {
        // Gives def when the list is too short or the entry is the _ placeholder, so hints _ 2
        // gives the first key an empty hint.
        return i < items.length && !"_".equals(items[i]) ? items[i] : def;
    }

    private String[] split(String name) {
        String value = getString(name, null);
        // A missing or blank attribute gives an empty array; otherwise the words split on runs of
        // whitespace, so a value with padding and double spaces still gives just its words.
        return value == null || value.trim().isEmpty() ? new String[0] : value.trim().split("\\s+");
    }

    private String getString(String name, String def) {
        // This is 0 when the attribute is absent or is not a resource reference; then the value is
        // taken as written, and def only when it is absent.
        int res = parser.getAttributeResourceValue(null, name, 0);
        if (res != 0) {
            return resources.getString(res);
        }
        String value = parser.getAttributeValue(null, name);
        return value == null ? def : value;
    }

    private int getRes(String name) {
        // The attribute's resource id, or 0 when it has none; callers treat 0 as unset.
        return parser.getAttributeResourceValue(null, name, 0);
    }

    /** Plain decimal, or a string resource holding one (the toggle codes). */
    private int getInt(String name, int def) {
        // Going through getString lets string resources hold the number; text that isn't an
        // integer throws NumberFormatException, which fails the whole load.
        String value = getString(name, null);
        return value == null ? def : Integer.parseInt(value.trim());
    }

    private float getFloat(String name, float def) {
        // Reads the raw value only, with no resource lookup; unparsable text throws and fails the
        // load.
        String value = parser.getAttributeValue(null, name);
        return value == null ? def : Float.parseFloat(value);
    }

    private boolean getBool(String name, boolean def) {
        // Boolean.parseBoolean is true only for true in any letter case, so yes or 1 read as
        // false; only a missing attribute gets def.
        String value = parser.getAttributeValue(null, name);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    private int color(String name, int def) {
        // A colour resource is looked up through the context; otherwise the literal goes to
        // Color.parseColor, such as #FF0000, and a form it can't read throws and fails the load.
        int res = getRes(name);
        if (res != 0) {
            return ContextCompat.getColor(context, res);
        }
        String value = parser.getAttributeValue(null, name);
        return value == null ? def : Color.parseColor(value);
    }

    private Drawable drawable(String name) {
        // Only resource references give a drawable; an absent or literal value gives null.
        int res = getRes(name);
        return res == 0 ? null : ContextCompat.getDrawable(context, res);
    }

    private void close() {
        // Called from both loads' finally blocks; nulling the field keeps a second call from
        // closing the parser again.
        if (parser != null) {
            parser.close();
            parser = null;
        }
    }
}
