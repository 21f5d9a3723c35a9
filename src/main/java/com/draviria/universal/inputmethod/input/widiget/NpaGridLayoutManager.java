package com.draviria.universal.inputmethod.input.widiget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid layout without predictive item animations (they break when the data is replaced). */
public class NpaGridLayoutManager extends GridLayoutManager {

    public NpaGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
