/*
 * Builds the expression panel's top bar, which has a back button that leaves the panel, a search
 * field with a clear button that follows its text, and a reversed horizontal list of three type
 * icons. The icon list is the shared items list. Selection is kept twice, as selectedIndex and as
 * each ItemEntity's selected flag, and onItemClick keeps the two in step before notifying the
 * listener and rebinding the changed rows. refreshTheme recolors the bar for the current skin or
 * day/night mode and rebinds the icons, which pick their own colors in bind.
 */
package com.draviria.universal.inputmethod.expression.ui;

import skin.support.utils.SkinColorHelper;
import skin.support.content.res.SkinCompatResources;
import skin.support.SkinCompatManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;

import common.support.ext.ContextExtKt;
import common.view.KiwiTextView;

import language.support.util.MultiLanguageUtil;

import java.util.ArrayList;

public class EmotionTopbarWidget extends LinearLayout {

    private Context context;
    private ImageView clearButton;
    private KiwiTextView searchView;
    /**
     * Index in items of the selected entry; initData sets it to 2, the emoji entry. onItemClick
     * reads items at this index before any range check, so it must stay a valid index.
     */
    public int selectedIndex;

    //--- RecyclerView相关 ---//
    private RecyclerView recyclerView;
    public TopbarAdapter adapter;
    /**
     * The adapter reads this list directly. initData fills it with the GIF, expression and emoji
     * entries, in that order.
     */
    public ArrayList<ItemEntity> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    public OnClearSearchListener clearSearchListener;

    public interface OnItemClickListener {

        void onItemClick(int position, ItemEntity entity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class ItemEntity {

        /**
         * Type codes stored on each entry, which click listeners can read through getType.
         */
        public static final int TYPE_EXPRESSION = 0;
        public static final int TYPE_GIF = 1;
        public static final int TYPE_EMOJI = 2;

        private int type;
        //图片
        private int imageRes;
        private boolean selected = false;

        public ItemEntity(int imageRes, int type) {
            this.imageRes = imageRes;
            this.type = type;
        }

        public boolean isSelected() {
            return selected;
        }

        public int getType() {
            return type;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public String toString() {
            return "ItemEntity{"
                + "imageRes='"
                + imageRes
                + '\''
                + ", selected="
                + selected
                + '}';
        }
    }

    public EmotionTopbarWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initData must run before initViews so the list is filled when the adapter first binds.
        // initListeners must run after initViews because it uses searchView and clearButton, which
        // initViews looks up.
        this.context = context;
        initData();
        initViews();
        initListeners();
    }

    private void initData() {
        // Reapplies the stored language type to this context on every initData call, including the
        // call from reloadItems.
        MultiLanguageUtil.getInstance().setLanguage(context, MultiLanguageUtil.getInstance().getLanguageType());

        ItemEntity item = new ItemEntity(R.drawable.ic_ico_gif,
            ItemEntity.TYPE_GIF);
        ItemEntity item2 = new ItemEntity(R.drawable.vector_drawable_ico_expression,
            ItemEntity.TYPE_EXPRESSION);
        ItemEntity item3 = new ItemEntity(R.drawable.ic_toolbar_emoji,
            ItemEntity.TYPE_EMOJI);
        items.add(item);
        items.add(item2);
        items.add(item3);
        // Index 2 is item3, which is the entry flagged as selected, so the index and the flag
        // agree from the start.
        selectedIndex = 2;
        item3.setSelected(true);
    }

    private void initListeners() {
        // Even an empty listener makes the bar clickable. Taps on its empty areas are then
        // consumed by this view instead of passing to views behind it.
        setOnClickListener(v -> {

        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text. INVISIBLE keeps its space,
                // so the field does not shift as text comes and goes.
                if (TextUtils.isEmpty(searchView.getText())) {
                    clearButton.setVisibility(INVISIBLE);
                } else {
                    clearButton.setVisibility(VISIBLE);
                }
            }
        });

        clearButton.setOnClickListener(this::onClearClick);
    }

