/*
 * Shows the keyboard's candidate strip: a horizontal RecyclerView of JavaCandElement items, with
 * expand, clear, translate and clipboard-copy controls around it. initControl must run once after
 * the children are inflated, because it finds the child views, builds the layout manager and
 * WordAdapter, and wires every click listener. applySkin, needClearThinkData and the data methods
 * all rely on what initControl sets up. updateWord replaces the list, the insertWord and remove
 * methods edit it in place, and a tap becomes an index passed to the OnCadidateItemClick listener.
 * applySkin fills the colour fields that WordAdapter.convert reads while binding, so words only
 * pick up new colours when they are bound again.
 */
package com.draviria.universal.inputmethod.input.widiget;

import skin.support.utils.SkinColorHelper;
import skin.support.SkinCompatManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;
import com.lib.imgeneralcoreso.JavaCandElement;
import com.lib.imgeneralcoreso.JavaGeneralCandidateElement;

import common.support.base.BaseApp;
import common.support.ext.ContextExtKt;

import com.blankj.utilcode.util.SizeUtils;
import ime.keyboard.model.Environment2;
import ime.keyboard.model.AppSettings;
import app.input.ui.TextAutoSizer;
import skin.support.loader.FontManager;
import app.ime.candidate.CandidateResult;

import app.common.DisplayUtils;
import app.common.Logger2;
import app.common.SharedPrefs;
import app.common.ContextDimenUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;


import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

/**
 * onMeasure sizes the view from Environment2 whatever the layout asks for. The isClipboardData
 * flag switches the bar between showing candidates and showing copied text with translate and copy
 * buttons.
 */
public class CandidateContainer extends RelativeLayout implements SkinCompatSupportable {

    private static final String TAG = CandidateContainer.class.getSimpleName();

    private RecyclerView wordRecyclerView;
    private ImageView ivDividerRight;
    public WordAdapter wordAdapter;
    private ImageView ivDividerLeft;
    private ImageButton arrow_down_left;
    private ImageButton arrow_down_end;
    private ImageButton clear_btn_left;
    private ImageButton clear_btn_end;
    private TextView tvTranslate;
    private TextView tvCopyContent;
    private LinearLayoutManager linearLayoutManager;
    public OnCadidateItemClick onCadidateItemClick;
    public OnCandiateExpand onCandiateExpand;
    private float textSize;
    private boolean isThinksData;
    public Context mContext;
    public boolean isClipboardData = false;
    public boolean isNewData = false;
    /**
     * Colour state list for the separator lines and the four button icons; applySkin swaps it per
     * skin and convert reads it on every bind. Field initializers run after the super constructor,
     * so getContext() is already set here.
     */
    private ColorStateList textColor = SkinCompatResources.getColorStateList(getContext(), R.color.skin_select_choose_text_color);
    /**
     * Colour painted behind the highlighted word, both for the first item and while a word is
     * pressed; it stays 0 until applySkin runs.
     */
    private int textSelectedBg = 0;
    /**
     * Tint for each item's tag icon; contact items use textColor instead.
     */
    private ColorStateList tintColor = SkinCompatResources.getColorStateList(getContext(), R.color.skin_select_icon_tint_cover_all_color);
    private int selectPos = 0;


