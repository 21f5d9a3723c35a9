/*
 * Provides the keyboard toolbar view that sits in the candidate bar's place, with buttons for
 * settings, emotion collection, GIF search, translation, clipboard and voice. initControl binds
 * the child views, makes this view their click listener and restores the saved task record from
 * SharedPrefs. Each click first resets input state on the running MainInputIME and then forwards
 * one action, chosen by view id, to the InputListener. setIconState picks the current task and
 * counts how often it was shown, and saveTaskClickCountData writes that count back as JSON. View
 * fields stay null until initControl runs, so it must come before the other calls that touch them.
 */
package com.draviria.universal.inputmethod.input.widiget.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;
import com.draviria.universal.inputmethod.input.data.UploadTaskInfoData;

import common.support.ext.ContextExtKt;
import common.support.model.KeyboardTaskBean;

import ime.keyboard.model.InputListener;
import ime.keyboard.model.Environment2;

import app.common.JsonUtils;
import app.common.Logger2;
import app.common.DeviceUtils;
import app.common.SharedPrefs;
import app.common.ClickUtils;

import java.util.HashMap;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.VectorSkinImageView;

public class BarmakToolBarContainer extends RelativeLayout implements View.OnClickListener, SkinCompatSupportable {
    private static final String TAG = BarmakToolBarContainer.class.getSimpleName();

    /**
     * SharedPrefs key under which taskRecordInfo is kept as JSON; initTaskClickCountData reads it
     * and saveTaskClickCountData writes it.
     */
    private static final String TASK_CLICK_COUNTS = "TASK_CLICK_COUNTS";

    private RelativeLayout clickgif;
    private LinearLayout clickSettingLayout;
    private LinearLayout clickCollectEmotion;
    public ImageView ivSettingRedMessage;
    public VectorSkinImageView ivKBSetting_svg;
    public ImageView ivKBSetting;

    private ImageView ivTransBg;
    private ImageView ivGifBg;
    private ImageView ivTrans;
    private ImageView ivGif;
    private ImageView ivVoice;
    public ImageView imgEmotionCollect;
    public ImageView ivEmotionRedMessage;
    private ImageView imgClipboard;
    private View line;

    /**
     * Set through setClickLisenter; every button action is forwarded here and is skipped while it
     * is null.
     */
    private InputListener mChoiceNotifier;
    /**
     * Task picked by setIconState: an installed app entry from the task's app config, else the
     * task itself, or null after a null task.
     */
    private KeyboardTaskBean.TaskInfo mTaskInfo;
    private LinearLayout clickVoice;

    /**
     * Current task id with its show count; null until loaded from prefs or created by
     * setIconState.
     */
    private UploadTaskInfoData taskRecordInfo;

    /**
     * Only constructs the layout; child views are bound later by initControl.
     */
    public BarmakToolBarContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void countEvent(int uploadType, int cooldownSecond, boolean isOnce) {
        HashMap<String, String> map = new HashMap<>();
        // Adds the current task id under the key taskID only when a task with a non-empty id is
        // set.
        if (mTaskInfo != null && !TextUtils.isEmpty(mTaskInfo.getTaskId())) {
            map.put("taskID", mTaskInfo.getTaskId());
        }

    }

    /**
     * When nothing is stored, parsing is skipped and taskRecordInfo keeps its current value, which
     * is null on a first start.
     */
    private void initTaskClickCountData(){
        String jsonString= SharedPrefs.getString2(TASK_CLICK_COUNTS, "");
        Logger2.logWithTag("toolbar", "initJson::" + jsonString);
        if (!TextUtils.isEmpty(jsonString)) {
            taskRecordInfo = JsonUtils.gson.fromJson(jsonString, UploadTaskInfoData.class);
        }
    }

    /**
     * 一键翻译
     */
    private void onTranslate() {
        if (mChoiceNotifier != null) {
            mChoiceNotifier.refreshStateLater();
        }
    }

