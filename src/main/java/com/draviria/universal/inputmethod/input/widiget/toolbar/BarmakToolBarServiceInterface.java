/*
 * Contract through which the IME creates the keyboard toolbar, saves its task counts and changes
 * its icon selection, red dots, divider and overall visibility.
 */
package com.draviria.universal.inputmethod.input.widiget.toolbar;

import com.draviria.universal.inputmethod.input.MainInputIME;

import ime.keyboard.model.InputListener;

public interface BarmakToolBarServiceInterface {
    void dismissEmojiPopupWindow();

    void initConfig();

    int getHeight();

    /**
     * Returns the created toolbar; in BarmakToolBarServiceImp the other calls do nothing until
     * this has run.
     */
    BarmakToolBarContainer initToolBar(MainInputIME inputIme, InputListener inputListener);

    void saveTaskClickCountData();

    void setCollectEmotionStatus(boolean show);

    void setDividerLineVisible(boolean switchToGifNeedHideLine);

    /**
     * 设置表情-gif（搜索）切换状态
     *
     * @param isSwitchedGif
     */
    void setEmojiGifSearchIconStatus(boolean isSwitchedGif);

    /**
     * 设置表情红点出现
     */
    void setEmotionRedMessageVisible(boolean show);

    /**
     * 设置红点出现
     *
     * @param show true 显示
     */
    void setSettingRedMessageVisible(boolean show);

    void setSettingStatus(boolean show);

    /**
     * Takes a View visibility constant for the whole toolbar.
     */
    void setToolBarVisibility(int visibility);

    void setTransIconStatus(boolean isSwitchedTrans);

    /**
     * 设置语音输入按钮可见性
     *
     * @param visible 是否可见
     */
    void setVoiceModelVisible(int visible);
}
