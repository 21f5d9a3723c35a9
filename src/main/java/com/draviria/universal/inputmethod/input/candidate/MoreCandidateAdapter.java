/*
 * Shows candidate words in a RecyclerView and gives each candidate a width in row units plus a
 * flag for hiding its right divider, so the candidates pack into rows of fixed total width.
 * updateCandidates replaces the list and then rebuilds sortItems: levels come from text length
 * (contacts weigh more in portrait), and layoutPages pads the last item of each row so a row's
 * levels add up to exactly the row width. getLevel returns those padded levels, and
 * onBindViewHolder reads the divider flags. sortItems is indexed by adapter position, so it must
 * be rebuilt after every change to candidates. Clicks go to one optional listener.
 */
package com.draviria.universal.inputmethod.input.candidate;

import skin.support.utils.SkinColorHelper;
import skin.support.content.res.SkinCompatResources;
import skin.support.SkinCompatManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.AutoResizeTextView;
import com.lib.imgeneralcoreso.JavaCandElement;
import com.lib.imgeneralcoreso.JavaGeneralCandidateElement;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;

import app.common.DisplayUtils;
import app.common.SharedPrefs;
import app.common.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;


/**
 * 更多候选词适配器
 */
public class MoreCandidateAdapter extends RecyclerView.Adapter<MoreCandidateAdapter.CandidateViewHolder> {

    private Context context;
    private List<JavaCandElement> candidates;
    private OnCandidateClickListener clickListener;
    /**
     * Matches candidates position by position once updateCandidates has laid them out; stays empty
     * when useAllCount was true.
     */
    private List<SortItem> sortItems = new ArrayList<>();
    /**
     * Read once at construction and interpreted as dp, defaulting to 16.
     */
    private float textSize;
    private ColorStateList selectedTextColor;

    public MoreCandidateAdapter(Context context) {
        this.context = context;
        this.candidates = new ArrayList<>();
        this.textSize = (Float) SharedPrefs.getValue("wait_input_text_size_value", 16.0F);
        this.selectedTextColor = SkinCompatResources.getColorStateList(context, R.color.skin_select_choose_text_color);
    }

    /**
     * 递归布局分页（核心分页算法）
     * @param index 当前处理的索引
     * @param page 当前页码（从1开始）
     * @param maxItemsPerRow 每行最大占位宽度
     */
    private void layoutPages(int index, int page, int maxItemsPerRow) {
        // Rows are numbered from 1, so row p covers cumulative widths from (p-1)*max to p*max;
        // with max 4, row 2 ends at 8.
        final int lineBreakIndex = page * maxItemsPerRow; // 当前行结束位置

        // 1. 边界条件：索引越界直接返回
        if (index > sortItems.size() - 1) {
            return;
        }

        // 2. 计算当前行起始位置（当前页范围）
        int startIx = (page - 1) * maxItemsPerRow;

        int i = 0;
        final int limit = maxItemsPerRow;
        // 3. 遍历当前行元素，累加层级值直到超过阈值
        while (i <= limit) {
            int previousStartIx = startIx;
            startIx += sortItems.get(index).level;

            // 4. 长度超阈值：把剩余宽度补给上一元素后退出循环
            if (startIx > lineBreakIndex) {
                // On overflow the current item starts the next row and the previous item takes the
                // unused width. With max 4 and levels 2, 1, 3 the running total goes 2, 3, then 6
                // > 4, so item 1 grows by 4-3=1 to level 2 and row one sums to 4.
                int adjustedLevel = lineBreakIndex - previousStartIx;

                sortItems.get(index - 1).level += adjustedLevel;

                break;
            }

            // 5. 处理当前元素并移动索引
            index++;
            if (index > sortItems.size() - 1) {
                // The list ended mid-row, so the final row keeps its natural widths and its last
                // divider stays visible.
                return;
            }

            i++;
        }

        // 6. 标记行尾分隔线（隐藏当前行最后一个元素的分隔线）
        sortItems.get(index - 1).hideDivider = true;

        // 7. 递归处理下一页
        layoutPages(index, page + 1, maxItemsPerRow);
    }


    /**
     * 根据文本长度分配层级（长度越长层级越高）
     */
    private void addSortItemsByLength(List<JavaCandElement> candidates) {
        for (JavaCandElement candidate : candidates) {
            int level;
            // These thresholds give levels 1 to 5, which fits the landscape row width of 5; a
            // 10-character text gets level 3.
            if (candidate.m_text.length() > 16) {
                level = 5;
            } else if (candidate.m_text.length() > 12 ) {
                level = 4;
            } else if (candidate.m_text.length() > 8) {
                level = 3;
            } else if (candidate.m_text.length() > 4) {
                level = 2;
            } else {
                level = 1;
            }
            SortItem item = new SortItem();
            item.level = level;
            item.text = candidate.m_text;
            item.hideDivider = false;
            item.flagged = false;
            sortItems.add(item);
        }
    }

