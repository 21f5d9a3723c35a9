/*
 * Service that owns a single BarmakToolBarContainer and passes the IME's toolbar calls on to it.
 * initToolBar takes the view from KeyboardViewCache, binds its children and sets the listener;
 * until then every other method does nothing, and getHeight returns 0.
 */
package com.draviria.universal.inputmethod.input.widiget.toolbar;

import android.view.View;

import com.draviria.universal.inputmethod.input.MainInputIME;

import ime.keyboard.model.InputListener;
import ime.keyboard.model.KeyboardViewCache;

public class BarmakToolBarServiceImp implements BarmakToolBarServiceInterface {

    /**
     * Set only by initToolBar; null before it.
     */
    public BarmakToolBarContainer barmakToolBarContainer;

    @Override
    public void dismissEmojiPopupWindow() {
    }

    @Override
    public int getHeight() {
        if (barmakToolBarContainer != null) {
            // This is the laid-out height, which View.getHeight reports as 0 before layout.
            return barmakToolBarContainer.getHeight();
        } else {
            return 0;
        }
    }

    @Override
    public BarmakToolBarContainer initToolBar(MainInputIME inputIme, InputListener inputListener) {
        // The cast needs the VIEW_FLOATING entry to be a BarmakToolBarContainer; otherwise a
        // ClassCastException is thrown. initControl runs before the listener is set, binding views
        // and reloading saved counts.
        barmakToolBarContainer = (BarmakToolBarContainer) KeyboardViewCache.getInstance().getView(inputIme.getLayoutInflater(), KeyboardViewCache.VIEW_FLOATING);
        barmakToolBarContainer.initControl();
        barmakToolBarContainer.setClickLisenter(inputListener);
        return barmakToolBarContainer;
    }

    @Override
    public void initConfig() {
    }

    @Override
    public void saveTaskClickCountData() {
        if (barmakToolBarContainer != null) {
            barmakToolBarContainer.saveTaskClickCountData();
        }
    }

    @Override
    public void setCollectEmotionStatus(boolean show) {
        if (barmakToolBarContainer != null) {
            barmakToolBarContainer.setCollectEmotionStatus(show);
        }
    }

    @Override
    public void setDividerLineVisible(boolean isSwitchedEmotionCollect) {
        if (barmakToolBarContainer != null) {
            barmakToolBarContainer.setDividerLineVisible(isSwitchedEmotionCollect);
        }
    }

    @Override
    public void setEmojiGifSearchIconStatus(boolean isSwitchedGif) {
        if (barmakToolBarContainer != null) {
            barmakToolBarContainer.setEmojiGifSelected(isSwitchedGif);
        }
    }

    @Override
    public void setEmotionRedMessageVisible(boolean show) {
        if (barmakToolBarContainer != null) {
            barmakToolBarContainer.setEmotionMessageVisible(show);
        }
    }

    @Override
    public void setSettingRedMessageVisible(boolean show) {
        if (barmakToolBarContainer != null) {
            barmakToolBarContainer.setRedMessageVisible(show);
        }
    }

    @Override
    public void setSettingStatus(boolean show) {
        if (barmakToolBarContainer != null) {
            barmakToolBarContainer.setSettingStatus(show);
        }
    }

    @Override
    public void setToolBarVisibility(int visibility) {
        if (barmakToolBarContainer != null) {
            barmakToolBarContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setTransIconStatus(boolean isSwitchedTrans) {
        if (barmakToolBarContainer != null) {
            barmakToolBarContainer.setTransSelected(isSwitchedTrans);
        }
    }

    @Override
    public void setVoiceModelVisible(int visible) {
        if (barmakToolBarContainer != null) {
            // Only View.INVISIBLE hides the voice icon; VISIBLE and GONE both show it. For
            // example, GONE gives true and the container sets VISIBLE.
            barmakToolBarContainer.setVoiceModelVisible(visible != View.INVISIBLE);
        }
    }
}
