package com.draviria.universal.inputmethod.input.widiget.popwindows;

import com.lib.imgeneralcoreso.JavaCandElement;

/**
 * Callbacks that the more-candidates popup sends back to the input method.
 */
public interface LMoreCandidateAction {
    /**
     * Called when a syllable in the candidates popwindow is clicked.
     *
     * @param syllStr The new syllable string.
     */
    void syllableItemClick(final String syllStr);

    /**
     * Called when delete is clicked.
     */
    void deleteSyllable();

    /**
     * Called when restart is clicked.
     */
    void restartInput();

    /**
     * index is the candidate's position in the list the popup is showing.
     */
    void candidateWordItemClick(final int index, final JavaCandElement candidatePair);
}
