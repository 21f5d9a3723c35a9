/*
 * Shows a horizontal, scrollable row of emotion category icons and keeps one of them highlighted.
 * The widget builds its RecyclerView in code and receives EmotionCategory lists through setData.
 * Every tap goes through onItemSelected, which moves the highlight, records the index in
 * selectedPosition and forwards the tap to the listener set by setOnItemClickListener. The
 * highlight itself lives in the adapter's selectedSet, keyed by list index, so it outlasts data
 * replacement and appears once items exist.
 */
package com.draviria.universal.inputmethod.expression.ui;

import skin.support.content.res.SkinCompatResources;
import skin.support.SkinCompatManager;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.common.recycler.adapter.BaseRecyclerAdapter;
import base.common.recycler.adapter.CommonRecyclerAdapter;
import app.common.Logger2;
import app.common.SharedPrefs;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;

import lib.expression.core.data.model.bean.EmotionCategory;

import java.util.List;

public class EmotionFootbarWidget extends LinearLayout {

    private RecyclerView recyclerView;
    private FootbarAdapter adapter;
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    /**
     * Index of the last tapped item. It starts at 0, or at 1 when the IME asks for the second tab,
     * and after that only taps change it.
     */
    private int selectedPosition = 0;

    public EmotionFootbarWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ));
        this.addView(recyclerView);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // The layout is horizontal and not reversed, so index 0 sits at the start of the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new FootbarAdapter(getContext(), R.layout.item_footbar_title);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, data) -> {
            onItemSelected(view, position, data);
        });

        // This calls into the IME singleton while the view is still being constructed.
        if (MainInputIME.getInstance().shouldSelectSecondTab()) {
            selectedPosition = 1;
        }

        // Marks the start index before any data arrives. Because the mark is kept by index, the
        // item at that index shows as selected once setData fills the list.
        adapter.setSelectedPosition(selectedPosition);
    }

    private void onItemSelected(View view, int position, Object data) {
        // The adapter is updated before the external listener runs, so the listener already sees
        // the new highlight.
        adapter.setSelectedPosition(position);
        selectedPosition = position;
        BaseRecyclerAdapter.OnItemClickListener onItemClickListener = this.itemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position, data);
        }
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves only the adapter highlight. selectedPosition, which getSelectedPosition returns, keeps
     * its last tapped or initial value.
     */
    public void selectPosition(int position) {
        Logger2.logWithTag("Logger", "selectedPosition=" + position);
        adapter.setSelectedPosition(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setData(List<EmotionCategory> data) {
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class FootbarAdapter extends CommonRecyclerAdapter<EmotionCategory> {

        /**
         * Holds at most one true entry, because setSelectedPosition clears it before each put.
         * Indexes with no entry read as not selected.
         */
        private final SparseBooleanArray selectedSet = new SparseBooleanArray();

        public class FootbarViewHolder extends CommonRecyclerAdapter<EmotionCategory>.BaseViewHolder {

            private final ImageView titleImage;
            private FrameLayout container;
            private ImageView redDot;

            public FootbarViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.lay_container);
                titleImage = itemView.findViewById(R.id.ivTitle);
                redDot = itemView.findViewById(R.id.iv_red_message);
            }

            public void bind(EmotionCategory item, int index) {
                titleImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),
                    item.getIconRes()));
                boolean selected = selectedSet.get(index, false);
                // The red dot shows only for the category whose title equals that string
                // resource's text, and only while the named boolean preference is true. A missing
                // preference counts as true.
                if (item.getTitle().equals(FootbarAdapter.this.context.getString(R.string.wechat))
                    && SharedPrefs.getBooleanOr("FIRST_WECHAT_RED_REMIND",
                    true)) {
                    redDot.setVisibility(View.VISIBLE);
                } else {
                    redDot.setVisibility(View.GONE);
                }

                // The default skin relies on a state drawable toggled with setSelected. Any other
                // skin paints solid skin colors for the selected and unselected states.
                if (SkinCompatManager.getInstance().isDefaultSkin()) {
                    container.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                        R.drawable.item_express_select_bg));
                    container.setSelected(selected);
                } else {
                    if (selected) {
                        container.setBackgroundColor(SkinCompatResources.getColor(itemView.getContext(),
                            R.color.emotion_tools_normal_select));
                    } else {
                        container.setBackgroundColor(SkinCompatResources.getColor(itemView.getContext(),
                            R.color.wait_tool0tool_bg_rgb));
                    }
                }
            }
        }

        @Override
        public CommonRecyclerAdapter<EmotionCategory>.BaseViewHolder createItemHolder(View itemView, int viewType) {
            return new FootbarViewHolder(itemView);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder footbarViewHolder, int index,
            Object object) {
            // Assumes every list element is an EmotionCategory; any other object throws
            // ClassCastException here.
            EmotionCategory item = ((EmotionCategory) object);
            ((FootbarViewHolder) footbarViewHolder).bind(item, index);
        }

        @Override
        public void bindItemExtra(RecyclerView.ViewHolder footbarViewHolder, int index,
            Object object) {
        }

        /**
         * Replaces the whole list in place but leaves selectedSet alone, so the highlighted index
         * carries over to the new list.
         */
        public void setNewData(List<EmotionCategory> newData) {
            dataList.clear();
            dataList.addAll(newData);
            notifyDataSetChanged();
        }

        public void setSelectedPosition(int selectedPosition) {
            // An index that is already selected returns early without a rebind. Tapping index 2
            // twice notifies only once, while moving from 0 to 2 clears the set, marks 2 and
            // rebinds every row.
            if (selectedSet.get(selectedPosition, false)) {
                return;
            }
            selectedSet.clear();
            selectedSet.put(selectedPosition, true);
            notifyDataSetChanged();
        }

        public FootbarAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }
    }
}
