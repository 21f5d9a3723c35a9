/*
 * Shows a pop-up grid with the full candidate list for the current input. The nested Builder
 * collects the composing string, size, English flag, candidate result and action listener. Its
 * build() copies them into a new window and only then calls buildContentView, because the panel
 * view reads those fields while it inflates. The inner panel view applies skin-dependent styling
 * and lays candidates out in a grid whose column count and item spans depend on orientation and
 * word type. Candidate taps and the back, delete, reset and enter buttons go to the
 * LMoreCandidateAction listener, and updateDataAndSyllStr refills the grid when the caller
 * supplies new candidates.
 */
package com.draviria.universal.inputmethod.input.widiget.popwindows;

import skin.support.content.res.SkinCompatResources;
import skin.support.SkinCompatManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;
import com.draviria.universal.inputmethod.input.candidate.MoreCandidateAdapter;
import com.draviria.universal.inputmethod.input.widiget.NpaGridLayoutManager;
import com.draviria.universal.inputmethod.input.widiget.dialog.BaseInputPopWindow;
import com.lib.imgeneralcoreso.JavaCandElement;

import common.support.base.BaseApp;

import app.ime.candidate.CandidateResult;
import keyrecord.KeyRecorder;

import app.common.DisplayUtils;
import app.common.GradientShadowDrawable;

import skin.support.utils.SkinColorHelper;

public class MoreCandidatesWindow extends BaseInputPopWindow {

    private Context context;

    /**
     * Must be non-null before buildContentView runs, since initView reads its candidates list
     * directly to fill the grid.
     */
    private CandidateResult _inputCandidate;
    private String _composingStr;
    private LMoreCandidateAction _lMoreCandidateAction;

    private int width;

    private int height;

    /**
     * Chooses the word-type branch of the column count and is passed to the adapter on every
     * candidate update.
     */
    private boolean _isEnglishWord;

    /**
     * Assigned only in buildContentView; updateDataAndSyllStr dereferences it, so the window must
     * come from build() before updates are pushed.
     */
    public MoreCandidatesPanelView _moreCandidatePanelView;


    /**
     * With clipping disabled the popup may extend past the screen edges, and
     * INPUT_METHOD_NOT_NEEDED keeps it from interacting with the soft input method.
     */
    public MoreCandidatesWindow(Context context) {
        super(context);

        this.context = context;
        setClippingEnabled(false);
        setBackgroundDrawable(null);
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
    }

    /**
     * Called by build() after all fields are copied; the window size comes from the Builder's
     * width and height, which are 0 if they were never set.
     */
    private void buildContentView(){

        _moreCandidatePanelView = new MoreCandidatesPanelView(this.context);


        setContentView(_moreCandidatePanelView);

        isNeedYOffset(true, 0);
        setWidth(width);
        setHeight(height);

    }

    /**
     * As an inner class it reads the outer window's candidate result, English flag and listener
     * directly, so it must be created after those fields are set.
     */
    public class MoreCandidatesPanelView extends LinearLayout implements View.OnClickListener{

        public RecyclerView candidatesRv;
        public ImageView ivBack;
        public ImageView ivDelete;
        public ImageView ivEnter;
        public LinearLayout layContainer;
        public Button resetInput;

        private MoreCandidateAdapter candidateAdapter;

        public MoreCandidatesPanelView(Context context) {
            super(context);
            inflateView();
        }

        public MoreCandidatesPanelView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            inflateView();
        }

