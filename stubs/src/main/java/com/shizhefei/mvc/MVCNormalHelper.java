package com.shizhefei.mvc;

import android.view.View;

/**
 * Stand-in for the MVCHelper library: MVCHelper over a plain content view (a list, a layout, a
 * scroll view or a web view) without pull-to-refresh.
 */
public class MVCNormalHelper<T> extends MVCHelper<T> {

    public MVCNormalHelper(View contentView) {
        super(contentView);
    }
}
