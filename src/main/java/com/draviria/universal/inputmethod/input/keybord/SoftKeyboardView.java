/*
 * Draws a soft keyboard's keys on an Android view and turns touch coordinates into pressed and
 * released keys, with press balloons, long-press pop-ups and sound or vibration feedback. The keys
 * are first painted, unpressed, into an off-screen bitmap that onDraw reuses, and only the pressed
 * key is painted again on top of that image. Without a secondary balloon, a press or release marks
 * just that key's rectangle dirty. pressKeyAt, releaseKey and resetKeyPress share the pressedKey,
 * keyPressed and dirtyRect state with onDraw, and setSoftKeyboard and setBalloons must run before
 * a press, since those paths use the keyboard and balloon without null checks. Text and icon
 * colours come from the active skin through applySkin.
 */
package com.draviria.universal.inputmethod.input.keybord;

import skin.support.content.res.SkinCompatResources;
import skin.support.SkinCompatManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;
import com.draviria.universal.inputmethod.input.widiget.balloon.BalloonHint;

import common.support.base.BaseApp;
import common.support.ext.ContextExtKt;

import ime.keyboard.model.SoftKey;
import ime.keyboard.model.KeyHint;
import ime.keyboard.model.SoftKeyboard;
import ime.keyboard.model.Environment2;
import ime.keyboard.model.AppSettings;
import ime.keyboard.model.InputModeSwitcher;
import ime.keyboard.model.KeyCodes;
import ime.keyboard.model.KeyboardSettings;

import app.input.ui.SoundVibrateManager;

import skin.support.loader.FontManager;

import app.common.ScreenUtils;
import app.common.Logger2;
import app.common.DisplayUtils;
import app.common.SharedPrefs;

import skin.support.utils.SkinColorHelper;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatSupportable;

public class SoftKeyboardView extends View implements SkinCompatSupportable {
    private static final String TAG = "SoftKeyboardView";

    /**
     * The colour lists below are rebuilt by applySkin and picked per key in getKeyColorList;
     * drawKey only asks for them when the active skin is not the default one.
     */
    private ColorStateList enterTextColor;
    private ColorStateList spaceTextColor;
    private ColorStateList spaceTextColorUnused;
    private ColorStateList enterPressTextColor;

    /**
     * Image of all keys in their unpressed state, built lazily in onDraw; recycleCache sets it to
     * null so the next draw rebuilds it.
     */
    private Bitmap cacheBitmap;
    private SoftKeyboard softKeyboard;
    private BalloonHint balloon;
    private BalloonHint secondaryBalloon;
    /**
     * True between a press that found a key and the matching release or reset; onDraw paints
     * pressedKey on top of the cache only while this holds.
     */
    public boolean keyPressed = false;
    private SoftKey pressedKey;
    /**
     * Timer handed in by the last press; releaseKey cancels it, so a release must follow a press
     * that set it.
     */
    private SkbContainer.LongPressTimer keyPressListener;
    private boolean dimmed;
    /**
     * When true, the key with code -1 draws the ico_shift_sel drawable instead of its own icon.
     */
    public boolean isShifted;
    private final Environment2 keyboardStyle;

    private boolean showSubLabel;
    private ColorStateList funcTextColor;//功能键字体颜色
    private ColorStateList keysTextColor;//普通键字体颜色
    private ColorStateList subLabelTextColor;
    private ColorStateList keysPressTextColor;//普通键字体按下颜色
    private ColorStateList deleteTextColor;//删除键，点击后字体颜色
    private ColorStateList func1230TextColor;//123，点击后字体颜色
    private ColorStateList funcPressTextColor;//功能键按下字体颜色
    private ColorStateList deletePressTextColor;//删除键，点击时字体颜色
    private ColorStateList func1230PressTextColor;//123.0，按下字体颜色


    /**
     * Offset of this view inside its container, added to every balloon position so balloons are
     * placed in container coordinates.
     */
    public int[] offsetToSkbContainer = new int[2];

    /**
     * Scratch array reused for each balloon position, so no array is allocated per touch.
     */
    private int[] tempPosition = new int[2];
    /**
     * Union of key rectangles changed since the last draw; onDraw empties it, and resetKeyPress
     * only fills it when it is still empty.
     */
    private final Rect dirtyRect = new Rect();
    private Typeface typeface = null;

    /**
     * Set by the invalidate overrides and cleared at the start of onDraw, so repeated invalidation
     * before a frame reaches the framework once.
     */
    private boolean invalidatePending = false;
    /**
     * Fixed size of the primary press balloon; the height also sets how far above a key the
     * balloons sit.
     */
    private final int balloonHeight = ScreenUtils.pxToPxRounded(44);
    private final int balloonWidth = ScreenUtils.pxToPxRounded(39);
    /**
     * Taken once from the running input service at construction, so the view expects that service
     * instance to exist already.
     */
    private InputModeSwitcher inputState = MainInputIME.getInstance().inputModeHelper;

    /**
     * Downward shift of the default-skin background rectangle behind each key.
     */
    private int keyTopOffset = DisplayUtils.dpToPxGlobal(1.0F);
    private int cornerRadius = DisplayUtils.dpToPxGlobal(5.0F);

    /**
     * When false, drawKey leaves out sub-labels made of digits or "@".
     */
    private boolean showFirstNumber = true;

    private SoundVibrateManager keyFeedback;

    private Paint textPaint;
    /**
     * Refreshed after every text size change, because getCenterLineOffset reads it to place the
     * baseline.
     */
    private Paint.FontMetricsInt fontMetrics;
    private final Paint bgPaint;


