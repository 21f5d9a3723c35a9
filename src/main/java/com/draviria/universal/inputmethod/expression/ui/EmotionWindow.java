/*
 * Hosts three content panes under a top bar: an emoji list, a preset GIF list and a sticker-pack
 * list. Each tab switch shows one pane and hides the other two, whether it comes from a top bar
 * tap (by item type) or from switchTab (by tab type, which also syncs the top bar selection). A
 * detail title strip with back and add controls is driven by EventBus messages: an open event
 * fills it and a close event resets it. The view stays registered on EventBus only while visible,
 * and hiding it cancels any pending add check. Callers must call setListeners after construction
 * to wire the click handlers.
 */
package com.draviria.universal.inputmethod.expression.ui;

import skin.support.utils.SkinColorHelper;
import skin.support.content.res.SkinCompatResources;
import skin.support.SkinCompatManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.expression.ui.doutuWidgetViews.DoutuWidget;
import com.draviria.universal.inputmethod.expression.ui.emojiViews.EmojiListWidget;
import com.draviria.universal.inputmethod.expression.ui.expressionWidgetViews.ExpressionWidget;
import com.draviria.universal.inputmethod.expression.viewModel.ExpressionExtraViewModel;
import com.draviria.universal.inputmethod.input.MainInputIME;
import com.draviria.universal.inputmethod.input.data.Emoji;
import com.draviria.universal.inputmethod.input.data.ExpressionIsOff;
import com.draviria.universal.inputmethod.input.data.Sticker;
import com.draviria.universal.inputmethod.input.data.WechatEmojiList;

import common.support.ext.ContextExtKt;
import common.support.model.event.EventBusEntry;
import common.view.KiwiTextView;

import kotlin.Unit;

import kotlinx.coroutines.Job;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;


import skin.support.widget.SkinCompatSupportable;

/**
 * 功能描述：表情窗，为表情窗的 单独的 自定义view 实现 emoji、预装gif、表情包功能
 *  目前有 3个tab 的切换
 * 这个view 有多个 view 的切换，
 * .............一、表情列表view
 * .............二、预装Gif view
 * .............三、表情包广场 view
 */
public class EmotionWindow extends RelativeLayout implements SkinCompatSupportable {
    /**
     * 父View
     */
    private View rootView;
    /**
     * 下方内容容器
     */
    private View contentView;
    /**
     * 顶部推荐容器
     */
    public EmotionTopbarWidget topbar;
    /**
     * 表情包创建页面副跳转Layout
     */
    private RelativeLayout titleLayout;
    /**
     * 表情包创建页面返回按钮
     */
    private ImageView backButton;
    /**
     * 表情包标题
     */
    private KiwiTextView titleText;
    /**
     * 添加按钮
     */
    private KiwiTextView addButton;
    /**
     * 已添加按钮
     */
    private ImageView addedIcon;
    /**
     * Emoji列表视图
     */
    private EmojiListWidget emojiList;
    /**
     * 预装Gif列表视图
     */
    private ExpressionWidget expressionList;
    /**
     * 表情包列表视图
     */
    private DoutuWidget doutuList;

    /**
     * emoji头部表情按钮的Listener
     */
    private EmojiListWidget.TopfaceFontItemListener topfaceListener;

    /**
     * emoji删除键
     */
    private EmojiListWidget.OnEmojiDeleteClickListener deleteListener;


    /**
     * ViewModel
     * 用于表情广场页面网络请求
     */
    private ExpressionExtraViewModel viewModel = null;

    /**
     * Job for the latest add-status check. It is cancelled before a new check starts, on detach
     * and when the view is hidden, so each new check replaces the previous one.
     */
    private Job pendingRequest = null;

    /**
     * Set only by a KEYBOARD_OPEN_EMOTION_DETAIL event carrying an Emoji, and not cleared on
     * close. onAddClick does nothing while it is null.
     */
    private Emoji selectedEmoji = null;

    /**
     * Captured at construction and read again in setListeners. applySkin uses it as the Context
     * for skin color lookups.
     */
    private MainInputIME inputIme = MainInputIME.getInstance();

