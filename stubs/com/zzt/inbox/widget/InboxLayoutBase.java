/* Stand-in for the InboxLayout library (com.zzt.inbox): a scrolling panel opened over the background, closed by dragging it down. */
package com.zzt.inbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import com.zzt.inbox.interfaces.OnDragStateChangeListener;

public class InboxLayoutBase extends ScrollView {
    public enum DragState { CAN_CLOSE, CANNOT_CLOSE }

    private InboxBackgroundScrollView background;
    private OnDragStateChangeListener listener;
    private int closeDistancePx;
    private boolean open;
    private boolean dragging;
    private float startY;
    private float lastY;
    private DragState dragState = DragState.CANNOT_CLOSE;

    public InboxLayoutBase(Context context) {
        this(context, null);
    }

    public InboxLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCloseDistance(100);
    }

    public void setBackgroundScrollView(InboxBackgroundScrollView background) {
        this.background = background;
    }

    public void setCloseDistance(int dp) {
        closeDistancePx = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnDragStateChangeListener(OnDragStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean getState() {
        return open;
    }

    public void openWithAnim(View from) {
        open = true;
        if (background != null) {
            background.setLocked(true);
        }
        animate().cancel();
        setTranslationY(0);
        scrollTo(0, 0);
        setVisibility(VISIBLE);
        int[] fromPos = new int[2];
        int[] myPos = new int[2];
        from.getLocationOnScreen(fromPos);
        getLocationOnScreen(myPos);
        setTranslationY(fromPos[1] - myPos[1]);
        animate().translationY(0).setDuration(300);
    }

    public void close() {
        open = false;
        dragging = false;
        dragState = DragState.CANNOT_CLOSE;
        animate().cancel();
        setTranslationY(0);
        setVisibility(GONE);
        if (background != null) {
            background.setLocked(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
            dragging = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && getScrollY() == 0 && y > lastY) {
                    dragging = true; // pulled down at the top: move the panel itself
                    startY = lastY;
                }
                lastY = y;
                if (dragging) {
                    float dy = Math.max(0, y - startY);
                    setTranslationY(dy);
                    setDragState(dy >= closeDistancePx ? DragState.CAN_CLOSE : DragState.CANNOT_CLOSE);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (release && getScrollY() == 0 && getTranslationY() >= closeDistancePx) {
                        close();
                    } else {
                        setDragState(DragState.CANNOT_CLOSE);
                        animate().translationY(0).setDuration(200);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        lastY = y;
        return super.onTouchEvent(ev);
    }

    private void setDragState(DragState state) {
        if (state != dragState) {
            dragState = state;
            if (listener != null) {
                listener.dragStateChange(state);
            }
        }
    }
}
