/*
 * Single shared holder for one more-candidates popup. buildWindow makes a new MoreCandidatesWindow
 * from the IME, composing string and candidates, and the other methods forward show, update and
 * dismiss to it when it exists. The proxy subscribes to EventBus in buildWindow and unsubscribes
 * in dismissWindow. Any soft-visibility event, shown or hidden, dismisses the popup.
 */
package com.draviria.universal.inputmethod.input.widiget.popwindows;

import android.view.View;

import com.draviria.universal.inputmethod.input.MainInputIME;

import common.support.model.event.OnSoftVisibleEvent;

import app.ime.candidate.CandidateResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class MoreCandidateWindowProxy implements ICandidateWindow {

    private static MoreCandidateWindowProxy moreCandidateWindowProxy = new MoreCandidateWindowProxy();

    public MoreCandidatesWindow moreCandidatesWindow;

    public static MoreCandidateWindowProxy getCandidateWindowProxy() {
        return moreCandidateWindowProxy;
    }

    @Override
    public void buildWindow(MainInputIME imeService, String syllStr, CandidateResult inputCandidate, LMoreCandidateAction moreCandidateAction, int candScrWidth, int candScrHeight, boolean isEngLishWord, boolean isUighurInputDigitLeftLayout, boolean symbolSKbFirstPageLayout) {
        // Registration comes before the null check, so a call with no candidates still subscribes
        // but keeps the earlier window.
        if (!EventBus.getDefault().isRegistered(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (inputCandidate == null) {
            return;
        }
        // The new window replaces the field. Building does not show it; show or showAsDropDown
        // does.
        this.moreCandidatesWindow = new MoreCandidatesWindow.Builder()
                .setPinyinIME(imeService)
                .setComposingStr(syllStr)
                .setInputCandidates(inputCandidate)
                .setMoreCandidatesAction(moreCandidateAction)
                .width(candScrWidth)
                .height(candScrHeight)
                .englishWord(isEngLishWord)
                .setUighurWord(isUighurInputDigitLeftLayout)
                .build();
    }

    @Override
    public MoreCandidatesWindow getMoreCandidateWindow() {
        return this.moreCandidatesWindow;
    }

    @Override
    public void dismissWindow() {
        // The reference is cleared only when the window was showing, so a built but unshown window
        // stays held. Unregistering runs either way.
        if (this.moreCandidatesWindow != null && this.moreCandidatesWindow.isShowing()) {
            this.moreCandidatesWindow.dismiss();
            this.moreCandidatesWindow = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isShowing() {
        return this.moreCandidatesWindow != null && this.moreCandidatesWindow.isShowing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoftVisible(OnSoftVisibleEvent event) {
        // Runs for show and hide events alike.
        this.dismissWindow();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (this.moreCandidatesWindow != null) {
            this.moreCandidatesWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    @Override
    public void show(View view) {
        if (this.moreCandidatesWindow != null) {
            this.moreCandidatesWindow.showAsDropDown(view);
        }
    }

    @Override
    public void updateDataAfterDelete(CandidateResult candidateResult, String syllStr) {
        // Data is pushed only to a visible window and only for a non-null result.
        if (null != this.moreCandidatesWindow
                && this.moreCandidatesWindow.isShowing() && candidateResult != null) {
            this.moreCandidatesWindow.updateDataAndSyllStr(candidateResult, syllStr);
        }
    }
}