        public MoreCandidatesPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            inflateView();
        }

        /**
         * Null items are dropped; a non-null item is passed on with its index only when a listener
         * is set.
         */
        private void onCandidateClick(int index, JavaCandElement item) {
            if (item == null) {
                return;
            }

            if (_lMoreCandidateAction != null) {
                _lMoreCandidateAction.candidateWordItemClick(index,item);
            }
        }

        /**
         * Records the close through KeyRecorder before dismissing the outer window.
         */
        private void dismissWindow(){
            KeyRecorder.INSTANCE.addInputRecord(4, "", "1", "2", "");
            MoreCandidatesWindow.this.dismiss();
        }

        /**
         * English entries get fewer, wider columns: 2 in portrait and 4 in landscape, against 4
         * and 5 otherwise. For example, a non-English word in landscape gives a span count of 5.
         */
        private int getGridLayoutSpanCount(){
            int spanSize = _isEnglishWord ?
                    (DisplayUtils.isPortrait(getContext()) ? 2 : 4) :
                    (DisplayUtils.isPortrait(getContext()) ? 4 : 5);
            return spanSize;
        }

        private void inflateView(){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.input_pop_word_container, this);

            initView(view);
        }

        private void initAdapter(){
            candidateAdapter = new MoreCandidateAdapter(getContext());
            candidatesRv.setAdapter(candidateAdapter);

            candidateAdapter.setClickListener(( position, candElement) -> {
                onCandidateClick(position, candElement);
            });


        }

        /**
         * Order matters: views are looked up before setSkinBg styles them, and the adapter exists
         * before the span lookup that queries it. The candidate list is loaded last.
         */
        private void initView(View view){

            candidatesRv = (RecyclerView) view.findViewById(R.id.rv_candidate);
            ivBack = (ImageView) view.findViewById(R.id.iv_back);
            resetInput = (Button)view.findViewById(R.id.btn_reset_input);
            ivEnter = view.findViewById(R.id.iv_enter);
            ivDelete = view.findViewById(R.id.iv_keyBack);
            layContainer = view.findViewById(R.id.lay_container);

            candidatesRv.setNestedScrollingEnabled(false);
            setSkinBg();

            initAdapter();

            int spanSize = getGridLayoutSpanCount();
            GridLayoutManager manager;
            // A GridLayoutManager already attached by the layout is reused with only its span
            // count updated; otherwise a new NpaGridLayoutManager is created with that count.
            RecyclerView.LayoutManager mgr = candidatesRv.getLayoutManager();
            if (mgr instanceof GridLayoutManager) {
                manager = (GridLayoutManager) mgr;
                manager.setSpanCount(spanSize);
            } else {
                manager = new NpaGridLayoutManager(getContext(), spanSize);
            }
            manager.setItemPrefetchEnabled(false);
            candidatesRv.setLayoutManager(manager);

            GridLayoutManager layoutManager = (GridLayoutManager) candidatesRv.getLayoutManager();
            // Each item's span comes from the adapter, through getLevel in portrait and
            // getLevelOrDefault in landscape. Orientation is checked on every lookup, not once at
            // setup.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (DisplayUtils.isPortrait(BaseApp.getAppContext())) {
                        return candidateAdapter.getLevel(position);
                    } else {
                        return candidateAdapter.getLevelOrDefault(position);
                    }
                }

            });

            resetInput.setText("\u0642\u0627\u064a\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u06ad");

            // Initial fill; construction throws here if _inputCandidate was never set on the
            // Builder.
            candidateAdapter.updateCandidates(_inputCandidate.candidates, _isEnglishWord);
            candidatesRv.scrollToPosition(0);


            // All four buttons share onClick, which branches on the view id.
            ivDelete.setOnClickListener(this::onClick);
            resetInput.setOnClickListener(this::onClick);
            ivEnter.setOnClickListener(this::onClick);

            ivBack.setOnClickListener(this::onClick);
        }

        /**
         * There are three skin cases. The default skin gives the list a skin drawable with a
         * rounded clip and gives enter a two-colour tint. A custom skin makes the list transparent
         * over the IME's background drawable. Any other skin uses flat skin colours and turns
         * outline clipping off. In both non-default cases the button backgrounds are cleared and
         * enter takes the text colour, while back, reset and delete take the text colour in every
         * case.
         */
        private void setSkinBg() {
            int textColor = SkinCompatResources.getColor(context, R.color.symbol0font_color);
            ColorStateList colorStateList = ColorStateList.valueOf(textColor);
            if (SkinCompatManager.getInstance().isDefaultSkin()) {

                new GradientShadowDrawable.Builder()
                        .setShadowColor(ContextCompat.getColor(BaseApp.getAppContext(), R.color.bg_shadow_top))
                        .setSolidColor(ContextCompat.getColor(BaseApp.getAppContext(), R.color.white))//中部背景
                        .setShadowRadius(30).setOffsetX(0)
                        .setOffsetY(3)
                        .build();
                candidatesRv.setBackground(
                        SkinCompatResources.getDrawable(getContext(), R.drawable.skin_symbol_list_bg));
                ivEnter.setImageTintList(SkinColorHelper.INSTANCE.createColorStateList(
                        context, R.color.green_edfff5, R.color.white));
                // 设置裁剪
                setOutLineClip(candidatesRv);
            } else {
                if (SkinCompatManager.getInstance().isCustomSkin()) {
                    candidatesRv.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    layContainer.setBackground(MainInputIME.getInstance().getBgDrawable());

                } else {

                    candidatesRv.setBackgroundColor(SkinCompatResources.getColor(context, R.color.symbol0select_type_rgb));
                    candidatesRv.setOutlineProvider(null);
                    candidatesRv.setClipToOutline(false);
                    layContainer.setBackgroundColor(SkinCompatResources.getColor(context, R.color.symbol0type_rgb));

                }
                ivBack.setBackground(null);
                resetInput.setBackground(null);
                ivDelete.setBackground(null);
                ivEnter.setBackground(null);
                ivEnter.setImageTintList(colorStateList);
            }

            ivBack.setImageTintList(colorStateList);
            resetInput.setTextColor(textColor);
            ivDelete.setImageTintList(colorStateList);
        }

        /**
         * Returns a vertical DividerItemDecoration drawn with the skin-resolved drawable for the
         * given id.
         */
        public RecyclerView.ItemDecoration getRecyclerViewDivider(@DrawableRes int drawableId){
            DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(SkinCompatResources.getDrawable(getContext(),drawableId));
            return divider;
        }

        /**
         * Refills from whatever _inputCandidate holds now, so the caller must replace it first;
         * then jumps back to the first item.
         */
        private void updateCandidateAfterDelete(){
            candidateAdapter.updateCandidates(_inputCandidate.candidates,_isEnglishWord);
            candidatesRv.scrollToPosition(0);
        }

        @Override
        public void onClick(View view) {
            // The keyboard selection is reset before any branch runs, even when the matching
            // action is skipped for lack of a listener.
            MainInputIME.getInstance().resetSkbSelection();
            int viewId = view.getId();
            if (viewId ==  R.id.iv_back) {
                dismissWindow();
            } else if (viewId ==  R.id.iv_keyBack) {
                if (_lMoreCandidateAction != null){
                    _lMoreCandidateAction.deleteSyllable();
                }
            } else if (viewId ==  R.id.btn_reset_input) {
                if (_lMoreCandidateAction != null){
                    _lMoreCandidateAction.restartInput();
                }
            } else if (viewId ==  R.id.iv_enter) {

                // Enter commits the first candidate's text and then closes the window; with no
                // listener or an empty list nothing happens and the window stays open.
                if (_lMoreCandidateAction != null && _inputCandidate.candidates.size() > 0) {
                    _lMoreCandidateAction.syllableItemClick(_inputCandidate.candidates.get(0).m_text);
                    dismissWindow();
                }
            }
        }
    }

    /**
     * Setters may be called in any order before build(); width and height default to 0, and
     * inputCandidate must be set or the panel's setup fails.
     */
    public static class Builder{
        private int _w;

        private int _h;
        private String composingStr;
        private CandidateResult inputCandidate;
        private LMoreCandidateAction lMoreCandidateAction;
        private boolean isEnglishWord;
        private boolean isUighurWord;
        private MainInputIME mainInputIMETmp;

        public MoreCandidatesWindow build() {
            // The window always uses the IME service instance as its context.
            MoreCandidatesWindow candidatesWindow = new MoreCandidatesWindow(MainInputIME.getInstance());
            candidatesWindow._composingStr = composingStr;
            candidatesWindow.width = _w;
            candidatesWindow.height = _h;
            candidatesWindow._isEnglishWord = isEnglishWord;
            candidatesWindow._inputCandidate = inputCandidate;
            candidatesWindow._lMoreCandidateAction = lMoreCandidateAction;

            // Runs last so the panel view sees every copied field while it inflates.
            candidatesWindow.buildContentView();
            return candidatesWindow;
        }

        public Builder englishWord(boolean isEnglishWord) {
            this.isEnglishWord = isEnglishWord;
            return this;
        }


        public Builder height(int h){
            _h = h;
            return this;
        }

        public Builder setComposingStr(String composingStr) {
            this.composingStr = composingStr;
            return this;
        }

        public Builder setInputCandidates(CandidateResult candResult) {
            this.inputCandidate = candResult;
            return this;
        }

        public Builder setMoreCandidatesAction(LMoreCandidateAction lMoreCandidateAction) {
            this.lMoreCandidateAction = lMoreCandidateAction;
            return this;
        }

        public Builder setUighurWord(boolean uighurWord) {
            isUighurWord = uighurWord;
            return this;
        }

        public Builder setPinyinIME(MainInputIME pinyinIMETmp) {
            this.mainInputIMETmp = pinyinIMETmp;
            return this;
        }

        public Builder width(int w){
            _w = w;
            return this;
        }

    }

    /**
     * Clips the view to a rounded rectangle with a 6 dp radius; the outline takes its size from
     * the view each time it is requested, so it follows resizes.
     */
    private void setOutLineClip(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DisplayUtils.dpToPx(BaseApp.getAppContext(), 6.0F));
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Replaces the candidates and composing string, then refills and rescrolls the grid; this
     * needs the panel view created by build().
     */
    public void updateDataAndSyllStr(CandidateResult candidateResult, String syllStr){
        _inputCandidate = candidateResult;
        _composingStr = syllStr;
        _moreCandidatePanelView.updateCandidateAfterDelete();
    }

    /**
     * Only the stored composing string changes and the grid is not refreshed; an equal string is
     * ignored, and a null argument throws.
     */
    public void updateSyllStr(String syllStr){
        if(syllStr.equals(_composingStr)){
            return;
        }
        _composingStr = syllStr;
    }
}
