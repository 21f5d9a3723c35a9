package com.draviria.universal.inputmethod.input;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.expression.ui.EmotionWindow;
import com.draviria.universal.inputmethod.expression.ui.emojiViews.EmojiListWidget;
import com.draviria.universal.inputmethod.input.emojiThink.EmojiThinkPanel;
import com.draviria.universal.inputmethod.input.expression.IMEBusinessHelperKt;
import com.draviria.universal.inputmethod.input.keybord.SkbContainer;
import com.draviria.universal.inputmethod.input.net.NetUtils;
import com.draviria.universal.inputmethod.input.net.RunGuardedKt;
import com.draviria.universal.inputmethod.input.net.StartThirdTranslationKt;
import com.draviria.universal.inputmethod.input.widiget.CandidateContainer;
import com.draviria.universal.inputmethod.input.widiget.toolbar.BarmakToolBarContainer;
import com.draviria.universal.inputmethod.input.widiget.TextToolsContainer;
import com.draviria.universal.inputmethod.input.widiget.popwindows.LMoreCandidateAction;
import com.draviria.universal.inputmethod.input.widiget.popwindows.MoreCandidateWindowProxy;
import com.draviria.universal.inputmethod.input.widiget.popwindows.SettingPopupWindow;
import com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard.ClipboardCacheManager;
import com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard.ClipboardWindow;
import com.draviria.universal.inputmethod.input.widiget.toolbar.BarmakToolBarServiceImp;
import com.draviria.universal.inputmethod.input.widiget.voice.RippleView;
import com.draviria.universal.keyboard.setting.SoundEffectActivity;
import com.lib.imgeneralcoreso.ImGeneralCore;
import com.lib.imgeneralcoreso.JavaCandElement;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.ime.candidate.CandidateResult;
import app.ime.core.ImeEngine;
import app.common.StringUtils;
import app.input.ui.ScreenPermissionChecker;
import app.input.ui.SoundVibrateManager;
import app.route.AppRouter;
import app.ui.binding.ExtraTranslateBarBinding;
import app.ui.binding.InputMethodLayoutBinding;
import app.ui.binding.SkbContainerBinding;
import common.support.helper.PushHelper;
import common.support.model.event.OnSoftVisibleEvent;
import ime.keyboard.model.AppSettings;
import ime.keyboard.model.CandidateManager;
import ime.keyboard.model.HardwareKeyHandler;
import ime.keyboard.model.InputListener;
import ime.keyboard.model.InputModeSwitcher;
import ime.keyboard.model.KeyboardModeManager;
import ime.keyboard.model.KeyboardSettings;
import ime.keyboard.model.KeyboardViewCache;
import ime.keyboard.model.Settings;
import ime.keyboard.model.SoftKey;
import skin.support.SkinCompatManager;
import skin.support.loader.SkinLayoutInflater;
import skin.support.widget.SkinCompatSupportable;

/**
 * The keyboard service. It builds the input view (toolbar or candidate bar above the keys), turns
 * key presses into text on the editor's InputConnection, shows the engine's candidates for the word
 * before the cursor, and switches the keyboard language and layout.
 */
public class MainInputIME extends InputMethodService implements CandidateContainer.OnCadidateItemClick {

    /**
     * STATE_COMPOSING while the bar shows candidates for a word, and STATE_PREDICT when it is
     * empty. This class never sets STATE_APP_COMPLETION.
     */
    public enum ImeState {
        STATE_COMPOSING, STATE_PREDICT, STATE_APP_COMPLETION
    }

    /**
     * Set in onCreate. onDestroy clears it only while it still points at that service, so a newer
     * service is not nulled by an older one's teardown.
     */
    public static MainInputIME instance;

    public static MainInputIME getInstance() {
        return instance;
    }

    public ImeState imeState = ImeState.STATE_PREDICT;
    public InputModeSwitcher inputModeHelper;
    public SkbContainer skbContainer;
    public BarmakToolBarContainer toolBarContainer;
    public RelativeLayout candidateContainer;
    public View candidatesLayout;
    public View flyTopLayout;
    public View anchorView;
    public SoftKey softKeyResult;
    public boolean calculatorShown;
    public boolean keySoundVisible;
    public boolean forceAccept;

