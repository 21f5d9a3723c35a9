package ime.keyboard.model;

/**
 * Input events the keyboard service hands to its listener: candidates, search and composition.
 */
public interface ImeEventListener {
    void hideCandidates();

    /**
     * One call covers both entering and leaving search; the flag says which.
     */
    void setSearchMode(boolean enabled);

    void stopComposing();

    void startSearch();

    void clearSearch();

    void onCompositionEnd();
}