    /**
     * 构造器
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public EmotionWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only inflates and looks up views. No click handler is bound until setListeners runs.
        initViews();
    }

    /**
     * 内部方法 绑定各种监听器
     */
    private void bindListeners() {
        emojiList.setMTopfaceFontItemListener(topfaceListener);
        emojiList.setMOnEmojiDeleteClickListener(deleteListener);

        // An empty listener still makes the title strip clickable, so taps on it are consumed
        // instead of reaching the panes beneath it.
        titleLayout.setOnClickListener(v -> {

        });
        //表情创建窗口回退事件绑定
        backButton.setOnClickListener(this::onTitleBackClick);

        // 顶上分类栏事件绑定
        topbar.setmOnClearSearchGifListener(this::onClearSearchGif);
        // The top bar reports the tapped item, and onTopbarItemClick picks the pane by the item's
        // type, not by its position.
        topbar.setOnItemClickListener(this::onTopbarItemClick);

        //添加表情点击事件
        addButton.setOnClickListener(this::onAddClick);

        // The top bar may supply no search view, so it is checked before binding.
        if (topbar.getSearchView() != null) {
            topbar.getSearchView().setOnClickListener(this::onSearchClick);
        }
    }

    /**
     * 内部方法 初始化各种 View
     */
    private void initViews() {
        viewModel = new ExpressionExtraViewModel();
        // Inflating with this view as the root attaches the layout's children here and returns
        // this view, so rootView is the EmotionWindow itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.window_collect_emotion, this);

        topbar = rootView.findViewById(R.id.window_collect_emotion_topbar);
        titleLayout = rootView.findViewById(R.id.window_collect_emotion_child_title);

        backButton = rootView.findViewById(R.id.window_collect_emotion_child_back);
        titleText = rootView.findViewById(R.id.window_collect_emotion_child_title_text);
        addButton = rootView.findViewById(R.id.tv_add);
        addedIcon = rootView.findViewById(R.id.iv_added);
        emojiList = rootView.findViewById(R.id.window_collect_emotion_emojicontainer);
        expressionList = rootView.findViewById(R.id.window_collect_emotion_expressionWidget);
        doutuList = rootView.findViewById(R.id.window_collect_emotion_doutuWidget);

        contentView = rootView.findViewById(R.id.cl_content);
    }

    // 回退
    private void onTitleBackClick(View view) {
        // The close event lets onMessageEvent restore the top bar and reset the add button when
        // this view is registered. The title strip is also hidden directly, which does not depend
        // on registration.
        EventBus.getDefault().post(new EventBusEntry<>("KEYBOARD_CLOSE_EMOTION_DETAIL", ""));
        titleLayout.setVisibility(GONE);
    }

    private void onClearSearchGif() {
        MainInputIME.getInstance().resetSkbSelection();
        // An empty query is the same reset that setVisibility and the sticker tab use.
        doutuList.searchDoutu("");
    }

    private void onTopbarItemClick(int selectedIndex, EmotionTopbarWidget.ItemEntity item) {
        MainInputIME.getInstance().resetSkbSelection();
        if (topbar.getSearchView() != null) {
            topbar.getSearchView().setVisibility(INVISIBLE);
        }
        // Type 0 shows the GIF pane, type 1 shows the sticker pane with a cleared, visible search
        // box, and type 2 shows the emoji pane. Any other type only hides the search box.
        // switchTab shows the layout of the items: type 1 sits at index 0, type 0 at index 1 and
        // type 2 at index 2.
        switch (item.getType()) {
            case 0:
                emojiList.setVisibility(View.GONE);
                doutuList.setVisibility(View.GONE);
                expressionList.setVisibility(View.VISIBLE);
                break;
            case 1:
                emojiList.setVisibility(View.GONE);
                expressionList.setVisibility(View.GONE);
                doutuList.setVisibility(View.VISIBLE);
                doutuList.searchDoutu("");
                if (topbar.getSearchView() != null) {
                    topbar.getSearchView().setText("");
                    topbar.getSearchView().setVisibility(VISIBLE);
                }
                break;
            case 2:
                expressionList.setVisibility(View.GONE);
                doutuList.setVisibility(View.GONE);
                emojiList.setVisibility(View.VISIBLE);
                break;
        }
    }

