package ime.keyboard.listener;

/**
 * Changes of the keyboard service's state: composing, completion, focus and editor action.
 */
public interface ImeStateListener {
    void checkComposingState();

    void checkCompletingState();

    void clearComposition();

    void onFocusChanged();

    void onEditorAction();

    void updateCompletion(boolean b, Object info, String emojiUrl, String type, float width, boolean finish,
                          String content);
}