    /**
     * Runnables posted here run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CandidateManager candidateManager;
    private InputListener inputListener;
    private HardwareKeyHandler hardwareKeyHandler;
    private InputMethodLayoutBinding inputBinding;
    private CandidateContainer candidateBar;
    /**
     * Never null: clearing assigns an empty result, so its candidates can be read without checks.
     */
    private CandidateResult candidateResult = new CandidateResult();
    /**
     * The letters before the cursor that the current candidates were computed for. commitCandidate
     * deletes this many characters before committing.
     */
    private String composingWord = "";
    /** The language chosen by the user while the editor's type has set another one, else 0. */
    private int userMode;
    private SkinLayoutInflater skinInflater;
    private LayoutInflater inflater;
    /**
     * Kept in a field so that onDestroy can remove the same instance. It uses skinInflater, which
     * is set before the observer is added.
     */
    private final SkinCompatSupportable skinObserver = () -> {
        skinInflater.applySkin2();
        showSkinBackground();
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The keyboard's views are made through the skin inflater, which re-skins them on a change.
        skinInflater = SkinLayoutInflater.create(this);
        // A clone bound to the service, because a factory can be set on an inflater only once. The
        // system inflater is left as it is.
        inflater = super.getLayoutInflater().cloneInContext(this);
        inflater.setFactory2(skinInflater);
        instance = this;
        // Views read the mode switcher while they are built, so it comes first.
        inputModeHelper = new InputModeSwitcher(this);
        inputModeHelper.resetInputMode();
        candidateManager = new CandidateManager(this);
        inputListener = new InputListener(this, this);
        hardwareKeyHandler = new HardwareKeyHandler();
        Settings.getInstance().updateConfiguration(getResources().getConfiguration(), this);
        int mode = KeyboardModeManager.getInstance().getMode(this);
        // The engine starts in the saved language. engineLanguage maps 3 to English, 2 to Russian
        // and anything else to Kazakh.
        ImeEngine.getInstance().initEngine(engineLanguage(mode), engineLanguage(mode));
        SoundVibrateManager.getInstance();
        ClipboardCacheManager.INSTANCE.watch();
        // Registered under id 1, the same id onDestroy uses to remove it.
        ClipboardCacheManager.INSTANCE.addOnChipboardChangeListener(1, data -> {
            showClipboardText(data);
            return false;
        });
        SkinCompatManager.getInstance().addObserver(skinObserver);
    }

    @Override
    public View onCreateInputView() {
        // A fresh layout on every call; reloadConfiguration calls this again to rebuild the
        // keyboard with new settings.
        inputBinding = InputMethodLayoutBinding.inflate(getLayoutInflater());
        flyTopLayout = inputBinding.flyTop;
        anchorView = inputBinding.keyboardContainer;

        skbContainer = SkbContainerBinding.inflate(getLayoutInflater(), inputBinding.inputArea, true).getRoot();
        skbContainer.setInputIme(this, inputListener);
        skbContainer.setInputModeSwitcher(inputModeHelper);
        skbContainer.refreshAfterLanguageChange();

        toolBarContainer = new BarmakToolBarServiceImp().initToolBar(this, inputListener);
        candidateContainer = (RelativeLayout) KeyboardViewCache.getInstance()
                .getView(getLayoutInflater(), KeyboardViewCache.VIEW_CANDIDATES);
        candidatesLayout = candidateContainer;
        candidateBar = candidateContainer.findViewById(R.id.candidates_containerv2);
        candidateBar.initControl();
        candidateBar.setOnCadidateItemClick(this);
        candidateBar.setOnCandiateExpand(this::showMoreCandidates);
        // The cached views outlive an input view that is built again.
        addToArea(toolBarContainer, inputBinding.candidatesArea);
        addToArea(candidateContainer, inputBinding.candidatesArea);
        // The toolbar shows until a word is typed.
        showCandidates(false);
        inputBinding.rlFloatLayout.setVisibility(AppSettings.INSTANCE.isFloatMode() ? View.VISIBLE : View.GONE);
        // The previous panel lived in the old layout's strip. Dropping it stops isTranslateShown
        // and the panel toggles from acting on a view that is no longer shown.
        otherView = null;
        showSkinBackground();
        return inputBinding.getRoot();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        // Every inflate in this class, and in callers of this method, goes through the skin
        // factory.
        return inflater;
    }

    /** A custom skin shows its background picture behind the keys. */
    private void showSkinBackground() {
        // A skin change can arrive before the input view exists; onCreateInputView applies the
        // skin then.
        if (inputBinding == null) {
            return;
        }
        boolean div = SkinCompatManager.getInstance().isCustomSkin();
        // createFromPath gives null for a file it cannot decode, which leaves no picture.
        inputBinding.ivBg.setImageDrawable(div ? Drawable.createFromPath(
                app.common.SharedPrefs.getString2(app.common.PreferenceKeys.BG_IMAGE_PATH_KEY, "")) : null);
        // mutate() so the alpha applies to this background alone and not to others sharing its
        // state. Alpha 0 lets the picture behind show through.
        inputBinding.keyboardContainer.getBackground().mutate().setAlpha(div ? 0 : 255);
    }