    /**
     * 根据文本长度和候选词类型分配层级（联系人类型层级更高）
     */
    private void addSortItemsByType(List<JavaCandElement> candidates) {
        for (JavaCandElement candidate : candidates) {
            // 联系人类型偏移（需要更高层级）
            int offset = candidate.m_type == JavaGeneralCandidateElement.CANDIDATE_CONTACT ? 1 : 0;
            int level;
            // The contact offset lowers every threshold by one, so a 6-character contact gets
            // level 3 while a 6-character ordinary word gets 2. Levels stay within 1 to 4, the
            // portrait row width.
            if (candidate.m_text.length() > 9 - offset) {
                level = 4;
            } else if (candidate.m_text.length() > 6 - offset) {
                level = 3;
            } else if (candidate.m_text.length() > 3 - offset) {
                level = 2;
            } else {
                level = 1;
            }
            SortItem item = new SortItem();
            item.level = level;
            item.text = candidate.m_text;
            item.hideDivider = false;
            item.flagged = false;
            sortItems.add(item);
        }
    }


    // ********************************* 工具方法 *********************************

    /**
     * 检查索引是否越界
     */
    private boolean isIndexOutOfRange(List<JavaCandElement> candidates, int index) {
        // Negative indices count as in range.
        return index >= candidates.size();
    }

    /**
     * 分发点击事件
     */
    private void dispatchCandidateClick(int position, JavaCandElement candidate, View view) {
        // With no listener set, the click is dropped.
        if (clickListener != null) {
            clickListener.onCandidateClick(position, candidate);
        }
    }

    /**
     * 获取指定位置的层级
     */
    public int getLevel(int index) {
        // Returns the padded level from the last layout, or 1 past the end, which also covers a
        // list for which no layout was computed.
        if(index < sortItems.size())
            return sortItems.get(index).level;
        else
            return 1;
    }

    // 带默认值的层级获取
    public int getLevelOrDefault(int index) {
        // Gives the same result as getLevel for valid and past-the-end indices, and also handles a
        // null list.
        if (sortItems == null || sortItems.isEmpty() || index > sortItems.size() - 1) {
            return 1;
        }
        return sortItems.get(index).level;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not candidate identity.
        return position;
    }

    @Override
    public int getItemCount() {
        return candidates.size();
    }