    //关于添加按钮的一段点击逻辑
    private Unit onAddStatusChanged(ExpressionIsOff status) {
        int state = status.getStatus();
        // Status 1 marks the emoji as added, with the icon shown and the button disabled, blank
        // and at half opacity, then posts KEYBOARD_GO_ADD_EMOTION_DETAIL. Any other status only
        // shows a toast, and the button stays enabled.
        if (state == 1) {
            addedIcon.setVisibility(View.VISIBLE);
            addButton.setEnabled(false);
            addButton.setText("");
            addButton.setAlpha(0.5f);

            //如果是可用的，那么添加到
            EventBus.getDefault().post(new EventBusEntry<>("KEYBOARD_GO_ADD_EMOTION_DETAIL", ""));

        } else {
            ContextExtKt.showToastByResId(R.string.expression_content_null);
        }
        // The callback has to return Unit, and null is returned because nothing reads the result.
        return null;
    }

    private void onAddClick(View view) {
        // The previous check is cancelled even when no emoji is selected, so a tap with nothing
        // selected also drops an earlier request.
        if (pendingRequest != null) {
            pendingRequest.cancel(null);
        }
        if (selectedEmoji == null) {
            return;
        }
        // Passes a success callback, a failure callback that shows a network toast, and the emoji
        // id. The returned Job is kept so later taps, hiding or detach can cancel it.
        pendingRequest = viewModel.isExpressionOff(
                status -> onAddStatusChanged(status),
                () -> {
                    ContextExtKt.showToastByResId(R.string.network_exception);
                    return null;
                },
                selectedEmoji.getId()
        );
    }

    private void onSearchClick(View view) {
        MainInputIME.getInstance().hasSelectionText();
        // Hands the search box's current text to the IME's GIF search.
        MainInputIME.getInstance().showEmojiGifSearch(topbar.getSearchView().getText().toString());
    }


    public void setListeners(EmojiListWidget.TopfaceFontItemListener topfaceListener,
                             EmojiListWidget.OnEmojiDeleteClickListener deleteListener
    ) {
        inputIme = MainInputIME.getInstance();

        this.topfaceListener = topfaceListener;
        this.deleteListener = deleteListener;
        // Needs the views that the constructor looked up. Calling this again simply rebinds every
        // handler with the new listeners.
        bindListeners();
    }