    private static void addToArea(View view, FrameLayout area) {
        // A cached view may still hang in an earlier layout's area, and addView throws for a child
        // that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        area.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // A password, email or URL field gets English for itself alone: the user's language comes back after it.
        if (userMode != 0) {
            KeyboardModeManager.getInstance().setMode(userMode);
            userMode = 0;
        }
        // The language before the editor's type has a say.
        int mode = KeyboardModeManager.getInstance().getMode(this);
        // Each editor starts in the saved language; the editor's type may then pick another layout.
        inputModeHelper.resetInputMode();
        inputModeHelper.onStartInput(attribute);
        // Only a change made by the editor's type is remembered. If there was none, userMode stays
        // 0.
        if (KeyboardModeManager.getInstance().getMode(this) != mode) {
            userMode = mode;
        }
        candidateManager.reset();
        composingWord = "";
        imeState = ImeState.STATE_PREDICT;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        if (skbContainer != null) {
            skbContainer.refreshAfterLanguageChange();
        }
        // A reopened keyboard starts with an empty bar, not the previous editor's candidates.
        onClearThinkWord();
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        EventBus.getDefault().post(new OnSoftVisibleEvent(true));
        // Until the user has chosen the keyboard's mode (full or basic typing), its dialog opens.
        if (app.common.input.InputModeConfig.getMode() == config.PreferenceKeys.modeNone) {
            app.route.AppRouter.navigateToInputMode(this, true);
        }
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        if (skbContainer != null) {
            skbContainer.cancelAndReset();
        }
        EventBus.getDefault().post(new OnSoftVisibleEvent(false));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Settings.getInstance().updateConfiguration(newConfig, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key the handler consumes never reaches the default handling.
        if (hardwareKeyHandler.handleKeyEvent(getCurrentInputConnection(), event, event.isShiftPressed(), this)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The listener and observer go first, so neither calls into a service being torn down.
        ClipboardCacheManager.INSTANCE.removeOnChipboardChangeListener(1);
        SkinCompatManager.getInstance().deleteObserver(skinObserver);
        // The dictionary is persisted while the engine is still alive, before release.
        ImeEngine.getInstance().persistDict();
        ImeEngine.getInstance().release();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private static int engineLanguage(int mode) {
        // Modes 1, 4 and any unknown value fall through to Kazakh.
        if (mode == 3) {
            return ImGeneralCore.ENGLISH;
        } else if (mode == 2) {
            return ImGeneralCore.RUSSIA;
        }
        return ImGeneralCore.KAZACH;
    }

    // ---------------------------------------------------------------- keys

    /** A key released on the soft keyboard. */
    public void onSoftKeyResponse(SoftKey key) {
        int code = key.getKeyCode();
        switch (code) {
            case -1: // shift
            case -3: // symbols
            case -4: // back to letters
            case -7: // numbers
            case -9: // more symbols
                // These keys change only the layout and type nothing.
                inputModeHelper.switchModeForUserKey(code);
                skbContainer.refreshAfterLanguageChange();
                // The symbol page's =\< key shows its second page of symbols, whose #1? key goes back.
                if (inputModeHelper.isSymbolOrPhone()) {
                    skbContainer.getmMajorView().getSoftKeyboard().updateKeyLabels(inputModeHelper.isPhoneSymbolMode());
                    skbContainer.getmMajorView().invalidate();
                }
                return;
            case -5: // the globe key: the container switches the language itself
                return;
            case KeyEvent.KEYCODE_DEL:
                deleteInputContent(code);
                return;
            case KeyEvent.KEYCODE_ENTER:
                sendEnter();
                return;
            case KeyEvent.KEYCODE_SPACE:
                commitString(" ", false);
                return;
            default:
                break;
        }
        // A key's text wins over its label, so a key can type more than it shows. A key with
        // neither types nothing.
        String text = !TextUtils.isEmpty(key.text) ? key.text : key.getKeyLabel();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        finishTextInput(text, code, "1", false);
    }

    /**
     * Commits text typed by a key, a swipe up ("3") or a long press ("4"), then shows the
     * candidates for the word it extends. A shifted (not caps-locked) keyboard goes back to lower
     * case after one letter.
     */
    public void finishTextInput(String text, int code, String source, boolean useKeyCode) {
        InputConnection ic = getCurrentInputConnection();
        // Without an editor connection nothing is typed and the bar stays as it was.
        if (ic == null) {
            return;
        }
        ic.commitText(text, 1);
        // Only the first character decides, so text must not be empty here; every caller in this
        // class passes a non-empty string.
        if (inputModeHelper.isChineseAny() && skbContainer != null
                && !skbContainer.getmMajorView().isShifted && Character.isLetter(text.charAt(0))) {
            // The same -1 code the shift key sends toggles the layout back.
            inputModeHelper.switchModeForUserKey(-1);
            skbContainer.refreshAfterLanguageChange();
        }
        startThink();
    }

    /** Shows the engine's candidates for the word before the cursor, or clears the bar. */
    public void startThink() {
        // Typing ends clipboard mode, and the copied text gives way to candidates.
        setClipboardMode(false);
        // The word is read again from the editor each time rather than built from key presses.
        // Cursor moves and edits made by other means are followed this way.
        composingWord = wordBeforeCursor();
        if (composingWord.isEmpty()) {
            onClearThinkWord();
            return;
        }
        int mode = KeyboardModeManager.getInstance().getMode(this);
        candidateResult = ImeEngine.getInstance().handleKey(0, mode, composingWord, composingWord);
        imeState = ImeState.STATE_COMPOSING;
        if (candidateBar != null) {
            candidateBar.updateWord(candidateResult, false);
            // Once the bar is laid out, its arrow to the grid shows when candidates are left past its end.
            RecyclerView list = candidateBar.findViewById(R.id.wordList);
            // post runs after the new items are laid out; before that the positions would describe
            // the old list. E.g. 10 candidates with 0..6 fully shown: 6 < 9, so the arrow shows.
            // With no candidates: -1 < -1 is false.
            list.post(() -> candidateBar.needClearThinkData(false, ((LinearLayoutManager) list.getLayoutManager())
                    .findLastCompletelyVisibleItemPosition() < list.getAdapter().getItemCount() - 1));
        }
        // The bar shows only when the engine returned something; otherwise the toolbar stays.
        showCandidates(!candidateResult.candidates.isEmpty());
        // Emoji suggestions for the word, when switched on in the settings grid (not in float mode).
        if (KeyboardSettings.getBoolean(KeyboardSettings.EMOJI_THINK) && !AppSettings.INSTANCE.isFloatMode()
                && inputBinding != null) {
            // Made once and reused. Its callbacks put its view into the strip or take it out.
            if (emojiThinkPanel == null) {
                emojiThinkPanel = new EmojiThinkPanel(this, view -> {
                    showEmojiThink(view);
                    return null;
                }, () -> {
                    dismissEmojiThink();
                    return null;
                });
            }
            emojiThinkPanel.think(composingWord);
        }
    }

    private String wordBeforeCursor() {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return "";
        }
        // At most 48 characters are looked at, so a longer run of letters yields only its last 48.
        CharSequence before = ic.getTextBeforeCursor(48, 0);
        if (before == null) {
            return "";
        }
        int start = before.length();
        while (start > 0 && (Character.isLetter(before.charAt(start - 1)) || before.charAt(start - 1) == '\'')) {
            start--;
        }
        return before.subSequence(start, before.length()).toString();
    }

    private void showCandidates(boolean show) {
        // Before the input view exists there is nothing to toggle. toolBarContainer is set
        // together with candidateContainer, and only one of the two shows.
        if (candidateContainer == null) {
            return;
        }
        candidateContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        toolBarContainer.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** Empties the candidate bar. */
    @Override
    public void onClearThinkWord() {
        setClipboardMode(false);
        composingWord = "";
        candidateResult = new CandidateResult();
        imeState = ImeState.STATE_PREDICT;
        if (candidateBar != null) {
            candidateBar.updateWord(candidateResult, false);
        }
        showCandidates(false);
    }

    /** A copied text shows in the candidate bar, to be pasted or translated. */
    private void showClipboardText(String text) {
        // A copy made before the input view is built is not shown.
        if (candidateBar == null) {
            return;
        }
        // The copied text becomes the bar's only entry. Tapping it (index -2) pastes it as is,
        // without deleting the word before the cursor.
        CandidateResult result = new CandidateResult();
        JavaCandElement copied = new JavaCandElement();
        copied.m_text = text;
        result.candidates.add(copied);
        candidateBar.updateWord(result, false);
        candidateBar.setCopyContent(text);
        setClipboardMode(true);
        showCandidates(true);
    }

    private void setClipboardMode(boolean on) {
        // Only an actual change resets the bar, so the frequent calls from startThink and
        // onClearThinkWord do nothing when the mode is already right.
        if (candidateBar != null && candidateBar.isClipboardData != on) {
            candidateBar.isClipboardData = on;
            candidateBar.needClearThinkData(false, false);
        }
    }

    /** A candidate tapped in the bar; -2 is the clipboard text shown there. */
    @Override
    public void onItemClick(int index, JavaCandElement data, boolean isClick) {
        if (index == -2) {
            commitString(data.m_text, false);
            return;
        }
        commitCandidate(data.m_text);
    }

    public void commitCandidateAt(int index) {
        // An index at or past the end is ignored.
        if (index < candidateResult.candidates.size()) {
            commitCandidate(candidateResult.candidates.get(index).m_text);
        }
    }

    /** Commits a candidate in place of the word it completes. */
    public void commitCandidate(String text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        // The typed letters are replaced. E.g. composingWord "hel" with candidate "hello": 3
        // characters before the cursor are deleted, then "hello" is committed.
        if (!composingWord.isEmpty()) {
            ic.deleteSurroundingText(composingWord.length(), 0);
        }
        ic.commitText(text, 1);
        forceAccept = false;
        // The bar is cleared rather than computed again, so no candidates follow a chosen word.
        onClearThinkWord();
    }

    public void commitTextToEditor(String text) {
        commitString(text, false);
    }

    public void commitString(String text, Boolean useOffset) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        ic.commitText(text, 1);
        // After any commit the bar follows the new word before the cursor. After a space or
        // newline that word is empty and the bar clears.
        startThink();
    }

    /** Deletes the selection, or the character before the cursor. */
    public void deleteInputContent(int keyCode) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        if (hasSelectionText()) {
            // Committing empty text replaces the selection, which removes it.
            ic.commitText("", 1);
        } else {
            // Counted in code points, so a surrogate pair such as an emoji is deleted whole rather
            // than half.
            ic.deleteSurroundingTextInCodePoints(1, 0);
        }
        // During a held delete the bar is not recomputed on every repeat; finishLongDelete does it
        // once at the end.
        if (skbContainer == null || !skbContainer.isLongDeleting()) {
            startThink();
        }
    }

    public void finishLongDelete() {
        startThink();
    }

    public void sendDeleteKey() {
        deleteInputContent(KeyEvent.KEYCODE_DEL);
    }

    public void sendKeyPress(int keyCode) {
        sendDownUpKeyEvents(keyCode);
    }

    /**
     * Enter runs the editor's action when it has one, otherwise it starts a new line; while the
     * translate bar shows, it translates the bar's text.
     */
    private void sendEnter() {
        if (isTranslateShown()) {
            translateBarText();
            return;
        }
        EditorInfo info = getCurrentInputEditorInfo();
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        // The no-enter-action flag stays in the mask, so an editor asking for it never equals an
        // action below and gets a newline. E.g. IME_ACTION_SEND alone is 4 and is performed. With
        // the flag it is 4 | 0x40000000 and falls to the newline.
        int action = info == null ? EditorInfo.IME_ACTION_NONE
                : info.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        if (action == EditorInfo.IME_ACTION_GO || action == EditorInfo.IME_ACTION_SEARCH
                || action == EditorInfo.IME_ACTION_SEND || action == EditorInfo.IME_ACTION_NEXT
                || action == EditorInfo.IME_ACTION_DONE) {
            ic.performEditorAction(action);
        } else {
            // Through commitString, so the bar then follows the new, empty line.
            commitString("\n", false);
        }
    }

    public InputConnection getConnection() {
        return getCurrentInputConnection();
    }

    public boolean hasSelectionText() {
        return !TextUtils.isEmpty(getCurChooseText());
    }

    /** The editor's selected text, "" when nothing is selected. */
    public String getCurChooseText() {
        InputConnection ic = getCurrentInputConnection();
        // Flags 0 ask for plain text without styles. Null from the editor reads as no selection.
        CharSequence selected = ic == null ? null : ic.getSelectedText(0);
        return selected == null ? "" : selected.toString();
    }

    public String getSearchText() {
        return wordBeforeCursor();
    }

    // ---------------------------------------------------------------- language and layout

    /** Switches to keyboard mode 1 Kazakh, 2 Russian, 3 English or 4 Kazakh Latin. */
    public void switchKeyboardMode(int mode) {
        // A language the user picks is kept: clearing userMode stops onStartInput from switching
        // back to an earlier one.
        userMode = 0;
        KeyboardModeManager.getInstance().setMode(mode);
        inputModeHelper.switchKeyBoardMode(mode);
        skbContainer.refreshAfterLanguageChange();
    }

    public void resetSkbSelection() {
        if (skbContainer != null) {
            skbContainer.cancelAndReset();
        }
    }

    public void resetInput(boolean clearCandidates) {
        if (clearCandidates) {
            onClearThinkWord();
        }
    }

    public void refreshSkbLayout() {
        skbContainer.reloadKeyboard();
    }

    public void setSkbLayout(int height) {
        skbContainer.changeKeyboardHeight(height);
    }

    public int getKeyboardTotalHeight() {
        return inputBinding == null ? 0 : inputBinding.getRoot().getHeight();
    }

    private View fontSizeView;

    /**
     * Shows the font-size panel over the keyboard: A-/A+ step the key text level (1..5) and the
     * candidate size, the default button goes back to level 3; each change goes to the listener.
     */
    public void showFontSizeView(app.keyboard.core.input.view.fontsize.FontSizeListener listener) {
        // Only one panel at a time; an earlier one is removed first.
        dismissFontSize();
        // The parent is passed only for its layout params; the view is attached below.
        View view = getLayoutInflater().inflate(R.layout.pop_textsize_setting, (android.widget.FrameLayout) flyTopLayout, false);
        // One-element arrays, because the click lambdas must change values they capture from
        // effectively final locals. Both values are read once when the panel opens and are not
        // stored here, so reopening starts again from the stored ones.
        int[] level = {app.common.SharedPrefs.getInt2("wait_kb_text_size_value", 3)};
        float[] candidate = {app.common.SharedPrefs.getFloatOr("wait_input_text_size_value", 16f)};
        view.findViewById(R.id.tv_litter_keyboard_a).setOnClickListener(v -> {
            // Clamped to 1..5, e.g. A- at level 1 stays at 1.
            level[0] = Math.max(1, level[0] - 1);
            listener.onKbSizeChanged(level[0]);
        });
        view.findViewById(R.id.tv_max_keyboard_a).setOnClickListener(v -> {
            level[0] = Math.min(5, level[0] + 1);
            listener.onKbSizeChanged(level[0]);
        });
        // The candidate size steps by 1 from the stored value (16 when none is stored).
        view.findViewById(R.id.tv_litter_candidate_a).setOnClickListener(v -> listener.onCandidateSizeChanged(--candidate[0]));
        view.findViewById(R.id.tv_max_candidate_a).setOnClickListener(v -> listener.onCandidateSizeChanged(++candidate[0]));
        view.findViewById(R.id.tv_default).setOnClickListener(v -> {
            level[0] = 3;
            listener.onKbSizeChanged(level[0]);
        });
        ((android.widget.FrameLayout) flyTopLayout).addView(view);
        fontSizeView = view;
    }

    public void dismissFontSize() {
        if (fontSizeView != null) {
            ((android.view.ViewGroup) fontSizeView.getParent()).removeView(fontSizeView);
            fontSizeView = null;
        }
    }

    /** Stores the key text level that the keyboard layout reads and rebuilds the keyboard with it. */
    public void onFontSizeChanged(int kbValue) {
        app.common.SharedPrefs.putInt("wait_kb_text_size_value", kbValue);
        reloadConfiguration();
    }

    public void reloadConfiguration() {
        Settings.getInstance().updateConfiguration(getResources().getConfiguration(), this);
        // A new input view is built, so the keys pick up the new settings. The cached toolbar and
        // candidate views move into it.
        setInputView(onCreateInputView());
    }

    public void setFloatVisible(boolean visible) {
        if (inputBinding != null) {
            inputBinding.btnDrag.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public Drawable getBgDrawable() {
        return inputBinding == null ? null : inputBinding.ivBg.getDrawable();
    }

    public void cancelLoading() {
        if (inputBinding != null) {
            inputBinding.loadingView.setVisibility(View.GONE);
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    // ---------------------------------------------------------------- editor type

    private int inputClass() {
        EditorInfo info = getCurrentInputEditorInfo();
        // Class bits only. E.g. a number password field is 0x12, and 0x12 & 0xF gives
        // TYPE_CLASS_NUMBER, 2. With no editor this gives 0, which none of the checks below match.
        return info == null ? 0 : info.inputType & InputType.TYPE_MASK_CLASS;
    }

    public boolean isNumericInput() {
        return inputClass() == InputType.TYPE_CLASS_NUMBER || inputClass() == InputType.TYPE_CLASS_PHONE;
    }

    public boolean isDateTimeInput() {
        return inputClass() == InputType.TYPE_CLASS_DATETIME;
    }

    public boolean isEmailInput() {
        EditorInfo info = getCurrentInputEditorInfo();
        int variation = info == null ? 0 : info.inputType & InputType.TYPE_MASK_VARIATION;
        return inputClass() == InputType.TYPE_CLASS_TEXT
                && (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
    }

    public boolean isMultilineInput() {
        EditorInfo info = getCurrentInputEditorInfo();
        return info != null && (info.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
    }

    // ---------------------------------------------------------------- panels

    public void dismissInput() {
        requestHideSelf(0);
    }

    public void onEmptyEvent() {
        onClearThinkWord();
    }

    // The panels opened from the toolbar: the settings grid and the clipboard as popups over the
    // keyboard, the text tools, translate bar and voice view in the strip above the keys.

    private SettingPopupWindow settingPopup;
    private ClipboardWindow clipboardWindow;
    private View otherView;

    public void dismissSettingPopup() {
        if (settingPopup != null && settingPopup.isShowing()) {
            settingPopup.dismiss();
        }
    }

    public void toggleSettingPopup() {
        // A second tap on the toolbar button closes the popup.
        if (settingPopup != null && settingPopup.isShowing()) {
            settingPopup.dismiss();
            return;
        }
        // A new popup on each opening, sized to the keyboard's width and total height.
        settingPopup = new SettingPopupWindow(this, anchorView.getWidth(), getKeyboardTotalHeight());
        settingPopup.setOnSettingListener((position, engineType, isSelected) -> {
            if ("keyboard_font_tools".equals(engineType)) {
                if (isSelected) {
                    showOtherView(new TextToolsContainer(this));
                } else {
                    dismissFontTools();
                }
            } else if ("keyboard_translate".equals(engineType)) {
                showTranslate();
            } else if ("keyboard_text_setting".equals(engineType)) {
                AppRouter.navigateToFontType(this, 0, 0);
            } else if ("keyboard_voice".equals(engineType)) {
                // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
                SoundEffectActivity.Companion.launchWithIntent(this, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if ("keyboard_text_size".equals(engineType)) {
                PushHelper.INSTANCE.pushActivityRoute(this, PushHelper.SETTING_SIZE_PAGE_TYPE, 10000);
            } else if ("keyboard_input_setting".equals(engineType)) {
                PushHelper.INSTANCE.pushActivityRoute(this, PushHelper.SETTING_PAGE_TYPE, 10000);
            }
        });
        settingPopup.showAsDropDown(flyTopLayout);
    }

    /** Shows a panel in the strip above the keys in place of the one there. */
    private void showOtherView(View view) {
        // The strip holds one panel; text tools, translate bar, emoji suggestions and voice
        // replace each other.
        inputBinding.flOtherView.removeAllViews();
        inputBinding.flOtherView.addView(view);
        otherView = view;
    }

    private void dismissOtherView(Class<?> type) {
        // The strip closes only when it holds a panel of that type, e.g. closing the text tools
        // leaves the translate bar in place. isInstance(null) is false.
        if (type.isInstance(otherView)) {
            inputBinding.flOtherView.removeAllViews();
            otherView = null;
        }
    }

    private EmotionWindow emotionWindow;

    public void dismissEmotion() {
        hideExpressionPanel();
        restoreInputView();
    }

    /** Opens the expression window on the doutu tab (with the search text) or the emoji tab. */
    public void showEmotionWindow(boolean isGif, String search, boolean fromLongPress) {
        if (inputBinding == null) {
            return;
        }
        // Built once and kept across input views; its listeners forward to this service.
        if (emotionWindow == null) {
            emotionWindow = new EmotionWindow(this, null);
            emotionWindow.setListeners(new EmojiListWidget.TopfaceFontItemListener() {
                @Override
                public void onTopfaceItemClick(String emoji) {
                    commitTextToEditor(emoji);
                }
            }, new EmojiListWidget.OnEmojiDeleteClickListener() {
                @Override
                public void onEmojiDelete() {
                    deleteInputContent(KeyEvent.KEYCODE_DEL);
                }
            });
            // A picture tapped in the expression or doutu tab goes to the editor.
            emotionWindow.setOnEmotionClickListener((owner, content, name, emojiType, hasSelectionText, text) ->
                    IMEBusinessHelperKt.sendExpressionForIME(this, owner, "", 0f, StringUtils.isGifUrl(content), name, content));
        }
        // The window is added again after the input view was rebuilt, since it still belongs to
        // the old layout.
        if (emotionWindow.getParent() != inputBinding.inputArea) {
            if (emotionWindow.getParent() != null) {
                ((ViewGroup) emotionWindow.getParent()).removeView(emotionWindow);
            }
            // In the keys' place and of their size.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.skb_container);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.skb_container);
            inputBinding.inputArea.addView(emotionWindow, params);
        }
        // INVISIBLE keeps the keys laid out, and the window takes its top and bottom from them.
        skbContainer.setVisibility(View.INVISIBLE);
        emotionWindow.setVisibility(View.VISIBLE);
        // Tab 1 holds GIFs and tab 2 emoji. A null search becomes empty.
        emotionWindow.switchTab(isGif ? 1 : 2, search == null ? "" : search);
    }

    public EmotionWindow getEmotionWindow() {
        return emotionWindow;
    }

    public void hideExpressionPanel() {
        if (emotionWindow != null && emotionWindow.getVisibility() == View.VISIBLE) {
            emotionWindow.setVisibility(View.GONE);
        }
    }

    /** The keys back in place of a panel. */
    public void restoreInputView() {
        if (skbContainer != null) {
            skbContainer.setVisibility(View.VISIBLE);
        }
    }

    /** The search box of the doutu tab: searches GIFs for the text. */
    public void showEmojiGifSearch(String text) {
        showEmotionWindow(true, text, false);
    }

    /** The footer strip opens on its second tab only when asked to; nothing asks it yet. */
    public boolean shouldSelectSecondTab() {
        return false;
    }

    private com.draviria.universal.inputmethod.expression.widget.ExpressDetailPopWindow expressDetailPopWindow;

    /** The long-press preview of a picture in the expression grids. */
    public com.draviria.universal.inputmethod.expression.widget.ExpressDetailPopWindow getexpressDetailPopWindow() {
        // One preview popup, made on first use and reused.
        if (expressDetailPopWindow == null) {
            expressDetailPopWindow = new com.draviria.universal.inputmethod.expression.widget.ExpressDetailPopWindow(this);
        }
        return expressDetailPopWindow;
    }

    public boolean isTranslateShown() {
        // Judged by the translate field in the strip's panel rather than by a flag, so any panel
        // replacing it ends translate mode.
        return otherView != null && otherView.findViewById(R.id.et_translate) != null;
    }

    private ExtraTranslateBarBinding translateBar;
    private InputConnection translateConnection;
    /** The bar's languages, from and to; the swap button turns them round. */
    private String[] translateLanguages = {"kk", "ru"};

    /** While the translate bar shows, the keys type into its field. */
    @Override
    public InputConnection getCurrentInputConnection() {
        // Typing, deleting and reading the word before the cursor then all act on the bar's field.
        // The translation result uses super to reach the host editor.
        return isTranslateShown() ? translateConnection : super.getCurrentInputConnection();
    }

    public void dismissTranslate() {
        if (isTranslateShown()) {
            inputBinding.flOtherView.removeAllViews();
            otherView = null;
        }
        toolBarContainer.setTransSelected(false);
    }

    public void showTranslate() {
        ExtraTranslateBarBinding bar = ExtraTranslateBarBinding.inflate(getLayoutInflater(), inputBinding.flOtherView, false);
        // The field's connection is made once per bar, with a blank EditorInfo.
        translateConnection = bar.etTranslate.onCreateInputConnection(new EditorInfo());
        showTranslateLanguages(bar);
        // With two languages, choosing one is turning them round.
        View.OnClickListener swap = v -> {
            // A new array, e.g. {"kk", "ru"} becomes {"ru", "kk"}.
            translateLanguages = new String[]{translateLanguages[1], translateLanguages[0]};
            showTranslateLanguages(bar);
        };
        bar.ivChangeLanguage.setOnClickListener(swap);
        bar._llLanguage.setOnClickListener(swap);
        bar.ivClear.setOnClickListener(v -> {
            bar.etTranslate.setText("");
            onClearThinkWord();
        });
        bar.ivClose.setOnClickListener(v -> dismissTranslate());
        translateBar = bar;
        showOtherView(bar.getRoot());
        toolBarContainer.setTransSelected(true);
    }

    private void showTranslateLanguages(ExtraTranslateBarBinding bar) {
        // Any code other than "ru" is shown with setting_language_cyrillic.
        bar.tvRl.setText(translateLanguages[0].equals("ru") ? R.string.setting_language_russia : R.string.setting_language_cyrillic);
        bar.tvTl.setText(translateLanguages[1].equals("ru") ? R.string.setting_language_russia : R.string.setting_language_cyrillic);
    }

    /** Sends the bar's text to the translation; the result goes into the host's editor. */
    private void translateBarText() {
        ExtraTranslateBarBinding bar = translateBar;
        // Trimmed; blank text sends nothing.
        String text = bar.etTranslate.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // Copied now, so a swap during the request does not change it.
        String from = translateLanguages[0];
        String to = translateLanguages[1];
        // Launched on the main dispatcher in GlobalScope, so it is not tied to the service's
        // lifetime.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, c) -> RunGuardedKt.runGuarded(NetUtils.INSTANCE, c2 -> StartThirdTranslationKt.startThirdTranslation(
                        NetUtils.INSTANCE, from, to, text, result -> {
                            // super, because this class's override returns the bar's own field
                            // while the bar shows.
                            InputConnection host = super.getCurrentInputConnection();
                            if (host != null) {
                                host.commitText(result, 1);
                            }
                            // Clears the bar the request came from, held in the captured local.
                            bar.etTranslate.setText("");
                            onClearThinkWord();
                            return Unit.INSTANCE;
                        }, c2), true, null, c));
    }

    /** Opens the translate bar with the text in its field. */
    public void openTranslatePage(String text, int from) {
        if (!isTranslateShown()) {
            showTranslate();
        }
        // showTranslate sets translateBar, so it is not null here.
        translateBar.etTranslate.setText(text);
        // Cursor at the end of the text.
        translateBar.etTranslate.setSelection(text.length());
        onClearThinkWord();
    }

    private EmojiThinkPanel emojiThinkPanel;

    /** The suggestions in the strip above the keys, unless the translate bar is there. */
    private void showEmojiThink(View view) {
        // The translate bar keeps the strip, and suggestions are not shown over it. Skipping the
        // view that is already there avoids removing and adding it again.
        if (otherView != view && !isTranslateShown()) {
            showOtherView(view);
        }
    }

    public void dismissEmojiThink() {
        if (emojiThinkPanel != null) {
            emojiThinkPanel.cancel();
            // The strip is emptied only while it still holds the suggestions and not another
            // panel.
            if (otherView == emojiThinkPanel.getView()) {
                inputBinding.flOtherView.removeAllViews();
                otherView = null;
            }
        }
    }

    public void showClipboardWindow() {
        // A second call closes the clipboard window.
        if (clipboardWindow != null && clipboardWindow.isShowing()) {
            clipboardWindow.dismiss();
            return;
        }
        clipboardWindow = new ClipboardWindow(this, anchorView.getWidth(), getKeyboardTotalHeight());
        clipboardWindow.showAsDropDown(flyTopLayout);
    }

    public void dismissFontTools() {
        KeyboardSettings.putBoolean(KeyboardSettings.FONT_TOOLS, false);
        dismissOtherView(TextToolsContainer.class);
    }

    /** The voice panel: the ripple runs while it is shown; no recogniser is started. */
    public void startVoiceRecognition() {
        // A second call stops the ripple and closes the voice panel.
        if (otherView != null && otherView.findViewById(R.id.rip_view) != null) {
            ((RippleView) otherView.findViewById(R.id.rip_view)).stopPlay();
            inputBinding.flOtherView.removeAllViews();
            otherView = null;
            return;
        }
        View voice = KeyboardViewCache.getInstance().getView(getLayoutInflater(), KeyboardViewCache.VIEW_VOICE);
        // The cached view may still hang in an earlier layout's strip.
        if (voice.getParent() != null) {
            ((ViewGroup) voice.getParent()).removeView(voice);
        }
        showOtherView(voice);
        ((RippleView) voice.findViewById(R.id.rip_view)).startPlay();
    }

    public void showConfirmPopup(ScreenPermissionChecker.ActionCallback callback) {
        callback.onAction();
    }

    /** The candidate bar's arrow: the grid of all candidates for the word being typed. */
    private void showMoreCandidates() {
        MoreCandidateWindowProxy proxy = MoreCandidateWindowProxy.getCandidateWindowProxy();
        // The grid gets the bar's word and result, and commitCandidate replaces the word. The flag
        // is true in mode 3.
        proxy.buildWindow(this, composingWord, candidateResult, new LMoreCandidateAction() {
            @Override
            public void syllableItemClick(String syllStr) {
                proxy.dismissWindow();
                commitCandidate(syllStr);
            }

            @Override
            public void deleteSyllable() {
                deleteInputContent(KeyEvent.KEYCODE_DEL);
                // The fields are read after the delete, so the grid gets the result startThink
                // just computed for the shortened word.
                proxy.updateDataAfterDelete(candidateResult, composingWord);
            }

            @Override
            public void restartInput() {
                proxy.dismissWindow();
                onClearThinkWord();
            }

            @Override
            public void candidateWordItemClick(int index, JavaCandElement candidatePair) {
                proxy.dismissWindow();
                commitCandidate(candidatePair.m_text);
            }
        }, anchorView.getWidth(), getKeyboardTotalHeight(), KeyboardModeManager.getInstance().getMode(this) == 3,
                false, false);
        proxy.showAsDropDown(flyTopLayout, 0, 0);
    }

    public void sendEmotionFile(Object info, String emojiUrl, String type, float width, boolean finish,
                                String content) {
    }
}