    private void initViews() {
        // Inflates with this widget as the parent, so the layout's views become its children and
        // the findViewById calls below succeed.
        inflate(getContext(), R.layout.widget_collection_emotion_topbar, this);

        recyclerView = findViewById(R.id.recycler);
        searchView = findViewById(R.id.tv_search);
        clearButton = findViewById(R.id.iv_clear);

        // reverseLayout is true, so index 0 (GIF) sits at the end of the row and the emoji entry
        // sits at the start.
        recyclerView.setLayoutManager(
            new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));

        if (adapter == null) {
            adapter = new TopbarAdapter();
        }

        recyclerView.setAdapter(adapter);

        // Hides the expression panel first, then restores the input view.
        findViewById(R.id.relayBack).setOnClickListener(view -> {
            MainInputIME.getInstance().hideExpressionPanel();
            MainInputIME.getInstance().restoreInputView();
        });

        refreshTheme();
    }

    private void onClearClick(View clearBtn) {
        // Emptying the text fires afterTextChanged, which hides the clear button before the
        // listener runs.
        searchView.setText("");
        if (clearSearchListener != null) {
            clearSearchListener.onClearSearch();
        }
    }

    public KiwiTextView getSearchView() {
        return searchView;
    }

    public void refreshTheme() {
        // Base color for custom skins. The variants derived from it with factors 0.1 and 0.4 fill
        // the search background and the hint.
        int normalColor = SkinCompatResources.getColor(context,
            R.color.setting0font_rgb);
        int transColor = SkinColorHelper.INSTANCE.alphaColor(normalColor, 0.1f);
        int alphaColor = SkinColorHelper.INSTANCE.alphaColor(normalColor, 0.4f);

        // This cast assumes the search field's background is a GradientDrawable, whose color is
        // set in place below.
        GradientDrawable backgroundDrawable = (GradientDrawable) searchView.getBackground();
        Drawable[] searchDrawable = searchView.getCompoundDrawables();
        // The hint is chosen on each refresh: Kazakh text when the language is Kazakh, and Russian
        // text otherwise.
        searchView.setHint(MultiLanguageUtil.getInstance().isKazakh() ? "GIF файлдарын іздеу"
            : "Поиск гифок");

        // Tints each compound drawable of the search field, skipping the null slots for sides that
        // have no drawable.
        for (int i = 0; i < searchDrawable.length; i++) {
            Drawable dr = searchDrawable[i];
            if (dr == null) {
                continue;
            }
            // The default skin picks a tint by day or night mode, while other skins reuse the skin
            // font color.
            if (SkinCompatManager.getInstance().isDefaultSkin()) {
                if (ContextExtKt.isNightMode(context)) {
                    dr.setTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                        R.color.base_f1f8ff)));
                } else {
                    dr.setTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                        R.color.base_222222)));
                }
            } else {
                dr.setTintList(ColorStateList.valueOf(normalColor));
            }
        }
        // The default skin takes day-to-night resource colors. Other skins use the font color and
        // its derived variants.
        if (SkinCompatManager.getInstance().isDefaultSkin()) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.d_e9eaee_to_n_2d2d31));
            backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.d_ff_to_n_5c5d61));
            searchView.setHintTextColor(ContextCompat.getColor(context,
                R.color.d_97_to_n_66f1f8ff));
            clearButton.setColorFilter(ContextCompat.getColor(context, R.color.d_04_to_n_f1f8ff));
            searchView.setTextColor(ContextCompat.getColor(context, R.color.d_04_to_n_f1f8ff));
            ImageViewCompat.setImageTintList((ImageView) findViewById(R.id.back),
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.d_22_to_n_f1f8ff)));
        } else {
            backgroundDrawable.setColor(transColor);
            searchView.setHintTextColor(alphaColor);
            setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.setting0bg_rgb));
            clearButton.setColorFilter(normalColor);
            searchView.setTextColor(normalColor);
            ImageViewCompat.setImageTintList((ImageView) findViewById(R.id.back),
                ColorStateList.valueOf(normalColor));
        }
        // Rebinds every icon so that bind reapplies its colors for the new theme.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the three entries from scratch, which also resets the selection to the emoji entry
     * at index 2.
     */
    public void reloadItems() {
        items.clear();
        initData();
        adapter.notifyDataSetChanged();
    }

    public interface OnClearSearchListener {

        void onClearSearch();
    }

    public void setmOnClearSearchGifListener(OnClearSearchListener listener) {
        this.clearSearchListener = listener;
    }

    public class TopbarAdapter extends RecyclerView.Adapter<TopbarAdapter.TopbarViewHolder> {

        @NonNull
        @Override
        public TopbarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TopbarViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emotion_title,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TopbarViewHolder holder, int position) {
            // Binds from the shared items list, so a selection change only shows after the row is
            // notified.
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class TopbarViewHolder extends RecyclerView.ViewHolder {

            public ImageView iconView;
            public ImageView backgroundView;
            public Parcelable savedLayoutState;

            public TopbarViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this::onItemClick);
                iconView = itemView.findViewById(R.id.emotion_title);
                backgroundView = itemView.findViewById(R.id.iv_bg);
            }

            private void onItemClick(View view) {
                // Kept so the old row can be rebound after the selection moves.
                int previousIndex = selectedIndex;
                items.get(previousIndex).setSelected(false);
                // getAbsoluteAdapterPosition returns NO_POSITION (-1) while the holder is not
                // bound to a position. The range check then skips the rest of the click.
                int adapterPosition = getAbsoluteAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < items.size()) {
                    ItemEntity entity = items.get(adapterPosition);
                    entity.setSelected(true);
                    selectedIndex = adapterPosition;
                    // The listener runs before the two rows are rebound.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(adapterPosition, entity);

                    }
                    // keep the scroll position while the two items rebind
                    savedLayoutState = recyclerView.getLayoutManager().onSaveInstanceState();
                    // The second argument is a payload object, not a count. Only the two-argument
                    // onBindViewHolder is overridden, so the payload is ignored and the row
                    // rebinds fully. For example, tapping index 0 while index 2 is selected
                    // rebinds row 2 and then row 0.
                    TopbarAdapter.this.notifyItemChanged(previousIndex,
                        items.size());

                    TopbarAdapter.this.notifyItemChanged(adapterPosition, items.size());
                    recyclerView.getLayoutManager().onRestoreInstanceState(savedLayoutState);
                }
            }

            /**
             * Shows the background only for the selected entry. In the default skin's day mode the
             * background is white at 0.5 alpha and the icon is tinted c_181818. At night the alpha
             * drops to 0.1 and the icon turns white. Other skins use a 0.1 alpha background, with
             * both background and icon in the skin font color.
             */
            public void bind(ItemEntity item) {
                iconView.setImageResource(item.imageRes);
                backgroundView.setVisibility(item.isSelected() ? VISIBLE : GONE);
                backgroundView.setAlpha(0.5f);
                // This cast assumes the background is a GradientDrawable; setColor changes that
                // drawable in place.
                GradientDrawable gd = (GradientDrawable) backgroundView.getBackground();
                if (SkinCompatManager.getInstance().isDefaultSkin()) {
                    iconView.setColorFilter(null);
                    gd.setColor(
                        getContext().getResources().getColor(R.color.white));
                    if (ContextExtKt.isNightMode(getContext())) {
                        backgroundView.setAlpha(0.1f);
                        iconView.setColorFilter(SkinCompatResources.getColor(getContext(),
                            R.color.white));
                    } else {
                        iconView.setColorFilter(SkinCompatResources.getColor(getContext(),
                            R.color.c_181818));
                    }
                } else {
                    backgroundView.setAlpha(0.1f);
                    iconView.setColorFilter(
                        SkinCompatResources.getColor(getContext(),
                            R.color.setting0font_rgb));
                    gd.setColor(SkinCompatResources.getColor(getContext(),
                        R.color.setting0font_rgb));
                }
            }
        }
    }
}