    @Override
    public void applySkin() {
        // Skin font and background colors. They are used as-is for text, icons and backgrounds,
        // and as the base for the add button's tinted fill.
        int fontColor50 = SkinCompatResources.getColor(inputIme, R.color.setting0font_rgb);
        int bgColor50 = SkinCompatResources.getColor(inputIme, R.color.setting0bg_rgb);

        int fontColor10 = SkinColorHelper.INSTANCE.alphaColor(fontColor50, 0.1f);
        int fontColor20 = SkinColorHelper.INSTANCE.alphaColor(fontColor50, 0.2f);
        int fontColor70 = SkinColorHelper.INSTANCE.alphaColor(fontColor50, 0.7f);

        // A non-default skin takes its colors from the skin resources. The default skin uses fixed
        // app colors from ContextCompat instead.
        if (!SkinCompatManager.getInstance().isDefaultSkin()) {
            addButton.setTextColor(fontColor50);
            backButton.setColorFilter(fontColor50);
            titleLayout.setBackgroundColor(bgColor50);
            titleText.setTextColor(fontColor50);
            contentView.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.setting0bg_rgb));
        } else {
            addButton.setTextColor(ContextCompat.getColor(getContext(), R.color.base_f1f8ff));
            backButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.d_22_to_n_f1f8ff));
            titleLayout.setBackgroundColor(ContextCompat.getColor(inputIme, R.color.d_e9eaee_to_n_2d2d31));
            titleText.setTextColor(ContextCompat.getColor(inputIme, R.color.d_22_to_n_f1f8ff));
            contentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.d_e9eaee_to_n_2d2d31));
        }

        Drawable bg = addButton.getBackground();
        // This cast requires the add button's background to be a GradientDrawable. setColor then
        // recolors that drawable in place.
        GradientDrawable gradient = (GradientDrawable) bg;

        // The default skin clears the added icon's tint and fills the button with the accent
        // color. Other skins tint the icon with the skin font color and fill the button with the
        // 0.2 alpha variant of that color.
        if (SkinCompatManager.getInstance().isDefaultSkin()) {
            addedIcon.setColorFilter(null);
            gradient.setColor(ContextCompat.getColor(inputIme, R.color.base_color_accent));
        } else {
            addedIcon.setColorFilter(SkinCompatResources.getColor(inputIme, R.color.setting0font_rgb));
            gradient.setColor(fontColor20);
        }
    }

    // 刷新皮肤
    public void refreshSkin() {
        applySkin();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pendingRequest != null) {
            // Cancels the add check so its callbacks are not started for a detached view.
            pendingRequest.cancel(null);
        }
    }

    /**
     * MAIN thread mode delivers events on the main thread, so views are updated directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEntry enventEntry) {
        if (enventEntry != null) {
            // An Emoji payload sets the title and the add-button state from isAdded. A Sticker
            // only sets the title. WechatEmojiList.Data sets the title text but hides both the
            // title strip and the top bar. Other payloads are ignored.
            if (enventEntry.getId().equals("KEYBOARD_OPEN_EMOTION_DETAIL")) {
                if (enventEntry.getAny() instanceof Emoji) {
                    selectedEmoji = (Emoji) enventEntry.getAny();
                    titleText.setText(selectedEmoji.getName());
                    titleLayout.setVisibility(VISIBLE);
                    if (selectedEmoji.isAdded()) {
                        // Same added look as onAddStatusChanged for status 1, but without posting
                        // any event.
                        addedIcon.setVisibility(View.VISIBLE);
                        addButton.setEnabled(false);
                        addButton.setText("");
                        addButton.setAlpha(0.5f);
                    } else {
                        addedIcon.setVisibility(View.GONE);
                        addButton.setEnabled(true);
                        addButton.setText(getResources().getString(R.string.module_emoticon_doutu_add));
                        addButton.setAlpha(1f);
                    }
                } else if (enventEntry.getAny() instanceof Sticker) {
                    Sticker data = (Sticker) enventEntry.getAny();
                    titleText.setText(data.getName());
                    titleLayout.setVisibility(VISIBLE);
                } else if (enventEntry.getAny() instanceof WechatEmojiList.Data) {
                    WechatEmojiList.Data data = (WechatEmojiList.Data) enventEntry.getAny();
                    titleText.setText(data.getName());
                    titleLayout.setVisibility(GONE);
                    topbar.setVisibility(GONE);
                }
            } else if (enventEntry.getId().equals("KEYBOARD_CLOSE_EMOTION_DETAIL")) {
                // Restores the top bar that the WechatEmojiList.Data case hides and resets the add
                // button to enabled. selectedEmoji is left unchanged.
                topbar.setVisibility(VISIBLE);
                titleLayout.setVisibility(GONE);
                addedIcon.setVisibility(View.GONE);
                addButton.setEnabled(true);
                addButton.setText(getResources().getString(R.string.module_emoticon_doutu_add));
                addButton.setAlpha(1f);
            } else if (enventEntry.getId().equals("KEYBOARD_CLEAR_GIF_SEARCH")) {
                topbar.getSearchView().setText("");
            }
        }
    }

    //表情点击的 Listener
    private EmotionClickListener emotionClickListener;

    //表情点击的 Listener
    public interface EmotionClickListener {
        //直接分发代理操作的接口回调
        void onEmotionClick(Object owner, String content, String name, int emojiType, boolean hasSelectionText, String text);
    }

    public interface Callback2 {
        void execute();
    }

    //转发 表情点击的函数
    public void dispatchEmotionClick(Object owner, String content, boolean hasSelectionText, String text) {
        if (emotionClickListener != null) {
            // Clicks are dropped while no listener is set. The name is always empty and the emoji
            // type always 0.
            emotionClickListener.onEmotionClick(owner, content, "", 0, hasSelectionText, text);
        }
    }

    public void setOnEmotionClickListener(EmotionClickListener listener) {
        this.emotionClickListener = listener;
        // The GIF and sticker panes both forward through dispatchEmotionClick, so their clicks
        // reach whichever listener was set last.
        expressionList.setMOnExpressionClickListener(this::dispatchEmotionClick);
        doutuList.setMOnDoutuClickListener(this::dispatchEmotionClick);
    }

    public int tabMode;

    public void setTopbarHeight(int height) {
        // The cast requires the top bar's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topbar.getLayoutParams();
        lp.height = height;
        topbar.setLayoutParams(lp);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Posted on every visibility change. When showing, it goes out before this view registers,
        // so the resets below are done directly as well.
        EventBus.getDefault().post(new EventBusEntry<>("KEYBOARD_CLOSE_EMOTION_DETAIL", ""));
        if (visibility == VISIBLE) {
            topbar.refreshTheme();

            // Each pane is reset on every show, so no earlier search or list state carries over.
            doutuList.searchDoutu("");
            expressionList.reset();
            emojiList.reset();

            // EventBus rejects a second registration of the same subscriber, so registration is
            // guarded.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            titleLayout.setVisibility(GONE);
            addedIcon.setVisibility(View.GONE);
            addButton.setEnabled(true);
            addButton.setText(getResources().getString(R.string.module_emoticon_doutu_add));
            addButton.setAlpha(1f);
        } else {
            if (pendingRequest != null) {
                pendingRequest.cancel(null);
            }
            EventBus.getDefault().unregister(this);
        }
    }

    public void refreshEmojiList() {
        // Guarded because emojiList can be null if this is called before initViews has set it.
        if (emojiList != null) {
            emojiList.refreshList();
        }
    }

    public void showEmojiTab() {
        // Shows the emoji pane and reloads the top bar items, without changing the top bar's
        // selected index.
        invalidate();
        emojiList.setVisibility(VISIBLE);
        doutuList.setVisibility(GONE);
        expressionList.setVisibility(GONE);
        topbar.reloadItems();
    }


    public void switchTab(int tabType, String content) {
        // Returns early while the top bar has no adapter, since the selection update below needs
        // one.
        if (topbar == null || topbar.adapter == null) {
            return;
        }
        try {
            if (topbar.getSearchView() != null) {
                topbar.getSearchView().setVisibility(INVISIBLE);
            }
            // Each case also sets the top bar selection. Tab 0 shows GIFs and selects index 1, tab
            // 1 shows stickers with content as the query and selects index 0, and tab 2 shows
            // emoji and selects index 2. At least three items are needed.
            switch (tabType) {
                case 0:
                    emojiList.setVisibility(View.GONE);
                    doutuList.setVisibility(View.GONE);
                    expressionList.setVisibility(View.VISIBLE);
                    topbar.selectedIndex = 1;
                    topbar.items.get(0).setSelected(false);
                    topbar.items.get(1).setSelected(true);
                    topbar.items.get(2).setSelected(false);
                    topbar.adapter.notifyDataSetChanged();
                    break;
                case 1:
                    emojiList.setVisibility(View.GONE);
                    expressionList.setVisibility(View.GONE);
                    doutuList.setVisibility(View.VISIBLE);
                    topbar.selectedIndex = 0;
                    topbar.items.get(0).setSelected(true);
                    topbar.items.get(1).setSelected(false);
                    topbar.items.get(2).setSelected(false);
                    topbar.adapter.notifyDataSetChanged();
                    // content must be non-null because isEmpty is called on it. An empty string
                    // both searches and fills the box with an empty query.
                    doutuList.searchDoutu(content);
                    if (topbar.getSearchView() != null) {
                        if (!content.isEmpty()) {
                            topbar.getSearchView().setText(content);
                        } else {
                            topbar.getSearchView().setText("");
                        }
                        topbar.getSearchView().setVisibility(VISIBLE);
                    }
                    break;
                case 2:
                    expressionList.setVisibility(View.GONE);
                    doutuList.setVisibility(View.GONE);
                    emojiList.setVisibility(View.VISIBLE);
                    topbar.selectedIndex = 2;
                    topbar.items.get(0).setSelected(false);
                    topbar.items.get(1).setSelected(false);
                    topbar.items.get(2).setSelected(true);
                    topbar.adapter.notifyDataSetChanged();
                    break;
            }
        } catch (Exception e) {
            // Any exception from the switch, such as fewer than three top bar items, is printed
            // and the tab switch stops where it failed.
            e.printStackTrace();
        }
    }


}
