/* Stand-in for the InboxLayout library (com.zzt.inbox): the background ScrollView, frozen while the panel is open. */
package com.zzt.inbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class InboxBackgroundScrollView extends ScrollView {
    private boolean locked;

    public InboxBackgroundScrollView(Context context) {
        super(context);
    }

    public InboxBackgroundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }
}
