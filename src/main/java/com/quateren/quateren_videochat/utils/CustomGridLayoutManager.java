/*
 * Grid layout manager whose vertical scrolling can be switched off by a caller-owned flag.
 */
package com.quateren.quateren_videochat.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * Read on every canScrollVertically call, so setting it false blocks vertical scrolling right
     * away; horizontal scrolling is untouched.
     */
    public boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    // Scrolling is only allowed while scrollEnabled is set.
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
