/*
 * Bridges keyboard UI events to the input service and, as a Handler, runs delayed follow-ups and
 * polls the editor text. Most callbacks forward straight to the controller; some schedule a second
 * step 100 ms later with postDelayed. startSearchIfEnabled sends message 0 after 300 ms. Message 0
 * reads the editor's text and, if it is short and has changed, posts message 1, which updates
 * SettingsManager. lastSearchText is the state shared between the two messages that keeps the same
 * text from being scheduled twice.
 */
package ime.keyboard.model;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import androidx.annotation.RequiresApi;

import com.draviria.universal.inputmethod.input.MainInputIME;

import app.common.Logger2;
import app.ime.core.module.state.SettingsManager;
import ime.keyboard.listener.ImeStateListener;
import ime.keyboard.listener.ViewActionListener;
import app.input.ui.EditorInfoUtils;

public class InputListener extends Handler implements ImeEventListener, ImeStateListener,
        ViewActionListener {


    /**
     * Calls are split between two service references: UI windows go through controller, while
     * editor access and the candidates view go through inputService.
     */
    private MainInputIME controller;
    private MainInputIME inputService;
    /**
     * The last editor text scheduled for message 1; null means none, so the next non-empty text
     * counts as the first and is sent without delay.
     */
    private String lastSearchText = null;

    public InputListener(MainInputIME controller, MainInputIME inputService) {
        this.controller = controller;
        this.inputService = inputService;
    }

    /**
     * Closes the settings popup and emotion panel, then flips the translate panel between shown
     * and hidden.
     */
    private void refreshInputState() {//刷新输入状态
        controller.dismissSettingPopup();
        controller.dismissEmotion();
        if (controller.isTranslateShown()) {
            controller.dismissTranslate();
        } else {
            controller.showTranslate();
        }
    }

    private void refreshComposition() {
        controller.dismissEmojiThink();
        controller.showClipboardWindow();
    }

    private void clearCandidatesAfterDelay() {
        controller.dismissSettingPopup();
    }

    private void clearComposingAfterDelay() {
        controller.dismissSettingPopup();
    }

    private void updateSuggestions() {
        controller.dismissEmotion();
    }

    @Override
    public void hideCandidates() {
        SettingsManager.getInstance().setTextPresent(false);
        inputService.setCandidatesViewShown(false);
    }

    @Override
    public void setSearchMode(boolean unused) {
        controller.showEmotionWindow(false, "", unused);
        // After the emotion window opens, the settings popup is closed 100 ms later on this
        // handler's thread.
        postDelayed(this::clearCandidatesAfterDelay, 100);
    }

    @Override
    public void stopComposing() {
        controller.onEmptyEvent();
    }

    @Override
    public void startSearch() {
        controller.showEmotionWindow(true, "", false);
        postDelayed(this::clearComposingAfterDelay, 100);
    }

    public void startSearchIfEnabled() {
        // Polling starts only when the candidates layout exists, the "setting_expression" setting
        // is on, the editor belongs to a Chinese app per EditorInfoUtils, and the compact layout
        // is active.
        if (inputService.candidatesLayout != null && KeyboardSettings.getBoolean("setting_expression")) {
            if (EditorInfoUtils.isChineseApp(inputService.getCurrentInputEditorInfo())) {
                boolean isPartMode = Settings.getInstance().isCompactLayout();
                if (isPartMode)
                    sendEmptyMessageDelayed(0, 300);
            }
        }
    }

    @Override
    public void clearSearch() {
        clearComposition();
        lastSearchText = null;
    }

    @Override
    public void onCompositionEnd() {
        controller.startVoiceRecognition();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onSelectionCleared() {
    }

    @Override
    public void onCompletionStarted() {
        controller.toggleSettingPopup();
        postDelayed(this::updateSuggestions, 100);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Without an input connection the state is reset and the candidates view hidden. Text
            // of 1 to 14 characters that differs from lastSearchText schedules message 1 carrying
            // it. Anything else resets lastSearchText and the present flag; if SettingsManager has
            // new text, updateText receives the now-null value and the view is left as it is.
            case 0: {
                InputConnection inputConnection = inputService.getCurrentInputConnection();
                if (inputConnection == null) {
                    lastSearchText = null;
                    inputService.setCandidatesViewShown(false);
                    SettingsManager.getInstance().setTextPresent(false);

                } else {
                    ExtractedText text = inputConnection.getExtractedText(
                            new ExtractedTextRequest(), 0);
                    if (text != null && !TextUtils.isEmpty(text.text) && text.text.length() <= 14) {
                        String editText = String.valueOf(text.text);
                        if (!editText.equals(lastSearchText)) {
                            boolean isFirstText = TextUtils.isEmpty(lastSearchText);
                            lastSearchText = String.valueOf(text.text);
                            Message m = new Message();
                            m.what = 1;
                            m.obj = String.valueOf(text.text);
                            // Typing "a" then "ab" sends the first immediately and the second
                            // after 700 ms, since lastSearchText is no longer empty.
                            sendMessageDelayed(m, isFirstText ? 0 : 700);
                        }
                    } else {
                        lastSearchText = null;
                        SettingsManager.getInstance().setTextPresent(false);
                        if (SettingsManager.getInstance().hasNewText()) {
                            SettingsManager.getInstance().updateText(lastSearchText);
                            return;
                        }
                        inputService.setCandidatesViewShown(false);
                    }
                }
                break;
            }
            case 1: {
                // Needs a live connection and non-null extracted text. If SettingsManager has new
                // text, it is handed lastSearchText; otherwise the text is marked present.
                InputConnection inputConnection = inputService.getCurrentInputConnection();
                if (inputConnection == null)
                    return;
                ExtractedText text = inputConnection.getExtractedText(
                        new ExtractedTextRequest(), 0);
                Logger2.logWithTag("SKB", "searchEditText：" + lastSearchText);
                if (text != null) {
                    String hasTextRec = String.valueOf(msg.obj);
                    if (SettingsManager.getInstance().hasNewText()) {
                        SettingsManager.getInstance().updateText(lastSearchText);
                        return;
                    } else {
                        SettingsManager.getInstance().setTextPresent(true);
                    }
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void refreshLater() {
        postDelayed(this::refreshComposition, 100);
    }

    @Override
    public void refreshStateLater() {
        postDelayed(this::refreshInputState, 100);
    }

    @Override
    public void setCandidateIndex(int n) {
        // Negative indexes are ignored; only 0 and above are committed through the input service.
        if (n >= 0) {
            inputService.commitCandidateAt(n);
        }
    }

    @Override
    public void checkComposingState() {
        MainInputIME.ImeState state = MainInputIME.ImeState.STATE_COMPOSING;
        MainInputIME.ImeState s = controller.imeState;
    }

    @Override
    public void checkCompletingState() {
        MainInputIME.ImeState state = MainInputIME.ImeState.STATE_COMPOSING;
        MainInputIME.ImeState s = controller.imeState;
    }

    @Override
    public void clearComposition() {
        controller.dismissInput();
    }

    @Override
    public void onFocusChanged() {
    }

    @Override
    public void onEditorAction() {
    }

    @Override
    public void updateCompletion(boolean b, Object info, String emojiUrl, String type, float width, boolean finish, String content) {
        controller.sendEmotionFile(info, emojiUrl, type, width, finish, content);
    }


    public void captureSearchText() {
        // Storing the controller's current search text makes message 0 treat that same editor text
        // as unchanged and skip scheduling message 1 for it.
        lastSearchText = controller.getSearchText();
    }

}
