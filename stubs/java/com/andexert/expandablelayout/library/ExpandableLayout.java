// Stand-in for ExpandableLayout (com.andexert.expandablelayout, served by no registry): a vertical
// layout whose first child is the header and whose other children are the content; the content
// starts closed, and a click on the header opens or closes it, as show() and hide() do.
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {
    private boolean opened;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setContentVisible(false);
        if (getChildCount() > 1) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (opened) hide();
                    else show();
                }
            });
        }
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Content appears at once here; the library's show() and hide() animate it open and closed.
     */
    public void show() {
        setContentVisible(true);
    }

    public void hide() {
        setContentVisible(false);
    }

    /** With a single child, that child is the content. */
    private void setContentVisible(boolean visible) {
        opened = visible;
        for (int i = getChildCount() > 1 ? 1 : 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