    @Override
    public void applySkin() {
        Logger2.logWithTag(TAG, "applySkin");
        ivKBSetting.setVisibility(VISIBLE);
        // Three skin cases: a custom skin shows the vector setting icon with no background; the
        // default skin shows the bitmap icon on a colour that depends on night mode; any other
        // skin shows the vector icon on the skin's drawable.
        if (SkinCompatManager.getInstance().isCustomSkin()) {
            ivKBSetting.setVisibility(INVISIBLE);
            ivKBSetting_svg.setVisibility(VISIBLE);
            setBackground(null);
        } else if (SkinCompatManager.getInstance().isDefaultSkin()) {
            if(ContextExtKt.isNightMode(getContext())){
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_title));
            }else{
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.wait_tool0tool_bg_rgb));
            }

            ivKBSetting.setVisibility(VISIBLE);
            ivKBSetting_svg.setVisibility(INVISIBLE);

        } else {
            ivKBSetting.setVisibility(INVISIBLE);
            ivKBSetting_svg.setVisibility(VISIBLE);
            setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.wait_tool0bg_img));
        }
    }

    public Pair<Float, Float> getSettingPos() {
        Drawable drawable = getResources().getDrawable(R.drawable.guide_remind_keboard);
        // Centres the guide drawable over the setting button: left 200, width 80 and drawable
        // width 40 give 200 + 40 - 20 = 220. Both halvings are integer divisions, so a width of 81
        // also halves to 40.
        float x = clickSettingLayout.getX() + clickSettingLayout.getWidth() / 2 - drawable.getMinimumWidth() / 2;
        Logger2.logWithTag(TAG, "x=" + (x) + "y=" + (float) (10.0));
        // The y offset is fixed at 10 and does not depend on the button's position.
        return new Pair<>(x, (float) (10.0));
    }

    /**
     * Must run after the layout is inflated, because it looks the children up by id.
     */
    public void initControl() {
        ivKBSetting = findViewById(R.id.ivKBSetting);
        ivKBSetting_svg = findViewById(R.id.ivKBSetting_svg);
        ivSettingRedMessage = findViewById(R.id.iv_red_message);
        ivEmotionRedMessage= findViewById(R.id.iv_first_emotion_red_message);
        ivTrans = findViewById(R.id.ivTrans);
        ivTransBg = findViewById(R.id.ivTransBg);
        ivGifBg = findViewById(R.id.ivGifBg);
        ivGif = findViewById(R.id.ivGif);
        clickgif = findViewById(R.id.clickgif);
        ivVoice = findViewById(R.id.ivVoice);
        imgClipboard = findViewById(R.id.img_clipboard);
        line = findViewById(R.id.line);
        imgEmotionCollect = (ImageView) findViewById(R.id.img_collect_emotion);
        clickSettingLayout = findViewById(R.id.clickSettingLayout);
        clickCollectEmotion = (LinearLayout) findViewById(R.id.clickCollectEmotion);
        clickVoice = findViewById(R.id.llClickVoice);

        clickSettingLayout.setOnClickListener(this);
        clickgif.setOnClickListener(this);
        clickCollectEmotion.setOnClickListener(this);
        imgClipboard.setOnClickListener(this);
        ivTrans.setOnClickListener(this);
        ivSettingRedMessage.setOnClickListener(this);
        clickVoice.setOnClickListener(this);
        // Runs last, so the stored record is present before setIconState compares task ids.
        initTaskClickCountData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Skipped when no IME instance exists; otherwise input is reset and loading cancelled
        // before any button's action.
        if (MainInputIME.getInstance() != null) {
            MainInputIME.getInstance().resetInput(true);
            // 除收藏外其它键盘切换，都恢复键盘状态
            if (id != R.id.clickCollectEmotion) {
                MainInputIME.getInstance().resetSkbSelection();
            }
            MainInputIME.getInstance().cancelLoading();
        }

        // The settings area and its red dot trigger the same callback.
        if (id == R.id.clickSettingLayout || id == R.id.iv_red_message) {
            if (mChoiceNotifier != null) {
                mChoiceNotifier.onCompletionStarted();
            }
        } else if (id == R.id.clickCollectEmotion) {
            onClickCollectEmotion(false);
        } else if (id == R.id.clickgif) {
            onClickCollectGif();
        } else if (id == R.id.ivTrans) {
            onTranslate();
        } else if (id == R.id.img_clipboard) {
            // Only the clipboard and voice buttons are debounced with ClickUtils.isFastClick; a
            // fast repeat is dropped.
            if (mChoiceNotifier != null && !ClickUtils.isFastClick()) {
                mChoiceNotifier.refreshLater();
            }
        } else if (id == R.id.llClickVoice) {
            if (mChoiceNotifier != null && !ClickUtils.isFastClick()) {
                mChoiceNotifier.onCompositionEnd();
            }
        }
    }

    /**
     * Hides the emotion red dot before the listener call; onClick passes false.
     */
    public void onClickCollectEmotion(boolean isShow) {
        setEmotionMessageVisible(false);
        if (mChoiceNotifier != null) {
            mChoiceNotifier.setSearchMode(isShow);
        }
    }

    /**
     * 点击gif
     */
    public void onClickCollectGif() {
        setEmotionMessageVisible(false);
        if (mChoiceNotifier != null) {
            mChoiceNotifier.startSearch();
        }
    }

    public void setClickLisenter(InputListener choiceNotifier) {
        mChoiceNotifier = choiceNotifier;
    }

    public void setDividerLineVisible(boolean switchtoEmotion) {
        line.setVisibility(switchtoEmotion ? VISIBLE : GONE);
    }

    /**
     * GIF and translate selection exclude each other: this clears the translate icon, and
     * setTransSelected clears the GIF icon.
     */
    public void setEmojiGifSelected(boolean toGifTab) {
        ivTrans.setSelected(false);

        ivGif.setSelected(toGifTab);
        ivGifBg.setVisibility(toGifTab ? VISIBLE : INVISIBLE);
    }

    public void setEmotionMessageVisible(boolean isShow) {
        if(isShow) {
            ivEmotionRedMessage.setVisibility(VISIBLE);
        } else {
            ivEmotionRedMessage.setVisibility(GONE);
        }
    }

    /**
     * Example: app configs A (no package), B (has a launch intent), C give B; the loop stops at
     * the first match.
     */
    public void setIconState(KeyboardTaskBean.TaskInfo taskInfo) {
        if (taskInfo != null) {
            if (taskInfo.getAppConfig() != null && taskInfo.getAppConfig().size() > 0) {
                mTaskInfo = null;
                for (KeyboardTaskBean.TaskInfo apps : taskInfo.getAppConfig()) {
                    if (!TextUtils.isEmpty(apps.getPackageName()) && DeviceUtils.hasLaunchIntent(getContext(), apps.getPackageName())) {
                        mTaskInfo = apps;
                        break;
                    }
                }

                // mTaskInfo is reset before the loop, so the task itself is used when no app
                // matches.
                if (mTaskInfo == null) {
                    mTaskInfo = taskInfo;
                }
            } else {
                mTaskInfo = taskInfo;
            }
            // The task id may be null here; TextUtils.equals handles it.
            String taskId = mTaskInfo.getTaskId();
            // Example: a record for id t1 with count 2 and the same id again gives 3; a different
            // id replaces the record with a new one holding count 1, so the old count is lost.
            if(taskRecordInfo!=null && TextUtils.equals(taskId, taskRecordInfo.taskId)) {
                taskRecordInfo.showCount+=1;
            } else {
                taskRecordInfo = new UploadTaskInfoData(taskId, 1, 0);
            }
        } else {
            // A null task clears mTaskInfo but leaves taskRecordInfo unchanged.
            mTaskInfo = null;
        }
        // Runs on every call, including a null task.
        countEvent(9, 360, true);
    }

    public void setRedMessageVisible(boolean isShow) {
        if (isShow) {
            ivSettingRedMessage.setVisibility(VISIBLE);
        } else {
            ivSettingRedMessage.setVisibility(GONE);
        }
    }

    public void setTransSelected(boolean selected) {
        ivTrans.setSelected(selected);
        ivTransBg.setVisibility(selected ? VISIBLE : INVISIBLE);
        ivGif.setSelected(false);
    }

    /**
     * 设置语音输入按钮可见性
     *
     * @param visible
     */
    public void setVoiceModelVisible(boolean visible) {
        // Unlike the other setters here, this one tolerates a call before initControl has bound
        // ivVoice.
        if (ivVoice != null) {
            ivVoice.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Always measures exactly screen width by top padding plus the candidate bar's height from
     * Environment2 (the toolbar takes the candidate bar's place), ignoring what the parent offers.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Environment2 environment = Environment2.getInstance();
        final int width = environment.getScreenWidth();
        // Example: top padding 4 and a candidate bar height of 120 give 124 pixels.
        final int height = getPaddingTop() + environment.getCandidateBarHeight();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void saveTaskClickCountData() {
        // While no record exists nothing is written, so any previously stored value stays.
        if(taskRecordInfo!=null) {
            String json = JsonUtils.gson.toJson(taskRecordInfo);
            Logger2.logDebug("toolbar", "save::" + json);
            SharedPrefs.putString(TASK_CLICK_COUNTS, json);
        }
    }

    public void setCollectEmotionStatus(boolean show) {
    }

    public void setSettingStatus(boolean show) {
    }
}
