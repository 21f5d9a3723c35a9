package com.draviria.universal.inputmethod.input.widiget.popwindows;

import android.view.View;

import com.draviria.universal.inputmethod.input.MainInputIME;

import app.ime.candidate.CandidateResult;

/**
 * Contract for the popup that shows more candidates; the caller builds it first, then shows or
 * updates it.
 */
public interface ICandidateWindow {
    /**
     * Construct the candidates window.
     *
     * @param inputCandidate       All the candidates for the window
     * @param moreCandidateAction the callback for the candidates window
     */
    void buildWindow(final MainInputIME imeService, final String syllStr, final CandidateResult inputCandidate,
                     final LMoreCandidateAction moreCandidateAction, final int candScrWidth, final int candScrHeight,
                     final boolean isEngLishWord, final boolean isUighurInputDigitLeftLayout, boolean symbolSKbFirstPageLayout);


    /**
     * Dismiss the window if it is shown.
     */
    void dismissWindow();

    /**
     * May return null when the window has not been built or has been dismissed.
     */
    MoreCandidatesWindow getMoreCandidateWindow();

    boolean isShowing();

    void show(final View anchorView);

    void showAsDropDown(View anchor, int xoff, int yoff);

    /**
     * Meant to refresh a window that is already open after a syllable is deleted.
     */
    void updateDataAfterDelete(final CandidateResult candidateResult, final String syllStr);
}