    public CandidateContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    //点击事件
    private void onWordItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (onCadidateItemClick != null) {
            MainInputIME.getInstance().resetSkbSelection();
            final int index;
            Logger2.logWarning("RequestCloundLenovo: onitemClick position=" + position);
            // convert stores each bound element as its row's tag, so the clicked row's own element
            // is read back here rather than looked up by position.
            JavaCandElement javaCandidateData = (JavaCandElement) view.getTag();
            Logger2.logWarning("RequestCloundLenovo: javaCandidateData index=" + javaCandidateData.m_idx);
            // A non-negative m_idx wins over the adapter position: m_idx -1 at position 3 sends 3,
            // while m_idx 7 at position 3 sends 7. In clipboard mode -2 is sent whatever the item
            // holds.
            if (javaCandidateData.m_idx >= 0) {
                index = javaCandidateData.m_idx;
            } else {
                index = position;
            }
            onCadidateItemClick.onItemClick(isClipboardData ? -2 : index, javaCandidateData, true);
        }
    }

    private void onTranslateClick(View v) {
        // Every pending callback and message on the main handler is dropped before the translate
        // page opens with the first candidate's text.
        MainInputIME.getInstance().getMainHandler().removeCallbacksAndMessages(null);
        if (wordAdapter.getItem(0) != null) {
            MainInputIME.getInstance().resetSkbSelection();
            MainInputIME.getInstance().openTranslatePage(((JavaCandElement) wordAdapter.getItem(0)).m_text, 0);
        }
    }

    private void onCopyContentClick(View v) {
        if (onCadidateItemClick != null) {
            MainInputIME.getInstance().resetSkbSelection();
            // The copy-text button reports the first item as clicked; the listener is checked here
            // because clickFirstWord uses it without a check.
            clickFirstWord();
        }
    }

    private void onArrowLeftClick(View v) {
        MainInputIME.getInstance().resetSkbSelection();
        if (onCandiateExpand != null) {
            onCandiateExpand.onExpand();
        }
    }

    private void onArrowEndClick(View v) {
        // The end arrow just clicks the left arrow, so both arrows run onArrowLeftClick and its
        // expand callback.
        arrow_down_left.performClick();
    }

    private void onClearLeftClick(View v) {
        MainInputIME.getInstance().resetSkbSelection();
        if (onCadidateItemClick != null) {
            onCadidateItemClick.onClearThinkWord();
        }
    }

    private void onClearEndClick(View v) {
        // Same delegation as the arrows: both clear buttons end in onClearThinkWord.
        clear_btn_left.performClick();
    }

    /**
     * Handles three skin cases: a custom skin, a resource skin, and the built-in skin split by
     * night mode. Each case sets textColor, textSelectedBg and the copy-text colour. The custom
     * and resource cases also strip the button backgrounds and hide the dividers through
     * hideArrow, and restyle the translate button through setTranslate. The views from initControl
     * must already exist.
     */
    @Override
    public void applySkin() {
        Logger2.logWithTag(TAG, "applySkin");
        if (SkinCompatManager.getInstance().isCustomSkin()) {
            // Custom skin: words use the font colour at 0.7 alpha and no background is drawn
            // behind the bar; tintColor keeps whatever value it had before.
            textColor = SkinColorHelper.INSTANCE.createAlphaColorStateList(getContext(), R.color.wait_tool0font_rgb, 0.7f, false);
            textSelectedBg = SkinCompatResources.getColor(getContext(), R.color.wait_tool0font_rgb);
            hideArrow();
            tvCopyContent.setTextColor(SkinCompatResources.getColor(getContext(), R.color.wait_tool0icon_rgb));
            setBackground(null);
            setTranslate();
        } else if (SkinCompatManager.getInstance().isResourceSkin()) {
            // Resource skin: the state list pairs the font colour with the first-word colour, and
            // the same list also tints the item tag icons.
            textColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.wait_tool0font_rgb, R.color.wait_tool0first_font_rgb);
            textSelectedBg = SkinCompatResources.getColor(getContext(), R.color.wait_tool0font_rgb);
            tvCopyContent.setTextColor(SkinCompatResources.getColor(getContext(), R.color.wait_tool0icon_rgb));
            tintColor = textColor;
            hideArrow();
            setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.wait_tool0bg_img));
            setTranslate();
        } else {
            // Built-in skin: the tag tint is reset to its default list, and only the bar
            // background and word colours depend on night mode.
            textSelectedBg = ContextCompat.getColor(getContext(), R.color.d_99ffffff_to_n_434447);
            tintColor = SkinCompatResources.getColorStateList(getContext(), R.color.skin_select_icon_tint_cover_all_color);
            if (ContextExtKt.isNightMode(getContext())) {
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_title));
                textColor = SkinColorHelper.INSTANCE.createColorStateList(getContext(), R.color.white, R.color.wait_tool0first_font_rgb);
            } else {
                setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.wait_tool0bg_img));
                textColor = SkinCompatResources.getColorStateList(getContext(), R.color.skin_select_choose_text_color);
            }
            tvCopyContent.setTextColor(ContextCompat.getColor(getContext(), R.color.d_22_to_n_f1f8ff));
            tvTranslate.setBackgroundResource(R.drawable.shape_3478f5_5);
            tvTranslate.setTextColor(ContextCompat.getColor(getContext(), R.color.c_f1f8ff));
        }
        // All four buttons are tinted with textColor, whichever branch ran above.
        arrow_down_end.setImageTintList(textColor);
        arrow_down_left.setImageTintList(textColor);
        clear_btn_end.setImageTintList(textColor);
        clear_btn_left.setImageTintList(textColor);
    }

    /**
     * The specs passed in are ignored: width is exactly the keyboard width and height is the top
     * padding plus the candidate bar height, e.g. padding 6 and bar 120 give an exact height of
     * 126.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Environment2 environment = Environment2.getInstance();
        int width = environment.getKeyboardWidth();
        int height = getPaddingTop() + environment.getCandidateBarHeight();
        final int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(w, h);
    }

    /**
     * Only the given range is reported, so rows already on screen are not rebound.
     */
    private void notifyRangeInserted(int start, int count) {
        wordAdapter.notifyItemRangeInserted(start, count);
    }

    public void setCandidateReverse() {
        // Sets a start-to-end, non-reversed layout; nothing in this class turns reversal on.
        linearLayoutManager.setReverseLayout(false);
    }

    /**
     * Drops all candidates through setNewData(null); the controls around the list are left as they
     * are.
     */
    public void clearData() {
        wordAdapter.setNewData(null);
    }

    //刷新设置配置
    public void refreshSettingConfig() {
        // With fixed text size on, words use 14; otherwise the saved "wait_input_text_size_value"
        // preference is read, falling back to 16. convert applies the value in sp, and updateWord
        // also uses it to count the first word's lines.
        textSize = AppSettings.INSTANCE.isFixedTextSize() ? 14f : ((Float) SharedPrefs.getValue("wait_input_text_size_value", Float.valueOf(16f))).floatValue();
    }

    /**
     * Must run before any method that touches the views, the layout manager or the adapter, since
     * they stay null until set here.
     */
    public void initControl() {
        refreshSettingConfig();
        wordRecyclerView = findViewById(R.id.wordList);
        ivDividerLeft = findViewById(R.id.iv_divider_left);
        ivDividerRight = findViewById(R.id.iv_divider_end);
        arrow_down_left = findViewById(R.id.arrow_down_left);
        arrow_down_end = findViewById(R.id.arrow_down_end);
        clear_btn_left = findViewById(R.id.clear_btn_left);
        clear_btn_end = findViewById(R.id.clear_btn_end);
        tvTranslate = findViewById(R.id.tv_translate);
        tvCopyContent = findViewById(R.id.tv_copy_content);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wordRecyclerView.setLayoutManager(linearLayoutManager);
        wordAdapter = new WordAdapter();
        wordAdapter.bindToRecyclerView(wordRecyclerView);

        wordAdapter.setOnItemClickListener((adapter, view, position) -> {
            onWordItemClick(adapter, view, position);
        });

        tvTranslate.setOnClickListener(v -> {
            onTranslateClick(v);
        });

        tvCopyContent.setOnClickListener(v -> {
            onCopyContentClick(v);
        });

        arrow_down_left.setOnClickListener(v -> {
            onArrowLeftClick(v);
        });

        arrow_down_end.setOnClickListener(v -> {
            onArrowEndClick(v);
        });

        clear_btn_left.setOnClickListener(v -> {
            onClearLeftClick(v);
        });

        clear_btn_end.setOnClickListener(v -> {
            onClearEndClick(v);
        });

        // Starts in the plain candidate layout: list visible, end clear button shown, end arrow
        // hidden.
        needClearThinkData(false, false);


        wordRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dividers are recomputed only once scrolling settles, not on every frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE)
                    return;
                try {
                    JavaCandElement firstData = wordAdapter.getItem(0);
                    JavaCandElement lastData = wordAdapter.getItem(wordAdapter.getData().size() - 1);
                    JavaCandElement leftData = wordAdapter.getItem(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                    JavaCandElement rightData = wordAdapter.getItem(linearLayoutManager.findLastCompletelyVisibleItemPosition());
                    ivDividerRight.setVisibility(GONE);
                    ivDividerLeft.setVisibility(GONE);
                    // Items are compared by text: if the first fully visible item is not the first
                    // item, words are hidden on the left and the left divider shows. For example,
                    // with 10 items and items 2 to 6 fully visible, both dividers show. The same
                    // test at the end controls the right divider.
                    if (leftData.m_text.equals(firstData.m_text)) {
                        ivDividerLeft.setVisibility(GONE);
                    } else {
                        showDividerLeft();
                    }

                    if (lastData.m_text.equals(rightData.m_text)) {
                        ivDividerRight.setVisibility(GONE);
                    } else {
                        showDividerRight();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dividers show only under the built-in skin, coloured for night or day; other skins keep them
     * hidden.
     */
    private void showDividerLeft() {
        if (SkinCompatManager.getInstance().isDefaultSkin()) {
            ivDividerLeft.setVisibility(VISIBLE);
            if (ContextExtKt.isNightMode(getContext())) {
                ivDividerLeft.setColorFilter(ContextCompat.getColor(getContext(), R.color.c_4d000000));
            } else {
                ivDividerLeft.setColorFilter(ContextCompat.getColor(getContext(), R.color.bg_emoji));
            }
        } else {
            ivDividerLeft.setVisibility(GONE);
        }
    }

    /**
     * Same rule as showDividerLeft, applied to the right divider.
     */
    private void showDividerRight() {
        if (SkinCompatManager.getInstance().isDefaultSkin()) {
            ivDividerRight.setVisibility(VISIBLE);
            if (ContextExtKt.isNightMode(getContext())) {
                ivDividerRight.setColorFilter(ContextCompat.getColor(getContext(), R.color.c_4d000000));
            } else {
                ivDividerRight.setColorFilter(ContextCompat.getColor(getContext(), R.color.bg_emoji));
            }
        } else {
            ivDividerRight.setVisibility(GONE);
        }
    }

    //更新候选词
    public void updateWord(final CandidateResult result, final boolean isThinksData) {
        // isThinksData and isNewData are set even when result.candidates is null; in that case the
        // list is left as it was.
        this.isThinksData = isThinksData;
        isNewData = true;
        if (result.candidates != null) {
            selectPos = 0;
            // A new list resets the selection index, replaces the data and scrolls back to the
            // start.
            wordAdapter.replaceData(result.candidates);
            wordRecyclerView.scrollToPosition(0);
            wordRecyclerView.setVisibility(VISIBLE);
            if (linearLayoutManager != null) {
                // This can be null when no view for position 0 is attached; the overflow check is
                // then skipped.
                ViewGroup viewByPosition = (ViewGroup) linearLayoutManager.findViewByPosition(0);
                // When the first candidate, plus SizeUtils.dp2px(20.0F), is wider than the list, the text may
                // be wrapped onto several lines.
                if (viewByPosition != null && viewByPosition.getWidth() + SizeUtils.dp2px(20.0F) > wordRecyclerView.getWidth()) {
                    try {
                        // Lines are counted for the first word's text at the list width, with
                        // textSize converted by dp2px.
                        int textHeight = TextAutoSizer.countTextLines(result.candidates.get(0).m_text, wordRecyclerView.getWidth(), SizeUtils.dp2px(textSize));
                        // Example: a first word 1100 px wide, a list 1000 px wide and 10 dp equal
                        // to 30 px scroll the list forward 1100 - 1000 - 30 = 70 px.
                        if (textHeight > 1) {
                            // For a wrapped first candidate the list is scrolled forward by its
                            // overflow less SizeUtils.dp2px(10.0F), so its end comes into view.
                            wordRecyclerView.scrollBy(viewByPosition.getWidth() - wordRecyclerView.getWidth() - SizeUtils.dp2px(10.0F), 0);
                        }
                    } catch (Exception e) {
                        Logger2.logError(e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Replaces the adapter data with a copy of result.candidates but only reports count insertions
     * at start. The caller's list must therefore equal the shown list with count new items at
     * start, or the RecyclerView falls out of step with its data.
     */
    public void insertWord(CandidateResult result, final boolean isThinksData, int start, final int count) {
        try {
            this.isThinksData = isThinksData;
            if (result.candidates != null) {
                // Copying first matters when result.candidates is the adapter's own list: clearing
                // it would otherwise empty the source before addAll.
                List<JavaCandElement> newData = new ArrayList<>(result.candidates);
                wordAdapter.getData().clear();
                wordAdapter.getData().addAll(newData);
                // The data is swapped without a full refresh, so only the inserted range is
                // notified.
                notifyRangeInserted(start, count);
            }
        } catch (Exception e) {
            // Failures are only logged; the adapter may then hold partly replaced data.
            Logger2.logWarning(e.getMessage());
        }
    }

    //插入云联想词：已有云联想词时替换，没有就插入
    public void insertWord(String s, int index) {
        try {
            JavaCandElement candidateData = new JavaCandElement();
            candidateData.m_text = s;
            candidateData.m_type = JavaCandElement.CANDIDATE_CLOUD_LX;
            // m_idx carries index, so a tap on this entry reports index rather than its list
            // position (see onWordItemClick).
            candidateData.m_idx = index;
            // Only one CANDIDATE_CLOUD_LX entry is kept. When index lies inside the list, an
            // existing one is overwritten in its own place, which may differ from index; otherwise
            // the new entry goes in at index. For example, with 5 items, index 2 and an old entry
            // at 3, item 3 is replaced. An index at or past the end appends without looking for an
            // old entry.
            if (wordAdapter.getData().size() > index) {
                int cloudLenovoFlag = getCloudLenovoFlag();
                if (cloudLenovoFlag > -1) {
                    wordAdapter.setData(cloudLenovoFlag, candidateData);
                } else {
                    wordAdapter.addData(index, candidateData);
                }
            } else {
                wordAdapter.addData(candidateData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取云联想词的位置，没有则返回-1
    public int getCloudLenovoFlag() {
        // Scans from the start and returns the first CANDIDATE_CLOUD_LX position.
        if (wordAdapter.getData() != null && wordAdapter.getData().size() > 0) {
            for (int i = 0; i < wordAdapter.getData().size(); i++) {
                if (wordAdapter.getData().get(i).m_type == JavaCandElement.CANDIDATE_CLOUD_LX) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Inserts at index with the given m_type and m_idx left at its default. Unlike the
     * two-argument form, there is no bounds check or try here.
     */
    public void insertWord(String s, int index, int type) {
        JavaCandElement candidateData = new JavaCandElement();
        candidateData.m_text = s;
        candidateData.m_type = type;
        wordAdapter.addData(index, candidateData);
    }

    public void removeCloudWord(int index) {
        try {
            // Only a CANDIDATE_CLOUD_LX entry is removed; any other type at index is kept.
            // Exceptions are swallowed silently.
            if (wordAdapter.getData().size() < index)
                return;
            if (wordAdapter.getData().get(index).m_type == JavaCandElement.CANDIDATE_CLOUD_LX) {
                // The entry is removed from the data list and the removal is notified.
                wordAdapter.getData().remove(index);
                wordAdapter.notifyItemRemoved(index);
            }
        } catch (Exception e) {
        }
    }

    public void removeCandidateWord(int index) {
        try {
            // Negative indexes are ignored; an index past the end throws inside the try and leaves
            // the list unchanged.
            if (index >= 0) {
                wordAdapter.getData().remove(index);
                wordAdapter.notifyItemRemoved(index);
            }
        } catch (Exception e) {
        }
    }

    //检查前5个候选词中是否已有该词
    public boolean isRepeatWord(String word) {
        // With no adapter or an empty list the answer is true, so an empty strip reports every
        // word as a repeat.
        if (wordAdapter == null) {
            return true;
        }
        List<JavaCandElement> data = wordAdapter.getData();
        if (data.size() == 0) {
            return true;
        }
        // Only the first five entries are checked: with 8 items and the word at position 6, the
        // result is false. Null texts never match.
        int count = Math.min(data.size(), 5);
        for (int i = 0; i < count; i++) {
            if (data.get(i).m_text != null && data.get(i).m_text.equals(word)) {
                return true;
            }
        }
        return false;
    }


    //获取第一个候选词
    public String getFirstResult() {
        // An empty string, not null, is returned when there are no candidates.
        if (!wordAdapter.getData().isEmpty()) {
            return wordAdapter.getData().get(0).m_text;
        } else {
            return "";
        }
    }


    public boolean isThinksData() {
        return isThinksData;
    }

    public void setOnCadidateItemClick(OnCadidateItemClick onCadidateItemClick) {
        this.onCadidateItemClick = onCadidateItemClick;
    }

    public void setOnCandiateExpand(OnCandiateExpand onCandiateExpand) {
        this.onCandiateExpand = onCandiateExpand;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Hides every control around the list; the list's own visibility is not changed here.
     */
    public void hideAll() {
        arrow_down_end.setVisibility(GONE);
        ivDividerRight.setVisibility(GONE);
        ivDividerLeft.setVisibility(GONE);
        clear_btn_end.setVisibility(GONE);
        arrow_down_left.setVisibility(GONE);
        clear_btn_left.setVisibility(GONE);
        tvTranslate.setVisibility(GONE);
        tvCopyContent.setVisibility(GONE);
    }

    /**
     * Lays out the bar for one of three modes. isApp: the list runs from the start, and with fewer
     * than five items it stops with all side controls hidden; otherwise the right divider may
     * show. Clipboard mode shows the translate and copy-text views with the left clear button.
     * Otherwise it shows the end clear button and the right divider, plus the end arrow only when
     * isArrowDown.
     */
    public void needClearThinkData(boolean isApp, boolean isArrowDown) {
        hideAll();
        wordRecyclerView.setVisibility(VISIBLE);
        // The right padding is 20 pixels, not dp.
        wordRecyclerView.setPadding(0, 0, 20, 0);
        if (isApp) {
            linearLayoutManager.setReverseLayout(false);
            if (wordAdapter != null && wordAdapter.getItemCount() < 5) {
                return;
            }
            clear_btn_end.setVisibility(GONE);
            showDividerRight();
        } else {
            if (isClipboardData) {
                tvTranslate.setVisibility(VISIBLE);
                tvCopyContent.setVisibility(VISIBLE);
                // INVISIBLE rather than GONE, so the list keeps its layout space while hidden.
                wordRecyclerView.setVisibility(INVISIBLE);
                tvTranslate.setText(getContext().getString(R.string.translation));
                linearLayoutManager.setReverseLayout(false);
                arrow_down_left.setVisibility(GONE);
                clear_btn_left.setVisibility(VISIBLE);
            } else {
                linearLayoutManager.setReverseLayout(false);
                arrow_down_end.setVisibility(isArrowDown ? VISIBLE : GONE);
                clear_btn_end.setVisibility(VISIBLE);
                showDividerRight();
            }
        }
    }


    public void setCopyContent(String copyContent) {
        if (tvCopyContent != null) {
            tvCopyContent.setText(copyContent);
        }
    }

    /**
     * Returns 0 when there is at least one item, else -1; it never points past the first word.
     */
    public int getWordPosition() {
        if (wordAdapter == null)
            return -1;
        if (wordAdapter.getItemCount() > 0) {
            return 0;
        }
        return -1;
    }

    public WordAdapter getAdapter() {
        return wordAdapter;
    }

    /**
     * 点击第一个词
     */
    public void clickFirstWord() {
        // Reports the first item as clicked, sending -2 instead of 0 in clipboard mode, the same
        // rule as onWordItemClick.
        if (wordAdapter.getItem(0) != null) {
            onCadidateItemClick.onItemClick(isClipboardData ? -2 : 0, wordAdapter.getItem(0), true);
        }
    }

    /**
     * Clears the backgrounds of the four buttons and hides both dividers; the buttons' visibility
     * is not changed.
     */
    public void hideArrow() {
        arrow_down_end.setBackground(null);
        arrow_down_left.setBackground(null);
        clear_btn_end.setBackground(null);
        clear_btn_left.setBackground(null);
        ivDividerLeft.setVisibility(GONE);
        ivDividerRight.setVisibility(GONE);
    }

    public void setTranslate() {
        int wait_tool0icon_rgb = SkinCompatResources.getColor(getContext(), R.color.wait_tool0icon_rgb);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Alpha 51 of 255 gives the translate button a fill at about 20% of the icon colour, with
        // 13 dp rounded corners; its text uses the full colour.
        gradientDrawable.setColor(ColorStateList.valueOf(wait_tool0icon_rgb).withAlpha(51).getDefaultColor());
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(13.0F));
        tvTranslate.setBackground(gradientDrawable);
        tvTranslate.setTextColor(wait_tool0icon_rgb);
    }

    /**
     * onItemClick receives the index chosen by the container (-2 in clipboard mode), the element,
     * and true for the tap paths in this class.
     */
    public interface OnCadidateItemClick {
        void onItemClick(int index, JavaCandElement data, boolean isClick);

        void onClearThinkWord();
    }

    public interface OnCandiateExpand {
        void onExpand();
    }

    /**
     * Binds each candidate into R.layout.cadidate_word_item. Its two flags are rebuilt during each
     * bind pass that starts at position 0.
     */
    public class WordAdapter extends BaseQuickAdapter<JavaCandElement, BaseViewHolder> {
        /**
         * hasCorrect becomes true once any item in the current pass takes the m_isOpenIC branch.
         * isFirstCorrect is true when position 0 took it, which stops position 1 from also taking
         * it.
         */
        private boolean hasCorrect;
        private boolean isFirstCorrect;

        public WordAdapter() {
            super(R.layout.cadidate_word_item);
        }

        public boolean isHasCorrect() {
            return hasCorrect;
        }

        public void setHasCorrect(boolean hasCorrect) {
            this.hasCorrect = hasCorrect;
        }

        @Override
        public void convert(final BaseViewHolder helper, JavaCandElement item) {
            TextView textView = helper.getView(R.id.tv_word);
            // The item layout's background must be a GradientDrawable or this cast throws; its
            // alpha and colour are changed in place for the highlight.
            GradientDrawable bg = (GradientDrawable) textView.getBackground();
            // Pressing paints textSelectedBg, opaque under the built-in skin and alpha 51
            // otherwise; lifting or cancelling clears it. Returning false leaves the touch to the
            // view, so the adapter's click listener still fires.
            helper.itemView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (SkinCompatManager.getInstance().isDefaultSkin()) {
                        bg.setAlpha(255);
                    } else {
                        bg.setAlpha(51);
                    }
                    bg.setColor(textSelectedBg);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    bg.setAlpha(0);
                }
                return false;
            });
            View viewById = helper.getView(R.id.view_word_line);
            // The separator is hidden only after the last item.
            viewById.setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? GONE : VISIBLE);
            viewById.setBackgroundTintList(textColor);
            // Binding position 0 resets both flags, so they describe only the items bound since
            // the first row was last bound.
            if (helper.getLayoutPosition() == 0) {
                isFirstCorrect = false;
                hasCorrect = false;
            }
            String cloudLenovoWord = item.m_text;
            // Line breaks are removed for display only; item.m_text keeps them.
            if (cloudLenovoWord != null && cloudLenovoWord.contains("\n")) {
                cloudLenovoWord = item.m_text.replaceAll("\n", "");
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTextColor(SkinCompatResources.getColor(CandidateContainer.this.getContext(), R.color.wait_tool0icon_rgb));
            textView.setText(cloudLenovoWord);
            // The first word is shown selected and highlighted, except in clipboard mode.
            if (helper.getLayoutPosition() == 0 && !isClipboardData) {
                textView.setSelected(true);
                if (SkinCompatManager.getInstance().isDefaultSkin()) {
                    bg.setAlpha(255);
                } else {
                    bg.setAlpha(51);
                }
                bg.setColor(textSelectedBg);
            } else {
                textView.setSelected(false);
                bg.setAlpha(0);
            }

            textView.setTypeface(null);
            FontManager fontManager = FontManager.INSTANCE;
            // A custom font, when one is set, replaces the app's regular typeface.
            if (!fontManager.getCustomFont().isEmpty()) {
                textView.setTypeface(fontManager.getCustomTypeface());
            } else {
                textView.setTypeface(BaseApp.getRegularTypeface());
            }
            ImageView ivTag = helper.getView(R.id.iv_word_tag);
            ConstraintLayout llWord = helper.getView(R.id.ll_word);
            ivTag.setImageTintList(tintColor);
            ivTag.setSelected(helper.getLayoutPosition() == 0);
            ivTag.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
            // Left padding of the word row is 10 dp. It stays for every type except
            // CANDIDATE_CLOUD and CANDIDATE_CONTACT items, whose tag icon takes its place.
            int padding = ContextDimenUtil.dpToPx(CandidateContainer.this.getContext(), 10);
            // Max width is the keyboard width minus twice that padding, e.g. 1080 px less 2 × 30
            // px at density 3 gives 1020 px; CANDIDATE_COMMONLY items are capped at 200 dp
            // instead. m_isOpenIC items take this branch only at positions 0 and 1, and only if
            // position 0 has not already taken it: with m_isOpenIC set at both 0 and 1, only 0
            // gets it.
            if (item.m_isOpenIC && helper.getLayoutPosition() < 2 && !isFirstCorrect) {
                textView.setMaxWidth(Environment2.getInstance().getKeyboardWidth() - padding * 2);
                if (helper.getLayoutPosition() == 0) {
                    isFirstCorrect = true;
                }
                hasCorrect = true;
                ivTag.setVisibility(GONE);
            } else if (item.m_type == JavaGeneralCandidateElement.CANDIDATE_CLOUD_LX) {
                textView.setMaxWidth(Environment2.getInstance().getKeyboardWidth() - padding * 2);
                if (helper.getLayoutPosition() == 0) {
                    isFirstCorrect = false;
                }
                ivTag.setVisibility(GONE);
            } else if (item.m_type == JavaGeneralCandidateElement.CANDIDATE_CLOUD) {
                textView.setMaxWidth(Environment2.getInstance().getKeyboardWidth() - padding * 2);
                if (helper.getLayoutPosition() == 0) {
                    isFirstCorrect = false;
                }
                ivTag.setImageResource(R.drawable.ic_ico_lenovo);
                ivTag.setVisibility(VISIBLE);
                padding = 0;
            } else if (item.m_type == JavaGeneralCandidateElement.CANDIDATE_CONTACT) {
                textView.setMaxWidth(Environment2.getInstance().getKeyboardWidth() - padding * 2);
                if (helper.getLayoutPosition() == 0) {
                    isFirstCorrect = false;
                }
                // Contact icons are tinted with textColor rather than tintColor.
                ivTag.setImageTintList(textColor);
                ivTag.setImageResource(R.drawable.ic_iv_person);
                ivTag.setVisibility(VISIBLE);
                padding = 0;
            } else {
                if (item.m_type == JavaGeneralCandidateElement.CANDIDATE_COMMONLY) {
                    textView.setMaxWidth(DisplayUtils.dpToPxGlobal(200.0F));
                } else {
                    textView.setMaxWidth(Environment2.getInstance().getKeyboardWidth() - padding * 2);
                }
                if (helper.getLayoutPosition() == 0) {
                    isFirstCorrect = false;
                }
                ivTag.setVisibility(GONE);
            }
            llWord.setPadding(padding, 0, 0, 0);
            // The element is stored as the row tag so that onWordItemClick can read it back.
            helper.itemView.setTag(item);
        }
    }
}
