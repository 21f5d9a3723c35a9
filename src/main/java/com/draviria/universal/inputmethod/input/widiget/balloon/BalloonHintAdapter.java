/*
 * Supplies a RecyclerView with one fixed-size TextView cell per string in the list. The cell whose
 * string equals the current text gets the selected background and every other cell gets the plain
 * one. The list is held by reference, and setCurrentText only stores the value, so a change shows
 * up only when cells are next bound.
 */
package com.draviria.universal.inputmethod.input.widiget.balloon;

import skin.support.content.res.SkinCompatResources;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;

import androidx.annotation.NonNull;

import app.common.ScreenUtils;


import java.util.List;

public class BalloonHintAdapter extends RecyclerView.Adapter<BalloonHintAdapter.TextViewHolder> {

    private List<String> texts;
    private Context context;

    /**
     * Compared by equals against each entry at bind time; null never matches, so every cell then
     * gets the plain background.
     */
    private String currentText;

    public BalloonHintAdapter(Context context, List<String> texts) {
        this.context = context;
        this.texts = texts;
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(View view) {
            super(view);
            textView = (TextView) view;
        }
    }

    public void setCurrentText(String text) {
        currentText = text;
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        // Both branches set the background because a recycled holder keeps whatever its last
        // binding set.
        if (texts.get(position).equals(currentText)) {
            holder.textView.setBackgroundResource(R.drawable.shadow_selected_bg);
        } else {
            holder.textView.setBackgroundResource(R.drawable.shadow_bg);
        }
        holder.textView.setText(texts.get(position));
    }

    @Override
    @NonNull
    public BalloonHintAdapter.TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                int viewType) {
        final TextView view =  (TextView) LayoutInflater.from(context).inflate(R.layout.pop_longpress_item,null);
        view.setTextColor(SkinCompatResources.getColor(context, R.color.wait_tool0icon_rgb));
        // Inflating with a null parent drops the layout file's own size attributes, so the cell
        // size is set here: 40 by 56 after ScreenUtils rounding.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ScreenUtils.pxToPxRounded(40),
                ScreenUtils.pxToPxRounded(56));
        view.setLayoutParams(lp);
        view.setBackgroundResource(R.drawable.shadow_bg);
        view.setTextColor(context.getResources().getColor(R.color.black));
        return  new TextViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot in the list rather than a
        // particular string.
        return position;
    }
}