    public SoftKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The stored preference only sets the start value; setShowFirstNumber can change it later.
        showFirstNumber = SharedPrefs.getBooleanOr("SETTING_SWITCH_SHOW_NUM", true);
        keyFeedback = SoundVibrateManager.getInstance();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        fontMetrics = textPaint.getFontMetricsInt();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);

        // Renders into a software layer, so the PorterDuff CLEAR used in drawKeyBackground erases
        // pixels of this layer only.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        keyboardStyle = Environment2.getInstance();

        // Loads the skin colour lists right away, because the draw paths read them without null
        // checks on the list fields.
        applySkin();
    }

    private void showBalloon(BalloonHint balloon, int[] position, boolean sliding) {
        // A balloon that asks for a forced dismiss is hidden first; a showing balloon is moved and
        // kept at its current size, and a hidden one is shown at the given position.
        if (balloon.needForceDismiss()) {
            balloon.delayedDismiss(0L);
        }
        if (!balloon.isShowing()) {
            balloon.delayedShow(0L, position);
        } else {
            balloon.delayedUpdate(0L, position, balloon.getWidth(), balloon.getHeight());
        }
    }

    private void showLongPressBalloon(BalloonHint balloon, int[] position, int alignment) {
        balloon.showLongPressView(position, alignment);
    }

    /**
     * Bitmap as large as the view; on out-of-memory it returns null, and onDraw then draws the
     * keys straight onto the view's canvas each time.
     */
    private Bitmap createCacheBitmap() {
        Bitmap cache;
        try {
            cache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            cache = null;
        }
        return cache;
    }

    private void drawCache(Canvas canvas) {
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            // Draws the cached key image at the origin of the already padding-shifted canvas; a
            // missing or recycled cache draws nothing.
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            canvas.drawBitmap(cacheBitmap, 0, 0, mPaint);
        }
    }


    private void drawKeyIcon(Canvas canvas, SoftKey key, Drawable icon, ColorStateList keyTextColor,
                             int keyTextColorDisabled, String text, float ratio) {
        // Icon choice: the shift key (code -1) swaps to the selected shift drawable while
        // isShifted is set, and in the new keyboard style code -5 always uses the emoji switch
        // drawable.
        Drawable shift = key.getCode() == -1 && isShifted ? ContextCompat.getDrawable(getContext(), R.drawable.ico_shift_sel) : icon;
        boolean emojiIconResource = AppSettings.INSTANCE.isNewKeyboardStyle() && key.getCode() == -5;
        Drawable icon2 = emojiIconResource ? ContextCompat.getDrawable(getContext(), R.drawable.ic_icon_keyboard_switch_emoji) : shift;
        // The four insets centre the icon at its intrinsic size; for a key 100 wide and an icon 40
        // wide, left = 30 and right = 100 - 40 - 30 = 30, giving bounds 40 wide.
        int left = (key.getWidth() - icon2.getIntrinsicWidth()) / 2;
        int right = key.getWidth() - icon2.getIntrinsicWidth() - left;
        int top = (key.getHeight() - icon2.getIntrinsicHeight()) / 2;
        int bottom = key.getHeight() - icon2.getIntrinsicHeight() - top;
        // In the new style, larger insets shrink codes -1, 66 and 67: a 30 inset times 1.3 becomes
        // 39 per side, so a 100-wide key leaves 22 for the icon; code 66 only grows its vertical
        // insets, by 1.1.
        if (AppSettings.INSTANCE.isNewKeyboardStyle() &&
                (key.getCode() == -1 || key.getCode() == 66 || key.getCode() == 67)) {
            if (key.getCode() == 66) {
                bottom = (int) (bottom * 1.1f);
                top = (int) (top * 1.1f);
            } else {
                if (DisplayUtils.isPortrait(getContext())) {
                    left = (int) (left * 1.3f);
                    right = (int) (right * 1.3f);
                    top = (int) (top * 1.3f);
                    bottom = (int) (bottom * 1.3f);
                } else {
                    left = (int) (left * 1.2f);
                    right = (int) (right * 1.2f);
                    bottom = (int) (bottom * 1.15f);
                    top = (int) (top * 1.15f);
                }
            }
        }
        // For code -5 the key's own edge coordinates are scaled before the insets are applied, so
        // the resulting shift depends on where the key sits on the keyboard.
        if (key.getCode() == -5) {
            if (AppSettings.INSTANCE.isNewKeyboardStyle()) {
                icon2.setBounds((int) (key.left * 1.05f) + left, (int) (key.top * 1.03f) + top,
                        (int) (key.right * 0.95f) - right, (int) (key.bottom * 0.99f) - bottom);

            } else {
                icon2.setBounds(key.left + left, (int) (key.top * 1.01f) + top, key.right - right, (int) (key.bottom * 1.01f) - bottom);
            }
        } else {
            icon2.setBounds(key.left + left, key.top + top, key.right - right, key.bottom - bottom);
        }
        // With a skin colour list, a colour of 0 hides the icon by alpha 0 instead of tinting it;
        // the pressed look uses the state_pressed colour, looked up with 0 as the fallback.
        if (keyTextColor != null) {
            int[] defaultDrawableState = {android.R.attr.state_pressed};
            int pressKeyTextColor = keyTextColor.getColorForState(defaultDrawableState, 0);
            if (keyPressed && key == pressedKey) {
                if (pressKeyTextColor == 0) {
                    icon2.setAlpha(0);
                } else {
                    icon2.setAlpha(255);
                    // A custom skin keeps the full list as tint so the drawable resolves its own
                    // state; other skins tint with the single pressed colour.
                    if (SkinCompatManager.getInstance().isCustomSkin()) {
                        icon2.setTintList(keyTextColor);
                    } else {
                        icon2.setTintList(ColorStateList.valueOf(pressKeyTextColor));
                    }
                }
            } else {
                if (keyTextColor.getDefaultColor() == 0) {
                    icon2.setAlpha(0);
                } else {
                    icon2.setAlpha(255);
                    icon2.setTintList(keyTextColor);
                }
            }
        } else {
            // 当前覆盖到空点，需设置为空，要不然tint色会被一直处理
            icon2.setTintList(null);
            icon2.setAlpha(255);
        }
        // The space key outside number mode gets a left and a right arrow plus the space label,
        // unless its colour list has a transparent default colour.
        if (key.getCode() == 62 && !inputState.isNumberMode()) {

            if (keyTextColor == null || (keyTextColor != null && (keyTextColor.getDefaultColor() != 0))) {
                int left_margin = DisplayUtils.dpToPxGlobal(10);
                Drawable rightIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_right_arrow);
                Drawable leftIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_left_arrow);
                // The left arrow sits 10 dp inside the key's left edge and is centred vertically
                // at its intrinsic size.
                int realLeftLeft = key.left + left_margin;
                int realLeftRight = realLeftLeft + leftIcon.getIntrinsicWidth();
                int realLeftTop = key.top + (key.getHeight() - leftIcon.getIntrinsicHeight()) / 2;
                int realLeftBottom = realLeftTop + leftIcon.getIntrinsicHeight();
                leftIcon.setBounds(realLeftLeft, realLeftTop, realLeftRight, realLeftBottom);
                if (keyTextColor != null) {
                    // In the default skin the arrows take a fixed grey chosen by night mode, and
                    // other skins tint them with the key's colour list; with no list they keep
                    // their own colours.
                    if (SkinCompatManager.getInstance().isDefaultSkin()) {
                        if (!ContextExtKt.isNightMode(getContext())) {
                            leftIcon.setTintList(SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.c_8B8B8B, R.color.c_8B8B8B));
                        } else {
                            leftIcon.setTintList(SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.c_A7AAB0, R.color.c_A7AAB0));
                        }
                    } else {
                        leftIcon.setTintList(keyTextColor);
                    }
                }

                leftIcon.draw(canvas);
                // The right arrow mirrors the left one, ending 10 dp inside the key's right edge.
                int realRightRight = key.right - left_margin;
                int realRightLeft = realRightRight - rightIcon.getIntrinsicWidth();
                // 右箭头与左箭头使用同一竖直位置
                rightIcon.setBounds(realRightLeft, realLeftTop, realRightRight, realLeftBottom);
                if (keyTextColor != null) {
                    if (SkinCompatManager.getInstance().isDefaultSkin()) {
                        if (!ContextExtKt.isNightMode(getContext())) {
                            rightIcon.setTintList(SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.c_8B8B8B, R.color.c_8B8B8B));
                        } else {
                            rightIcon.setTintList(SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.c_A7AAB0, R.color.c_A7AAB0));
                        }
                    } else {
                        rightIcon.setTintList(keyTextColor);
                    }
                }
                rightIcon.draw(canvas);
            }
            // The space label goes through drawKeyLabel with the style's label size and the
            // style's space text, on top of the arrows.
            drawKeyLabel(canvas, key, false, keyboardStyle.getLabelSize(),
                    keyTextColorDisabled, keyboardStyle.getSpaceLabel(), ratio, keyTextColor);
        }
        // The main icon is drawn last, after any arrows and space label.
        icon2.draw(canvas);
    }

    /**
     * For the current fontMetrics, gives the distance from the text's visual centre down to its
     * baseline: with top = -30 and bottom = 8 it returns (8 + 30) / 2 - 8 = 11. Adding it to a
     * vertical midpoint gives a baseline that centres the text.
     */
    private int getCenterLineOffset() {
        // 文字中心线相对基线的偏移
        Paint.FontMetricsInt metrics = fontMetrics;
        int bottom = metrics.bottom;
        return (bottom - metrics.top) / 2 - bottom;
    }

    private void drawHintIcon(Canvas canvas, SoftKey key, Drawable icon, ColorStateList keyTextColor) {
        canvas.save();
        int parentInstantRightSpace = DisplayUtils.dpToPxGlobal(5); // 与右侧父边的空隙
        int parentInstantTopSpace = DisplayUtils.dpToPxGlobal(4); // 与上侧父边的空隙
        // Moves the origin near the key's top-right corner: 5 dp plus 2 dp in from the right edge
        // after the icon's width, and 4 dp plus 5 dp down from the top. The bounds can then start
        // at 0,0.
        canvas.translate(key.left + key.getWidth() - icon.getIntrinsicWidth() - parentInstantRightSpace - DisplayUtils.dpToPxGlobal(2),
                key.top + parentInstantTopSpace + parentInstantRightSpace);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        Logger2.logDebug(TAG, "softKey=" + key.toString() + " bound=" + icon.getBounds().toString());
        // Same alpha and tint rules as the main icon's unpressed case, but with no pressed-colour
        // branch.
        if (keyTextColor != null) {
            if (keyTextColor.getDefaultColor() == 0) {
                icon.setAlpha(0);
            } else {
                icon.setAlpha(255);
                icon.setTintList(keyTextColor);
            }
        } else {
            icon.setTintList(null);
            icon.setAlpha(255);
        }
        icon.draw(canvas);
        // Restores the translation so later keys are drawn in key coordinates again.
        canvas.restore();

    }

    private void drawKeyBackground(Canvas canvas, SoftKey key, int paddingLeft, int paddingTop, Drawable keydrawable, int keybgColor, boolean isPressed) {
        // In the default skin a rounded rectangle is filled first, moved down by keyTopOffset and
        // reaching 1.2 times that offset below the drawable. An opaque key drawable then leaves a
        // strip of it visible under the key; a pressed key fills it with transparent instead.
        if (SkinCompatManager.getInstance().isDefaultSkin()) {
            RectF rectDrawing = new RectF(key.left + paddingLeft, key.top + paddingTop + keyTopOffset, key.right - paddingLeft, key.bottom - paddingTop + keyTopOffset * 1.2f);
            if (!isPressed) {
                bgPaint.setColor(ContextCompat.getColor(getContext(), ContextExtKt.isNightMode(getContext()) ? R.color.c_17171a : R.color.c_bdbdbd));
            } else {
                bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.transparent));
            }
            canvas.drawRoundRect(rectDrawing, cornerRadius, cornerRadius, bgPaint);
        }
        if (keydrawable != null) {
            Drawable dr = keydrawable;
            Rect bounds = new Rect(key.left + paddingLeft, key.top + paddingTop, key.right - paddingLeft, key.bottom - paddingTop);
            // In a custom skin, delete, enter, shift and the other listed function codes, the
            // comma and period keys, and in number mode space and the listed operator labels are
            // drawn at alpha 102 of 255; other keys are drawn fully opaque.
            if (SkinCompatManager.getInstance().isCustomSkin()) {
                // 功能键背景半透明
                if (key.keyCode == 67
                        || key.keyCode == -1
                        || key.keyCode == -9
                        || key.keyCode == 66
                        || key.keyCode == -7
                        || key.keyCode == -4
                        || key.keyCode == -3
                        || key.keyCode == -5
                        || (inputState.isNumberMode() && key.keyCode == 62)
                        || (inputState.isNumberMode() && key.keyLabel != null && "/*+()<>≈≠%−=".contains(key.keyLabel))
                        || ",".equals(key.keyLabel)
                        || ".".equals(key.keyLabel)) {
                    dr.setAlpha(102);
                } else {
                    dr.setAlpha(255);
                }
            }

            // With a key pressed and a non-default skin, the bounds are cleared to transparent
            // first. In onDraw the unpressed cached key lies under the pressed one, so a
            // translucent pressed background would otherwise blend with it.
            if (keyPressed && !SkinCompatManager.getInstance().isDefaultSkin()) {
                canvas.save();
                dr.setBounds(bounds);
                canvas.clipRect(bounds);
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                dr.draw(canvas);
                canvas.restore();
            } else {
                dr.setBounds(bounds);
                dr.draw(canvas);
            }

        }
    }

    private void drawKeyLabel(Canvas canvas, SoftKey key, boolean upperCase,
                              int mainTextSize, int keyTextColor,
                              String keyLable, float ratio, ColorStateList keyTextColorStateList) {
        // 普通字符键与功能键使用不同字号
        int textSize;
        // Keys with a non-negative code other than 62, 400 and 401 use the normal key text size;
        // those three and negative codes use the function key size.
        if (key.keyCode != 62 && key.keyCode != 400 && key.keyCode != 401 && key.keyCode >= 0) {
            textSize = keyboardStyle.getKeyTextSize(mainTextSize);
        } else {
            textSize = keyboardStyle.getFuncKeyTextSize(mainTextSize);
        }
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(key.isBold());

        // With a colour list, only the pressed key in a custom skin uses the state_pressed colour,
        // falling back to the int colour; every other case uses the list's default colour. Without
        // a list, the int colour from the key model is used.
        if (keyTextColorStateList != null) {
            if (keyPressed && key == pressedKey) {
                if (SkinCompatManager.getInstance().isCustomSkin()) {
                    textPaint.setColor(keyTextColorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, keyTextColor));
                } else {
                    textPaint.setColor(keyTextColorStateList.getDefaultColor());
                }
            } else {
                textPaint.setColor(keyTextColorStateList.getDefaultColor());
            }
        } else {
            textPaint.setColor(keyTextColor);
        }
        // Refreshed after the size change so getCenterLineOffset measures the new size.
        fontMetrics = textPaint.getFontMetricsInt();
        // draw text
        float labelWidth = textPaint.measureText(keyLable);
        // Centres the label horizontally: key.left 100, width 80 and text width 20 give x = 100 +
        // (80 - 20) / 2 = 130.
        float textX = key.left + (key.getWidth() - labelWidth) / 2f;
        float textY = key.getHeight() / 2f + getCenterLineOffset();
        textY += key.top;

        if (key.keyCode == -9 && !inputState.isNumberMode()
                || key.keyCode == -7 && !inputState.isNumberMode()
                || ".".equals(keyLable) || ",".equals(keyLable)) {
            textY -= 0.0F;
        } else if (upperCase) {
            textY -= -5.0F;
        }

        canvas.drawText(keyLable, textX,
                textY, textPaint);

    }

    /**
     * Draw single key
     */
    private void drawKey(Canvas canvas, SoftKey key, int paddingLeft, int paddingTop, boolean forceNoPressed, boolean upperCase) {
        try {
            int keyLableSizeConfigurated = keyboardStyle.getLabelSize();
            int hintType = 0;
            Drawable keyBackgroundDr;
            int keyTextColor;
            int subTextColor;
            int keyBgColor;
            // forceNoPressed lets the cache pass draw the pressed key in its normal look. A custom
            // skin takes its pressed background from FontManager and sets the int text colour to
            // transparent, relying on the colour list for the visible colour.
            if (keyPressed && key == pressedKey && !forceNoPressed) {
                if (SkinCompatManager.getInstance().isCustomSkin()) {
                    keyBackgroundDr = FontManager.getKeyBackground(getContext(), true);
                    keyTextColor = ContextCompat.getColor(getContext(), R.color.transparent);
                } else {
                    keyTextColor = key.getPressedTextColor();
                    keyBackgroundDr = key.getPressedBackground();
                }
                subTextColor = key.getPressedSubTextColor();
                keyBgColor = 0;
            } else {
                if (SkinCompatManager.getInstance().isCustomSkin()) {
                    keyBackgroundDr = FontManager.getKeyBackground(getContext(), false);
                } else {
                    keyBackgroundDr = key.getBackground();
                }
                keyTextColor = key.getTextColor();
                subTextColor = key.getSubTextColor();
                keyBgColor = key.getBgColor();
            }
            drawKeyBackground(canvas, key, paddingLeft, paddingTop, keyBackgroundDr, keyBgColor, keyPressed && key == pressedKey && !forceNoPressed);
            String text = key.getKeyLabel();
            String subtext = key.getKeySubLabel();
            Drawable icon = key.getIcon();
            Drawable hintIcon = key.getHintIcon();
            KeyHint hint = key.hint;

            // The label is scaled by the style's label ratio only when a sub-label is drawn too;
            // otherwise the ratio is 1.
            float relativeSize = TextUtils.isEmpty(subtext) ? 1 : keyboardStyle.getLabelRatio(keyLableSizeConfigurated);
            if (hint != null) {
                hintType = hint.type;
            }
            ColorStateList keyTextColorList = null, subTextColorList = null;
            // The default skin leaves both lists null, so the label and sub-label use the int
            // colours from the key model.
            if (!SkinCompatManager.getInstance().isDefaultSkin()) {
                keyTextColorList = getKeyColorList(key.keyCode, text);
                subTextColorList = getSubLabelColorList(key.keyCode);
            }
            // Three specific label size settings, and otherwise code -9, use the app's regular
            // typeface; all other keys use FontManager's typeface.
            if (keyLableSizeConfigurated == 0x50000000 || keyLableSizeConfigurated == 0xd0000000 || keyLableSizeConfigurated == 0xd0200000) {
                textPaint.setTypeface(BaseApp.getRegularTypeface());
            } else {
                if (key.keyCode == -9) {
                    textPaint.setTypeface(BaseApp.getRegularTypeface());
                } else {
                    textPaint.setTypeface(FontManager.getTypeface());
                }
            }

            // A key with an icon draws the icon and optional corner hint icon and skips its text
            // label; the text label is only used when there is no icon.
            if (icon != null) {
                drawKeyIcon(canvas, key, icon, keyTextColorList, keyTextColor, text, relativeSize);
                if (hintIcon != null) {
                    drawHintIcon(canvas, key, hintIcon, keyTextColorList);
                }
            } else if (text != null) {
                drawKeyLabel(canvas, key, upperCase, keyLableSizeConfigurated, keyTextColor,
                        text, relativeSize, keyTextColorList);
            }

            // Hint types 6, 7 and 9 suppress the sub-label. It is shown in upper case in any
            // Chinese mode and in lower case otherwise.
            if (!TextUtils.isEmpty(subtext) && hintType != 6 && hintType != 7 && hintType != 9) {
                // 大写时下标统一显示大写, 小写时下标统一显示小写.
                String displaySub = inputState.isChineseAny() ? subtext.toUpperCase() : subtext.toLowerCase();
                if (!showFirstNumber && isNumberKey(displaySub)) {
                    // Returns without drawing the sub-label when numbers are turned off; nothing
                    // else is left to draw for the key at this point.
                    return;
                }
                drawSubLabel(canvas, key, paddingTop,
                        keyLableSizeConfigurated, subTextColor, displaySub,
                        subTextColorList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawSubLabel(Canvas canvas, SoftKey key, int paddingTop, int keyLableSizeConfigurated, int subTextColor, String subtext, ColorStateList colorStateList) {
        // Sub-label size comes from the same configured label size through the style's sub-text
        // rule; only a custom skin uses a pressed sub-label colour.
        textPaint.setTextSize(keyboardStyle.getSubTextSize(keyLableSizeConfigurated));
        if (colorStateList != null) {
            if (keyPressed && key == pressedKey) {
                if (SkinCompatManager.getInstance().isCustomSkin()) {
                    textPaint.setColor(colorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, subTextColor));
                } else {
                    textPaint.setColor(subTextColor);
                }
            } else {
                textPaint.setColor(colorStateList.getDefaultColor());
            }
        } else {
            textPaint.setColor(subTextColor);
        }
        fontMetrics = textPaint.getFontMetricsInt();
        // draw text
        float textY = key.top + DisplayUtils.dpToPxGlobal(10) + paddingTop;
        canvas.drawText(subtext,
                key.right - DisplayUtils.dpToPxGlobal(10) - paddingTop,
                textY - 2.0F, textPaint);
    }

    private ColorStateList getKeyColorList(int keyCode, String keyLabel) {
        // Returns no list when there is no input mode helper; the draw code then falls back to the
        // int colours.
        if (inputState == null) {
            return null;
        }
        // In number mode: -9 uses the 123 colours unless a symbol keyboard is shown, and space,
        // delete and enter have their own lists.
        if (inputState.isNumberMode()) {
            if (keyCode == -9 && !inputState.isSymbolKeyboard()) {
                return func1230TextColor;
            } else if (keyCode == 62) {//空格
                return funcTextColor;
            } else if (keyCode == 67) {//删除
                return deleteTextColor;
            } else if (keyCode == 66) {//回车
                return enterTextColor;

            } else if (keyCode >= 7 && keyCode <= 16 || ",".equals(keyLabel) || ".".equals(keyLabel)) {//数字0-9

                // Digit codes 7 to 16 and the comma and period labels use the normal key colours;
                // every other number-mode key falls through to the function colours.
                return keysPressTextColor;
            }

            return funcTextColor;
        } else {
            // Outside number mode: space, enter, delete and -9 (when not on a symbol keyboard)
            // have their own lists, other function codes use the function colours, and all
            // remaining keys use the normal key colours.
            if (keyCode == 62) {//空格
                return spaceTextColor;
            } else if (keyCode == 66) {//回车
                return enterPressTextColor;
            } else if (keyCode == 67) {//删除
                return deletePressTextColor;
            } else if (keyCode == -9 && !inputState.isSymbolKeyboard()) {
                return func1230PressTextColor;
            } else if (KeyCodes.isAllFunctionKey(keyCode)) {
                return funcPressTextColor;
            } else {

                return keysTextColor;
            }

        }
    }

    /**
     * 下标色没有按下效果
     */
    private ColorStateList getSubLabelColorList(int keyCode) {
        // All keys share one sub-label list; the key code does not change the result.
        if (inputState == null) {
            return null;
        }
        return subLabelTextColor;
    }

    /**
     * 获取气泡对齐方式：0 左对齐，1 右对齐，2 居中
     */
    private int getBalloonAlignment(@NonNull SoftKey softKey, int toastWidth) {
        // Checks the left edge first, then the right: a balloon centred on the key and moved a
        // further 8 units left (via pxToPxRounded) that starts left of 0 is left-aligned, and one
        // whose half-width does not fit right of the key is right-aligned.
        int leftX = softKey.left - (toastWidth - softKey.getWidth()) / 2 - ScreenUtils.pxToPxRounded(8);
        if (leftX < 0) {
            // 对齐到左边
            return 0;
        }

        // The parent must be an SkbContainer; its width is taken as the right limit.
        int containerRightX = ((SkbContainer) this.getParent()).getWidth();
        if (containerRightX - softKey.right < toastWidth / 2) {
            // 对齐到右边
            return 1;
        }
        // 对齐到中间
        return 2;
    }

    private int getBalloonLeftXForWidth(@NonNull SoftKey softKey, int toastWidth) {
        // Centres the balloon on the key, then clamps it. For key.left 10, width 60 and balloon
        // width 100, the centred left is 10 - 20 = -10 < 0, so the balloon starts at the key's
        // left edge, 10. Near the right edge it ends at the key's right edge.
        int bubbleLeftX = softKey.left - (toastWidth - softKey.getWidth()) / 2;
        if (bubbleLeftX < 0) {
            // 气泡左边小于0时，使气泡左边与按键左边对齐
            bubbleLeftX = softKey.left;
        } else {
            int containerRightX = ((SkbContainer) this.getParent()).getWidth();
            if (containerRightX - softKey.right < toastWidth / 2) {
                // 右侧空间不够一个气泡时，把气泡的右边与当前按键的右边对齐
                bubbleLeftX = softKey.right - toastWidth;
            }
        }
        return bubbleLeftX;
    }

    /**
     * 获取气泡y坐标
     *
     * @param softKey 当前按下的按键
     */
    @Contract(pure = true)
    private int getLongPressBalloonY(@NonNull SoftKey softKey) {

        // 气泡 相对SkbContainer坐标时，原点在SkbContainer左上角
        return softKey.top - balloonHeight;
    }


    /**
     * True for any substring of the string, such as "3", "89" or "@".
     */
    private boolean isNumberKey(String engLish) {
        return "0123456789@".contains(engLish);
    }


    /**
     * 获取balloon X坐标
     */
    private int getBalloonLeftX(@NonNull SoftKey softKey) {
        // Centres the primary balloon over the key: balloon width 39, key width 60 at left 100
        // give -(39 - 60) / 2 + 100 = 21 / 2 + 100 = 110. The same rule is used by
        // getBalloonCenterX.
        return -(balloon.getWidth() - softKey.getWidth()) / 2 + softKey.left;
    }

    /**
     * Puts the balloon's bottom edge on the key's top edge; getKeyTopBalloonY uses the same rule.
     */
    public int getSubBalloonY(@NonNull SoftKey softKey) {
        return -balloonHeight + softKey.top;
    }

    public int getKeyTopBalloonY(@NonNull SoftKey key) {
        return -balloonHeight + key.top;
    }

    /**
     * 获取气泡x坐标
     */
    public int getBalloonCenterX(@NonNull SoftKey softKey) {
        return -(balloon.getWidth() - softKey.getWidth()) / 2 + softKey.left;

    }

    /**
     * 设置气泡上字体颜色
     */
    public void setBalloonTextColor(int color) {
        // The balloon setters and getters need setBalloons to have run first.
        balloon.setBalloonTextColor(color);
    }

    public void setBalloonText(String text) {
        balloon.setBalloonText(text);
    }

    /**
     * Copies both values, so later changes to the caller's array do not move the balloons.
     */
    public void setOffsetToSkbContainer(int[] offsetToSkbContainer) {
        this.offsetToSkbContainer[0] = offsetToSkbContainer[0];
        this.offsetToSkbContainer[1] = offsetToSkbContainer[1];
    }

    /**
     * Builds the long-press pop-up from the skin's bubble background and the given characters,
     * then places it above the key inside the container.
     */
    public void showLongPressKeys(SoftKey softKey, ArrayList<String> longPressChars) {

        Drawable longPressBalloonBg = SkinCompatResources.getDrawable(getContext(), R.drawable.bubble0press_bg_img);
        balloon.setBalloonLongPressBg(longPressBalloonBg);
        // 每个字符宽30，间距4，两侧共10
        int longPressBalloonWidth = ScreenUtils.pxToPxRounded(30) * longPressChars.size()
                + ScreenUtils.pxToPxRounded(4) * (longPressChars.size() - 1) + ScreenUtils.pxToPxRounded(10);
        // In those units, three characters need 3 × 30 + 2 × 4 + 10 = 108 before scaling; the
        // height is the fixed balloon height.
        balloon.setBalloonLongPressStrs(longPressBalloonWidth, balloonHeight, longPressChars);

        // The horizontal position uses the clamped left edge, while the alignment is judged on its
        // own slightly stricter left check and passed separately to the balloon.
        int x = getBalloonLeftXForWidth(softKey, longPressBalloonWidth);
        int y = getLongPressBalloonY(softKey);
        int[] loc = tempPosition;
        loc[0] = x;
        loc[0] += offsetToSkbContainer[0];
        loc[1] = y;
        loc[1] += offsetToSkbContainer[1];
        int alignType = getBalloonAlignment(softKey, longPressBalloonWidth);
        showLongPressBalloon(balloon, loc, alignType);

    }

    public void setShowFirstNumber(boolean showFirstNumber) {
        this.showFirstNumber = showFirstNumber;
    }

    /**
     * FontManager's typeface wins when it has one; the given typeface is only kept as a fallback.
     */
    public void setTextStyle(Typeface fontStyle) {
        Typeface typeface = FontManager.getTypeface();
        if (typeface != null) {
            this.typeface = typeface;
        } else {
            this.typeface = fontStyle;
        }
    }

    /**
     * Ends a press after the given delay; a negative delay means "dismiss now without a redraw
     * request" and is treated as zero for the balloons.
     */
    public void resetKeyPress(long delay) {

        // Balloons not set yet means nothing was shown, so there is nothing to reset.
        if (balloon == null){
            return;
        }

        // With no press active, only the primary balloon is dismissed and key state stays as it
        // is.
        if (!keyPressed) {
            balloon.delayedDismiss(delay);
            return;
        }

        // For example, delay -1 gives immediate = true and delay = 0, so the balloons hide at once
        // and no invalidate is sent.
        boolean immediate = delay < 0;
        delay = Math.max(0, delay);

        // Cleared first, so the redraw below paints the key from the cache in its unpressed state.
        keyPressed = false;
        // 恢复按键状态
        if (secondaryBalloon != null) {
            secondaryBalloon.delayedDismiss(delay);
        } else if (pressedKey != null) {
            // Keeps any rectangle already gathered since the last draw and only falls back to the
            // pressed key's bounds when it is empty.
            if (dirtyRect.isEmpty()) {
                dirtyRect.set(pressedKey.left, pressedKey.top, pressedKey.right, pressedKey.bottom);
            }
            // If there is no delay, invalidate now
            if (!immediate) {
                Log.d(TAG, "resetKeyPress: mDirtyRect");
                invalidate(dirtyRect);
            }
        } else if (!immediate) { // just in case pressedKey is null
            Log.d(TAG, "resetKeyPress: null");
            invalidate();
        }

        // The primary balloon is dismissed in every branch once a press was active.
        balloon.delayedDismiss(delay);

    }


    public void dismissBalloon() {
        balloon.delayedDismiss(0);
    }

    public void dismissLongPressBalloon() {
        balloon.dismissLongPressView();
    }

    /**
     * Same as pressKeyAt without the sub-label balloon.
     */
    public SoftKey pressKey(int x, int y, SkbContainer.LongPressTimer listener, boolean sliding) {
        return pressKeyAt(x, y, listener, sliding, false);
    }

    /**
     * Finds the key nearest to x, y, marks it pressed, starts or cancels the long-press timer,
     * updates the balloons and returns the key, or null when none is found. When sliding stays on
     * the same key, it skips all of that and returns the key with keyPressed left false.
     */
    public SoftKey pressKeyAt(int x, int y, SkbContainer.LongPressTimer listener, boolean sliding, boolean showSubballoon) {
        showSubLabel = showSubballoon;
        keyPressed = false;
        boolean stillPressingThisKey = false;
        if (sliding) {// 滑动区域是否匹配当前按下的键
            SoftKey key = softKeyboard.findNearestKey(x, y);
            if (key == pressedKey) {
                stillPressingThisKey = true;
            }
            pressedKey = key;
        } else {
            pressedKey = softKeyboard.findNearestKey(x, y);
        }

        if (!stillPressingThisKey && pressedKey != null) {

            keyPressed = true;
            keyPressListener = listener;

            if (!sliding) {
                // On a fresh touch the timer only starts for keys with long-press characters or
                // repeat; sliding onto a different key cancels any running timer.
                if (pressedKey.getLongPressCount() > 0 || pressedKey.isRepeatable()) {
                    // 有长按业务的才开始计时
                    keyPressListener.startTimer();
                }
            } else {
                // 滑动手指到下一个键的话取消长按
                keyPressListener.cancelTimer();
            }

            Environment2 env = Environment2.getInstance();
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();

            // With a secondary balloon the pressed look is shown in that balloon, sized to the key
            // minus padding on each side and vertical gap top and bottom, and the view is not
            // redrawn.
            if (secondaryBalloon != null) {
                Drawable psBackground = pressedKey.getPressedBackground();
                secondaryBalloon.setBalloonBackground(psBackground);
                int padding = softKeyboard.getKeyPadding();
                int vgap = softKeyboard.getVerticalGap();
                int ww = pressedKey.getWidth() - padding * 2;
                int hh = pressedKey.getHeight() - vgap * 2;

                float textSize = env.getKeyTextSize(keyboardStyle.getLabelSize());
                Drawable icon = pressedKey.getIcon();
                if (icon != null) {
                    secondaryBalloon.setBalloonConfig(icon, ww, hh);
                } else {
                    secondaryBalloon.setBalloonConfig(
                            showSubballoon && pressedKey.getKeySubLabel() != null && pressedKey.getKeySubLabel().length() > 0 ? pressedKey
                                    .getKeySubLabel() :
                                    pressedKey.getKeyLabel(),
                            pressedKey.getCode(), textSize, true, pressedKey.getPressedTextColor(), ww, hh);
                }
                int[] loc = tempPosition;
                // Centres the secondary balloon over the key and puts its bottom on the key's
                // bottom minus the vertical gap, then moves it into container coordinates.
                loc[0] = paddingLeft + pressedKey.left
                        - (secondaryBalloon.getWidth() - pressedKey.getWidth()) / 2;
                loc[0] += offsetToSkbContainer[0];
                loc[1] = paddingTop + pressedKey.bottom - vgap
                        - secondaryBalloon.getHeight();
                loc[1] += offsetToSkbContainer[1];

                showBalloon(secondaryBalloon, loc, sliding);
            } else {
                // Without a secondary balloon the key's rectangle joins the dirty area, so onDraw
                // paints it pressed over the cache.
                dirtyRect.union(pressedKey.left, pressedKey.top, pressedKey.right, pressedKey.bottom);
                invalidate(dirtyRect);
            }

            Logger2.logDebug(TAG, "needBalloon=" + pressedKey.needBalloon() + " showSubLabel=" + showSubballoon);

            // Keys with no sub-label that need no balloon return here without touching the primary
            // balloon.
            if (TextUtils.isEmpty(pressedKey.getKeySubLabel()) && !pressedKey.needBalloon()) {
                return pressedKey;
            }

            // A key with a sub-label that needs no balloon, pressed without the sub-label flag,
            // gets the primary balloon hidden instead.
            boolean showBalon = pressedKey.needBalloon() || showSubballoon;
            if (showBalon) {
                Drawable balloonBg = softKeyboard.getBalloonBackground();
                Drawable customeBalloonBg = softKeyboard.getCustomBalloonBackground();
                // The keyboard's custom balloon background takes precedence over its normal one.
                if (customeBalloonBg == null) {
                    balloon.setBalloonBackground(balloonBg);
                } else {
                    balloon.setBalloonBackground(customeBalloonBg);
                }
                int width = balloonWidth;
                int height = balloonHeight;
                float textSize = env.getKeyTextSize(keyboardStyle.getLabelSize());
                Drawable icon = pressedKey.getBalloonIcon();
                if (icon != null) {
                    balloon.setBalloonConfig(icon, width, height);
                } else {
                    String lableText = null;
                    // The balloon shows the sub-label only when asked for and present; otherwise
                    // it shows the main label.
                    if (showSubballoon && pressedKey.getKeySubLabel() != null && pressedKey.getKeySubLabel().length() > 0) {
                        lableText = pressedKey.getKeySubLabel();
                    } else {
                        lableText = pressedKey.getKeyLabel();
                    }

                    boolean isOctagon = pressedKey.needBalloon() || showSubballoon;
                    balloon.setBalloonConfig(lableText, pressedKey.getCode(),
                            textSize, isOctagon, pressedKey.getBalloonTextColor(), width, height);
                }
                // newW holds the screen width and oldW the screen height; both branches compute
                // the same centred position just above the key.
                int newW = Environment2.getInstance().getScreenWidth();
                int oldW = Environment2.getInstance().getScreenHeight();
                int x1 = newW > oldW ? getBalloonCenterX(pressedKey) : getBalloonLeftX(pressedKey);
                int y1 = newW > oldW ? getKeyTopBalloonY(pressedKey) : getSubBalloonY(pressedKey);
                int[] loc = tempPosition;
                loc[0] = x1;
                loc[0] += offsetToSkbContainer[0];
                loc[1] = y1;
                loc[1] += offsetToSkbContainer[1];
                showBalloon(balloon, loc, sliding);
            } else {
                balloon.delayedDismiss(0);
            }


        }
        return pressedKey;
    }

    /**
     * Ends the press; returns the key only when the release point, shifted by the view's padding,
     * still lies inside it, and null for a release outside it or with no pressed key.
     */
    public SoftKey releaseKey(int x, int y, boolean sliding) {
        keyPressed = false;
        if (pressedKey == null) return null;
        // A pressed key implies an earlier pressKeyAt set the timer, so it is cancelled without a
        // null check.
        keyPressListener.cancelTimer();

        if (secondaryBalloon != null) {
            secondaryBalloon.delayedDismiss(0);
        } else {
            dirtyRect.union(pressedKey.left, pressedKey.top, pressedKey.right, pressedKey.bottom);
            // While sliding the rectangle is only added to the dirty area; the next press or
            // redraw paints it.
            if (!sliding) {
                invalidate(dirtyRect);
            }
        }
        // The primary balloon is only dismissed if this press could have shown it.
        if (pressedKey.needBalloon() || showSubLabel) {
            balloon.delayedDismiss(0);
        }

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        if (pressedKey.contains(x - paddingLeft, y - paddingTop)) {
            return pressedKey;
        }
        return null;
    }

    /**
     * Coalesces redraw requests: while one is pending, later calls, including ones with a
     * different rectangle, return at once, and onDraw re-enables them.
     */
    @Override
    public void invalidate(Rect dirty) {

        Logger2.logDebug(TAG, "invalidate dirty");
        if (invalidatePending) {
            return;
        }

        invalidatePending = true;
        super.invalidate(dirty);
    }


    /**
     * Same coalescing as the rectangle variant, for a full-view redraw.
     */
    @Override
    public void invalidate() {
        Logger2.logDebug(TAG, "invalidate");
        if (invalidatePending) {
            return;
        }

        invalidatePending = true;
        super.invalidate();
    }


    /**
     * Draws the cached unpressed keys, then the pressed key on top, then the optional dim layer,
     * and finally forgets the dirty area.
     */
    @Override
    public void onDraw(Canvas canvas) {

        // Cleared before anything else so an invalidate made during or after this draw is passed
        // on again.
        invalidatePending = false;
        if (null == softKeyboard || this.softKeyboard == null) {
            return;
        }


        Logger2.logDebug(TAG, "onDraw");

        // A new paint each frame resets the typeface, size, colour and bold flag left by the
        // previous draw.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingg = softKeyboard.getKeyPadding();
        int vgap = softKeyboard.getVerticalGap();

        // The key coordinates are relative to the padded area, so the canvas is shifted by the
        // left and top padding.
        canvas.translate(paddingLeft ,
                paddingTop);
        // The cache is only rebuilt when it is missing or recycled, such as after setSoftKeyboard
        // or recycleCache.
        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            Logger2.logDebug(TAG, "mCacheBitmap");
            cacheBitmap = createCacheBitmap();
            // Bitmap creation can fail; the keys are then drawn straight onto the view's canvas.
            // The bitmap's own canvas has no padding shift; drawCache adds it later.
            Canvas translatedCanvas = canvas;
            if (cacheBitmap != null) {
                translatedCanvas = new Canvas(cacheBitmap);
            }
            int rowCount = softKeyboard.getRowCount();
            for (int rowIdx = 0; rowIdx < rowCount; rowIdx++) {
                SoftKeyboard.KeyRow keyRow = softKeyboard.getRowAt(rowIdx);
                if (keyRow == null) {
                    continue;
                }
                List<SoftKey> softKeys = keyRow.keys;
                int keysSize = softKeys.size();
                for (int keyIdx = 0; keyIdx < keysSize; keyIdx++) {
                    SoftKey softKey = softKeys.get(keyIdx);
                    // Chinese modes draw labels as upper case, except for codes 7 to 17 and 0.
                    boolean upperCase = inputState.isChineseAny();
                    if (softKey.keyCode >= 7 && softKey.keyCode <= 17 || softKey.keyCode == 0) {
                        upperCase = false;
                    }
                    // Every cached key is drawn with forceNoPressed, so the cache never shows a
                    // pressed key.
                    drawKey(translatedCanvas, softKey, paddingg, vgap, true, upperCase);
                }
            }
        }
        drawCache(canvas);
        // Repaints only the pressed key over the cache, using its pressed colours and background.
        if (keyPressed && pressedKey != null) {
            drawKey(canvas, pressedKey, paddingg, vgap, false, false);
        }
        // Dimming covers the whole view, including padding, with translucent black.
        if (dimmed) {
            textPaint.setColor(0xA0000000);
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), textPaint);
        }
        // Emptied after each frame so the next press or release starts a fresh union.
        dirtyRect.setEmpty();
    }


    /**
     * Needs a keyboard to be set; the size is passed straight to the model.
     */
    public void setKeyboardSize(int w, int h) {
        softKeyboard.resize(w, h);
    }


    /**
     * Sizes the view to the keyboard plus its padding and ignores the parent's measure specs; with
     * no keyboard it measures 0 by 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int measuredWidth = 0;
        int measuredHeight = 0;

        if (softKeyboard != null) {
            int width = softKeyboard.getWidth();
            int height = softKeyboard.getHeight();
            measuredWidth = paddingLeft + paddingRight + width;
            measuredHeight = paddingTop + paddingBottom + height;
        }
        Logger2.logDebug("SkbContainer SoftKeyboradView", "measuredHeight=" + measuredHeight + " measuredWidth=" + measuredWidth + " getPaddingTop()=" + getPaddingTop());
        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    /**
     * The secondary balloon may be null; pressKeyAt and releaseKey then redraw the key in this
     * view instead.
     */
    public void setBalloons(BalloonHint secondary, BalloonHint primary) {
        this.secondaryBalloon = secondary;
        this.balloon = primary;
    }

    /**
     * Always drops the cached image, even for null; with null it keeps the old keyboard and
     * returns false.
     */
    public boolean setSoftKeyboard(SoftKeyboard softKeyboard) {
        recycleCache();
        if (softKeyboard == null) {
            return false;
        }
        this.softKeyboard = softKeyboard;
        return true;
    }

    /**
     * 回收背景图资源
     */
    public void recycleCache() {
        // Only a live bitmap is recycled, but the field is cleared either way so onDraw rebuilds
        // the cache.
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
        }
        cacheBitmap = null;
    }

    public void swipeBalloonBy(int dy) {
        balloon.executeSwiping(dy);
    }

    public void swipeBalloonTo(float fraction, float offset) {
        balloon.executeSwiping(fraction, offset);
    }


    /**
     * The flag only changes the overlay in onDraw; the redraw request goes through the coalescing
     * invalidate.
     */
    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
        invalidate();
    }


    /**
     * Both settings are read on each call, so a change applies to the next key without a reload.
     */
    public void playKeyFeedback(SoftKey softKey, boolean b) {
        Logger2.logDebug(TAG, System.currentTimeMillis() + " start");
        if (KeyboardSettings.getBoolean("Sound")) {
            keyFeedback.playKeySoundAtVolume(softKey, b);
        }
        if (KeyboardSettings.getBoolean("Vibrate")) {
            keyFeedback.vibrateDefault();
        }
        Logger2.logDebug(TAG, System.currentTimeMillis() + " end");
    }

    public String getBalloonText() {
        return balloon.getBalloonText();
    }

    public String getSelectLongPressStr() {
        return balloon.getSelectL();
    }

    public SoftKeyboard getSoftKeyboard() {
        return softKeyboard;
    }

    /**
     * Reloads every text colour list from the current skin resources; it runs from the constructor
     * and whenever the skin framework reapplies skins to this view.
     */
    @Override
    public void applySkin() {
        Logger2.logDebug(TAG, "applySkin");
        // The view draws its own key backgrounds, so no view background is kept.
        setBackground(null);

        //键盘字体色 包括数字和字母
        keysTextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_keys0font_color,
                R.color.k32_keys0press_font_color);
        //功能键字体色
        funcTextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_func0font_color,
                R.color.k32_func0press_font_color);
        //delete
        deleteTextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_func_del0font_color,
                R.color.k32_func_del0press_font_color);
        //123.0，按住时字体颜色
        func1230TextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_func_1230font_color,
                R.color.k32_func_1230press_font_color);
        //enter
        enterTextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_enter0font_color,
                R.color.k32_enter0press_font_color);
        //键盘字体色 包括数字和字母按下
        keysPressTextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_keys0font_color,
                R.color.k32_keys0press_font_color);
        //下标色
        subLabelTextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_keys0sub_font_rgb,
                R.color.k32_keys0press_sub_font_rgb);
        //功能键字体色 按下色值时
        funcPressTextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_func0font_color,
                R.color.k32_func0press_font_color);
        //删除键，点击后，字体颜色
        deletePressTextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_func_del0font_color,
                R.color.k32_func_del0press_font_color);
        //123.0，点击后，字体颜色
        func1230PressTextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_func_1230font_color,
                R.color.k32_func_1230press_font_color);
        //空格键的颜色
        spaceTextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_space0font_color,
                R.color.k32_space0press_font_color);
        //enter的颜色
        enterPressTextColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.k32_enter0font_color,
                R.color.k32_enter0press_font_color);
    }
}
