// Stand-in for the loading spinner library, which no registry here serves: a plain
// indeterminate ProgressBar that smoothToShow() shows and smoothToHide() hides.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void smoothToShow() {
        setVisibility(View.VISIBLE);
    }

    public void smoothToHide() {
        setVisibility(View.GONE);
    }
}
