/*
 * Groups RadioButtons found anywhere in its subtree, not only among its direct children. Once
 * inflation finishes, it walks the layout, records every RadioButton and registers itself as each
 * one's checked listener. When a button becomes checked, it unchecks all the others and reports
 * the checked id to its own listener.
 */
package com.beldatec.europe.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以嵌套布局的 RadioGroup: 其中的 RadioButton 可以放在子布局里, 选中一个时取消其他的
 */
public class MyRadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private List<RadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener onCheckedChangeListener;

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The scan runs only here, so buttons added to the subtree after inflation are not
        // grouped.
        findButtons(this);
    }

    private void findButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                buttons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(this);
            } else if (child instanceof ViewGroup) {
                findButtons((ViewGroup) child);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the previously checked button below calls this method again with isChecked
        // false, and this early return stops that call from doing anything.
        if (!isChecked) {
            return;
        }
        for (RadioButton button : buttons) {
            if (button != buttonView) {
                button.setChecked(false);
            }
        }
        if (onCheckedChangeListener != null) {
            // The reported id is the view id of the button just checked, which is View.NO_ID if
            // the button has no id.
            onCheckedChangeListener.onCheckedChanged(this, buttonView.getId());
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