    /**
     * 设置点击监听器
     */
    public void setClickListener(OnCandidateClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 更新候选词列表
     * @param newList 新候选词列表
     * @param useAllCount 为true时不计算分页排版
     */
    public void updateCandidates(List<JavaCandElement> newList, boolean useAllCount) {
        // Exceptions are printed and not rethrown. By then candidates may already have been
        // replaced and notified while sortItems is only partly built.
        try {
            // 1. 清空旧数据
            if (candidates.size() > 0) {
                candidates.clear();
            }

            // 2.  添加新数据
            candidates.addAll(newList);

            // 3. 通知UI刷新
            notifyDataSetChanged();

            // 4. 清空旧排序项
            sortItems.clear();

            // 5. 根据屏幕状态决定布局策略
            if (!useAllCount) {
                // Portrait uses type-weighted levels on rows 4 units wide and landscape uses
                // length-based levels on rows 5 units wide. Each method's level range fits its
                // width, so a single item never overflows an empty row.
                if (DisplayUtils.isPortrait(context)) {
                    // 按类型分配层级+自动分页
                    addSortItemsByType(candidates);
                    layoutPages(0, 1, 4);
                } else {
                    // 按长度分配层级+自动分页
                    addSortItemsByLength(candidates);
                    layoutPages(0, 1, 5);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public CandidateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Colours, icon tint, divider colours and the pressed background are set once per holder
        // here, from the skin active when the holder is created, not on each bind.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_symbol, parent, false);
        CandidateViewHolder holder = new CandidateViewHolder(itemView);

        // 设置文字颜色
        int textColor;
        if (SkinCompatManager.getInstance().isDefaultSkin()) {
            textColor = SkinCompatResources.getColor(context, R.color.d_33_to_n_eb);
        } else {
            textColor = SkinCompatResources.getColor(context, R.color.symbol0font_color);
        }
        holder.textView.setTextColor(textColor);

        // 设置图标
        ColorStateList iconTint = SkinColorHelper.INSTANCE.createColorStateList(
                context, R.color.wait_tool0font_rgb, R.color.wait_tool0first_font_rgb
        );

        holder.tagIcon.setImageTintList(iconTint);

        // 设置分隔线
        if (SkinCompatManager.getInstance().isDefaultSkin()) {
            int dividerColor = SkinCompatResources.getColor(context, R.color.divide_color);
            holder.divider1.setBackgroundColor(dividerColor);
            holder.divider2.setBackgroundColor(dividerColor);
        } else {
            int symbolColor = SkinCompatResources.getColor(context, R.color.symbol0font_color);
            holder.divider1.setBackgroundColor(symbolColor);
            holder.divider2.setBackgroundColor(symbolColor);
        }
        // divider2 is always shown; only divider1 is switched per item in onBindViewHolder.
        holder.divider2.setVisibility(View.VISIBLE);

        // 设置背景（按下态）
        if (SkinCompatManager.getInstance().isCustomSkin()) {
            // Both branches use the same transparent normal drawable and differ only in the
            // pressed image.
            holder.itemView.setBackground(SkinColorHelper.INSTANCE.createSelectorDrawable(
                    context, R.drawable.skin_syllable_transparent, R.drawable.div_press_bg_img
            ));
        } else {
            holder.itemView.setBackground(SkinColorHelper.INSTANCE.createSelectorDrawable(
                    context, R.drawable.skin_syllable_transparent, R.drawable.symbol0press_bg_img
            ));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CandidateViewHolder holder, int position) {
        JavaCandElement candidate = candidates.get(position);

        // 设置文本
        holder.textView.setAddEllipsis(false);
        // Text stays on one line; the auto-resize view shrinks it between the preference size and
        // 12dp instead of adding an ellipsis.
        holder.textView.setMaxLines(1);
        holder.textView.setText(StringUtils2.nullToEmpty(candidate.m_text));

        // 设置字体大小
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(textSize));
        holder.textView.setMaxTextSize(SizeUtils.dp2px(textSize));
        holder.textView.setMinTextSize(SizeUtils.dp2px(12f));

        // 设置图标（联系人类型显示图标）
        if (candidate.m_type == JavaGeneralCandidateElement.CANDIDATE_CONTACT) {
            holder.tagIcon.setImageResource(R.drawable.ic_iv_person);
            holder.tagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.tagIcon.setVisibility(View.GONE);
        }

        // 点击事件
        holder.itemView.setOnClickListener(v -> dispatchCandidateClick(position, candidate, v));

        // 触摸事件（按下态）
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Marks the view pressed on every touch event and returns false so the event still
                // reaches the click listener.
                v.setPressed(true);
                return false;
            }
        });

        // 分隔线
        if (position < sortItems.size()) {
            // 隐藏/显示右侧分隔线
            if (sortItems.get(position).hideDivider) {
                // hideDivider marks the last item of each laid-out row. Items with no SortItem
                // skip this block and keep divider1 as it was.
                holder.divider1.setVisibility(View.GONE);
            } else {
                holder.divider1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 候选词ViewHolder
     */
    public class CandidateViewHolder extends RecyclerView.ViewHolder {
        /**
         * divider1 is the right divider switched per item; divider2 is always visible.
         */
        public View divider1;
        public View divider2;
        public AutoResizeTextView textView;
        public ImageView tagIcon;
        public View contentRoot;
        public CandidateViewHolder(View itemView) {
            super(itemView);
            textView = (AutoResizeTextView)itemView.findViewById(R.id.labelTv);
            tagIcon = (ImageView)itemView.findViewById(R.id.iv_word_tag);
            divider1 = itemView.findViewById(R.id.v_divide_1);
            divider2 = itemView.findViewById(R.id.v_divide_2);
            contentRoot = itemView.findViewById(R.id.ll_content);
        }
    }

    /**
     * 候选词排序项（记录占位层级、分隔线等）
     */
    public static class SortItem implements Serializable {
        /**
         * After layoutPages this can be larger than the value set from the text, because a row's
         * last item takes the leftover width.
         */
        public int level;           // 占位层级（按长度/类型）
        public String text;         // 原始文本
        public boolean hideDivider; // 是否隐藏右侧分隔线
        public boolean flagged;
    }

    /**
     * 候选词点击监听接口
     */
    public interface OnCandidateClickListener {
        void onCandidateClick(int position, JavaCandElement candidate);
    }


}
