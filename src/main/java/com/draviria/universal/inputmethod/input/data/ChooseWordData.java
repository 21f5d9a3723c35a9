/*
 * Mutable record of a chosen word and the start and end positions it spans, with flags for whether
 * it ends a word, ends the whole choice, and is still composing. The five-argument constructor
 * sets everything except isComposing, which starts false. The one-argument constructor sets only
 * isEnd, leaving word null and both positions 0. toString prints every field.
 */
package com.draviria.universal.inputmethod.input.data;

public class ChooseWordData {
    /**
     * Set only through setComposing; no constructor assigns it.
     */
    private boolean isComposing;
    private int startPosition;
    private int endPosition;
    private String word;
    private boolean isEnd;
    private boolean isWordEnd;

    public ChooseWordData(int startPosition, int endPosition, String word, boolean isWordEnd, boolean isEnd) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.word = word;
        this.isEnd = isEnd;
        this.isWordEnd = isWordEnd;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public String getWord() {
        return word;
    }

    public boolean isComposing() {
        return isComposing;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isWordEnd() {
        return isWordEnd;
    }

    public void setComposing(boolean isComposing) {
        this.isComposing = isComposing;
    }

    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordEnd(boolean isWordEnd) {
        this.isWordEnd = isWordEnd;
    }

    @Override
    public String toString() {
        return "ChooseWordData{startPosition=" + startPosition + ", endPosition=" + endPosition + ", word='" + word
                + "', isEnd=" + isEnd + ", isWordEnd=" + isWordEnd + ", isComposing=" + isComposing + "}";
    }

    public ChooseWordData(boolean isEnd) {
        this.isEnd = isEnd;
    }
}
